/*
 * Hosts the sharing flow. createIntent packs the chosen explorer items into the launch intent, the
 * MVP binder later calls startServices to rebuild them into a SharingPresenter, and that presenter
 * asks this view to open the social sharing page. A SharingNavigator, created in onCreate and
 * registered under the SHARING screen, puts fragments into the sharing content container and also
 * handles back presses. The toolbar holder is a SharingToolbarHolder, and both menu callbacks
 * depend on that.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.ToolbarActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarHolder;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.activity_sharing)
public class SharingActivity extends ToolbarActivity implements SharingView {
    private static final String EXPLORER_ITEM_KEY = "EXPLORER_ITEM_KEY";
    private SharingNavigator navigator;

    public static Intent createIntent(Context context, List<ExplorerItem> items) {
        Bundle args = new Bundle();
        // The items are copied into an ArrayList before Parceler wraps them, so whatever List
        // implementation the caller passes can be parcelled.
        args.putParcelable(EXPLORER_ITEM_KEY, Parcels.wrap(new ArrayList<>(items)));
        Intent intent = new Intent(context, SharingActivity.class);
        intent.putExtras(args);
        return intent;
    }

    SharingPresenter presenter;

    /**
     * Expects the intent built by createIntent: getExtras is dereferenced without a check, so the
     * extras and the wrapped list under EXPLORER_ITEM_KEY must be present.
     */
    public SharingPresenter startServices() {
        Bundle extras = getIntent().getExtras();
        return new SharingPresenter(Parcels.unwrap(extras.getParcelable(EXPLORER_ITEM_KEY)));
    }

    @Override
    protected void setupComponent() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openSocialSharing and onBackPressed both dereference this field, so they need onCreate
        // to have run first.
        navigator = new SharingNavigator(getSupportFragmentManager(), R.id.sharing_fragment_content);
        navigatorRegistry.registerNavigator(NavigatorRegistry.Screen.SHARING, navigator);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_settings, menu);
        ((SharingToolbarHolder)toolbarHolder).performOverflowAction(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ((SharingToolbarHolder)toolbarHolder).onMenuItemClicked(item);
    }


    @Override
    public BaseToolbarHolder createToolbarHolder() {
        return bindNotificationsService();
    }

    public SharingToolbarHolder bindNotificationsService() {
        return new SharingToolbarHolder(this);
    }

    @Override
    public void openSocialSharing(List<ExplorerItem> items) {
        navigator.showSocialMediaSharing(items);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes is left entirely to
        // the navigator.
        navigator.handleBack(this);
    }
}
