/*
 * Supplies the welcome pager's fragments from a list of page factories built once in the
 * constructor from the policies and telemetry flags and the tutorial page types. getItem calls the
 * factory at the given position. getCount and getItemPosition narrow what the pager shows
 * according to registrationEnabled and registrationBlocked. Each setter for those two flags calls
 * notifyDataSetChanged, so the pager asks again.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardFragment;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

public class WelcomeRootPagerAdapter extends FragmentPagerAdapter {

    /**
     * One factory per page in pager order; each factory receives its position as pageIndex.
     */
    private final List<Func1<Integer, Fragment>> pageFactories = new ArrayList<>();
    /**
     * Filled with addAll, so later changes to the caller's list are not seen here.
     */
    private final List<TutorialPageType> tutorialPages = new ArrayList<>();

    private boolean showPolicies;
    private boolean showTelemetry;

    private boolean registrationEnabled;
    private boolean registrationBlocked;

    public WelcomeRootPagerAdapter(FragmentManager fm, boolean showPolicies,
                                   boolean showTelemetry, List<TutorialPageType> tutorialPages) {
        super(fm);
        this.showPolicies = showPolicies;
        this.showTelemetry = showTelemetry;

        this.tutorialPages.addAll(tutorialPages);
        buildPageFactories();
    }

    public void setRegistrationBlocked(boolean registrationBlocked) {
        this.registrationBlocked = registrationBlocked;
        notifyDataSetChanged();
    }

    public void setRegistrationEnabled(boolean registrationEnabled) {
        this.registrationEnabled = registrationEnabled;
        notifyDataSetChanged();
    }

    public boolean isRegistrationBlocked() {
        return registrationBlocked;
    }

    public int getPageOffset() {
        // A blocked registration gives -1; otherwise the result is 3 with policies, 2 with
        // telemetry only and 1 with neither.
        if (registrationBlocked) {
            return -1;
        }

        return showPolicies ? 3 : showTelemetry ? 2 : 1;
    }

    public int getRegistrationPageIndex() {
        // Position 2 follows the welcome card and the policies page; the result is 2 only while
        // registration is not enabled and policies or telemetry are shown, and -1 otherwise.
        return (!registrationEnabled && showPolicies) || (!registrationEnabled && showTelemetry) ? 2 : -1;
    }

    public int getTelemetryPageIndex() {
        // The telemetry page, when shown, is the last of the built pages.
        return hasTelemetryPage() ? countPages() - 1 : countPages();
    }

    @Override
    public Fragment getItem(int position) {
        return pageFactories.get(position).call(position);
    }

    @Override
    public int getCount() {
        // Order matters: with policies, enabled is checked before blocked, so both true gives 2
        // (welcome card and policies), while blocked alone gives 3 and adds the registration page.
        if (showPolicies && registrationEnabled) {
            return 2;
        } else if (showPolicies && registrationBlocked) {
            return 3;
        } else if (showTelemetry && registrationEnabled) {
            return 2;
        }

        // Otherwise the full count; with no policies, no telemetry and an empty tutorial list it
        // is 0.
        return countPages();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is the pager's "position none": the page gets removed
        if (registrationEnabled && (object instanceof RegistrationFragment || object instanceof TutorialFragment)) {
            return -2;
        } else if (registrationBlocked && (object instanceof TutorialFragment)) {
            return -2;
        }
        return super.getItemPosition(object);
    }

    private int countPages() {
        int tutorialPages = 0;
        for (TutorialPageType pageType: this.tutorialPages) {
            tutorialPages += pageType.getWeight();
        }

        // For example, policies with no tutorial types give 1 welcome + 1 policies + 1
        // registration + 0 + 1 telemetry = 4. Each tutorial entry adds its getWeight, and a type
        // listed twice is counted twice.
        return (hasWelcomeCardPage()? 1: 0) + (hasPoliciesPage()? 1: 0) + (showPolicies? 1: 0)
                + tutorialPages + (hasTelemetryPage()? 1: 0);
    }

    private void buildPageFactories() {
        // BASE adds two factories and INCREMENTAL, BACKUP and SOCIAL_MEDIA add one each, once per
        // type, while countPages sums getWeight per list entry; getItem stays in range only while
        // these totals agree.
        boolean showTutorial = tutorialPages.contains(TutorialPageType.BASE);
        // Computed once and captured by every factory, so later flag changes do not alter the
        // total handed to the fragments.
        final int totalPages = countPages();

        if (hasWelcomeCardPage()) {
            pageFactories.add((pageIndex) -> createWelcomeCard(totalPages, pageIndex));
        }

        // With policies the welcome card is always present, so policies sit at position 1 and
        // registration at 2, matching getRegistrationPageIndex.
        if (showPolicies) {
            pageFactories.add((pageIndex) -> createPoliciesPage(totalPages, pageIndex));
            pageFactories.add((pageIndex) -> createRegistrationPage(totalPages, pageIndex));
        } else if (hasPoliciesPage()) {
            pageFactories.add((pageIndex) -> createPoliciesOnlyPage(totalPages, pageIndex));
        }

        if (showTutorial) {
            pageFactories.add((pageIndex) -> createConnectivityTutorial(totalPages, pageIndex));
            pageFactories.add((pageIndex) -> createIngestionTutorial(totalPages, pageIndex));
        }
        if (tutorialPages.contains(TutorialPageType.INCREMENTAL)) {
            pageFactories.add((pageIndex) -> createIncrementalTutorial(totalPages, pageIndex));
        }
        if (tutorialPages.contains(TutorialPageType.BACKUP)) {
            pageFactories.add((pageIndex) -> createBackupTutorial(totalPages, pageIndex));
        }
        if (tutorialPages.contains(TutorialPageType.SOCIAL_MEDIA)) {
            pageFactories.add((pageIndex) -> createSocialMediaTutorial(totalPages, pageIndex));
        }

        if (hasTelemetryPage()) {
            pageFactories.add((pageIndex) -> createTelemetryPage(totalPages, pageIndex));
        }
    }

    private static Fragment createWelcomeCard(int totalPages, int pageIndex) {
        return WelcomeCardFragment.newInstance(true, totalPages);
    }

    private static Fragment createPoliciesPage(int totalPages, int pageIndex) {
        return PoliciesFragment.newInstance(totalPages);
    }

    private static Fragment createRegistrationPage(int totalPages, int pageIndex) {
        return RegistrationFragment.newInstance(pageIndex, totalPages);
    }

    private static Fragment createPoliciesOnlyPage(int totalPages, int pageIndex) {
        return PoliciesFragment.newInstance(totalPages);
    }

    private Fragment createConnectivityTutorial(int totalPages, int pageIndex) {
        return TutorialFragment.newInstance(R.drawable.pic_connect_devices_smartphone_portrait,
                R.string.tutorial_connectivity_title, R.string.tutorial_connectivity_message,
                pageIndex, totalPages, isNotLastPageIndex(pageIndex));
    }

    private Fragment createIngestionTutorial(int totalPages, int pageIndex) {
        return TutorialFragment.newInstance(R.drawable.pic_collect_your_files_smartphone_portrait,
                R.string.tutorial_ingestion_title, R.string.tutorial_ingestion_message,
                pageIndex, totalPages, isNotLastPageIndex(pageIndex));
    }

    private Fragment createIncrementalTutorial(int totalPages, int pageIndex) {
        return TutorialFragment.newInstance(R.drawable.pic_collect_your_files_smartphone_portrait,
                R.string.tutorial_incremental_title, R.string.tutorial_incremental_message,
                pageIndex, totalPages, isNotLastPageIndex(pageIndex));
    }

    private Fragment createBackupTutorial(int totalPages, int pageIndex) {
        return TutorialFragment.newInstance(R.drawable.pic_cloning_smartphone_portrait,
                R.string.tutorial_backup_title, R.string.tutorial_backup_message,
                pageIndex, totalPages, isNotLastPageIndex(pageIndex));
    }

    private Fragment createSocialMediaTutorial(int totalPages, int pageIndex) {
        return TutorialFragment.newInstance(R.drawable.pic_social_media_smartphone_portrait,
                R.string.tutorial_social_media_title, R.string.tutorial_social_media_message,
                pageIndex, totalPages, isNotLastPageIndex(pageIndex));
    }

    private static Fragment createTelemetryPage(int totalPages, int pageIndex) {
        return TelemetryFragment.newInstance(pageIndex, totalPages);
    }

    private boolean isNotLastPageIndex(int pageIndex) {
        // With BASE the telemetry page follows the tutorials, so the last tutorial is at
        // countPages() - 2. For example, policies plus BASE counted as two give 6 pages with
        // tutorials at 3 and 4, and 4 is the last.
        return tutorialPages.contains(TutorialPageType.BASE)
                ? pageIndex != countPages() - 2
                : pageIndex != countPages() - 1;
    }

    private boolean hasWelcomeCardPage() {
        // The welcome card and the telemetry page use the same condition, so they appear together.
        return hasTelemetryOrPolicies() || tutorialPages.contains(TutorialPageType.BASE);
    }

    private boolean hasPoliciesPage() {
        return hasTelemetryOrPolicies();
    }

    private boolean hasTelemetryPage() {
        return hasTelemetryOrPolicies() || tutorialPages.contains(TutorialPageType.BASE);
    }

    private boolean hasTelemetryOrPolicies() {
        return showTelemetry || showPolicies;
    }
}
