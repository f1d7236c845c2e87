/*
 * Carries metadata for an available app version, with its download url and md5; apkFile is the
 * only var, so it can be set after construction.
 */
package com.selnobex.eagle_eye.app.data.network.response.app_update_api

import android.net.Uri

data class AppVersionUpdateResponse(
        val applicationId: String?,
        val versionCode: Int,
        val versionName: String?,
        val url: String?,
        val md5: String?,
        val releaseDate: String?,
        val minSdk: Int,
        var apkFile: Uri?
)
