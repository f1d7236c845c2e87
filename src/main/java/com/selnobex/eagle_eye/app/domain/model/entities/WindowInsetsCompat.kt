/*
 * Holds the four system window insets, left, top, right and bottom, as plain integers.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

data class WindowInsetsCompat(
        val systemWindowInsetLeft: Int,
        val systemWindowInsetTop: Int,
        val systemWindowInsetRight: Int,
        val systemWindowInsetBottom: Int
)
