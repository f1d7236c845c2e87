/*
 * Implements LeftMenuView by wrapping each view call in a command object that holds its arguments,
 * then repeating the call on every LeftMenuView in the inherited collection b. Every public method
 * runs the same steps in the same order: build the command, pass it to a.a, return if b is null or
 * empty, call the same method with the same arguments on each element of b, then pass the command
 * to a.b. Each nested command keeps its arguments in final fields, and its a(LeftMenuView) calls
 * the view method whose outer counterpart built it. Each command also gives the b_2 constructor a
 * tag string and a class object, and some commands share a tag.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.view.View;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Left menu view state: stores commands and forwards them to the attached views.
 */

public class LeftMenuViewBroadcaster extends com.b.a.b.a_2<LeftMenuView> implements LeftMenuView {
    /**
     * Trace of the shared pattern: with b null or empty, a.a receives the new command and the
     * method returns, so a.b never sees it. With two views in b, both get
     * showTabletMenu(translation, show, view) in b's iteration order, and then a.b gets that same
     * command object once. Each method repeats this sequence on its own rather than through a
     * helper, so a change to the order must be made in every method alike.
     */
    @Override
    public void showTabletMenu(float translation, boolean show, View view) {
        // The command stores the View reference itself, so that view stays reachable for as long
        // as the command object is kept.
        ShowTabletMenuCommand command = new ShowTabletMenuCommand(translation, show, view);
        // a.a is called before the attachment check, so it receives the command even when no view
        // is attached; moving it below the return would skip it in that case.
        a.a(command);

        // A null b and an empty b take the same early return, which also skips a.b below.
        if (b == null || b.isEmpty())
            return;

        // Each view gets the raw arguments directly rather than through command.a, so the
        // command's fields are not read on this path.
        for (LeftMenuView viewInstance : b)
            viewInstance.showTabletMenu(translation, show, view);

        // Reached only after the loop has run over a non-empty b; a.b gets the same instance that
        // was passed to a.a.
        a.b(command);
    }

    @Override
    public void setBatteryLevel(int level) {
        SetBatteryLevelCommand command = new SetBatteryLevelCommand(level);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.setBatteryLevel(level);
        a.b(command);
    }

    @Override
    public void setFreeSpace(long total, long used, long free) {
        SetFreeSpaceCommand command = new SetFreeSpaceCommand(total, used, free);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.setFreeSpace(total, used, free);

        a.b(command);
    }

    @Override
    public void setHbConnected(boolean show) {
        SetHbConnectedCommand command = new SetHbConnectedCommand(show);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.setHbConnected(show);
        a.b(command);
    }

    @Override
    public void updateLeftMenu(List<LeftMenuItem> mainCategories, List<LeftMenuItem> footerCategories) {
        UpdateLeftMenuCommand command = new UpdateLeftMenuCommand(mainCategories, footerCategories);
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.updateLeftMenu(mainCategories, footerCategories);
        a.b(command);
    }

    @Override
    public void openExplorer() {
        OpenExplorerCommand command = new OpenExplorerCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.openExplorer();
        a.b(command);
    }

    @Override
    public void openSettings() {
        OpenSettingsCommand command = new OpenSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.openSettings();
        a.b(command);
    }

    @Override
    public void handleLongTapHint() {
        HandleLongTapHintCommand command = new HandleLongTapHintCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.handleLongTapHint();
        a.b(command);
    }

    @Override
    public void showInfoForFirstSource() {
        ShowInfoForFirstSourceCommand command = new ShowInfoForFirstSourceCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showInfoForFirstSource();
        a.b(command);
    }

    @Override
    public void setDestinationMode(MenuOperation operation) {
        SetDestinationModeCommand command = new SetDestinationModeCommand(operation);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.setDestinationMode(operation);

        a.b(command);
    }

    @Override
    public void setDarkened(boolean darkened) {
        SetDarkenedCommand command = new SetDarkenedCommand(darkened);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.setDarkened(darkened);

        a.b(command);
    }

    @Override
    public void selectLeftItemBySource(OpenableSource source) {
        SelectLeftItemBySourceCommand command = new SelectLeftItemBySourceCommand(source);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.selectLeftItemBySource(source);

        a.b(command);
    }

    @Override
    public void changeHBDeviceName(String fileName) {
        ChangeHbDeviceNameCommand command = new ChangeHbDeviceNameCommand(fileName);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.changeHBDeviceName(fileName);

        a.b(command);
    }

    @Override
    public void showBatteryIndicator(WarningType warningType) {
        ShowBatteryIndicatorCommand command = new ShowBatteryIndicatorCommand(warningType);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showBatteryIndicator(warningType);

        a.b(command);
    }

    @Override
    public void showFreeSpaceIndicator(WarningType warningType) {
        ShowFreeSpaceIndicatorCommand command = new ShowFreeSpaceIndicatorCommand(warningType);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showFreeSpaceIndicator(warningType);

        a.b(command);
    }

    @Override
    public void showDisconnectDialog(String hbName, List<String> first, List<String> second, List<String> third) {
        ShowDisconnectDialogCommand command = new ShowDisconnectDialogCommand(hbName, first, second, third);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showDisconnectDialog(hbName, first, second, third);

        a.b(command);
    }

    @Override
    public void showDisconnectDoneDialog(String hbName) {
        ShowDisconnectDoneDialogCommand command = new ShowDisconnectDoneDialogCommand(hbName);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showDisconnectDoneDialog(hbName);

        a.b(command);
    }

    @Override
    public void showEjectedDialog(OpenableSource.Type sourceType) {
        ShowEjectedDialogCommand command = new ShowEjectedDialogCommand(sourceType);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showEjectedDialog(sourceType);

        a.b(command);
    }

    @Override
    public void showEjectProgressToast() {
        ShowEjectProgressToastCommand command = new ShowEjectProgressToastCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showEjectProgressToast();

        a.b(command);
    }

    @Override
    public void showEjectDialog(FileSource fileSource, boolean fromAppSettings, rx.functions.Action0 callback) {
        ShowEjectDialogCommand command = new ShowEjectDialogCommand(fileSource, fromAppSettings, callback);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showEjectDialog(fileSource, fromAppSettings, callback);

        a.b(command);

    }

    @Override
    public void showEjectBusyDialog(FileSource fileSource, FileOperation.Type operationType, rx.functions.Action0 callback) {
        ShowEjectBusyDialogCommand command = new ShowEjectBusyDialogCommand(fileSource, operationType, callback);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showEjectBusyDialog(fileSource, operationType, callback);

        a.b(command);
    }

    @Override
    public void closeActivity() {
        CloseActivityCommand command = new CloseActivityCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.closeActivity();

        a.b(command);
    }

    @Override
    public void showAppSettings() {
        ShowAppSettingsCommand command = new ShowAppSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showAppSettings();

        a.b(command);
    }

    @Override
    public void lockActivityLayout() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.lockActivityLayout();

        a.b(command);
    }

    @Override
    public void unlockActivityLayout() {
        HideProgressCommand command = new HideProgressCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.unlockActivityLayout();

        a.b(command);
    }

    @Override
    public void showLocalStorageDeniedDialog(rx.functions.Action0 callback) {
        ShowLocalStorageDeniedDialogCommand command = new ShowLocalStorageDeniedDialogCommand(callback);
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showLocalStorageDeniedDialog(callback);

        a.b(command);
    }

    @Override
    public void selectMainCategory() {
        SelectMainCategoryCommand command = new SelectMainCategoryCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.selectMainCategory();

        a.b(command);
    }

    @Override
    public void setActive(boolean toggled) {
        SetDrawerToggledCommand command = new SetDrawerToggledCommand(toggled);
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.setActive(toggled);

        a.b(command);
    }

    @Override
    public void showProgress() {
        ToggleDrawerStateCommand command = new ToggleDrawerStateCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showProgress();

        a.b(command);
    }

    @Override
    public void showRefreshIndicator() {
        ToggleDrawerCommand command = new ToggleDrawerCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.showRefreshIndicator();
        a.b(command);
    }

    @Override
    public void hideRefreshIndicator() {
        LockDrawerSimpleCommand command = new LockDrawerSimpleCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;
        for (LeftMenuView viewInstance : b)
            viewInstance.hideRefreshIndicator();
        a.b(command);
    }

    @Override
    public void onRetry() {
        UnlockDrawerCommand command = new UnlockDrawerCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.onRetry();
        a.b(command);
    }

    @Override
    public void hideProgress() {
        LockDrawerCommand command = new LockDrawerCommand();
        a.a(command);

        if (b == null || b.isEmpty())
            return;

        for (LeftMenuView viewInstance : b)
            viewInstance.hideProgress();
        a.b(command);
    }

    /**
     * Commands section.
     */

    public class LockDrawerCommand extends com.b.a.b.b_2<LeftMenuView> {

        /**
         * Constructors in this section have no access modifier, so only code in this package can
         * create the commands. Because these are non-static inner classes, each instance also
         * keeps a reference to the broadcaster that made it. The first constructor argument is a
         * tag and the second is a class object.
         */
        LockDrawerCommand() {
            super("DrawerView :: lock", ReplaceStrategy.class);
        }

        /**
         * a is where a command applies itself to a view; here it calls hideProgress on the given
         * view.
         */
        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.hideProgress();
        }


    }

    public class UnlockDrawerCommand extends com.b.a.b.b_2<LeftMenuView> {

        UnlockDrawerCommand() {
            // Same tag as LockDrawerCommand, but with com.b.a.b.a.a_2 in place of ReplaceStrategy.
            super("DrawerView :: lock", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.onRetry();
        }


    }

    public class LockDrawerSimpleCommand extends com.b.a.b.b_2<LeftMenuView> {

        /**
         * The third command tagged "DrawerView :: lock", also passing com.b.a.b.a.a_2.
         */
        LockDrawerSimpleCommand() {
            super("DrawerView :: lock", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.hideRefreshIndicator();
        }
    }

    public class ToggleDrawerCommand extends com.b.a.b.b_2<LeftMenuView> {

        ToggleDrawerCommand() {
            // "DrawerView :: toggle" is shared with ToggleDrawerStateCommand and
            // SetDrawerToggledCommand, and all three pass ReplaceStrategy.
            super("DrawerView :: toggle", ReplaceStrategy.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showRefreshIndicator();
        }
    }

    public class ToggleDrawerStateCommand extends com.b.a.b.b_2<LeftMenuView> {

        ToggleDrawerStateCommand() {
            super("DrawerView :: toggle", ReplaceStrategy.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            // This is the only path in the commands section that calls showProgress on a view.
            viewInstance.showProgress();
        }

    }

    public class SetDrawerToggledCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * Holds the value passed to setActive, given back unchanged to each view's setActive.
         */
        public final boolean toggled;


        SetDrawerToggledCommand(boolean toggled) {
            super("DrawerView :: toggle", ReplaceStrategy.class);
            this.toggled = toggled;

        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setActive(toggled);
        }

    }

    public class SelectMainCategoryCommand extends com.b.a.b.b_2<LeftMenuView> {

        SelectMainCategoryCommand() {
            // com.b.a.b.a.c_2 is also passed by the commands for settings, app settings, explorer,
            // closeActivity, showInfoForFirstSource, and the eject, eject-busy, disconnect and
            // local-storage-denied dialogs.
            super("selectMainCategory", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView view) {
            view.selectMainCategory();
        }
    }

    public class ShowLocalStorageDeniedDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * Holds the callback from showLocalStorageDeniedDialog under the name storage.
         */
        public final rx.functions.Action0 storage;


        ShowLocalStorageDeniedDialogCommand(rx.functions.Action0 storage) {
            super("showLocalStorageDeniedDialog", com.b.a.b.a.c_2.class);
            this.storage = storage;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showLocalStorageDeniedDialog(storage);
        }
    }

    public class HideProgressCommand extends com.b.a.b.b_2<LeftMenuView> {

        HideProgressCommand() {
            // The tag is "hideProgress" while a calls unlockActivityLayout; the view's
            // hideProgress is reached through LockDrawerCommand instead.
            super("hideProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.unlockActivityLayout();
        }
    }

    public class ShowProgressCommand extends com.b.a.b.b_2<LeftMenuView> {

        ShowProgressCommand() {
            // The tag is "showProgress" while a calls lockActivityLayout, so searching for this
            // tag leads here and not to ToggleDrawerStateCommand.
            super("showProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.lockActivityLayout();
        }

    }

    public class ShowAppSettingsCommand extends com.b.a.b.b_2<LeftMenuView> {

        ShowAppSettingsCommand() {
            super("showAppSettings", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showAppSettings();
        }

    }

    public class CloseActivityCommand extends com.b.a.b.b_2<LeftMenuView> {

        CloseActivityCommand() {
            // The tag matches the view method name, as it does for most commands outside the
            // drawer and progress group.
            super("closeActivity", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.closeActivity();
        }

    }

    public class ShowEjectBusyDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * These fields are public and final, so any code holding the command can read them but
         * none can reassign them after construction.
         */
        public final FileSource source;
        public final FileOperation.Type operationType;
        public final rx.functions.Action0 callback;

        ShowEjectBusyDialogCommand(FileSource fileSource, FileOperation.Type operationType, rx.functions.Action0 callback) {
            super("showEjectBusyDialog", com.b.a.b.a.c_2.class);
            this.source = fileSource;
            this.operationType = operationType;
            this.callback = callback;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showEjectBusyDialog(source, operationType, callback);
        }
    }

    public class ShowEjectDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final FileSource source;
        /**
         * Holds the value that showEjectDialog received as fromAppSettings.
         */
        public final boolean forced;
        public final rx.functions.Action0 callback;

        ShowEjectDialogCommand(FileSource fileSource, boolean forced, rx.functions.Action0 callback) {
            super("showEjectDialog", com.b.a.b.a.c_2.class);
            this.source = fileSource;
            this.forced = forced;
            this.callback = callback;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showEjectDialog(source, forced, callback);
        }
    }

    public class ShowEjectProgressToastCommand extends com.b.a.b.b_2<LeftMenuView> {

        ShowEjectProgressToastCommand() {
            // Tagged with com.b.a.b.a.d_2 and carrying no arguments.
            super("showEjectProgressToast", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showEjectProgressToast();
        }
    }

    public class ShowEjectedDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final OpenableSource.Type type;

        ShowEjectedDialogCommand(OpenableSource.Type type) {
            // Keeps only the OpenableSource.Type that showEjectedDialog received.
            super("showEjectedDialog", com.b.a.b.a.d_2.class);
            this.type = type;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showEjectedDialog(type);
        }
    }


    public class ShowDisconnectDoneDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final String hbName;

        ShowDisconnectDoneDialogCommand(String name) {
            super("showDisconnectDoneDialog", com.b.a.b.a.d_2.class);
            // The constructor parameter name is stored in the field hbName.
            this.hbName = name;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showDisconnectDoneDialog(hbName);
        }
    }

    public class ShowDisconnectDialogCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final String hbName;
        /**
         * These are the three list references passed to showDisconnectDialog, stored without
         * copying, so later changes by the caller show up when a runs.
         */
        public final List<String> first, second, third;

        ShowDisconnectDialogCommand(String name, List<String> first, List<String> second, List<String> third) {
            super("showDisconnectDialog", com.b.a.b.a.c_2.class);
            this.hbName = name;
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showDisconnectDialog(hbName, first, second, third);
        }
    }

    public class ShowFreeSpaceIndicatorCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * Written fully qualified although WarningType is imported; both names refer to the same
         * class.
         */
        public final com.selnobex.eagle_eye.app.domain.model.state.WarningType warningType;

        ShowFreeSpaceIndicatorCommand(com.selnobex.eagle_eye.app.domain.model.state.WarningType warningType) {
            super("showFreeSpaceIndicator", com.b.a.b.a.a_2.class);
            this.warningType = warningType;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showFreeSpaceIndicator(warningType);
        }
    }

    public class ShowBatteryIndicatorCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final com.selnobex.eagle_eye.app.domain.model.state.WarningType warningType;

        ShowBatteryIndicatorCommand(com.selnobex.eagle_eye.app.domain.model.state.WarningType warningType) {
            // Same shape as ShowFreeSpaceIndicatorCommand, but it calls showBatteryIndicator.
            super("showBatteryIndicator", com.b.a.b.a.a_2.class);
            this.warningType = warningType;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showBatteryIndicator(warningType);
        }
    }

    public class ChangeHbDeviceNameCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final String name;

        ChangeHbDeviceNameCommand(String name) {
            // Tagged "changeHBDeviceName", matching the view method's capitalization.
            super("changeHBDeviceName", com.b.a.b.a.a_2.class);
            this.name = name;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.changeHBDeviceName(name);
        }
    }

    public class SelectLeftItemBySourceCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final OpenableSource source;

        SelectLeftItemBySourceCommand(OpenableSource source) {
            // The source may be null, since selectLeftItemBySource stores whatever it is given.
            super("selectLeftItemBySource", com.b.a.b.a.a_2.class);
            this.source = source;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.selectLeftItemBySource(source);
        }
    }

    public class SetDarkenedCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final boolean darkened;

        SetDarkenedCommand(boolean darkened) {
            // Passes com.b.a.b.a.a_2, like the other setters that carry a value.
            super("setDarkened", com.b.a.b.a.a_2.class);
            this.darkened = darkened;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setDarkened(darkened);
        }
    }

    public class SetDestinationModeCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final MenuOperation mode;

        SetDestinationModeCommand(MenuOperation mode) {
            // Stores the MenuOperation under the name mode.
            super("setDestinationMode", com.b.a.b.a.a_2.class);
            this.mode = mode;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setDestinationMode(mode);
        }
    }

    public class ShowInfoForFirstSourceCommand extends com.b.a.b.b_2<LeftMenuView> {

        ShowInfoForFirstSourceCommand() {
            // Passes com.b.a.b.a.c_2 and carries no arguments.
            super("showInfoForFirstSource", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.showInfoForFirstSource();
        }
    }

    public class HandleLongTapHintCommand extends com.b.a.b.b_2<LeftMenuView> {

        HandleLongTapHintCommand() {
            // Passes com.b.a.b.a.d_2 and carries no arguments.
            super("handleLongTapHint", com.b.a.b.a.d_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.handleLongTapHint();
        }
    }

    public class OpenSettingsCommand extends com.b.a.b.b_2<LeftMenuView> {

        OpenSettingsCommand() {
            // Passes com.b.a.b.a.c_2, the same as OpenExplorerCommand.
            super("openSettings", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.openSettings();
        }
    }

    public class OpenExplorerCommand extends com.b.a.b.b_2<LeftMenuView> {

        OpenExplorerCommand() {
            // Passes com.b.a.b.a.c_2 and carries no arguments.
            super("openExplorer", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.openExplorer();
        }
    }

    public class UpdateLeftMenuCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * Both lists are held by reference together with the main list, so a runs with whatever
         * contents the lists have at that moment.
         */
        public final List<LeftMenuItem> mainCategories;
        public final List<LeftMenuItem> footerCategories;
        UpdateLeftMenuCommand(List<LeftMenuItem> mainCategories, List<LeftMenuItem> footerCategories) {
            super("updateLeftMenu", com.b.a.b.a.a_2.class);
            this.mainCategories = mainCategories;
            this.footerCategories = footerCategories;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.updateLeftMenu(mainCategories, footerCategories);
        }
    }

    public class SetHbConnectedCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final boolean connected;

        SetHbConnectedCommand(boolean connected) {
            // The tag is spelled "setHBConnected", with a capital B, while the view method is
            // setHbConnected.
            super("setHBConnected", com.b.a.b.a.a_2.class);
            this.connected = connected;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setHbConnected(connected);
        }

    }

    public class SetFreeSpaceCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * The sizes are held as long values, so large byte counts fit without truncation before
         * they reach the view.
         */
        public final long total;
        public final long used;
        public final long free;

        SetFreeSpaceCommand(long total, long used, long free) {
            super("setFreeSpace", com.b.a.b.a.a_2.class);
            this.total = total;
            this.used = used;
            this.free = free;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setFreeSpace(total, used, free);
        }

    }

    public class SetBatteryLevelCommand extends com.b.a.b.b_2<LeftMenuView> {
        public final int level;

        SetBatteryLevelCommand(int level) {
            // The level is stored as the raw int that setBatteryLevel received.
            super("setBatteryLevel", com.b.a.b.a.a_2.class);
            this.level = level;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            viewInstance.setBatteryLevel(level);
        }
    }

    public class ShowTabletMenuCommand extends com.b.a.b.b_2<LeftMenuView> {
        /**
         * translationX holds the translation argument of showTabletMenu, isMenuVisible its show
         * flag, and fpButton its View.
         */
        public final float translationX;
        public final boolean isMenuVisible;
        public final View fpButton;

        ShowTabletMenuCommand(float translationX, boolean isMenuVisible, View fpButton) {
            super("showTabletMenu", com.b.a.b.a.a_2.class);
            this.translationX = translationX;
            this.isMenuVisible = isMenuVisible;
            this.fpButton = fpButton;
        }

        @Override
        public void a(LeftMenuView viewInstance) {
            // The arguments go back in the order they were captured: translation, visibility, then
            // the view.
            viewInstance.showTabletMenu(translationX, isMenuVisible, fpButton);
        }
    }

}
