/*
 * Holds resourcetype; collection is non-null only when that child element appears.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

import org.simpleframework.xml.Element

class ResourceType(

		@field:Element(required = false)
		var collection: Collection? = null
)
