/*
 * Pairs each letterbox mode with a drawable resource id and a color resource id.
 */
package com.selnobex.eagle_eye.app.domain.model.state

import com.selnobex.eagle_eye.app.R

enum class LetterBoxMode(imageId: Int, colorId: Int) {
    WHITE(R.drawable.bg_border_gray, R.color.white),
    BLACK(R.drawable.bg_black, R.color.black)

    ;

    val imageId = imageId

    val colorId = colorId
}
