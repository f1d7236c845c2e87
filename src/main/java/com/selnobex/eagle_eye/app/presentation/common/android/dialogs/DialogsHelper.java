/*
 * Static helpers that build a preconfigured MaterialDialog builder and a horizontal
 * ProgressDialog. Before building the material dialog it logs, at debug level, how the button
 * colour resource resolves, and any failure in that logging is swallowed so that dialog creation
 * continues.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;

import com.selnobex.eagle_eye.app.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogsHelper {
	private static final Logger logger = LoggerFactory.getLogger("DialogsHelper");

	/**
	 * Create dialog builder with default settings.
	 *
	 * @param context {@link Context} object
	 * @return configured dialog builder
	 */
	public static com.afollestad.materialdialogs.MaterialDialog.Builder createDialogBuilder(Context context) {
		// Debug logging only; it does not change the returned builder.
		applyColorDebug(context, R.color.dialogs_base_button);
		return new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
				.titleColorRes(R.color.explorer_enabled_text)
				.contentColorRes(R.color.explorer_enabled_text)
				.positiveColorRes(R.color.dialogs_base_button)
				.negativeColorRes(R.color.dialogs_base_button)
				.neutralColorRes(R.color.dialogs_base_button)
				.widgetColorRes(R.color.dialogs_base_button);
	}

	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		// A null format hides the numeric current/max label under the bar, leaving only the
		// percentage.
		progressDialog.setProgressNumberFormat(null);
		return progressDialog;
	}

	private static void applyColorDebug(Context context, int colorId) {
		try {
			TypedValue typedValue = new TypedValue();
			// resolveRefs is true, so a colour that points to another resource is followed to its
			// final value before the type check below.
			context.getResources().getValue(colorId, typedValue, true);
			if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
				logger.debug("[Dialogs debug] Typed value is color");
			}
			logger.debug("[Dialogs debug] Typed value: {}", typedValue);
			int fallback = com.afollestad.materialdialogs.util.DialogUtils.resolveColor(context, android.R.attr.textColorPrimary);
			// The mask drops the alpha byte, so 0xFF336699 is logged as #336699.
			logger.debug("[Dialogs debug] Fallback color: {} ({})", fallback, String.format("#%06X", (0xFFFFFF & fallback)));
			ColorStateList colorStateList = com.afollestad.materialdialogs.util.DialogUtils.getActionTextColorStateList(context, R.color.dialogs_base_button);
			logger.debug("[Dialogs debug] getActionTextColorStateList: {}", colorStateList);
			logger.debug("[Dialogs debug] Default color: {}", String.format("#%06X", (0xFFFFFF & colorStateList.getDefaultColor())));
		} catch (Exception e) {
			// Catching every Exception keeps a missing or non-colour resource from stopping
			// createDialogBuilder.
			logger.debug("Error in dialog debugging", e);
		}
	}
}
