/*
 * Binds InfoActivity's view and resource fields. The constructor looks up the fragment container,
 * throwing if it is absent, and reads the translucent-status boolean resource. unbind clears the
 * view reference.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class InfoActivity_ViewBinding implements Unbinder {

	private InfoActivity target;

	@SuppressWarnings("UnusedParameters")
	public InfoActivity_ViewBinding(InfoActivity target, View source) {

		this.target = target;

		target.fragmentContainer = Utils.findRequiredView(source, R.id.info_fragment_container, "field 'fragmentContainer'");

		Resources resources = source.getContext().getResources();
		target.translucentStatus = resources.getBoolean(R.bool.info_translucent_status);
	}

	@Override
	public void unbind() {

		InfoActivity target = this.target;

		// A second unbind throws because the target was nulled by the first; the boolean field is
		// left as it was.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.fragmentContainer = null;
	}
}
