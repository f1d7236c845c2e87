/*
 * Lists the file actions that analytics can name, each paired with a lowercase label string.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics

enum class FileAction(val label: String) {
    COPY("copy"),
    MOVE("move"),
    RENAME("rename"),
    SHARE("share"),
    OPEN_IN("open_in"),
    DELETE("delete"),
    ROTATE("rotate"),
    DOWNLOAD("download"),
    UPLOAD("upload"),
    UNTRACEABLE("untraceable")
}
