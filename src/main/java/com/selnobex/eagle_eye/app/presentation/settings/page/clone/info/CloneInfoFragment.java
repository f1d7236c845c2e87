/*
 * Shows the clone getting-started info page and, once its view exists, paints one substring of the
 * line-four text black. ComponentHolder's UI component injects the fragment in initialize.
 * CloneInfoFragment_ViewBinding fills thirdLineTextView, and CloneInfoPresenterBinder, not the
 * fragment itself, sets the presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;

@ScreenId(screenId = R.layout.fragment_settings_clone_info)
public class CloneInfoFragment extends BaseFragment implements CloneInfoView {

    CloneInfoPresenter presenter;
    @BindView(R.id.backup_description_line_four)
    TextView thirdLineTextView;

    /**
     * Creates the fragment with an empty arguments Bundle, since this screen takes no parameters.
     */
    public static CloneInfoFragment newInstance() {

        Bundle args = new Bundle();

        final CloneInfoFragment fragment = new CloneInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String line = thirdLineTextView.getText().toString();
        String lineToHightlight = getString(R.string.settings_clone_description_line_four_clone);
        // indexOf returns -1 when the highlight string does not occur in the line. The guard below
        // then leaves the text as laid out, with no span.
        int startIndex = line.indexOf(lineToHightlight);
        if (startIndex >= 0) {
            // The end index is exclusive: a match at index 10 with a 5-character string colours
            // indices 10 to 14.
            int endIndex = startIndex + lineToHightlight.length();
            Spannable text = new SpannableString(line);
            // Only the first occurrence is coloured. INCLUSIVE_INCLUSIVE lets the colour spread to
            // text inserted at either edge of the span.
            text.setSpan(new ForegroundColorSpan(Color.BLACK), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            thirdLineTextView.setText(text);
        }
    }
}
