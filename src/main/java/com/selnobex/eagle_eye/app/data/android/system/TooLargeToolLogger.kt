/*
 * Sends TooLargeTool's messages to one shared SLF4J logger, plain messages at debug level and
 * exceptions at warn level.
 */
package com.selnobex.eagle_eye.app.data.android.system

import android.util.Log
import com.gu.toolargetool.LogcatLogger
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TooLargeToolLogger : LogcatLogger(Log.DEBUG, "TooLargeToolLogger") {
  
  override fun log(log: String) {
    logger.debug(log)
  }

  override fun logException(e: Exception) {
    logger.warn("TooLargeTool exception", e)
  }

  companion object {
    private val logger: Logger = LoggerFactory.getLogger("TooLargeToolLogger")
  }
}
