package com.selnobex.eagle_eye.app.domain.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A copy from the device onto the phone's SD card, chosen in the explorer: with no access to the card yet,
 * the copy first asks for it through the storage access framework, then writes through the granted
 * document tree. In a process of its own, as the access a process holds stays with it (see SdCardAccessTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SdCardCopyTest {

    private File card;

    @After
    public void removeCard() throws Exception {
        if (card != null) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(card.toPath())) {
                paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    @Test
    public void aCopyFromTheDeviceToTheCardAsksForTheCardsFolderThenLandsOnTheCard() throws Exception {
        String uuid = "1234-ABCD";
        card = SdCardAccessTest.insertCard(uuid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ExplorerStart start = new ExplorerStart();
        start.startDevice();
        try {
            MainActivity main = ExplorerStart.openMain();
            RecyclerView recycler = ExplorerStart.browseInternal(main, "notes.txt");
            ExplorerStart.sheetAction(recycler, "notes.txt", R.id.bottom_sheet_copy);
            ExplorerStart.menuRow(main, item -> item.isChild() && card.getAbsolutePath().equals(item.getFilePath())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ExplorerStart.waitUntil(() -> ExplorerStart.names(recycler).contains("DCIM") && !ExplorerStart.names(recycler).contains("notes.txt"));
            View confirm = main.findViewById(R.id.bottom_panel_accept_decline_button_confirm);
            ExplorerStart.waitUntil(() -> confirm.isShown() && confirm.isEnabled());
            confirm.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // With no access yet the copy asks for the card's folder, and is written through the tree granted
            ShadowActivity screen = shadowOf(main);
            ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
            ExplorerStart.waitUntil(() -> {
                ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
                if (started != null && started.requestCode >= 0) {
                    request[0] = started;
                }
                return request[0] != null;
            });
            screen.receiveResult(request[0].intent, Activity.RESULT_OK, new Intent()
                    .setData(DocumentsContract.buildTreeDocumentUri(CardDocumentsProvider.AUTHORITY, uuid + ":"))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            ExplorerStart.waitUntil(() -> new File(card, "notes.txt").isFile());
            assertEquals("field notes", new String(Files.readAllBytes(new File(card, "notes.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            start.stopDevice();
        }
    }
}
