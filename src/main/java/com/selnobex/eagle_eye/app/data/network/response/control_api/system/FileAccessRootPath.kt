/*
 * Pairs a file access protocol with its root path, both null by default.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.system

class FileAccessRootPath {
  val fileAccessProtocol: String? = null
  val rootPath: String? = null
}
