package com.selnobex.eagle_eye.app.presentation;

import android.app.Application;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver.AppVisibility;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.SdCardManager;
import com.selnobex.eagle_eye.app.data.usb.ApplicationJNI;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.util.LocaleUtils;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The app's start: sets up logging, the native muxer, the Dagger components and the app-wide
 * singletons that nothing else starts, and keeps track of the current screen and of the app going
 * to background.
 */
public class HummingbirdApplication extends Application {

    /**
     * Set once logging is configured. LocaleUtils and LanguageModel create their loggers only after
     * that, so nothing logs through the default configuration.
     */
    private static volatile boolean initialized;

    /**
     * Created after logging is configured, see {@link #initialized}.
     */
    private Logger logger;

    SdCardManager sdCardManager;
    LanguageModel languageModel;
    MediaStoreManager mediaStoreManager;
    MediaScannerInteractor mediaScannerInteractor;
    RxHelper rxHelper;
    NotificationsDelegate notificationsDelegate;
    ForegroundObserver foregroundObserver;
    HBDisconnectInteractor hbDisconnectInteractor;

    /**
     * Process start, in ms. USBConnectionManager ignores an accessory detach that comes less than
     * 3000 ms after it.
     */
    private final long startTime = System.currentTimeMillis();

    private volatile boolean inBackground;

    private volatile BaseActivity currentActivity;

    public static HummingbirdApplication getInstance(Context context) {
        return (HummingbirdApplication) context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The application's resources use the language saved in the settings, as the activities' do.
     * onConfigurationChanged is not overridden for that: LocaleUtils calls it from every locale
     * update, so wrapping there again would never end.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.wrapContextDefault(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLogging();
        initialized = true;
        logger = LoggerFactory.getLogger("HummingbirdApplication");
        logger.info("Application started");

        // libmuxer holds the natives of USBConnectionManager and ApplicationJNI, libdngconvert the
        // RAW converter of RawImageFetcher.
        System.loadLibrary("muxer");
        System.loadLibrary("dngconvert");
        ApplicationJNI.getInstance().initialize();

        // Before any activity, service or receiver asks ComponentHolder for a component. The
        // injection builds ForegroundObserver before the first activity starts, and
        // HBDisconnectInteractor, which watches the connection from its constructor.
        ComponentHolder.init(this);
        ComponentHolder.getAppComponent().inject(this);

        SocialManager.getInstance().init(this);
        // The AnalyticsHelper's constructor starts the telemetry client.
        ComponentHolder.getAppComponent().getAnalyticsHelper();
        // CONNECTIVITY_ACTION reaches no manifest receiver on API 24 and later.
        registerReceiver(new NetworkChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A card put into or taken out of the phone renews the phone's storage in the sources.
        IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addDataScheme("file");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sdCardManager.updateSdCardVolumes();
            }
        }, mediaFilter);

        rxHelper.addSubscription(foregroundObserver.subscribe(this::onVisibilityChanged));
        notificationsDelegate.start(this);
        MediaScannerWorker.enqueue();
    }

    /**
     * BaseActivity.onStart clears the flag when the app comes back.
     */
    private void onVisibilityChanged(AppVisibility visibility) {
        logger.debug("Application visibility: {}", visibility);
        if (visibility == AppVisibility.BACKGROUND) {
            inBackground = true;
        }
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public void onActivityResumed(BaseActivity activity) {
        currentActivity = activity;
    }

    /**
     * Only the current activity is cleared; a screen destroyed after another one resumed leaves
     * that one current.
     */
    public void onActivityDestroyed(BaseActivity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** A screen that is finishing no longer counts: the launcher started as it closes takes over. */
    public BaseActivity getCurrentActivity() {
        BaseActivity activity = currentActivity;
        return activity != null && activity.isFinishing() ? null : activity;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Logs go to logcat and to logs/phone/phone.log in the external files dir (or the internal one
     * when external storage is missing), one file a day, the last 7 kept. LogUtils takes the
     * folder of that file and its parent, logs/, where the device log and the zips are put.
     */
    private void initLogging() {
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        loggerContext.reset();

        File filesDirectory = getExternalFilesDir(null);
        if (filesDirectory == null) {
            filesDirectory = getFilesDir();
        }
        File phoneLogsDirectory = new File(new File(filesDirectory, "logs"), "phone");

        RollingFileAppender<ILoggingEvent> fileAppender = new RollingFileAppender<>();
        fileAppender.setContext(loggerContext);
        fileAppender.setFile(new File(phoneLogsDirectory, "phone.log").getAbsolutePath());

        TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<>();
        rollingPolicy.setContext(loggerContext);
        rollingPolicy.setFileNamePattern(
                new File(phoneLogsDirectory, "phone.%d{yyyy-MM-dd}.log").getAbsolutePath());
        rollingPolicy.setMaxHistory(7);
        rollingPolicy.setParent(fileAppender);
        rollingPolicy.start();

        fileAppender.setRollingPolicy(rollingPolicy);
        fileAppender.setEncoder(
                createEncoder(loggerContext, "%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n"));
        fileAppender.start();

        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(loggerContext);
        logcatAppender.setTagEncoder(createEncoder(loggerContext, "%logger{23}"));
        logcatAppender.setEncoder(createEncoder(loggerContext, "[%thread] %msg%n"));
        logcatAppender.start();

        ch.qos.logback.classic.Logger root = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);
        root.setLevel(Level.DEBUG);
        root.addAppender(fileAppender);
        root.addAppender(logcatAppender);
    }

    private static PatternLayoutEncoder createEncoder(LoggerContext loggerContext, String pattern) {
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(loggerContext);
        encoder.setPattern(pattern);
        encoder.start();
        return encoder;
    }
}
