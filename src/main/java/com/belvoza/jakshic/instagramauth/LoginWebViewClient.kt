/*
 * Watches a login WebView's navigations and reports the outcome through LoginCallback. When a
 * URL's host matches the configured redirect URI, it blocks that load and takes the token from the
 * URL fragment. The view is hidden whenever a page starts loading. It is shown again when loading
 * finishes, but only if no load error was recorded.
 */
package com.belvoza.jakshic.instagramauth

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class LoginWebViewClient(
  private val loginCallback: LoginCallback,
  private val pageCallback: PageCallback
) : WebViewClient() {

  private var hasError = false

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    url: String?
  ): Boolean {
    if (url != null) {
      // Only the authority is checked, as a substring of the redirect URI string; path and query
      // play no part.
      if (Uri.parse(url).authority?.let { LeftMenuFragmentInjector.getInstance().redirectUri.contains(it) } == true) {
        val parsedUrl = Uri.parse(url)
        val fragment = parsedUrl.fragment

        if (fragment == null) {
          loginCallback.onFailure(TokenMissing())
        } else {
          // "access_token=abc" gives "abc"; a fragment without that prefix is passed on whole.
          val token = fragment.removePrefix("$accessTokenKey=")
          loginCallback.onToken(token)
        }

        return true
      }
    }

    return false
  }

  override fun onReceivedError(
    view: WebView?,
    errorCode: Int,
    description: String?,
    failingUrl: String?
  ) {
    hasError = true
    loginCallback.onFailure(RequestFailure())
  }

  override fun onPageStarted(
    view: WebView?,
    url: String?,
    favicon: Bitmap?
  ) {
    view?.visibility = View.INVISIBLE
    pageCallback.onPageLoadStart()
  }

  override fun onPageFinished(
    view: WebView?,
    url: String?
  ) {
    pageCallback.onPageLoadEnd()
    // Once an error was recorded, later pages stay invisible.
    if (hasError || view == null) return

    view.visibility = View.VISIBLE
  }

  interface LoginCallback {
    fun onToken(token: String)
    fun onFailure(failure: UserFailure)
  }

  interface PageCallback {
    fun onPageLoadStart()
    fun onPageLoadEnd()
  }

  private companion object {
    private const val accessTokenKey = "access_token"
  }
}
