package com.selnobex.eagle_eye.app.domain.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A copy from the device onto the phone's SD card, chosen in the explorer: with no access to the card yet,
 * the copy first asks for it through the storage access framework, then writes through the granted
 * document tree. In a process of its own, as the access a process holds stays with it (see SdCardAccessTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SdCardCopyTest {

    @Rule
    public final SdCardAccessTest.InsertedCard cards = new SdCardAccessTest.InsertedCard();

    @Test
    public void aCopyFromTheDeviceToTheCardAsksForTheCardsFolderThenLandsOnTheCard() throws Exception {
        String uuid = "1234-ABCD";
        File card = cards.insert(uuid);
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
            SdCardAccessTest.grantAccess(shadowOf(main), uuid, ExplorerStart::waitUntil);
            ExplorerStart.waitUntil(() -> new File(card, "notes.txt").isFile());
            assertEquals("field notes", new String(Files.readAllBytes(new File(card, "notes.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            start.stopDevice();
        }
    }
}
