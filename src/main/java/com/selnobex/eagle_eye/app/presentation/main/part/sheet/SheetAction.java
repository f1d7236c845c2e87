/*
 * Lists the actions the bottom sheet can offer, from OPEN_IN through DELETE, plus MORE.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

public enum SheetAction {
    OPEN_IN,
    SHARE,
    SOCIAL_MEDIA,
    MAKE_FOR_OFFLINE,
    MOVE,
    COPY,
    INFO,
    RENAME,
    ROTATE,
    DELETE,
    MORE,
    ;
}
