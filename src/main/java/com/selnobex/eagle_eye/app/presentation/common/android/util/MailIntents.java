/*
 * Opens a mail composer with a recipient, subject, body and optional attachments. It first looks
 * for apps that handle mailto; if there are none, it looks for apps that accept message/rfc822.
 * Every matching app other than this one gets read access to the attachments. If exactly one such
 * app exists, or exactly one is marked default, that app is launched directly; otherwise a chooser
 * lists each external app. It can also open the mail app's store page, showing a toast when
 * nothing can handle that request.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class MailIntents {

    public static void sendEmail(Context context, String emailAddress, String subject, String message,
                                 ArrayList<Uri> attachments) {
        final PackageManager pm = context.getPackageManager();
        final Intent emailIntent = MailIntents.buildEmailIntent(
                emailAddress, subject, message, attachments);
        final Intent sendtoIntent = new Intent(Intent.ACTION_SENDTO);
        sendtoIntent.setData(Uri.parse("mailto:" + emailAddress));

        List<ResolveInfo> emailAppsInfo = pm.queryIntentActivities(sendtoIntent, 0);
        // Apps that do not answer mailto may still take a multi-attachment send with a mail MIME
        // type, so that query is the fallback.
        if (emailAppsInfo == null || emailAppsInfo.size() == 0) {
            final Intent multipleEmailAppsIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            multipleEmailAppsIntent.setType("message/rfc822");
            emailAppsInfo = pm.queryIntentActivities(multipleEmailAppsIntent, 0);
        }

        ResolveInfo defaultEmailApp = null;
        if (emailAppsInfo != null) {
            // A single app that is this app itself does not qualify; it falls through to the loop,
            // which skips it.
            if (emailAppsInfo.size() == 1 && isExternalApp(emailAppsInfo.get(0))) {
                defaultEmailApp = emailAppsInfo.get(0);
                grantUriPermissions(context, attachments, defaultEmailApp);
            } else {
                // Every external app gets read access because the user may pick any of them in the
                // chooser. If several are marked default, the chooser is shown instead.
                boolean severalDefaults = false;
                for (ResolveInfo emailAppInfo : emailAppsInfo) {
                    if (isExternalApp(emailAppInfo)) {
                        if (emailAppInfo.isDefault) {
                            // The first default found sets defaultEmailApp, and any later default
                            // sets the flag. With defaults A and B, the flag becomes true at B and
                            // the chooser is used.
                            severalDefaults = defaultEmailApp != null;
                            defaultEmailApp = emailAppInfo;
                        }
                        grantUriPermissions(context, attachments, emailAppInfo);
                    }
                }
                if (severalDefaults) {
                    defaultEmailApp = null;
                }
            }

            if (defaultEmailApp != null) {
                launchIntent(context, emailIntent, defaultEmailApp);
            } else {
                // An empty list, or one holding only this app, leaves no external target, and
                // createChooserIntent throws ActivityNotFoundException.
                context.startActivity(
                        createChooserIntent(context, emailIntent, emailAppsInfo));
            }
        } else {
            // Reached only when the fallback query returned null; the system chooser is shown with
            // no filtering.
            launchIntent(context, emailIntent, (ResolveInfo) null);
        }
    }

    public static void openGmailStore(BaseActivity activity) {
        try {
            final String gmailStoreUri = "https://play.google.com/store/apps/details?id=com.google.android.gm";
            // Opens the store page with ACTION_VIEW.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gmailStoreUri)));
        } catch (ActivityNotFoundException anfe) {
            // Shows the toast when no installed activity handles the view request.
            activity.showToast(R.string.viewer_error_not_app);
        }
    }

    private static void launchIntent(final Context context, final Intent emailIntent, ResolveInfo appInfo) {
        if (appInfo != null) {
            ComponentName cn = new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
            // The directly launched app gets write as well as read permission on each attachment,
            // on top of the earlier read grants.
            List<Uri> extrasUris = emailIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (extrasUris != null) {
                for (Uri uri : extrasUris) {
                    context.grantUriPermission(appInfo.activityInfo.packageName, uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            emailIntent.setComponent(cn);
            context.startActivity(emailIntent);
        } else {
            context.startActivity(Intent.createChooser(emailIntent,
                    context.getString(R.string.report_problem_email_select_app)));
        }
    }

    private static Intent createChooserIntent(Context context, final Intent emailIntent,
                                              List<ResolveInfo> emailAppsInfo) {
        final List<Intent> emailAppsIntents = new ArrayList<>();
        for (ResolveInfo info : emailAppsInfo) {
            String packageName = info.activityInfo.packageName;
            String className = info.activityInfo.name;
            if (isExternalApp(info)) {
                // Each app gets its own clone, so setting a package and class does not change the
                // shared intent.
                Intent specificEmailIntent = (Intent) emailIntent.clone();
                specificEmailIntent.setPackage(packageName);
                specificEmailIntent.setClassName(packageName, className);
                emailAppsIntents.add(specificEmailIntent);
            }
        }
        if (emailAppsIntents.size() == 0) {
            throw new ActivityNotFoundException();
        }
        // The last app's intent becomes the chooser's main target, and the rest become initial
        // intents. With three apps, the third is the target and the first two are listed beside
        // it.
        Intent chooserIntent = Intent.createChooser(emailAppsIntents.remove(emailAppsIntents.size() - 1),
                context.getString(R.string.report_problem_email_select_app));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailAppsIntents.toArray(new Parcelable[0]));

        return chooserIntent;
    }

    private static Intent buildEmailIntent(String emailAddress, String subject, String message,
                                           ArrayList<Uri> attachments) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        // A null subject or message becomes an empty string, so the extras are always present.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, message != null ? message : "");

        // EXTRA_STREAM is added only for a non-empty list, so launchIntent finds no URIs to grant
        // otherwise.
        if (attachments != null && attachments.size() > 0) {
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        }

        return emailIntent;
    }

    private static void grantUriPermissions(Context context, List<Uri> uriAttachments, ResolveInfo emailAppInfo) {
        // With no attachments, no permissions are granted.
        if (uriAttachments == null) {
            return;
        }
        String emailApp = emailAppInfo.activityInfo.packageName;
        for (Uri uri : uriAttachments) {
            context.grantUriPermission(emailApp, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private static boolean isExternalApp(ResolveInfo info) {
        // An app counts as external when its package name differs from this app's package id.
        return !TextUtils.equals(info.activityInfo.packageName, "com.selnobex.eagle_eye.app");
    }

}
