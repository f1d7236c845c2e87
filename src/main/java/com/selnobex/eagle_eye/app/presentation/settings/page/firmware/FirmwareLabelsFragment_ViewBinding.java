/*
 * Binds the firmware settings fragment's widgets to its fields through the ButterKnife Unbinder
 * contract. The constructor looks up nine views by resource id and writes them into the fragment,
 * and unbind clears the same nine fields. Only one unbind is allowed per binding, because the
 * first call makes the binding forget its fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FirmwareLabelsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private FirmwareLabelsFragment fragment;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here with a message
     * naming the field, instead of leaving a null field for later code to trip over.
     */
    public FirmwareLabelsFragment_ViewBinding(FirmwareLabelsFragment fragment, View view) {
        this.fragment = fragment;
        fragment.urlSettingsContainer = Utils.findRequiredView(view, R.id.firmware_url_settings_container, "field 'urlSettingsContainer'");
        fragment.serverUrlContainer = Utils.findRequiredViewAsType(view, R.id.firmware_server_url, "field 'serverUrlContainer'", ViewGroup.class);
        fragment.urlValueView = Utils.findRequiredViewAsType(view, R.id.firmware_server_url_value, "field 'urlValueView'", AutoCompleteTextView.class);
        fragment.appUpdateServerContainer = Utils.findRequiredViewAsType(view, R.id.firmware_app_update_server_url, "field 'appUpdateServerContainer'", ViewGroup.class);
        fragment.appUpdateUrl = Utils.findRequiredViewAsType(view, R.id.firmware_app_update_server_url_value, "field 'appUpdateUrl'", AutoCompleteTextView.class);
        fragment.ipModeContainer = Utils.findRequiredViewAsType(view, R.id.firmware_ip_mode, "field 'ipModeContainer'", ViewGroup.class);
        fragment.ipModeSwitch = Utils.findRequiredViewAsType(view, R.id.firmware_ip_mode_switch, "field 'ipModeSwitch'", SwitchCompat.class);
        fragment.ipUrlValueView = Utils.findRequiredViewAsType(view, R.id.firmware_ip_url, "field 'ipUrlValueView'", EditText.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.firmware_settings_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FirmwareLabelsFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above throws on any later call.
        this.fragment = null;

        // Nulling every bound field lets the fragment outlive its view hierarchy without still
        // referring to those views.
        fragment.urlSettingsContainer = null;
        fragment.serverUrlContainer = null;
        fragment.urlValueView = null;
        fragment.appUpdateServerContainer = null;
        fragment.appUpdateUrl = null;
        fragment.ipModeContainer = null;
        fragment.ipModeSwitch = null;
        fragment.ipUrlValueView = null;
        fragment.recyclerView = null;
    }
}
