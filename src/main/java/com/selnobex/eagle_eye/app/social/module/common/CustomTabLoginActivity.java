/*
 * Runs a browser login in a Chrome custom tab and reports the callback URI back as this activity's
 * result. A caller starts a subclass with the URL intent, and onCreate opens the tab for a result.
 * When the login redirect is later routed back with the callback intent, its single-top, clear-top
 * flags bring an instance still in the task forward, and onNewIntent stores the URI as a RESULT_OK
 * result and finishes. If the tab is closed instead, onActivityResult queues finish in
 * pendingAction, and onResume runs it once.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;

import com.selnobex.eagle_eye.social.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CustomTabLoginActivity extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger("BaseLoginActivity");

    /**
     * onActivityResult matches this code to recognise the return from the custom tab; other codes
     * go to the superclass.
     */
    private static final int REQUEST_CODE_CUSTOM_TABS = 111;

    private static final String URL_KEY = "URL_KEY";

    private static final String CALLBACK_KEY = "CALLBACK_KEY";

    /**
     * Work deferred until the next onResume; only onActivityResult sets it, and it is cleared
     * after it runs once.
     */
    private Runnable pendingAction;

    protected static Intent buildUrlIntent(Context context, Class<?> clazz, String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);

        Intent intent = new Intent(context, clazz);
        intent.putExtras(args);

        return intent;
    }

    protected static Intent buildCallbackIntent(Context context, Class<?> clazz, Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable(CALLBACK_KEY, uri);

        Intent intent = new Intent(context, clazz);
        intent.putExtras(args);
        // CLEAR_TOP with SINGLE_TOP hands this intent to an existing instance through onNewIntent,
        // closing the activities above it, rather than stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String url = getIntent().getExtras().getString(URL_KEY);
        Uri uri = getIntent().getExtras().getParcelable(CALLBACK_KEY);
        // The tab opens only on a first creation with a URL, so recreation after a configuration
        // change does not launch a second tab; a fresh instance holding only a callback URI
        // reports it and finishes at once.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getPrimaryColor());
            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.intent.setData(Uri.parse(url));
            customTabsIntent.intent.setPackage("com.android.chrome");
            try {
                ActivityCompat.startActivityForResult(this, customTabsIntent.intent, REQUEST_CODE_CUSTOM_TABS, null);
            } catch (ActivityNotFoundException e) {
                logger.warn("Browser not found");
            }
        } else if (uri != null) {
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (intent != null && intent.hasExtra(CALLBACK_KEY)) {
            Uri uri = intent.getExtras().getParcelable(CALLBACK_KEY);
            setResult(RESULT_OK, new Intent().setData(uri));
        }

        // Finishes even when no callback extra arrived, in which case no result is set here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CUSTOM_TABS) {
            // Finish once this activity is resumed after the browser tab returns
            pendingAction = this::finish;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private int getPrimaryColor() {
        TypedValue primaryColor = new TypedValue();
        // getColor falls back to 0 when the theme gives no colorPrimary.
        TypedArray a = obtainStyledAttributes(primaryColor.data, new int[] {R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
