/*
 * Maps a WebDAV prop element onto nullable fields. Every element is optional, so missing ones stay
 * null. getlastmodified is kept as raw text and is never parsed here.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

import org.simpleframework.xml.Element

internal class Prop(
		@field:Element(name = "displayname", required = false)
		var displayName: String? = null,

		@field:Element(name = "resourcetype", required = false)
		var resourceType: ResourceType? = null,

		@field:Element(name = "getlastmodified", required = false)
		var lastModified: String? = null,

		@field:Element(name = "getcontentlength", required = false)
		var contentLength: Long? = null
)
