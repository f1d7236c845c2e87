/*
 * Drives the QR reader page of settings without a camera, using SettingsScreens for setup and
 * navigation. After connecting and opening the reader from the list, the test waits until the
 * barcode view holds a callback and then feeds that callback a decoded QR result by hand. The
 * result page that follows must show the scanned code through its format string, along with the
 * text of the error_device_missing_message resource. SettingsScreens.idle pumps the main looper
 * and started services so the navigation runs before the page is looked up.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * QR reader (zxing-android-embedded's DecoratedBarcodeView) and result: the camera isn't there, so
 * the scan starts from the decoded text the barcode view hands its callback; a number opens the
 * result page with that code and its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsQrReaderTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void scannedNumberOpensTheResultPageWithItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the page opens, so the reader does not stop at a permission request and
        // its barcode view goes on to start decoding.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Gives every media source a 100 ms duration and no preparation delay, so the shadow
        // player can prepare the scan sound instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the beep
        screens.connect();
        screens.openFromList(R.id.settings_qr_reader); // a hidden row of the list
        DecoratedBarcodeView reader = screens.page(QrReaderFragment.class).getView().findViewById(R.id.barcode_view);
        // The callback field is filled only once the view starts decoding, so the test polls for
        // it; reading it any earlier would return null.
        SettingsScreens.waitUntil(() -> ReflectionHelpers.getField(reader.getBarcodeView(), "callback") != null);
        BarcodeCallback callback = ReflectionHelpers.getField(reader.getBarcodeView(), "callback");
        // Built from the text and the QR format only; the raw bytes, result points and source
        // image are all left null.
        callback.barcodeResult(new BarcodeResult(new Result("2019", null, null, BarcodeFormat.QR_CODE), null));
        SettingsScreens.idle();

        View result = screens.page(QrResultFragment.class).getView();
        assertTrue(SettingsScreens.showsText(result, app.getString(R.string.qr_result_code_format, "2019")));
        assertTrue(SettingsScreens.showsText(result, app.getString(R.string.error_device_missing_message)));
    }
}
