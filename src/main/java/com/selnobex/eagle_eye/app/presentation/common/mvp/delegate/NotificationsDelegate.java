/*
 * Posts and withdraws Android notifications for file operations, device job offers (ingest and
 * clone), errors, a locked-screen device-ready prompt and a power warning, and routes taps on
 * notification buttons back to registered listeners. start() must run first. It looks up the
 * system services, cancels all old notifications, subscribes to the device, error and visibility
 * streams, registers the screen and locale receivers and creates the three channels.
 * updateOperations and updateOperation are called from outside, and each progress notification
 * keeps its Builder, which is re-posted on every progress event. Button taps return as
 * package-scoped broadcasts that carry a device id and a per-instance token, and per-device
 * receivers check both before calling every JobEventListener. Most notifications are posted only
 * while the app is in the background, and error notifications are cleared when it returns to the
 * foreground.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat.Action;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver.AppVisibility;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OperationStatus;
import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps three pieces of state: a map of job receivers keyed by device id, the operations that have
 * a progress notification up, and the ids of error notifications to clear on return to the
 * foreground.
 */
public class NotificationsDelegate {

    protected final Logger logger = LoggerFactory.getLogger("NotificationsDelegate");

    /**
     * This field and the collaborators below have no setter here and are reached through package
     * access. start() and the builders read them, so they must be assigned before start() is
     * called.
     */
    ResourceProvider resourceProvider;

    RxHelper subscriptions;
    /**
     * Supplies the two error streams subscribed in start(): sets of DialogError and single
     * JobError values.
     */
    ErrorInteractor fileOperationSource;
    /**
     * Read directly to gate posting on foreground or background, and also observed so error
     * notifications can be cleared when the app comes forward.
     */
    ForegroundObserver appState;
    /**
     * Provides job offer updates, connection state, current device info and file sources. The
     * clone receiver also asks it to withdraw an offer.
     */
    HummingBirdDeviceStateModel deviceState;
    /**
     * Read only by buildIngestNotification to choose between the incremental and the plain ingest
     * offer.
     */
    AppPreferences settings;

    private Context context;
    private NotificationManager notificationManager;
    /**
     * Operations that already have a progress notification. It keeps an operation from being
     * posted and subscribed twice, and dismissOperationNotification removes entries. It is null
     * until start().
     */
    private List<FileOperation> shownOperations;
    private KeyguardManager keyguardManager;
    /**
     * Listens for ACTION_USER_PRESENT so the locked-screen prompt can be dropped once the device
     * is unlocked.
     */
    private BroadcastReceiver screenReceiver;
    /**
     * At most one job receiver per device id, because both register methods unregister the old
     * entry before putting the new one.
     */
    private Map<String, BroadcastReceiver> receivers = new HashMap<>();
    /**
     * Ids posted by showErrorNotifications while in the background. onAppStateChanged cancels them
     * together.
     */
    private List<Integer> errorNotificationIds = new ArrayList<>();
    /**
     * Every listener added here is called for ingest start, clone start and cancel taps.
     */
    private final List<JobEventListener> listeners = new LinkedList<>();
    /**
     * Random per instance and put into every job broadcast. Receivers ignore intents whose token
     * differs, so a broadcast built without this instance's token does nothing.
     */
    private final String jobToken = UUID.randomUUID().toString();

    /**
     * Does no setup. All wiring with the system happens in start().
     */
    NotificationsDelegate() {
    }

    /**
     * Every other method relies on the context, manager, keyguard and list set here.
     */
    public void start(Context context) {
        logger.debug("onCreate");

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears whatever this app left posted, so the id bookkeeping in this instance starts from
        // an empty tray.
        notificationManager.cancelAll();

        this.shownOperations = new ArrayList<>();
        this.context = context;
        this.keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // Offer updates drive handleIngestState, and connection changes drive the locked-screen
        // prompt.
        subscriptions.subscribe(deviceState.subscribeToIngestUpdates(), this::handleIngestState);
        subscriptions.subscribe(deviceState.subscribeToConnectionState(), this::onConnectionStateChanged);
        // Error sets and job errors become notifications only while the app is in the background.
        subscriptions.subscribe(fileOperationSource.observeErrors(), this::showErrorNotifications);
        subscriptions.subscribe(fileOperationSource.observeJobErrors(), this::showJobErrorNotification);
        // Visibility changes let the collected error notifications be cancelled when the app comes
        // to the foreground.
        subscriptions.addSubscription(appState.subscribe(this::onAppStateChanged));

        this.screenReceiver = createScreenReceiver();
        // The system sends ACTION_USER_PRESENT when the user unlocks the device, and the screen
        // receiver then removes the device-ready prompt.
        context.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));

        // Channel names come from string resources, so a locale change rebuilds the channels to
        // pick up the translated names.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                createNotificationChannels();
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

        // On Android O and later, a notification naming a channel that does not exist is not
        // shown, so the channels are created here.
        createNotificationChannels();
    }

    /**
     * Takes the full current list of operations. It posts progress notifications for operations
     * that have just become visible and re-checks the power warning against the same list.
     */
    public void updateOperations(List<FileOperation> operations) {
        showOperationNotifications(operations);
        handlePowerState(deviceState.getDeviceInfo(), operations);
    }

    /**
     * Order matters here. The operation's notification, progress subscription and any fail message
     * are handled first, and then the stopped-clone check may post its own error under the same id
     * 0.
     */
    public void updateOperation(FileOperation operation) {
        dismissOperationNotification(operation);
        notifyCloneStopped(operation);
    }

    public void addListener(JobEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Posts one notification per operation that is not yet shown, is active and visible, and has
     * an icon id other than -1. Operations already shown are skipped, because their progress
     * subscription updates them.
     */
    private void showOperationNotifications(List<FileOperation> operations) {
        logger.debug("handleOperations, size: {}", operations.size());

        for (FileOperation operation : operations) {
            boolean isShown = shownOperations.contains(operation);
            boolean isVisible = operation.isActiveAndVisible();
            boolean hasIcon = operation.getOperationType().getIconId() != -1;

            if (isShown || !isVisible || !hasIcon) continue;

            logger.debug("show notification for {}", operation);

            Builder builder = buildOperationNotification(operation);
            // The notification id is the operation id. dismissOperationNotification cancels the
            // same id and updateProgress re-posts under it.
            notificationManager.notify(operation.getId(), builder.build());
            // The progress subscription keeps this same builder and changes it on every event.
            observeProgress(operation, builder);
            shownOperations.add(operation);
        }
    }

    /**
     * Unsubscribes under the key that observeProgress used, cancels the notification and forgets
     * the operation, so a later updateOperations could show it again.
     */
    private void dismissOperationNotification(FileOperation operation) {
        int operationId = operation.getId();

        subscriptions.unsubscribe(String.valueOf(operationId));
        notificationManager.cancel(operationId);
        shownOperations.remove(operation);
        logger.debug("notification removed: {}", operation);

        // FileOperationException reasons produce nothing here. For other reasons, a fail message
        // is added only when the type has a non-zero fail id and the reason is not
        // OperationPartiallyDone. For example, a partial result passes an empty set, so nothing is
        // posted.
        if (operation.getErrorReason() != null && !(operation.getErrorReason() instanceof FileOperationException)) {
            Set<DialogError> dialogErrorSet = new HashSet<>();
            int failId = operation.getOperationType().getFailMessageId();
            if (failId != 0 && !(operation.getErrorReason() instanceof OperationPartiallyDone)) {
                // Error id 0 is used, so each such fail notification replaces the previous one
                // with id 0.
                DialogError dialogError = new DialogError(0, resourceProvider.getString(failId), "");
                dialogErrorSet.add(dialogError);
            }
            showErrorNotifications(dialogErrorSet);
        }
    }

    /**
     * Applies one offer update, then redraws from the full list of active offers. With more than
     * one active offer, the per-device notifications give way to one summary. With one offer or
     * none, the summary is cancelled and each state is shown or hidden per device. In the
     * foreground nothing new is posted.
     */
    private void handleIngestState(JobState state) {
        logger.debug("handleIngestOfferUpdates: {}", state);

        AppVisibility visibility = appState.getVisibility();
        boolean foreground = visibility == AppVisibility.FOREGROUND;

        // A HIDE update removes both the offer and the slow-device prompt for that device, and its
        // receiver, before the active list is read.
        switch (state.getState()) {
            case HIDE:
                notificationManager.cancel(state.getDeviceId().hashCode());
                notificationManager.cancel(state.getDeviceId().hashCode() | 0x7ffffffa);
                unregisterJobReceiver(state);
                break;
        }

        List<JobState> activeStates = deviceState.getCurrentActiveIngestStates();

        // For example, with two active devices in the background, both offer ids and both
        // slow-device ids are cancelled and one summary is posted under 0x7ffffffd. In the
        // foreground the method returns and leaves existing notifications unchanged.
        if (activeStates.size() > 1) {
            if (foreground) {
                logger.warn("Ingest notification is ignored. Application is in foreground");
                return;
            }
            activeStates.forEach((JobState current) -> {
                notificationManager.cancel(current.getDeviceId().hashCode());
                notificationManager.cancel(current.getDeviceId().hashCode() | 0x7ffffffa);
            });
            showMultipleDevicesNotification();
        } else {
            // The summary is withdrawn as soon as at most one offer is active.
            notificationManager.cancel(0x7ffffffd);
            for (JobState current : activeStates) {
                switch (current.getState()) {
                    case SHOW:
                        if (foreground) {
                            logger.warn("Ingest notification is ignored. Application is in foreground");
                            // This returns from the whole method, so any later states in the list
                            // are not processed either.
                            return;
                        }
                        switch (current.getJobType()) {
                            case INGEST:
                                showIngestNotification(current);
                                break;
                            case CLONE:
                                showCloneNotification(current);
                                break;

                        }
                        break;
                    case HIDE:
                        // Cancels this device's offer by its hash id and drops its receiver.
                        notificationManager.cancel(current.getDeviceId().hashCode());
                        unregisterJobReceiver(current);
                        break;
                }
            }

        }
    }

    /**
     * Offer notifications use the hash of the device id as their id, so a repeated SHOW for the
     * same device replaces the notification and re-registers the receiver for the new state.
     */
    private void showIngestNotification(JobState state) {
        String deviceId = state.getDeviceId();
        Builder builder = buildIngestNotification(state);

        notificationManager.notify(deviceId.hashCode(), builder.build());
        registerIngestReceiver(state);
    }

    /**
     * Ingest and clone offers for the same device share one notification id and one receiver slot,
     * so either replaces the other.
     */
    private void showCloneNotification(JobState state) {
        String deviceId = state.getDeviceId();
        Builder builder = buildCloneNotification(state);

        notificationManager.notify(deviceId.hashCode(), builder.build());
        registerCloneReceiver(state);
    }

    /**
     * One summary covers many devices under a fixed id. handleIngestState cancels it once at most
     * one offer remains.
     */
    private void showMultipleDevicesNotification() {
        Builder builder = buildMultipleDevicesNotification();
        notificationManager.notify(0x7ffffffd, builder.build());
    }

    /**
     * Offers to start the job anyway. Its start button sends force=true, which makes the ingest
     * receiver also cancel this prompt. OR-ing the hash with 0x7ffffffa sets every bit except bits
     * 0, 2 and 31; for example, a hash of 5 gives 0x7fffffff. Every cancel of this prompt uses the
     * same expression.
     */
    private void showSlowDeviceNotification(String deviceId, String deviceName, Boolean isIncremental) {
        // Slow-device notifications use an id derived from the device id
        int notificationId = deviceId.hashCode() | 0x7ffffffa;
        Builder builder = buildSlowDeviceNotification(deviceId, deviceName, isIncremental);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * The filter covers the three start actions and cancel. Every registered ingest receiver sees
     * each such broadcast, which is why each one checks the device id and token itself.
     */
    private void registerIngestReceiver(JobState state) {
        unregisterJobReceiver(state);
        BroadcastReceiver receiver = createIngestReceiver(state);

        IntentFilter filter = new IntentFilter();
        filter.addAction("notification.ingest.start");
        filter.addAction("notification.ingest.full.start");
        filter.addAction("notification.ingest.incremental.start");
        filter.addAction("notification.job.cancel");

        context.registerReceiver(receiver, filter);
        receivers.put(state.getDeviceId(), receiver);
    }

    /**
     * Same as registerIngestReceiver, but only the clone start and cancel actions are accepted.
     */
    private void registerCloneReceiver(JobState state) {
        unregisterJobReceiver(state);
        BroadcastReceiver receiver = createCloneReceiver(state);

        IntentFilter filter = new IntentFilter();
        filter.addAction("notification.clone.start");
        filter.addAction("notification.job.cancel");

        context.registerReceiver(receiver, filter);
        receivers.put(state.getDeviceId(), receiver);
    }

    /**
     * Does nothing when the device has no receiver. Otherwise it unregisters the receiver and
     * forgets it, so the next register starts clean.
     */
    private void unregisterJobReceiver(JobState state) {
        String deviceId = state.getDeviceId();
        BroadcastReceiver receiver = receivers.get(deviceId);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receivers.remove(deviceId);
        }
    }

    /**
     * The content text is the queued text for QUEUED, the executing text for EXECUTING, and empty
     * otherwise. Progress starts at 0 of 100 and updateProgress fills it in. The action labelled
     * cancel carries an activity intent keyed by the operation id.
     */
    private Builder buildOperationNotification(FileOperation operation) {
        String cancelText = context.getResources().getString(R.string.notification_cancel);
        String queuedText = context.getResources().getString(R.string.notification_queued);
        String executingText = context.getResources().getString(R.string.notification_executing);

        return createChannelBuilder("channel_progress")
                .setContentTitle(FormatUtils.describeOperation(resourceProvider.getResources(), operation, true))
                .setSmallIcon(operation.getOperationType().getIconId())
                .setContentText(operation.getState() != FileOperation.State.QUEUED ? (operation.getState() == FileOperation.State.EXECUTING ? executingText : "") : queuedText)
                .setProgress(100, 0, false)
                .setOnlyAlertOnce(true)
                .addAction(new Action(0, cancelText, createOperationIntent(operation)));
    }

    /**
     * The title is the USB offer by default and the SD offer for SD devices, and the incremental
     * text overrides both when incremental copying is enabled and selected. For example, with
     * incremental on and ask-full on, the buttons are cancel, full and incremental. With ask-full
     * off, they are cancel and incremental, labelled as plain ingest.
     */
    private Builder buildIngestNotification(JobState state) {
        String deviceId = state.getDeviceId();
        String deviceName = state.getDeviceName();
        Resources resources = resourceProvider.getResources();

        boolean incrementalIngest = settings.isIncrementalFeatureEnabled() && settings.isCopiesIncremental();
        String offerTextTemplate = resources.getString(R.string.bottom_panel_ingest_offer_usb, deviceName);
        if (state.getDeviceType() == OpenableSource.Type.SD) {
            offerTextTemplate = resources.getString(R.string.bottom_panel_ingest_offer_sd, deviceName);
        }

        if (incrementalIngest) {
            offerTextTemplate = resources.getString(R.string.bottom_panel_ingest_offer_incremental, deviceName);
        }

        // Defaults value 1 is Notification.DEFAULT_SOUND, so the offer plays only the default
        // sound.
        Builder builder = createChannelBuilder("channel_request")
                .setContentTitle(offerTextTemplate)
                .setSmallIcon(R.drawable.ic_status_ingest)
                .setDefaults(1);

        if (incrementalIngest) {
            boolean askFullIngest = settings.isCopiesAskFull();
            String cancelTextButton = resources.getString(R.string.notification_cancel);
            String fullIngestTextButton = resources.getString(R.string.dialog_copies_positive);
            String incrementalIngestTextButton = resources.getString(askFullIngest ? R.string.dialog_copies_negative : R.string.bottom_panel_ingest);

            builder
                    .addAction(0, cancelTextButton, createCancelIntent(deviceId));
            if (askFullIngest) {
                builder.addAction(0, fullIngestTextButton, createFullIngestIntent(deviceId, false));
            }
            builder.addAction(0, incrementalIngestTextButton, createIncrementalIngestIntent(deviceId, false));
        } else {
            String cancelTextButton = resources.getString(R.string.notification_cancel);
            String ingestTextButton = resources.getString(R.string.bottom_panel_ingest);

            builder
                    .addAction(0, cancelTextButton, createCancelIntent(deviceId))
                    .addAction(0, ingestTextButton, createIngestIntent(deviceId, false));
        }

        return builder;
    }

    /**
     * Tapping the body opens the launcher rather than MainActivity, because setContentIntent here
     * replaces the one set by createChannelBuilder.
     */
    private Builder buildCloneNotification(JobState state) {
        String deviceId = state.getDeviceId();
        String deviceName = state.getDeviceName();
        Resources resources = resourceProvider.getResources();

        String cloneTextTemplate = resources.getString(R.string.dialog_clone_marked_single_message, deviceName);
        String cloneTextButton = resources.getString(R.string.bottom_panel_clone);
        String cancelTextButton = resources.getString(R.string.notification_cancel);

        return createChannelBuilder("channel_request")
                .setContentTitle(cloneTextTemplate)
                .setSmallIcon(R.drawable.ic_status_ingest)
                .setContentIntent(createLauncherIntent())
                .addAction(0, cancelTextButton, createCancelIntent(deviceId)).addAction(0, cloneTextButton, createCloneIntent(deviceId))
                .setDefaults(1);
    }

    /**
     * Tapping opens the operations screen. Auto-cancel is set here, so this summary disappears
     * when tapped even though the base builder sets it to false.
     */
    private Builder buildMultipleDevicesNotification() {
        String text = resourceProvider.getString(R.string.notification_multiple_devices);

        return createChannelBuilder("channel_request")
                .setStyle(new BigTextStyle().setBigContentTitle(text))
                .setContentTitle(text)
                .setSmallIcon(R.drawable.ic_status_ingest)
                .setAutoCancel(true)
                .setContentIntent(createOperationsIntent())
                .setDefaults(1);
    }

    /**
     * The start button follows the job type carried by the error: null selects plain ingest, true
     * selects incremental and false selects full. Each sends force=true. Cancel reaches the
     * device's receiver as an ordinary cancel.
     */
    private Builder buildSlowDeviceNotification(String deviceId, String deviceName, Boolean isIncremental) {
        String title =  resourceProvider.getString(R.string.dialog_slow_copies_title);
        String text = resourceProvider.getFormattedString(R.string.dialog_slow_copies_message, deviceName);
        String acceptButton = resourceProvider.getString(R.string.operation_copy);
        String cancelButton =  resourceProvider.getString(R.string.sidemenu_item_cancel_copy);
        PendingIntent startJob;
        if (isIncremental != null) {
            if (isIncremental) {
                startJob = createIncrementalIngestIntent(deviceId, true);
            } else {
                startJob = createFullIngestIntent(deviceId, true);
            }
        } else {
            startJob = createIngestIntent(deviceId, true);
        }

        return createChannelBuilder("channel_request")
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_status_ingest)
                .setDefaults(1)
                .addAction(0, cancelButton, createCancelIntent(deviceId))
                .addAction(0, acceptButton, startJob);
    }

    /**
     * This is the base for progress and offer notifications. It is ongoing so it cannot be swiped
     * away, not auto-cancelled, and alerts once per id. Priority 2 is PRIORITY_MAX, which applies
     * before Android O; from O the channel's importance rules instead.
     */
    private Builder createChannelBuilder(String channelId) {
        return new Builder(context, channelId)
                .setAutoCancel(false)
                .setContentIntent(createMainIntent())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(2)
                .setWhen(0L);
    }

    /**
     * Builds an error notification the user can dismiss, on the progress channel. Expanded text is
     * set only when there is a message; for example, the clone-stopped error has a null message
     * and shows only its title.
     */
    private Builder buildErrorNotification(DialogError error) {
        Builder builder = new Builder(context, "channel_progress")
                .setAutoCancel(true)
                .setContentTitle(error.getTitle())
                .setContentText(error.getMessage())
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentIntent(createMainIntent())
                .setDefaults(1);

        if (!TextUtils.isEmpty(error.getMessage())) {
            builder.setStyle(new BigTextStyle().bigText(error.getMessage()));
        }

        return builder;
    }

    /**
     * The key is the operation id as a string, which is the same key dismissOperationNotification
     * unsubscribes.
     */
    private void observeProgress(FileOperation operation, Builder builder) {
        subscriptions.subscribeWithKey(String.valueOf(operation.getId()),
                operation.getProgressStream(),
                event -> updateProgress(operation, builder, event));
    }

    /**
     * Recomputes the title and status from the operation's current state plus the event's progress
     * and speed, then re-posts the kept builder under the same id. setOnlyAlertOnce keeps these
     * repeats silent.
     */
    private void updateProgress(FileOperation operation, Builder builder, FileOperationProgressEvent event) {
        Resources resources = resourceProvider.getResources();
        OperationStatus status = new OperationStatus(operation.getState(), event.getProgress(), event.getSpeed());

        builder.setContentTitle(FormatUtils.describeOperation(resources, operation, true));
        builder.setContentText(status.getCompleteString(resources));
        builder.setProgress(100, status.getProgress(), false);

        notificationManager.notify(operation.getId(), builder.build());
    }

    /**
     * The request code is the operation id. Activity intents that differ only in extras would
     * otherwise share one PendingIntent and overwrite each other's operation id.
     */
    private PendingIntent createOperationIntent(FileOperation operation) {
        Intent intent = MainActivity.newIntent(context, operation.getId());
        int id = operation.getId();
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Brings an existing MainActivity to the top instead of stacking a new one. Every caller uses
     * request code 0 and an equal intent, so all callers share one PendingIntent.
     */
    private PendingIntent createMainIntent() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Limits every notification broadcast to this app's package and adds the device id and this
     * instance's token, which the receivers compare.
     */
    private Intent createJobIntent(String action, String deviceId) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("notification.ingest.id", deviceId);
        intent.putExtra("notification.job.token", jobToken);
        return intent;
    }

    /**
     * TextUtils.equals treats two nulls as equal, but jobToken is never null, so an intent without
     * the extra fails this check.
     */
    private boolean hasJobToken(Intent intent) {
        return TextUtils.equals(intent.getStringExtra("notification.job.token"), jobToken);
    }

    /**
     * All of a device's buttons use the device hash as request code, but each has its own action,
     * so their PendingIntents stay distinct. FLAG_UPDATE_CURRENT refreshes extras such as force
     * and token.
     */
    private PendingIntent createIngestIntent(String deviceId, boolean forceIngest) {
        Intent intent = createJobIntent("notification.ingest.start", deviceId);
        intent.putExtra("notification.ingest.force", forceIngest);
        return PendingIntent.getBroadcast(context, deviceId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The ingest receiver maps this action to IngestType.FULL.
     */
    private PendingIntent createFullIngestIntent(String deviceId, boolean forceIngest) {
        Intent intent = createJobIntent("notification.ingest.full.start", deviceId);
        intent.putExtra("notification.ingest.force", forceIngest);
        return PendingIntent.getBroadcast(context, deviceId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The ingest receiver maps this action to IngestType.INCREMENTAL.
     */
    private PendingIntent createIncrementalIngestIntent(String deviceId, boolean forceIngest) {
        Intent intent = createJobIntent("notification.ingest.incremental.start", deviceId);
        intent.putExtra("notification.ingest.force", forceIngest);
        return PendingIntent.getBroadcast(context, deviceId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Carries no force extra, and the clone receiver does not read one.
     */
    private PendingIntent createCloneIntent(String deviceId) {
        Intent intent = createJobIntent("notification.clone.start", deviceId);
        return PendingIntent.getBroadcast(context, deviceId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Whichever receiver the device currently has, ingest or clone, handles this, because both
     * filters include the cancel action.
     */
    private PendingIntent createCancelIntent(String deviceId) {
        Intent intent = createJobIntent("notification.job.cancel", deviceId);
        return PendingIntent.getBroadcast(context, deviceId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * With flags 0, an existing PendingIntent for request code 0 and an equal intent is reused
     * with its old extras.
     */
    private PendingIntent createLauncherIntent() {
        Intent intent = LauncherActivity.createLaunchIntent(context, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    private PendingIntent createOperationsIntent() {
        Intent intent = OperationsActivity.createIntent(context);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }

    /**
     * Bound to one JobState. It ignores broadcasts with no action, a wrong token or another device
     * id. Start actions pass the ingest type (null for a plain start) and the force flag to every
     * listener, and cancel calls onIngestCancelled.
     */
    private BroadcastReceiver createIngestReceiver(JobState ingestState) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String targetId = intent.getStringExtra("notification.ingest.id");
                boolean isForce = intent.getBooleanExtra("notification.ingest.force", false);

                logger.debug("Ingest intent received, id: {}", targetId);

                if (TextUtils.isEmpty(intent.getAction()) || !hasJobToken(intent)
                        || !TextUtils.equals(targetId, ingestState.getDeviceId())) {
                    return;
                }

                logger.debug("Action {} is started, force: {}", intent.getAction(), isForce);

                switch (intent.getAction()) {
                    case "notification.ingest.start":
                        notifyIngestStarted(null, isForce);
                        break;
                    case "notification.ingest.full.start":
                        notifyIngestStarted(JobFileOperation.IngestType.FULL, isForce);
                        break;
                    case "notification.ingest.incremental.start":
                        notifyIngestStarted(JobFileOperation.IngestType.INCREMENTAL, isForce);
                        break;
                    case "notification.job.cancel":
                        CollectionUtils.forEachItem(listeners, listener -> cancelIngestListener(ingestState, listener));
                        break;
                }
                // A cancel carries no force extra, so isForce is false and only the offer id is
                // cancelled here. A forced start also cancels the slow-device prompt.
                notificationManager.cancel(targetId.hashCode());
                if (isForce) {
                    int notificationId = targetId.hashCode() | 0x7ffffffa;
                    notificationManager.cancel(notificationId);
                }
            }

            // Fans a start out to every listener with the same state, type and force flag.
            private void notifyIngestStarted(JobFileOperation.IngestType ingestType, boolean isForce) {
                CollectionUtils.forEachItem(listeners, listener -> ingestStartedListener(ingestState, ingestType, isForce, listener));
            }

            private void ingestStartedListener(JobState ingestState, JobFileOperation.IngestType ingestType, boolean isForce, JobEventListener listener) {
                listener.onIngestStarted(ingestState, ingestType, isForce);
            }

            private void cancelIngestListener(JobState ingestState, JobEventListener listener) {
                listener.onIngestCancelled(ingestState);
            }
        };
    }

    /**
     * After the same checks, the offer is withdrawn in the device state before any listener runs,
     * for both start and cancel. Starting also opens the main screen when the source is a
     * FileSource with more than one volume; for example, two volumes open it, while one volume or
     * null volumes do not.
     */
    private BroadcastReceiver createCloneReceiver(JobState cloneState) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String targetId = intent.getStringExtra("notification.ingest.id");

                logger.debug("Clone intent received, id: {}", targetId);

                if (TextUtils.isEmpty(intent.getAction()) || !hasJobToken(intent)
                        || !TextUtils.equals(targetId, cloneState.getDeviceId())) {
                    return;
                }

                logger.debug("Action {} is started", intent.getAction());

                deviceState.disappearJobOffer(cloneState);
                switch (intent.getAction()) {
                    case "notification.clone.start":
                        CollectionUtils.forEachItem(listeners, listener -> startCloneListener(cloneState, listener));

                        if (cloneState.getOpenableSource() instanceof FileSource
                                && ((FileSource) cloneState.getOpenableSource()).getVolumes() != null
                                && ((FileSource) cloneState.getOpenableSource()).getVolumes().size() > 1) {
                            ActivityNavigator.startMain(context);
                        }
                        break;
                    case "notification.job.cancel":
                        CollectionUtils.forEachItem(listeners, listener -> cancelCloneListener(cloneState, listener));
                        break;
                }
            }

            private void startCloneListener(JobState cloneState, JobEventListener listener) {
                listener.onCloneStarted(cloneState);
            }

            // A cancelled clone is reported through onIngestCancelled, because the listener
            // interface has no separate clone cancel.
            private void cancelCloneListener(JobState cloneState, JobEventListener listener) {
                listener.onIngestCancelled(cloneState);
            }

        };
    }

    /**
     * deviceReady is true while the keyguard restricts input. The prompt with fixed id 2147483646
     * is removed only once input is no longer restricted.
     */
    private BroadcastReceiver createScreenReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean deviceReady = keyguardManager.inKeyguardRestrictedInputMode();
                logger.debug("Screen {}", deviceReady ? "locked" : "unlocked");

                if (!deviceReady) {
                    notificationManager.cancel(2147483646);
                }
            }
        };
    }

    /**
     * On INITIATED, the device-ready prompt is posted only while the screen is locked; if it is
     * unlocked, nothing is posted. Every other state removes the prompt.
     */
    private void onConnectionStateChanged(HbConnectionStateDto dto) {
        logger.debug("Device stated: {}", dto);

        if (dto.getState() == HbConnectionStateDto.State.INITIATED) {
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                logger.debug("Show Notifications");
                Notification notification = buildLockedNotification().build();
                notificationManager.notify(2147483646, notification);
            }
        } else {
            notificationManager.cancel(2147483646);
        }
    }

    /**
     * Works only in the background, and in the foreground the whole set is dropped. Each error is
     * posted under its own id, so errors with equal ids replace each other, and each id is
     * remembered for onAppStateChanged.
     */
    private void showErrorNotifications(Set<DialogError> errors) {
        if (appState.getVisibility() == AppVisibility.BACKGROUND) {
            for (DialogError error : errors) {
                Builder builder = buildErrorNotification(error);
                notificationManager.notify(error.getId(), builder.build());
                errorNotificationIds.add(error.getId());
                logger.debug("notification for operation error is shown: {}", error);
            }
        }
    }

    /**
     * Works only in the background. Power and read-only errors use fixed ids, so repeats replace
     * each other. The power id is shared with handlePowerState, whose next run may post it again
     * or cancel it. A slow-device error posts the forced-start prompt for the reported device.
     */
    private void showJobErrorNotification(JobError error) {
        if (appState.getVisibility() == AppVisibility.BACKGROUND) {
            switch (error.getErrorType()) {
                case NO_POWER_CONNECTION:
                    Builder powerBuilder = buildTitledNotification(R.string.dialog_clone_power_title);
                    notificationManager.notify(2147483644, powerBuilder.build());
                    break;
                case VOLUME_READ_ONLY:
                    Builder readOnlyBuilder = buildTitledNotification(R.string.error_ingest_read_only_title);
                    notificationManager.notify(2147483643, readOnlyBuilder.build());
                    break;
                case SLOW_DEVICE:
                    FileSource device = error.getTargetDevice();
                    showSlowDeviceNotification(device.getDeviceId(), device.getAnyName(), error.getIncremental());
                    break;
            }
        }
    }

    /**
     * Only a switch to FOREGROUND clears anything, and only the ids collected by
     * showErrorNotifications are cancelled and then forgotten.
     */
    private void onAppStateChanged(AppVisibility appVisibility) {
        if (appVisibility == AppVisibility.FOREGROUND && !errorNotificationIds.isEmpty()) {
            for (Integer id : errorNotificationIds) {
                notificationManager.cancel(id);
            }
            errorNotificationIds.clear();
        }
    }

    /**
     * Warns only when device info is known, external power is off, an active clone exists and the
     * app is in the background; otherwise the warning is cancelled. For example, a clone on
     * battery while in the foreground cancels it, and the next update after going to the
     * background posts it again.
     */
    private void handlePowerState(DeviceInfo deviceInfo, List<FileOperation> operations) {
        boolean backgroundState = appState.getVisibility() == AppVisibility.BACKGROUND;

        boolean powerError = false;
        if (deviceInfo != null && !deviceInfo.getExternalPower()) {
            for (FileOperation operation : operations) {
                if (operation.isActive() && operation.getOperationType() == FileOperation.Type.CLONE) {
                    logger.debug("Power cable is disconnected");
                    powerError = true;
                    break;
                }
            }
        }

        if (powerError && backgroundState) {
            Builder builder = buildTitledNotification(R.string.dialog_clone_power_title);
            notificationManager.notify(2147483644, builder.build());
        } else {
            notificationManager.cancel(2147483644);
        }
    }

    /**
     * Posts only in the background, for a CLONE that is CANCELED or ERROR whose source
     * FileOperationUtils reports as missing from the current file sources. It uses error id 0,
     * like the fail message in dismissOperationNotification, so this later post replaces that one.
     */
    private void notifyCloneStopped(FileOperation operation) {
        boolean backgroundState = appState.getVisibility() == AppVisibility.BACKGROUND;

        if (backgroundState && operation.getOperationType() == FileOperation.Type.CLONE &&
                (operation.getState() == FileOperation.State.CANCELED || operation.getState() == FileOperation.State.ERROR) &&
                FileOperationUtils.referencesMissingSource(operation, deviceState.getFileSources())) {
            String title = context.getString(R.string.dialog_clone_stopped_title);
            DialogError error = new DialogError(0, title, null);

            Builder builder = buildErrorNotification(error);
            notificationManager.notify(error.getId(), builder.build());
        }
    }

    /**
     * A title-only notification that cancels itself on tap and opens MainActivity. Defaults -1 is
     * DEFAULT_ALL, so sound, vibration and lights all use the defaults.
     */
    private Builder buildTitledNotification(int titleId) {
        Builder builder = new Builder(context, "channel_progress");
        builder.setAutoCancel(true);
        builder.setContentIntent(createMainIntent());
        builder.setContentTitle(context.getString(titleId));
        builder.setSmallIcon(R.drawable.ic_notification_info);
        builder.setDefaults(-1);

        return builder;
    }

    /**
     * Neither ongoing nor auto-cancel. The screen receiver or a non-INITIATED connection state
     * removes it, and tapping opens the launcher.
     */
    private Builder buildLockedNotification() {
        String title = context.getString(R.string.app_name);
        String text = context.getString(R.string.notification_device_ready);

        return new Builder(context, "channel_locked")
                .setContentIntent(createLauncherIntent())
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.ic_notification_info)
                .setDefaults(-1);
    }

    /**
     * Runs only on Android O and later, where channels exist. It deletes every channel outside the
     * three in use, then creates or renames each of them with default importance. It looks up its
     * own manager instead of reading the field.
     */
    private void createNotificationChannels() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                removeStaleChannels(notificationManager);
                createOrUpdateChannel("channel_locked", R.string.notifications_channel_locked, notificationManager);
                createOrUpdateChannel("channel_progress", R.string.notifications_channel_progress, notificationManager);
                createOrUpdateChannel("channel_request", R.string.notifications_channel_request, notificationManager);
            }
        }
    }

    /**
     * A new id is created. An existing channel gets the current locale's name and is passed back
     * to createNotificationChannel, which is how Android updates a channel's name.
     */
    @TargetApi(android.os.Build.VERSION_CODES.O)
    private void createOrUpdateChannel(String channelId, int nameId, NotificationManager manager) {
        Resources resources = resourceProvider.getResources();
        String channelName = resources.getString(nameId);
        NotificationChannel notifyChannel = manager.getNotificationChannel(channelId);
        if (notifyChannel == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            logger.debug("Create new channel: {}, {}", channelId, channelName);
        } else {
            notifyChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            notifyChannel.setName(channelName);
            manager.createNotificationChannel(notifyChannel);
            logger.debug("Update channel: {}, {}", channelId, channelName);
        }

    }

    /**
     * Deletes every channel whose id is not one of the three used by the builders.
     */
    @TargetApi(android.os.Build.VERSION_CODES.O)
    private void removeStaleChannels(NotificationManager manager) {
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            if (TextUtils.equals(channel.getId(), "channel_locked") ||
                    TextUtils.equals(channel.getId(), "channel_progress") ||
                    TextUtils.equals(channel.getId(), "channel_request")) {
                continue;
            }

            logger.debug("Remove notification channel: {}", channel.getId());
            manager.deleteNotificationChannel(channel.getId());
        }
    }

    /*
    ____________________ Classes ____________________
     */
    public interface JobEventListener {
        /**
         * ingestType is null for a plain start, and isForce is true when the start came from the
         * slow-device prompt.
         */
        void onIngestStarted(JobState ingestState, JobFileOperation.IngestType ingestType, boolean isForce);

        /**
         * Called by the clone receiver after the offer has been withdrawn in the device state.
         */
        void onCloneStarted(JobState cloneState);

        /**
         * Used for cancel taps on both ingest and clone offers.
         */
        void onIngestCancelled(JobState ingestState);
    }

    /**
     * Empty implementations, so a listener can override only the callbacks it needs.
     */
    public static class JobEventAdapter implements JobEventListener {
        @Override
        public void onIngestStarted(JobState ingestState, JobFileOperation.IngestType ingestType, boolean isForce) {

        }

        @Override
        public void onCloneStarted(JobState cloneState) {
        }

        @Override
        public void onIngestCancelled(JobState ingestState) {

        }
    }
}
