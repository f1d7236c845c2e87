/*
 * Fetches the profile of the token's own user with one blocking HTTP call to the path users/self,
 * sending the token as the access_token query parameter. Every other outcome goes to the callback:
 * a transport error gives RequestFailure, and a non-successful response gives ApiFailure with the
 * parsed error message. Success gives the parsed profile.
 */
package com.belvoza.jakshic.instagramauth

import android.os.NetworkOnMainThreadException

class UserRepository(
  private val httpClient: HttpClient,
  private val converter: Converter
) : UserDataSource {

  private val mapper = ResponseMapper()

  override fun fetchSelf(
    token: String,
    callback: UserDataSource.Callback<UserProfile>
  ) {
    val state = LeftMenuPresenter().apply {
      addPathSegment(UserRepository.usersPath)
      addPathSegment(UserRepository.selfPath)
    }

    val query = MenuItemListener().apply {
      addQueryParam(
        UserRepository.accessTokenKey,
        token
      )
    }

    val apiResponse = httpClient.error(state, query)

    // This error is thrown again on the caller's thread instead of going to the callback.
    if (apiResponse.error is NetworkOnMainThreadException) {
      throw NetworkOnMainThreadException()
    }

    if (apiResponse.error != null) {
      callback.onFailure(RequestFailure())
      return
    }

    if (!apiResponse.isSuccessful) {
      try {
        val errorObj = converter.parseError(apiResponse.body!!)
        callback.onFailure(ApiFailure(errorObj.message))
      } catch (e: Exception) {
        callback.onFailure(RequestFailure())
      }

      return
    }

    callback.onSuccess(converter.parseProfile(apiResponse.body!!))
  }

  companion object {
    private const val accessTokenKey = "access_token"

    private const val usersPath = "users"
    private const val selfPath = "self"
  }
}
