/*
 * Values other than NONE hide eject buttons and pick the cancel row's label.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

enum  MenuOperation {
    NONE, COPY, SAVE, MOVE, UPLOAD}
