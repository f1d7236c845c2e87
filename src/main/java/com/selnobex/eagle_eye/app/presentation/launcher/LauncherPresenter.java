/*
 * Does the work LauncherActivity hands off. It turns shared clip data into FileEntity objects for
 * SaveFilesModel, reports an attached accessory or a rejected permission, and closes the screen
 * when a UsbAccessoryNegativeEvent arrives. In saveSharedClipData each clip item becomes a URI:
 * either its own, or that of a text file written to the cache directory. createFileEntity then
 * builds one entity per URI through ResourceProvider. Its fields are filled by
 * LauncherPresenterInjector's static methods.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.ContentDto;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.UsbAccessoryNegativeEvent;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter used by {@link LauncherActivity}
 */
public class LauncherPresenter extends BasePresenter<LauncherView> {
    SaveFilesModel saveFilesModel;

    USBConnectionModel usbConnectionModel;

    ResourceProvider systemHelper2;

    CacheManager fileRepository;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * Called by LauncherActivity only for accessory-attached intents.
     */
    void trackInstallLater() {
        usbConnectionModel.onUsbAccessoryAttached();
    }

    /**
     * Items with a URI keep it, items with only non-empty text are written to a text file in the
     * cache directory, and items with neither are skipped. A failed write is logged and that item
     * is dropped.
     */
    void saveSharedClipData(ClipData clipData, Bundle extras) {
        logger.debug("Try to save clip data");

        List<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            if (item.getUri() != null) {
                uris.add(item.getUri());
            } else if (!TextUtils.isEmpty(item.getText())) {
                try {
                    // The default name is the text's hash code as a decimal string, which may
                    // start with a minus sign. For the String "hi" it is "3329".
                    String defaultName = String.valueOf(item.getText().hashCode());
                    String subject = toTextFileName(extras.getString(Intent.EXTRA_SUBJECT,
                            defaultName), defaultName);
                    uris.add(Uri.fromFile(FileUtils
                            .createTextFile(fileRepository.getCacheDir(), subject,
                                    item.getText().toString())));
                } catch (IOException e) {
                    logger.warn("Cannot save text file");
                }
            }
        }

        // createFileEntity returns null for a content URI it cannot open, and such nulls are added
        // to this list as they are.
        List<FileEntity> files = new ArrayList<>(uris.size());
        for (Uri uri : uris) {
            files.add(createFileEntity(uri));
        }

        saveFilesModel.emitFilesForSave(files);
    }

    /**
     * Replaces slash, backslash and NUL with underscores, and falls back to defaultName for null,
     * empty, "." or "..". For example, "a/b" becomes "a_b".
     */
    private static String toTextFileName(String name, String defaultName) {
        if (name == null) {
            return defaultName;
        }
        String fileName = name.replace('/', '_').replace('\\', '_').replace('\0', '_');
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return defaultName;
        }
        return fileName;
    }

    private FileEntity createFileEntity(Uri uri) {
        if (uri == null) {
            return null;
        }

        FileEntity result;
        // Content URIs get their name, size and an opened stream from ResourceProvider, and a
        // FileNotFoundException yields null. Any other scheme uses the FileEntity(Uri, boolean)
        // constructor.
        if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
            try {
                ContentDto fileDto = systemHelper2
                        .loadContentDto(uri);
                InputStream stream = systemHelper2
                        .openUriStream(uri);
                String userFileName = fileDto.getName();
                result = new FileEntity(uri, userFileName, stream, fileDto.getSize());
            } catch (FileNotFoundException e) {
                logger.warn("Error while creating ExplorerItem '{}' : {}", uri, e.getMessage());
                return null;
            }
        } else { // any other scheme
            result = new FileEntity(uri, false);
        }

        // Removes a single leading dot: ".notes" becomes "notes", while "..x" becomes ".x".
        if (result.getName().startsWith(".")) {
            result.setName(result.getName().substring(1));
        }

        // A zero or negative size is only logged; the entity is still returned.
        if (result.getSize() <= 0) {
            logger.warn("File size is {} for {}", result.getSize(), result.getFullPath());
        }

        return result;
    }

    /**
     * Called by LauncherActivity when a permission result says not granted, right before it
     * finishes.
     */
    protected void subscribeConnectionState() {
        deviceState.onPermissionRejected();
    }

    /**
     * EventBus subscriber that closes the screen through closeScreen on the attached view.
     */
    @Subscribe
    public void onUsbPermissionCancelled(UsbAccessoryNegativeEvent event) {
        logger.debug("User didn't grant permission even after the explanation.");
        getView().closeScreen();
    }
}
