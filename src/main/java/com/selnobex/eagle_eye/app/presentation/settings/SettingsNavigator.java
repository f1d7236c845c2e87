/*
 * Opens each settings page in a single fragment container. SettingsActivity creates this navigator
 * with its FragmentManager and the settings content id, then registers it in the navigator
 * registry. Each show method builds the page's fragment through that fragment's factory and hands
 * it to the inherited showFragment. Every page uses the FADE animation. Arguments that some pages
 * need, such as a status code, a history item, a URL, an explorer item, or a social media type
 * with a connection flag, go unchanged to the fragment factory. The class declares no fields of
 * its own, so all navigation state lives in FragmentNavigator.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;

public class SettingsNavigator extends FragmentNavigator {
    /**
     * The constructor is package-private, so only code in this package, such as SettingsActivity,
     * can create the navigator. containerId is the view that receives every page fragment.
     */
    SettingsNavigator(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    public void showSettings() {
        // SettingsActivity.openSettings lands here. This is the page SettingsPresenter picks for
        // MAIN and for any type without its own case.
        showFragment(SettingsFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showAbout() {
        showFragment(AboutFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showExtraAbout() {
        showFragment(ExtraAboutFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showLanguage() {
        showFragment(LanguageFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showQrReader() {
        showFragment(QrReaderFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showQrResult(int status) {
        // The status int is passed through unchanged to QrResultFragment.create.
        showFragment(QrResultFragment.create(status), AnimationDescriptor.Companion.getFADE());
    }

    public void showNotifications() {
        showFragment(NotificationsFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showNotificationsFilter() {
        showFragment(NotificationsFilterFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showNotificationDetails(HistoryItem historyItem) {
        // NotificationDetailsFragment exposes its factory on Companion, unlike the pages that use
        // a static newInstance.
        showFragment(NotificationDetailsFragment.Companion.newInstance(historyItem), AnimationDescriptor.Companion.getFADE());
    }

    public void showUpdateRegistration() {
        showFragment(UpdateRegistrationFragment.create(), AnimationDescriptor.Companion.getFADE());
    }

    public void showFirmwareLabels(String url) {
        // The url is handed to FirmwareLabelsFragment as it is.
        showFragment(FirmwareLabelsFragment.newInstance(url), AnimationDescriptor.Companion.getFADE());
    }

    public void showExplorerItemDetails(ExplorerItem explorerItem) {
        // Explorer item details are shown by LicenseFragment, with the item passed to its factory.
        showFragment(LicenseFragment.newInstance(explorerItem), AnimationDescriptor.Companion.getFADE());
    }

    public void showSocialMedia() {
        // Reached from SettingsActivity.openSocialNetworks when the screen starts on SOCIAL_MEDIA.
        showFragment(SocialMediaFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showCopies() {
        // Reached from SettingsActivity.openCopies when the screen starts on COPIES.
        showFragment(CopiesFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showClone() {
        showFragment(CloneFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showCloneInfo() {
        showFragment(CloneInfoFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }

    public void showSocialMediaAccount(SocialMediaType mediaType, boolean isConnected) {
        // Both the media type and its connection flag go to the fragment factory, so the page can
        // show either state.
        showFragment(SocialMediaAccountFragment.newInstance(mediaType, isConnected), AnimationDescriptor.Companion.getFADE());
    }

    public void showReportProblem() {
        showFragment(ReportProblemFragment.newInstance(), AnimationDescriptor.Companion.getFADE());
    }
}
