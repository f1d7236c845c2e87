/*
 * Checks how the firmware-label interactor combines labels fetched from a faked update server with
 * labels stored in an in-memory Room database. Each test builds the interactor over an OkHttp
 * client whose interceptor answers every request with a canned two-label JSON body and the status
 * in responseCode. The tests then read the interactor's label stream, save a selection or clear
 * the labels, and check both the emitted lists and the table contents. setUp must run before
 * interactor(), because the interactor is given the database that setUp creates.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.os.Looper;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.network.api.UpgradeApi;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2Access;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FirmwareLabelsInteractorTest {

    /**
     * Rebuilt before each test and passed to every interactor, so the test and the interactor see
     * the same rows.
     */
    private AppDatabase database;
    /**
     * The interceptor reads this on each request, not when the client is built. A test can
     * therefore change it after building the interactor, as the clear test does, and only later
     * fetches see the new code. 200 serves the body below and 500 makes the fetch fail.
     */
    private int responseCode = 200;

    @Before
    public void setUp() {
        // IO-scheduler work runs on the calling thread, so blocking reads and subscriptions see
        // results without waiting on other threads.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Main-thread queries must be allowed because the test thread queries and inserts
        // directly.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
        // Puts the real IO scheduler back so later tests are not left with the immediate one.
        RxJavaHooks.reset();
    }

    private FirmwareLabelsInteractor interactor() {
        // Every request gets a local response, so no network is used. The body always lists "beta"
        // then "eu", in that order.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(responseCode).message("")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"data\":[{\"id\":\"beta\",\"description\":\"Beta\",\"mandatory\":false},"
                                + "{\"id\":\"eu\",\"description\":\"EU\",\"mandatory\":false}]}"))
                .build()).build();
        UpgradeApi upgradeApi = NetworkModule2Access.retrofitBuilder(new Gson(), client)
                .baseUrl("http://localhost/").build().create(UpgradeApi.class);
        FirmwareLabelsInteractor interactor =
                new FirmwareLabelsInteractor(new RxHelper(), new FirmwareUpdateApi(upgradeApi), database);
        // Drains work posted to the main looper while the interactor was built, before any test
        // reads from it.
        shadowOf(Looper.getMainLooper()).idle();
        return interactor;
    }

    private void store(String id, boolean selected) {
        FirmwareLabelDb label = new FirmwareLabelDb();
        label.setId(id);
        label.setDescription(id);
        label.setSelected(selected);
        database.getFirmwareLabelDao().insert(label);
    }

    /**
     * Blocks for the first list the label stream emits.
     */
    private static List<FirmwareLabelDto> latest(FirmwareLabelsInteractor interactor) {
        return interactor.getLabels().toBlocking().first();
    }

    @Test
    public void fetchedLabelsKeepTheStoredSelectionAndReplaceTheTable() {
        // "eu" is also in the fetched list and "old" is not. The fetched order is beta then eu, so
        // only index 1 should keep its stored selection. "old" disappears because the fetched list
        // replaces the whole table, leaving 2 rows.
        store("eu", true);
        store("old", true);

        List<FirmwareLabelDto> labels = latest(interactor());

        assertEquals(2, labels.size());
        assertFalse(labels.get(0).isSelected());
        assertTrue(labels.get(1).isSelected());
        assertEquals(2, database.getFirmwareLabelDao().getAll().size());
        assertEquals("eu", database.getFirmwareLabelDao().getSelected().get(0).getId());
    }

    @Test
    public void failedFetchFallsBackToTheStoredLabels() {
        // With a failing fetch, only the stored row can reach the stream.
        responseCode = 500;
        store("old", true);

        List<FirmwareLabelDto> labels = latest(interactor());

        assertEquals(1, labels.size());
        assertEquals("old", labels.get(0).getId());
        assertTrue(labels.get(0).isSelected());
    }

    @Test
    public void savedSelectionReplacesTheStoredLabels() {
        // The fetch fails, so the table holds only what the test stores and saves.
        responseCode = 500;
        store("old", false);
        FirmwareLabelsInteractor interactor = interactor();
        FirmwareLabelDto chosen = new FirmwareLabelDto("beta", "Beta", false);
        chosen.setSelected(true);

        // saveSelection emits a single true when the write succeeds.
        assertTrue(interactor.saveSelection(Collections.singletonList(chosen)).toBlocking().single());

        List<FirmwareLabelDto> saved = interactor.loadSavedLabels();
        assertEquals(1, saved.size());
        assertEquals("beta", saved.get(0).getId());
        // "old" was not in the saved list, so the save replaced the table rather than adding to
        // it.
        assertTrue(database.getFirmwareLabelDao().findById("old") == null);
    }

    @Test
    public void clearLabelsEmptiesTheTableBeforeFetchingAgain() {
        store("old", true);
        FirmwareLabelsInteractor interactor = interactor();
        // Set after the interactor is built, so only fetches made after clearLabels fail. That
        // means nothing can refill the table.
        responseCode = 500;
        List<List<FirmwareLabelDto>> seen = new ArrayList<>();
        // Collects every emission, so the last entry is the state after the clear.
        interactor.getLabels().subscribe(seen::add);

        interactor.clearLabels();
        // Runs the work that clearLabels posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(seen.get(seen.size() - 1).isEmpty());
        assertTrue(database.getFirmwareLabelDao().getAll().isEmpty());
    }
}
