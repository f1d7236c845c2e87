// Stand-in for the rest of the Instagram-login library's core (not served): failures, the data source
// contract, URL builders (named as their callers name them), a blocking HTTP GET and the JSON converter.
package com.belvoza.jakshic.instagramauth

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

open class UserFailure(message: String) : Exception(message)

class TokenMissing : UserFailure("The redirect carries no access token")

class RequestFailure : UserFailure("The request failed")

class ApiFailure(message: String) : UserFailure(message)

interface UserDataSource {
  fun fetchSelf(token: String, callback: Callback<UserProfile>)

  interface Callback<T> {
    fun onSuccess(data: T)
    fun onFailure(failure: UserFailure)
  }
}

/** Path of a request, segment by segment. */
class LeftMenuPresenter {
  val segments = mutableListOf<String>()

  fun addPathSegment(segment: String) {
    segments.add(segment)
  }
}

/** Query parameters of a request. */
class MenuItemListener {
  val params = linkedMapOf<String, String>()

  fun addQueryParam(key: String, value: String) {
    params[key] = value
  }
}

/** The outcome of one request: the body when the server answered, the error when it could not be reached. */
class ApiResponse(val body: String?, val isSuccessful: Boolean, val error: Throwable?)

/** Maps API answers; the repository holds one. */
class ResponseMapper

class ApiError(val message: String)

class HttpClient(private val baseUrl: String) {

  /** GET of baseUrl + path + query; transport errors come back in ApiResponse.error. */
  fun error(path: LeftMenuPresenter, query: MenuItemListener): ApiResponse {
    val url = baseUrl.trimEnd('/') + "/" + path.segments.joinToString("/") +
      query.params.entries.joinToString("&", prefix = "?") {
        URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
      }
    return try {
      val connection = URL(url).openConnection() as HttpURLConnection
      try {
        val code = connection.responseCode
        val stream = if (code in 200..299) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() }
        ApiResponse(body, code in 200..299, null)
      } finally {
        connection.disconnect()
      }
    } catch (e: IOException) {
      ApiResponse(null, false, e)
    } catch (e: RuntimeException) {
      ApiResponse(null, false, e)
    }
  }

  companion object {
    const val API_URL = "https://api.instagram.com/v1/"
  }
}

/** Reads the API's JSON: {"data": {...}} for a profile, {"meta": {"error_message": ...}} for an error. */
class Converter {

  fun parseError(body: String): ApiError {
    val meta = JSONObject(body).getJSONObject("meta")
    return ApiError(meta.getString("error_message"))
  }

  fun parseProfile(body: String): UserProfile {
    val data = JSONObject(body).getJSONObject("data")
    val counts = data.optJSONObject("counts") ?: JSONObject()
    return UserProfile(
      data.getString("id"),
      data.getString("username"),
      data.optString("full_name"),
      data.optString("profile_picture"),
      data.optString("bio"),
      data.optString("website"),
      data.optBoolean("is_private"),
      UserProfile.Counts(counts.optInt("media"), counts.optInt("followed_by"), counts.optInt("follows"))
    )
  }
}
