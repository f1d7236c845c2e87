package com.selnobex.eagle_eye.app.domain.model.appearance

import android.support.annotation.AnimRes
import com.selnobex.eagle_eye.app.R

/**
 * The four animations of a fragment transaction, in the order FragmentTransaction.setCustomAnimations
 * takes them. 0 means no animation.
 */
data class AnimationDescriptor(
        @AnimRes val enter: Int,
        @AnimRes val exit: Int,
        @AnimRes val popEnter: Int,
        @AnimRes val popExit: Int
) {
    companion object {
        val EMPTY = AnimationDescriptor(0, 0, 0, 0)

        val FADE = AnimationDescriptor(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)

        /**
         * Going back slides the previous screen in from the left and the current one out to the
         * right. The framework has no public right-side slide, so the forward step fades.
         */
        val FROM_RIGHT = AnimationDescriptor(R.anim.fade_in, R.anim.fade_out,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }
}
