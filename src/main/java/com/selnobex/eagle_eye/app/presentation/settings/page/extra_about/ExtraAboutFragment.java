/*
 * Shows a device details page: the presenter supplies a map of field labels to values, and each
 * entry becomes an info row in a container, next to a client id read from DeviceInfoHelper. On
 * every resume the fragment builds a toolbar appearance and passes it to the presenter, which
 * posts it. When the presenter asks for the firmware settings dialog, the code entered there goes
 * back through the presenter and ends in openFirmwareSettings. openFirmwareSettings hands the code
 * to the settings navigator.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsDialog;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

@ScreenId(screenId = R.layout.fragment_extra_about)
public class ExtraAboutFragment extends BaseFragment implements ExtraAboutView {

    /**
     * ExtraAboutPresenterBinder assigns this field, so it must stay non-private and keep the type
     * ExtraAboutPresenter.
     */
    ExtraAboutPresenter presenter;

    /**
     * ExtraAboutFragment_ViewBinding fills both views, so they exist only between bind and unbind.
     */
    @BindView(R.id.about_extra_info_container) ViewGroup infoContainer;
    @BindView(R.id.info_extra_client_id) InfoFieldWidget clientIdView;

    public static ExtraAboutFragment newInstance() {
        return new ExtraAboutFragment();
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is sent on every resume, not only the first, so each return to the page applies its
        // toolbar again.
        presenter.applyToolbar(buildToolbarAppearance());
    }

    @Override
    public void showDeviceInfo(Map<String, String> fields) {
        // The client id comes from the helper and not from the map, so it is set even when the map
        // is empty.
        UUID clientId = DeviceInfoHelper.getClientId(getContext());
        clientIdView.setValue(clientId.toString());

        // The presenter builds a TreeMap, so the rows are added in label order.
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            showInfoField(infoContainer, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void showFirmwareSettingsDialog() {
        FirmwareSettingsDialog dialog = FirmwareSettingsDialog.Companion.newInstance();
        // The submitted code goes through the presenter, which calls back into
        // openFirmwareSettings below.
        dialog.setCodeListener(this::onCodeSubmitted);
        dialog.showWithTag(getHostActivity());
    }

    private void onCodeSubmitted(String code) {
        presenter.openFirmwareSettings(code);
    }

    @Override
    public void openFirmwareSettings(String code) {
        ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).showFirmwareLabels(code);
    }

    /**
     * The toolbar has a back toggle, one right-hand item for firmware settings (flagged true) and
     * the page title.
     */
    private ToolbarAppearance buildToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.FIRMWARE_SETTINGS, true)))
                .title(getString(R.string.about_extra_title))
                .build();
    }

    private void showInfoField(ViewGroup group, String label, String value) {
        // The same label always gives the same id, so a later call finds and updates the existing
        // row instead of adding a second one. Masking keeps the id non-negative: a hash of -1
        // (0xFFFFFFFF) becomes 0x0FFFFFFF, which is 268435455.
        int id = label.hashCode() & 0x0FFFFFFF; // clear the four high bits
        InfoFieldWidget fieldWidget = (InfoFieldWidget) group.findViewById(id);

        // A null or empty value hides any existing row for that label and creates no new one.
        if (TextUtils.isEmpty(value)) {
            CallbackUtils.consumeIfNotNull(fieldWidget, ExtraAboutFragment::hideWidget);
            return;
        }

        if (fieldWidget == null) {
            fieldWidget = new InfoFieldWidget(getContext());

            fieldWidget.setId(id);
            // The label takes 40 percent of the row width and the value takes the rest.
            fieldWidget.setLabelPercentageWidth(0.4f);
            fieldWidget.setLabel(label);

            // The row is inserted before the container's last child, so that child stays at the
            // end. For example, with 3 children the new row goes to index 2. With an empty
            // container the index is -1, which addView treats as appending.
            group.addView(fieldWidget, group.getChildCount() - 1);
        }

        fieldWidget.setValue(value);
    }

    private static void hideWidget(InfoFieldWidget widget) {
        // GONE rather than INVISIBLE, so a hidden row takes no space in the container.
        widget.setVisibility(View.GONE);
    }
}
