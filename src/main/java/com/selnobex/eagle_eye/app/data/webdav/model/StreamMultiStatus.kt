/*
 * Root of a multistatus reply that collects each inline response element into a list, which is
 * empty by default.
 */
package com.selnobex.eagle_eye.app.data.webdav.model

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root
import java.util.ArrayList

@Root
internal class StreamMultiStatus(

		@field:ElementList(inline = true)
		var response: List<Response> = ArrayList()

)
