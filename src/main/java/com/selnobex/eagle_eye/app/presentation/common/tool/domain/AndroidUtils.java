/*
 * Static helpers for Android screens: inflating a layout picked by an annotation on the screen
 * class, toggling view visibility, reading theme drawables and content metadata, classifying I/O
 * errors, checking install source and network state, and adapting window insets. Sharing and
 * opening files follow one path. The public share and open methods turn the path into a
 * FileProvider URI. They then collect one explicit LabeledIntent for each other app that can
 * handle it, granting each read access. Finally they wrap these in a chooser whose first intent is
 * the main target and the rest are initial intents. When no app qualifies, the chooser builders
 * throw ActivityNotFoundException, which reaches the callers.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.dto.ContentDto;
import com.selnobex.eagle_eye.app.domain.model.entities.WindowInsetsCompat;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.WindowInsetsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AndroidUtils {

    //region [Constants]

    protected static final Logger log = LoggerFactory.getLogger("AndroidUtils");

    //endregion

    //region [Constructors]

    private AndroidUtils() {
    }

    //endregion

    //region [Methods]

    public static <T extends Fragment> T attachArguments(T fragment, Bundle arguments) {
        // Null arguments leave any bundle already set on the fragment untouched, and the same
        // fragment is returned so the call can be chained after construction.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    public static Intent withExtras(Intent intent, Bundle extras) {
        // Same pattern as attachArguments: null extras are skipped and the given intent is
        // returned for chaining.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public static View inflateLayout(LayoutInflater inflater, ViewGroup container, Object object) {
        final Class objClass = object.getClass();
        // ScreenId is checked first, so a class carrying both annotations gets the plain layout
        // and its ScreenLayout is ignored.
        if (objClass.isAnnotationPresent(ScreenId.class)) {
            ScreenId layout = (ScreenId) objClass.getAnnotation(ScreenId.class);
            if (layout == null) {
                throw new IllegalArgumentException("Layout annotation is not defined");
            }
            // Inflated with attachToRoot false, so the view comes back detached and the container
            // only supplies layout params.
            return inflater.inflate(layout.screenId(), container, false);
        }
        if (objClass.isAnnotationPresent(ScreenLayout.class)) {
            ScreenLayout layoutWrapper = (ScreenLayout) objClass.getAnnotation(ScreenLayout.class);
            if (layoutWrapper == null) {
                throw new IllegalArgumentException("LayoutWrapper annotation is not defined");
            }
            // Wrapper path: the wrapper is the root, then screenId is inflated into its content
            // frame and layoutId into its error frame. Both of those calls attach to their frame,
            // so only the wrapper root is returned.
            View rootView = inflater.inflate(R.layout.wrapper_progress_with_mask, container, false);
            inflater.inflate(layoutWrapper.screenId(), (ViewGroup) rootView.findViewById(R.id.wrapper_content_frame));
            inflater.inflate(layoutWrapper.layoutId(), (ViewGroup) rootView.findViewById(R.id.wrapper_error_frame));
            return rootView;
        }
        // Reached when the runtime class carries neither annotation.
        throw new IllegalArgumentException("Activity or Fragment should use @Layout or @LayoutWrapper annotation");
    }

    public static void setVisible(boolean visible, View... view) {
        // false maps to GONE rather than INVISIBLE, so hidden views also give up their layout
        // space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        setVisibility(visibility, view);
    }

    public static void setVisibility(int visibility, View... views) {
        // A null or empty array and null elements are skipped, so callers may pass views that were
        // never inflated.
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setVisibility(visibility);
                }
            }
        }
    }

    public static Drawable getThemeDrawable(int resId, Context context) {
        // A one-element attribute array, so the wanted value sits at index 0. If the theme does
        // not define that attribute, getDrawable returns null.
        final TypedArray typedArray = context.obtainStyledAttributes(new int[]{
                resId});
        try {
            return typedArray.getDrawable(0);
        } finally {
            // recycle runs in finally after the drawable is read, so the TypedArray is released on
            // both return and exception.
            typedArray.recycle();
        }
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.selnobex.eagle_eye.app.provider", file);
    }

    public static ContentDto queryContentDto(ContentResolver resolver, Uri contentUri) {
        // The name parsed from the URI is the fallback whenever the query gives nothing better.
        String fileName = FileUtils.getFileNameFromUri(contentUri);
        Cursor returnCursor =
                resolver.query(contentUri, null, null, null, null);
        if (returnCursor == null) {
            // A null cursor yields the URI-derived name and size 0.
            return new ContentDto(fileName, 0);
        }
        long size = 0;
        // Only the first row is read; an empty cursor keeps the URI name and size 0.
        if (returnCursor.moveToFirst()) {
            // getColumnIndex returns -1 for a missing column, so each read below is guarded by >=
            // 0 and the earlier value stays.
            int dataIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int displayNameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            // The path is used only to rebuild a name when the display-name column exists but is
            // empty, and a DATA column overrides the URI path for that. Example: display name ""
            // with DATA "/sdcard/x.mp4" gives the sanitized name of that path.
            String path = contentUri.getPath();
            if (dataIndex >= 0) {
                path = returnCursor.getString(dataIndex);
            }
            if (displayNameIndex >= 0) {
                fileName = returnCursor.getString(displayNameIndex);
                if (TextUtils.isEmpty(fileName)) {
                    fileName = FileUtils.getSanitizedFileName(path);
                }
            }
            if (sizeIndex >= 0) {
                size = returnCursor.getLong(sizeIndex);
            }
        }
        returnCursor.close();
        return new ContentDto(fileName, size);
    }

    public static void shareFile(Activity activity, Uri uri, String mimeType) {
        // Propagates ActivityNotFoundException from createShareChooser when no other app accepts
        // the file.
        activity.startActivity(createShareChooser(activity, uri, mimeType));
    }

    public static void shareFileForResult(Fragment fragment,
                                          int requestCode, Uri uri, String mimeType) {
        // requestCode comes back to this fragment's onActivityResult when the chosen app returns.
        fragment.startActivityForResult(createShareChooser(fragment.getContext(), uri, mimeType), requestCode);
    }

    public static void openFile(Context context, Uri uri, String mimeType) {
        // Fails with ActivityNotFoundException when no other app can view the file with this MIME
        // type.
        context.startActivity(createOpenChooser(context, uri, mimeType));
    }

    public static void openFileForResult(Fragment fragment, int requestCode, Uri uri, String mimeType) {
        fragment.startActivityForResult(createOpenChooser(fragment.getContext(), uri, mimeType), requestCode);
    }

    public static boolean isDiskFullError(Throwable e) {
        // True only for an ErrnoException, itself or its direct cause, whose message or whose
        // cause's message contains ENOSPC, the errno for no space left on device. Only one level
        // of cause is inspected.
        return isErrnoException(e)
                && (e.getMessage() != null && e.getMessage().contains("ENOSPC")
                || (e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().contains("ENOSPC")));
    }

    public static boolean isErrnoException(Throwable e) {
        // Matched by simple class name rather than instanceof, so any class named ErrnoException
        // at the top level or as the direct cause counts; null input gives false.
        return e != null && (TextUtils.equals(e.getClass().getSimpleName(), "ErrnoException")
                || (e.getCause() != null && TextUtils.equals(e.getCause().getClass().getSimpleName(), "ErrnoException")));
    }

    public static boolean isInstalledFromPlayStore(Context context) {
        // The installer name is null when unknown, which yields false; otherwise it must equal the
        // store's package name exactly.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installerPackageName != null && TextUtils.equals("com.android.vending", installerPackageName));
    }

    public static List<Intent> getVideoViewerApps(Context context, Uri uri) {
        Intent mainIntent = new Intent(Intent.ACTION_VIEW);
        // The query type is "video/" plus the extension FileUtils extracts from the path;
        // setTypeAndNormalize lowercases it.
        mainIntent.setTypeAndNormalize("video/" + FileUtils.getFileExtension(uri.getPath()));
        List<Intent> viewVideoIntents = new ArrayList<>();
        // Each matching activity's package is rechecked with the real URI and a wildcard video
        // type, and only packages that still resolve are kept. A package listed by several
        // activities yields one intent per listing.
        for (ResolveInfo appInfo : context.getPackageManager().queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            String packageName = appInfo.activityInfo.packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(packageName);
            intent.setDataAndType(uri, "video/*");
            // setPackage limits resolution to that package, so null means it cannot handle this
            // URI.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                viewVideoIntents.add(intent);
            }
        }
        return viewVideoIntents;
    }

    public static CharSequence getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // A package that is not installed falls back to its package name as the label.
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
            return packageName;
        }
        return packageManager.getApplicationLabel(applicationInfo);
    }

    //endregion

    //region [Helpers]

    private static List<Intent> getViewIntents(Context context, Uri uri, String mimeType) {
        // View-side counterpart of getSendIntents; the list is empty when nothing matches or the
        // lookup throws.
        List<Intent> viewIntents = new ArrayList<>();
        addViewLabeledIntents(context, uri, mimeType, viewIntents);
        return viewIntents;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null manager or no active network gives false. "Connecting" also counts, so true does
        // not mean traffic can flow yet.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getActiveNetworkInfo() != null &&
                    cm.getActiveNetworkInfo().isConnectedOrConnecting();
        }
        return false;
    }

    public static void setOnApplyWindowInsetsListener(View view, final WindowInsetsListener listener) {
        if (listener == null) {
            // Passing null clears any inset listener previously set on the view.
            ViewCompat.setOnApplyWindowInsetsListener(view, null);
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) ->
                    applyWindowInsets(listener, v, insets));
        }
    }

    private static android.support.v4.view.WindowInsetsCompat applyWindowInsets(WindowInsetsListener listener, View v,
                                                                               android.support.v4.view.WindowInsetsCompat insets) {
        // Only the four system-window insets are copied into the app's own WindowInsetsCompat. The
        // listener's return value is ignored and the original insets are returned unconsumed.
        listener.onApplyWindowInsets(v, new WindowInsetsCompat(
                insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
        return insets;
    }

    private static void addViewLabeledIntents(Context context, Uri uri, String mimeType, List<Intent> viewIntents) {
        try {
            Intent universalViewIntent = new Intent(Intent.ACTION_VIEW);
            universalViewIntent.setDataAndTypeAndNormalize(Uri.parse(uri.getScheme() + "://"), mimeType);

            Intent notificationViewIntent = new Intent(Intent.ACTION_VIEW);
            //noinspection UnnecessaryLocalVariable
            Intent genericViewIntent = notificationViewIntent;
            genericViewIntent.setDataAndNormalize(uri);

            PackageManager pm = context.getPackageManager();
            Intent intent = !(TextUtils.equals(mimeType, "*/*") || TextUtils.equals(mimeType, "application/octet-stream")) ?
                    universalViewIntent : genericViewIntent;

            // Each resolved activity except this app's own package becomes an explicit intent
            // carrying the real URI and type.
            for (ResolveInfo appInfo : pm.queryIntentActivities(intent, 0)) {
                String packageName = appInfo.activityInfo.packageName;
                if (TextUtils.equals(packageName, "com.selnobex.eagle_eye.app")) {
                    continue;
                }
                genericViewIntent = new Intent(Intent.ACTION_VIEW);
                genericViewIntent.setDataAndTypeAndNormalize(uri, mimeType);
                genericViewIntent.setClassName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
                // Read access is granted to every listed package up front, since the user picks
                // one only later in the chooser.
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                viewIntents.add(new LabeledIntent(genericViewIntent, packageName, appInfo.loadLabel(pm), appInfo.icon));
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed; intents added before it stay in the list, so
            // the result may be partial or empty.
            log.warn("Error while defining view apps for " + uri, e);
        }
    }

    private static Intent createOpenChooser(Context context, Uri uri, String mimeType) {
        // The extension is lowercased before conversion, and the URI's path is treated as a
        // file-system path for the FileProvider URI.
        final Uri convertedUri = FileUtils.toLowerCaseExtension(uri);
        final Uri fileUri = getFileUri(context, new File(convertedUri.getPath()));
        log.debug("Open in file: [{}] {}", mimeType, uri);

        List<Intent> intentList = getViewIntents(context, fileUri, mimeType);
        // An empty list throws here, so openFile and openFileForResult pass the exception to their
        // callers.
        if (intentList.isEmpty()) {
            throw new ActivityNotFoundException();
        }
        // remove(0) makes the first intent the chooser target without repeating it among the
        // initial intents. Example: three viewer apps give one target plus two
        // EXTRA_INITIAL_INTENTS entries.
        Intent chooserIntent = Intent.createChooser(intentList.remove(0), context.getString(R.string.open_in_title));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        return chooserIntent;
    }

    private static Intent createShareChooser(Context context, Uri uri, String mimeType) {
        uri = FileUtils.toLowerCaseExtension(uri);
        // Same conversion as createOpenChooser: lowercase extension, then a FileProvider URI built
        // from the path.
        final Uri fileUri = getFileUri(context, new File(uri.getPath()));
        log.debug("Share file: [{}] {}", mimeType, fileUri);

        List<Intent> intentList = getSendIntents(context, fileUri, mimeType);
        if (intentList.isEmpty()) {
            throw new ActivityNotFoundException();
        }
        Intent chooserIntent = Intent.createChooser(intentList.remove(0),
                context.getString(R.string.share_title));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
        return chooserIntent;
    }

    private static List<Intent> getSendIntents(Context context, Uri uri, String mimeType) {
        List<Intent> sendIntents = new ArrayList<>();
        // This type-only ACTION_SEND serves solely as the query; each hit gets its own intent in
        // addSendLabeledIntents.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(mimeType);
        addSendLabeledIntents(context, sendIntent, uri, mimeType, sendIntents);
        return sendIntents;
    }

    private static void addSendLabeledIntents(Context context, Intent sendIntent,
                                              Uri uri, String mimeType, List<Intent> sendIntents) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 omits MATCH_DEFAULT_ONLY, so activities without the DEFAULT category are
            // listed too.
            List<ResolveInfo> appInfoList = pm.queryIntentActivities(sendIntent, 0);
            if (!appInfoList.isEmpty()) {
                for (ResolveInfo appInfo : appInfoList) {
                    String packageName = appInfo.activityInfo.packageName;
                    if (TextUtils.equals(packageName, "com.selnobex.eagle_eye.app")) {
                        continue;
                    }
                    // The parameter is reassigned to a fresh explicit intent for each app,
                    // carrying the URI as EXTRA_STREAM; the query intent passed in is not
                    // modified.
                    sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType(mimeType);
                    sendIntent.setClassName(appInfo.activityInfo.packageName, appInfo.activityInfo.name);
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntents.add(new LabeledIntent(sendIntent, packageName, appInfo.loadLabel(pm), appInfo.icon));
                }
            }
        } catch (Exception e) {
            // Logged and swallowed like the view path, so the send list may be partial.
            log.warn("Error while defining send apps for " + uri, e);
        }
    }

    //endregion
}
