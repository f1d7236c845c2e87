/*
 * Lets callers check external storage and get the cache directory through a Context held here;
 * both calls go to static helpers.
 */
package com.selnobex.eagle_eye.app.data.android.system

import android.content.Context
import com.selnobex.eagle_eye.app.domain.cache.CacheManager
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper

import java.io.File

class SystemStorage(
  private val context: Context,
  private val deviceHelper: DeviceInfoHelper
) {
  
  fun isStorageAvailable(): Boolean {
    return DeviceInfoHelper.isExternalStorageAvailable(context)
  }
  
  fun getCacheDirectory(): File {
    return CacheManager.createCacheDir(context)
  }
}
