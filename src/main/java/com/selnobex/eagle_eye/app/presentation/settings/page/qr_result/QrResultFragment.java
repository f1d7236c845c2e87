/*
 * Shows a QR result as an error screen. create packs the error code into the fragment arguments
 * and handleArguments unpacks it. onViewCreated then shows the formatted code and, for codes
 * ApiErrorDto.Type recognizes, their message text. On each resume the fragment builds a
 * close-style toolbar and hands it to the presenter, which QrResultPresenterFactory must have
 * bound by then.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.fragment_qr_result)
public class QrResultFragment extends BaseFragment implements QrResultView {

    /**
     * create and handleArguments must use this same key, or the code is lost between them.
     */
    private static final String ERROR_KEY = "ERROR_KEY";

    QrResultPresenter presenter;

    @BindView(R.id.qr_result_error_code)
    TextView errorCodeView;

    @BindView(R.id.qr_result_error_text)
    TextView errorTextView;

    private int errorCode;

    public static QrResultFragment create(int errorCode) {
        Bundle bundle = new Bundle();
        // The int is boxed to Integer and wrapped as a Parcelable; handleArguments casts it back
        // to Integer.
        bundle.putParcelable(ERROR_KEY, Parcels.wrap(errorCode));
        QrResultFragment fragment = new QrResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        Parcelable errorCodeWrapper = arguments.getParcelable(ERROR_KEY);
        errorCode = (Integer) Parcels.unwrap(errorCodeWrapper);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With errorCode 42 the code view shows the qr_result_code_format string filled with "42".
        errorCodeView.setText(getString(R.string.qr_result_code_format, String.valueOf(errorCode)));

        ApiErrorDto.Type type = ApiErrorDto.Type.getTypeByCode(errorCode);

        // An unknown code gives null, so the error text view keeps whatever text the layout gave
        // it.
        if (type != null) {
            errorTextView.setText(type.getMessageId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is rebuilt and posted on every resume, so returning to this screen restores
        // its close button and title.
        presenter.showToolbar(buildToolbar());
    }

    private ToolbarAppearance buildToolbar() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.CROSS)
                .title(getString(R.string.qr_result_title))
                .build();
    }
}
