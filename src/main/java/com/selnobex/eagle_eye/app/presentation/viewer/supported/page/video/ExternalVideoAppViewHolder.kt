/*
 * A row holder for the video app list whose only view is the app name text, bound through
 * ButterKnife.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.ExternalVideoApp
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder

class ExternalVideoAppViewHolder(
        itemView: View
) : BaseViewHolder<ExternalVideoApp>(itemView) {

    /**
     * Filled in by ButterKnife from the row view; reading it before binding throws, since it is
     * lateinit.
     */
    @BindView(R.id.item_video_app_name)
    lateinit var appName: TextView
}
