/*
 * Shows firmware settings for a code passed in the fragment arguments. The screen has a label list
 * with switches, update server and app update server URL fields with drop-downs of recent values,
 * and an IP mode switch with an IP field. Each edit, toggle or label switch goes straight to the
 * presenter. The presenter fills the screen through the show methods and triggers inline errors, a
 * confirm dialog, a return to the previous screen, or a restart at the launcher. A field's
 * listeners are attached only when the presenter first shows it, and all are detached in
 * onDestroyView.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.KeyboardDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;

import rx.functions.Action0;

import java.util.List;
import java.util.Set;

@ScreenId(screenId = R.layout.fragment_firmware_settings)
public class FirmwareLabelsFragment extends BaseFragment implements FirmwareLabelsView {

    /**
     * Nothing in this class assigns this field. providePresenter builds a presenter from the
     * CODE_TAG argument.
     */
    FirmwareLabelsPresenter presenter;

    @BindView(R.id.firmware_settings_recycler) RecyclerView recyclerView;
    @BindView(R.id.firmware_url_settings_container) View urlSettingsContainer;
    @BindView(R.id.firmware_ip_mode) ViewGroup ipModeContainer;
    @BindView(R.id.firmware_server_url) ViewGroup serverUrlContainer;
    @BindView(R.id.firmware_app_update_server_url) ViewGroup appUpdateServerContainer;
    @BindView(R.id.firmware_ip_mode_switch) SwitchCompat ipModeSwitch;
    @BindView(R.id.firmware_ip_url) EditText ipUrlValueView;
    @BindView(R.id.firmware_server_url_value) AutoCompleteTextView urlValueView;
    @BindView(R.id.firmware_app_update_server_url_value) AutoCompleteTextView appUpdateUrl;

    private FirmwareLabelsAdapter adapter;
    private KeyboardDelegate keyboardDelegate;

    /**
     * The watchers are kept in fields so onDestroyView can remove the same instances. A new lambda
     * there would not match the one that was added.
     */
    private TextWatcher urlWatcher = SimpleTextWatcher.create(this::onUrlChanged);
    private TextWatcher appUpdateWatcher = SimpleTextWatcher.create(this::onAppUpdateUrlChanged);
    private TextWatcher ipUrlWatcher = SimpleTextWatcher.create(this::onIpUrlChanged);

    private void onUrlChanged(String url) {
        presenter.setServerUrl(url);
    }

    private void onAppUpdateUrlChanged(String url) {
        presenter.setAppUpdateUrl(url);
    }

    private void onIpUrlChanged(String ip) {
        presenter.setIpUrl(ip);
    }

    /**
     * The code is stored under "CODE_TAG", the same key providePresenter reads, so both must
     * change together.
     */
    public static FirmwareLabelsFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("CODE_TAG", code);

        FirmwareLabelsFragment fragment = new FirmwareLabelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FirmwareLabelsPresenter providePresenter() {
        // getArguments() is null unless the fragment was built with newInstance, and then this
        // line throws.
        return new FirmwareLabelsPresenter(getArguments().getString("CODE_TAG"));
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard delegate is created for each view and later used in onResume.
        keyboardDelegate = new KeyboardDelegate(getActivity());

        adapter = new FirmwareLabelsAdapter(getResources());
        // Label switches go straight to the presenter with the label and its new state.
        adapter.setCheckListener((labelDto, isSelected) -> onLabelChecked(labelDto, isSelected));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setMeasurementCacheEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        // This turns off the list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void onLabelChecked(FirmwareLabelDto labelDto, boolean isSelected) {
        presenter.setLabelChecked(labelDto, isSelected);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The activity may be null here, and then nothing is done. Otherwise the focused view gets
        // the keyboard toggled, and an EditText has its cursor moved to the end: for text "abc"
        // the selection becomes 3.
        View view = getActivity() != null ? getActivity().getCurrentFocus() : null;

        if (view != null) {
            toggleKeyboard(view);

            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached before super.onDestroyView, so text and focus changes during
        // teardown do not reach the presenter.
        urlValueView.setOnFocusChangeListener(null);
        urlValueView.removeTextChangedListener(urlWatcher);

        ipModeSwitch.setOnCheckedChangeListener(null);
        ipUrlValueView.removeTextChangedListener(ipUrlWatcher);

        appUpdateUrl.setOnFocusChangeListener(null);
        appUpdateUrl.removeTextChangedListener(appUpdateWatcher);

        super.onDestroyView();
    }

    @Override
    public void showLabels(List<FirmwareLabelDto> labels) {
        // The list contents are replaced in full with the given labels.
        adapter.replaceItems(labels);
    }

    @Override
    public void updateCheckedLabels(Set<String> checkedLabels) {
        // This replaces the set of checked ids, and all rows are redrawn.
        adapter.setSelectedIds(checkedLabels);
    }

    @Override
    public void showUpdateServerUrl(String url, List<String> recent) {
        applyUrlField(url, recent, urlValueView, serverUrlContainer, urlWatcher);
    }

    @Override
    public void showAppUpdateServerUrl(String url, List<String> recent) {
        applyUrlField(url, recent, appUpdateUrl, appUpdateServerContainer, appUpdateWatcher);
    }

    @Override
    public void showIpMode(boolean useIpMode, String ipUrl) {
        // Showing IP mode also makes the whole URL settings container visible.
        AndroidUtils.setVisible(true, urlSettingsContainer);

        // The switch state is set before its listener is attached, so the initial value is not
        // sent back to the presenter through setIpMode.
        ipModeSwitch.setChecked(useIpMode);
        ipModeSwitch.setOnCheckedChangeListener((button, isChecked) -> onIpModeChanged(button, isChecked));

        setViewEnabled(ipUrlValueView, useIpMode);
        // The text is set before the watcher is added, so the initial IP is not echoed back to the
        // presenter.
        ipUrlValueView.setText(ipUrl);
        ipUrlValueView.addTextChangedListener(ipUrlWatcher);
    }

    private void onIpModeChanged(CompoundButton button, boolean isChecked) {
        presenter.setIpMode(isChecked);
        // The IP field is enabled and dimmed in step with the switch, at the same time as the
        // presenter is told.
        setViewEnabled(ipUrlValueView, isChecked);
    }

    @Override
    public void showConfirmDialog(Action0 confirmListener) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_firmware_settings_confirm_title))
                        .message(getString(R.string.dialog_firmware_settings_confirm_message))
                        .positiveText(getString(R.string.dialog_update_positive))
                        .negativeText(getString(R.string.cancel))
                        .build()
        );

        // Only the positive button is connected to confirmListener here.
        dialog.setPositiveListener(confirmListener);
        dialog.showWithTag(getHostActivity());
    }

    @Override
    public void showUrlError() {
        // Errors appear inline on the field, with the alert icon.
        showError(urlValueView, getString(R.string.firmware_settings_url_invalid));
    }

    @Override
    public void showAppUpdateUrlError() {
        showError(appUpdateUrl, getString(R.string.firmware_settings_url_invalid));
    }

    @Override
    public void showFakeIpError() {
        showError(ipUrlValueView, getString(R.string.firmware_settings_ip_invalid));
    }

    @Override
    public void openLauncherScreen() {
        // The activity and those below it in its task are finished before the launcher starts. The
        // two flags are passed unchanged to ActivityNavigator.
        getActivity().finishAffinity();
        ActivityNavigator.startLauncher(getActivity(), false, true);
    }

    @Override
    public void back() {
        ((SettingsNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SETTINGS)).navigateBack(getHostActivity());
    }

    private void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled views are dimmed to half opacity, and enabled ones are restored to full.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    private void showError(EditText editText, CharSequence content) {
        Drawable error = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_alert);
        // setError with a Drawable needs the bounds already set, so they are set to the icon's
        // natural size.
        error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
        editText.setError(content, error);
    }

    private void applyUrlField(String url, List<String> recent, AutoCompleteTextView urlField, ViewGroup container, TextWatcher watcher) {
        // A URL container is made visible only when the presenter gives it a value.
        AndroidUtils.setVisible(true, container);

        // The text is set before the watcher is added, so the initial URL is not echoed back to
        // the presenter.
        urlField.setText(url);

        // The recent values back the field's drop-down suggestions.
        ArrayAdapter<String> urlAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, recent);

        urlField.setAdapter(urlAdapter);
        // Gaining focus opens the full recent list without any typing.
        urlField.setOnFocusChangeListener((view, isFocused) -> showDropDownOnFocus(urlField, view, isFocused));
        urlField.addTextChangedListener(watcher);
    }

    private static void showDropDownOnFocus(AutoCompleteTextView editText, View view, boolean isFocused) {
        // The drop-down opens only when the view has a window token and no popup is already open,
        // since a popup cannot be shown without an attached window.
        if (isFocused && (view.getWindowToken() != null) && !((AutoCompleteTextView) view).isPopupShowing()) {
            editText.showDropDown();
        }
    }

    private void toggleKeyboard(View view) {
        keyboardDelegate.toggleKeyboard(view);
    }
}
