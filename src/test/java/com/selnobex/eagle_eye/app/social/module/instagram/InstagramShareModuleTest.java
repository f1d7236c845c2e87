/*
 * Checks InstagramShareModule.share using a FragmentActivity run by Robolectric. When the
 * Instagram package is registered with the shadow package manager, sharing starts an ACTION_SEND
 * intent aimed at that package. It then emits a single InstagramShareResult, but only after the
 * activity pauses and resumes. Without the package, the Observable fails with SocialException.
 * Each test builds the activity, adds a headless fragment and passes it to share with one image
 * request.
 */
package com.selnobex.eagle_eye.app.social.module.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.instagram.entity.InstagramShareResult;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.observers.TestSubscriber;

/** Sharing hands the file to the Instagram app and counts the user's return from it as success. */
@RunWith(RobolectricTestRunner.class)
public class InstagramShareModuleTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with a fresh activity that
     * has not been created yet.
     */
    private final ActivityController<FragmentActivity> activity = Robolectric.buildActivity(FragmentActivity.class);

    private Fragment showFragment() {
        // The theme is set first, then setup() runs create, start and resume. commitNow adds the
        // fragment synchronously, so it is attached before share is called.
        activity.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        activity.setup();
        Fragment fragment = new Fragment();
        activity.get().getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
        return fragment;
    }

    private static void installInstagram() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.instagram.android";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.instagram.android";
        info.applicationInfo.enabled = true;
        // Registering the package is what makes the first test's share go ahead; the second test
        // skips this step and gets the error.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static SharingRequest image() {
        return new SharingRequest(Uri.parse("content://files/photo.jpg"), SharingRequest.MediaType.IMAGE);
    }

    @Test
    public void theShareSucceedsWhenTheUserComesBackFromInstagram() {
        installInstagram();
        Fragment fragment = showFragment();
        TestSubscriber<BaseResult> subscriber = new TestSubscriber<>();

        new InstagramShareModule().share(fragment, Collections.singletonList(image())).subscribe(subscriber);

        Intent sent = shadowOf(activity.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/*", sent.getType());
        // The request's content Uri is passed on unchanged as EXTRA_STREAM, with the type taken
        // from the IMAGE media type.
        assertEquals(Uri.parse("content://files/photo.jpg"), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Pausing plays the part of leaving for Instagram; nothing may be emitted while the
        // activity is away.
        activity.pause();
        subscriber.assertNoValues();
        activity.resume();

        // The resume ends the share: exactly one result, then completion.
        subscriber.assertCompleted();
        assertEquals(1, subscriber.getOnNextEvents().size());
        assertTrue(subscriber.getOnNextEvents().get(0) instanceof InstagramShareResult);
    }

    @Test
    public void withoutInstagramTheShareFails() {
        Fragment fragment = showFragment();
        TestSubscriber<BaseResult> subscriber = new TestSubscriber<>();

        new InstagramShareModule().share(fragment, Collections.singletonList(image())).subscribe(subscriber);

        subscriber.assertError(SocialException.class);
        // The message is compared exactly, so changing its text breaks this test.
        assertEquals("Instagram not installed", subscriber.getOnErrorEvents().get(0).getMessage());
    }
}
