/*
 * A list adapter that shows external video apps as underlined clickable names. Each row is
 * inflated from item_video_app into an ExternalVideoAppViewHolder, whose appName view gets the
 * app's label and a click listener. A click passes that row's app to the clickListener given to
 * the constructor.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.ViewGroup

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.ExternalVideoApp
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter

class ExternalVideoAppAdapter(
        val clickListener: (ExternalVideoApp?) -> Unit
) : BaseListAdapter<ExternalVideoApp, ExternalVideoAppViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalVideoAppViewHolder {
        val view = inflateView(R.layout.item_video_app, parent)
        return ExternalVideoAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExternalVideoAppViewHolder, position: Int) {
        holder.appName.run {
            // The label is a string resource id, resolved through the view's own context and then
            // underlined.
            text = underlineText(context.getString(getItem(position)?.labelId ?: 0))
            setOnClickListener {
                // The item is looked up again when the click happens, using the position captured
                // at bind time; getItem's result is nullable, so the listener may receive null.
                clickListener(getItem(position))
            }
        }
    }

    private fun underlineText(value: String): SpannableStringBuilder {
        val spanString = SpannableStringBuilder(value)
        val underlineSpan = UnderlineSpan()
        // The span covers the whole text, from 0 to its length; EXCLUSIVE_EXCLUSIVE means text
        // inserted at either end is not underlined.
        spanString.setSpan(underlineSpan, 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }
}
