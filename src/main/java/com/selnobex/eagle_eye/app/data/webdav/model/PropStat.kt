/*
 * Pairs one prop block with its status line from a propstat element.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

import org.simpleframework.xml.Element

internal class PropStat(

		@field:Element
		var prop: Prop? = null,

		@field:Element
		var status: String? = null
)
