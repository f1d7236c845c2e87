/*
 * Shows the details page for one storage source: its name, capacity, free and used space, battery
 * level, a version row and clone controls. newInstance wraps the source with Parceler into the
 * arguments bundle, and onViewCreated unwraps it and hands it to the presenter. The presenter then
 * drives the display through the DeviceInfoView callbacks implemented here. Clicks on the version
 * row, the clone button and the clone-disable button, and the confirm button of the disable
 * dialog, go back to the presenter. After the first layout pass, the label columns of all info
 * rows are given one common width so their values line up.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.model.entities.DevicePrintableStorage;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

import org.parceler.Parcels;

import java.util.Arrays;
import java.util.List;

@ScreenId(screenId = R.layout.fragment_info_device)
public class InfoDeviceFragment extends BaseFragment implements DeviceInfoView {

    /**
     * Bundle key that newInstance writes and onViewCreated reads; both sides must use this same
     * key or the source is never loaded.
     */
    private static final String KEY_FILE_SOURCE = "fragment.info.device";

    /**
     * InfoDeviceMembersInjector has a setter for this field; here it reports the screen opening in
     * onViewCreated and closing in onDestroyView.
     */
    AnalyticsHelper analyticsTracker;
    DeviceInfoHelper deviceHelper;
    AlertsDelegate mvpDelegate;

    /**
     * Read from resources by the view binding; chooses the tablet or phone icon and title for
     * LOCAL sources.
     */
    @BindBool(R.bool.is_tablet)
    boolean isTablet;

    /**
     * Assigned by InfoDevicePresenterBinder, whose provider always creates a new
     * DeviceInfoPresenter.
     */
    DeviceInfoPresenter presenter;

    @BindView(R.id.info_device_icon)
    ImageView iconView;
    @BindView(R.id.info_device_name)
    InfoFieldWidget nameView;
    @BindView(R.id.info_device_version)
    ConstraintLayout versionContainer;
    @BindView(R.id.info_device_version_label)
    TextView versionLabelView;
    @BindView(R.id.info_device_version_value)
    TextView versionValueView;
    @BindView(R.id.info_device_version_subvalue)
    TextView versionSubValueView;
    @BindView(R.id.info_device_version_icon)
    ImageView versionIconView;
    @BindView(R.id.info_device_version_next_version)
    TextView versionNextVersionView;

    @BindView(R.id.info_device_capacity)
    InfoFieldWidget capacityView;
    @BindView(R.id.info_device_free)
    InfoFieldWidget freeView;
    @BindView(R.id.info_device_used)
    InfoFieldWidget usedView;
    @BindView(R.id.info_device_battery)
    InfoFieldWidget batteryView;
    @BindView(R.id.info_device_clone)
    TextView cloneButton;
    @BindView(R.id.info_device_clone_disable)
    TextView cloneDisableButton;

    /**
     * The only way shown to pass the source in: it goes into the arguments bundle, so it is still
     * present when the fragment is recreated from its arguments.
     */
    public static InfoDeviceFragment newInstance(FileSource fileSource) {
        Bundle data = new Bundle();
        data.putParcelable(KEY_FILE_SOURCE, Parcels.wrap(fileSource));
        InfoDeviceFragment fragment = new InfoDeviceFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Asks the UI component to inject this fragment's dependencies.
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * Builds the toolbar look for this source: the title follows the source type (see
     * getTitleForType) and the background is always the primary color.
     */
    private ToolbarAppearance buildToolbarAppearance(FileSource fileSource) {
        return ToolbarAppearance.Companion.builder()
                .title(getTitleForType(fileSource.getType()))
                .backgroundId(R.color.primary)
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without the argument the presenter is never asked to load anything, so none of the
        // fields get filled in, although analytics and label alignment still run.
        if (arguments != null && arguments.containsKey(KEY_FILE_SOURCE)) {
            FileSource fileSource = Parcels.unwrap(arguments.getParcelable(KEY_FILE_SOURCE));
            presenter.loadSource(fileSource);
        }
        analyticsTracker.onScreenOpened(ScreenName.INFO_SCREEN_DEVICE);
        // Posted so that it runs after layout, when nameView has a measured width; if it ran now,
        // the width would still be zero.
        view.post(this::alignLabelWidths);
        // Apply underline
        cloneButton.setPaintFlags(cloneButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cloneDisableButton.setPaintFlags(cloneDisableButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void onDestroyView() {
        // Reported before super so that the close event is sent while the view is still attached.
        analyticsTracker.onScreenClosed(ScreenName.INFO_SCREEN_DEVICE);
        super.onDestroyView();
    }

    @Override
    public void updateToolbar(FileSource fileSource) {
        presenter.applyToolbarAppearance(buildToolbarAppearance(fileSource));
    }

    @Override
    public void showBatteryLevel(Integer batteryLevel) {
        // A null level hides the whole battery row. Nothing in this class makes the row visible
        // again.
        if (batteryLevel != null) {
            batteryView.setValue(getString(R.string.battery_level_format, batteryLevel));
        } else {
            batteryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocalBatteryLevel() {
        // The helper's value is unboxed with intValue and then boxed again for showBatteryLevel.
        showBatteryLevel(deviceHelper.getBatteryLevel(getContext()).intValue());
    }

    @Override
    public void showDeviceInfo(FileSource fileSource) {
        long totalSize = fileSource.getTotalSize();
        long totalUsed = fileSource.getTotalUsed();
        // Free space is derived, not read: for example, a size of 1000 with 400 used gives 600
        // free.
        long totalFree = totalSize - totalUsed;

        nameView.setValue(fileSource.getAnyName());

        // All three sizes are formatted together into one printable object, whose strings fill the
        // capacity, free and used rows.
        DevicePrintableStorage storage = FormatUtils.buildPrintableStorage(getResources(),
                totalSize, totalUsed, totalFree);
        capacityView.setValue(storage.getCapacity());
        freeView.setValue(storage.getFree());
        usedView.setValue(storage.getUsed());

        iconView.setImageResource(getIconResource(fileSource.getType()));
    }

    @Override
    public void showVersionField(String version, String caption, String newVersion,
                                 int statusTextId, int iconId) {
        versionContainer.setVisibility(View.VISIBLE);
        // No newer version selects the "checked" format; otherwise the plain format is used. Both
        // take the caption and then the version.
        int mainStringId = newVersion == null ? R.string.info_version_checked_format : R.string.info_version_format;
        versionValueView.setText(getString(mainStringId, caption, version));
        // statusTextId is a string resource id, not text.
        versionSubValueView.setText(statusTextId);

        // A null newVersion clears this text.
        versionNextVersionView.setText(newVersion);

        // a zero resource id hides the icon
        AndroidUtils.setVisible(iconId != 0, versionIconView);
        // The image and tint are set even when the icon is hidden, so a later change in visibility
        // shows the current resource.
        versionIconView.setImageResource(iconId);
        versionIconView.setColorFilter(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.button_link));
        // Asks for a new layout after the current pass, so the container is measured again with
        // the texts just set.
        versionContainer.post(this::requestVersionLayout);
    }

    private void requestVersionLayout() {
        versionContainer.requestLayout();
    }

    @Override
    public void changeVersionState(boolean enabled) {
        versionContainer.setEnabled(enabled);
        // A disabled row dims the icon and the next-version text to 30% opacity, and disables the
        // container, which carries the click handler.
        versionIconView.setAlpha(enabled ? 1f : 0.3f);
        versionNextVersionView.setAlpha(enabled ? 1f : 0.3f);
    }

    @Override
    public void showCloneTargets(List<FileSource> sources) {
        cloneButton.setVisibility(View.VISIBLE);
        // The listener captures this list. A later call replaces the listener, so only the latest
        // list reaches the presenter.
        cloneButton.setOnClickListener(v -> onCloneClick(sources, v));
    }

    /**
     * The clicked view is not used; only the captured list is forwarded.
     */
    private void onCloneClick(List<FileSource> sources, View v) {
        presenter.showDevices(sources);
    }

    @Override
    public void hideCloneButton() {
        cloneButton.setVisibility(View.GONE);
    }

    @Override
    public void showCloneButton() {
        cloneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableCloneDisableButton() {
        cloneDisableButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableCloneDisableButton() {
        cloneDisableButton.setVisibility(View.GONE);
    }

    @Override
    public void showCloneDialog(List<FileSource> sources) {
        mvpDelegate.enqueueSourceAlerts(sources);
    }

    @Override
    public void showDisableCloneSingleDialog() {
        // Builds a two-button confirmation dialog whose texts are resolved through the host
        // activity.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getHostActivity().getString(R.string.dialog_clone_disable_single_title))
                .message((CharSequence) getHostActivity().getString(R.string.dialog_clone_disable_single_message))
                .positiveText(getHostActivity().getString(R.string.dialog_clone_disable_positive))
                .negativeText(getHostActivity().getString(R.string.cancel))
                .build());
        // Only the positive button is wired here, so Cancel just closes the dialog without telling
        // the presenter.
        dialog.setPositiveListener(this::onCloneDisableConfirmed);
        dialog.showWithTag(getHostActivity());
    }

    private void onCloneDisableConfirmed() {
        presenter.disableCloneDevice();
    }

    @OnClick(R.id.info_device_version)
    public void onVersionClick() {
        presenter.onUpdateClicked();
    }

    @OnClick(R.id.info_device_clone_disable)
    public void onCloneDisableClick() {
        presenter.onDisableCloneClicked();
    }

    /**
     * Maps the source type to a large portrait icon. LOCAL depends on isTablet, and any type other
     * than the three listed gets the generic icon.
     */
    private int getIconResource(OpenableSource.Type type) {
        switch (type) {
            case HUMMINGBIRD:
                return R.drawable.ic_device_big_portrait;
            case LOCAL:
                return isTablet ? R.drawable.ic_device_tablet_big_portrait : R.drawable.ic_device_smartphone_big_portrait;
            case SD:
                return R.drawable.ic_device_sdcard_big_portrait;
            default:
                return R.drawable.ic_device_other_big_portrait;
        }
    }

    /**
     * Uses the same type-to-case mapping as getIconResource, so the icon and the toolbar title
     * always agree.
     */
    private String getTitleForType(OpenableSource.Type type) {
        switch (type) {
            case HUMMINGBIRD:
                return getString(R.string.info_title_device_hb);
            case LOCAL:
                return isTablet ? getString(R.string.info_title_device_tablet) :
                        getString(R.string.info_title_device_phone);
            case SD:
                return getString(R.string.info_title_device_sd);
            default:
                return getString(R.string.info_title_device_other);
        }
    }

    /**
     * Finds one label width that fits every row's longest label word and applies it to all five
     * info rows and the version row. For example, if nameView measures 800, the floor is 200; a
     * field word of 240 raises the width to 240, and a version label of 260 raises it to 260,
     * which every row then gets.
     */
    private void alignLabelWidths() {
        List<InfoFieldWidget> infoFields = Arrays.asList(
                nameView,
                capacityView,
                freeView,
                usedView,
                batteryView);


        // A quarter of the name row's width is the minimum, so labels never get narrower than that
        // even when all words are short.
        int generalWidth = nameView.getMeasuredWidth() / 4;
        for (InfoFieldWidget field: infoFields) {
            int fieldWidth = field.getWidthOfLongLabelWord();
            if (fieldWidth > generalWidth) {
                generalWidth = fieldWidth;
            }
        }

        int versionLabelWidth = measureVersionLabelWidth();
        if (versionLabelWidth > generalWidth) {
            generalWidth = versionLabelWidth;
        }

        for (InfoFieldWidget field: infoFields) {
            field.setLabelWidth(generalWidth);
        }

        // The version row is a plain ConstraintLayout rather than an InfoFieldWidget, so its label
        // width is set through constraints instead of setLabelWidth.
        applyLabelWidth(generalWidth);
    }

    /**
     * Returns the width of the longest space-separated word of the version label plus its right
     * padding, rounded. For example, words of 90.4 and 120.6 with 8 padding give round(128.6) =
     * 129. An empty label gives only the padding.
     */
    private int measureVersionLabelWidth() {
        float labelWordWidth = 0;

        Paint labelPaint = versionLabelView.getPaint();
        String labelText = versionLabelView.getText().toString();
        String[] labelWords = labelText.split(" ");
        for (String word: labelWords) {
            float wordWidth = labelPaint.measureText(word);
            if (wordWidth > labelWordWidth) {
                labelWordWidth = wordWidth;
            }
        }

        return Math.round(labelWordWidth + versionLabelView.getPaddingRight());
    }

    /**
     * Copying the container's current constraints first means that only the label's width changes
     * when the set is applied back.
     */
    private void applyLabelWidth(int width) {
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(versionContainer);
        constraints.constrainWidth(versionLabelView.getId(), width);
        constraints.applyTo(versionContainer);
    }
}
