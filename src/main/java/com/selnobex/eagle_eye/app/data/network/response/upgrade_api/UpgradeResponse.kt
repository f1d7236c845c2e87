/*
 * Models a firmware upgrade reply whose JSON "data" object nests download details and package
 * metadata, and exposes them through flat read-only accessors. The url and md5 getters reach into
 * the nested download object, meta returns the metadata, and isAvailable is true only when a
 * download URL is present.
 */
package com.selnobex.eagle_eye.app.data.network.response.upgrade_api

import com.google.gson.annotations.SerializedName

/**
 * contains firmware upgrade data which we receive from firmware upgrade network API
 */
data class UpgradeResponse( @SerializedName(value = "data")
                            private val responseData: ResponseData = ResponseData(DownloadData(), MetaPackage()) ) {

    class ResponseData( @SerializedName(value = "download")
                        val downloadData: DownloadData,
                        val metaPackage: MetaPackage)

    class DownloadData(val url: String? = null, val md5: String? = null)

    class MetaPackage(val version: String? = null,
                      private val name: String? = null,
                      private val architecture: String? = null)

    val url: String?
        get() = responseData.downloadData.url

    val md5: String?
        get() =  responseData.downloadData.md5

    val meta: MetaPackage
        get() =  responseData.metaPackage

    val isAvailable: Boolean
        get() {
            return responseData.downloadData.url != null
        }

    /**
     * Builds a reply from only an md5 and version; the URL stays null, so isAvailable is false.
     */
    constructor(md5: String, version: String) :
            this(responseData = ResponseData(downloadData = DownloadData(md5 = md5),
            metaPackage = MetaPackage(version = version)))
}
