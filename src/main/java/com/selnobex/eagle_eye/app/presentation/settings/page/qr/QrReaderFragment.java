/*
 * Camera screen that scans a QR code and forwards its text, parsed as an integer, to
 * QrReaderPresenter. After the view is created it requests the camera permission; a grant starts
 * single-result decoding, and a denial sends the user back through the presenter. A decoded text
 * that parses as an int pauses the camera and is delivered; anything else shows a toast and
 * restarts decoding two seconds later on handler. The camera preview follows the fragment
 * lifecycle: resumed in onResume, paused in onPause, and paused with waiting in onDestroyView,
 * where pending handler callbacks are also removed.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_qr_reader)
public class QrReaderFragment extends BaseFragment implements QrReaderView {

    @BindView(R.id.barcode_view)
    DecoratedBarcodeView barcodeView;
    /**
     * Assigned by QrReaderPresenterBinder's bindPresenter.
     */
    QrReaderPresenter presenter;
    private com.google.zxing.client.android.BeepManager captureManager;
    /**
     * Created in onViewCreated on the calling thread's looper, used only to schedule the delayed
     * scan restart, and cleared in onDestroyView.
     */
    private Handler handler;

    public static QrReaderFragment newInstance() {
        Bundle args = new Bundle();

        QrReaderFragment fragment = new QrReaderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        handler = new Handler();
        captureManager = new com.google.zxing.client.android.BeepManager(getActivity());
        // requestEach emits a Permission result for the single CAMERA request, and
        // handlePermissionResult turns it into either scanning or navigation back.
        new com.tbruyelle.rxpermissions.RxPermissions(getActivity())
                .requestEach(new String[]{Manifest.permission.CAMERA})
                .subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(com.tbruyelle.rxpermissions.Permission permission) {
        if (permission.granted) {
            startScanning();
        } else {
            presenter.returnToSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.showToolbar(createToolbarAppearance());
        // Resumed on every onResume, including before permission is granted; decoding itself only
        // begins once startScanning runs.
        barcodeView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        barcodeView.pause();
    }

    @Override
    public void onDestroyView() {
        // pauseAndWait runs only when barcodeView is non-null. Removing all handler callbacks
        // keeps a pending restart from calling startScanning after the view is gone.
        CallbackUtils.consumeIfNotNull(barcodeView, DecoratedBarcodeView::pauseAndWait);
        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private ToolbarAppearance createToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(getString(R.string.qr_reader_title))
                .build();
    }

    private void startScanning() {
        // Clears the status text before each attempt, including restarts after a rejected code.
        barcodeView.setStatusText(null);
        // decodeSingle stops after one result, so each rejected code needs a new startScanning
        // call to keep scanning.
        barcodeView.decodeSingle(new com.journeyapps.barcodescanner.BarcodeCallback() {
            @Override
            public void barcodeResult(com.journeyapps.barcodescanner.BarcodeResult result) {
                captureManager.playBeepSoundAndVibrate();
                String text = result.getText();
                logger.debug("Result: {}", result);
                try {
                    // For the text "42" the index 42 is delivered. Text such as "abc" makes
                    // parseInt throw NumberFormatException, and control moves to the catch.
                    int index = Integer.parseInt(text);
                    // Pausing happens before deliverQrResult, and the catch also covers these two
                    // calls, so an exception from either is handled like an unreadable code.
                    barcodeView.pauseAndWait();
                    presenter.deliverQrResult(index);
                } catch (Exception e) {
                    // Non-numeric codes are rejected and scanning restarts after a short delay.
                    logger.warn("Error while handle result error: {}", e);
                    Toast.makeText(getContext(), R.string.qr_reader_error, Toast.LENGTH_SHORT).show();
                    // Retries after 2000 ms; the posted restart is removed if the view is
                    // destroyed first.
                    QrReaderFragment.this.handler.postDelayed(() -> startScanning(), 2000);
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        });
    }
}
