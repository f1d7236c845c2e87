/*
 * One multistatus response: the resource href plus its propstat entries, which are listed inline
 * without a wrapper element.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import java.util.ArrayList

internal class Response(
	@field:Element
	var href: String = "",

	@field:ElementList(entry = "propstat", inline = true)
	var propStat: List<PropStat> = ArrayList()

)
