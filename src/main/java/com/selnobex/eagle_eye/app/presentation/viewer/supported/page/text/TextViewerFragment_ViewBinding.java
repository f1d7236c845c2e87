/*
 * Binds the text_viewer_recycler view into the fragment's recyclerView field and clears the field
 * on unbind. findRequiredViewAsType fails at bind time if that view is missing or has the wrong
 * type.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class TextViewerFragment_ViewBinding implements Unbinder {
    private TextViewerFragment target;

    public TextViewerFragment_ViewBinding(TextViewerFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.text_viewer_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TextViewerFragment target = this.target;
        // A second unbind finds target already cleared and throws, so unbind must run only once
        // per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
