/*
 * Feeds UploadEventReceiver with broadcast intents that carry UploadBroadcastData, and records
 * what its delegate hears. broadcast first sends the data through a Parcel, so the receiver gets a
 * rebuilt copy. One test checks that in-progress, completed, error and cancelled statuses reach
 * progress, success, failure and cancel in the order they arrive. The other checks that three
 * cases produce no event: a completed status without a server response, an intent with another
 * action, and any status sent after removeDelegate.
 */
package com.selnobex.eagle_eye.app.social.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.selnobex.eagle_eye.app.social.service.model.UploadBroadcastData;
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse;
import com.selnobex.eagle_eye.app.social.service.model.UploadStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadEventReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filled by recorder in call order; each test gets a fresh list because JUnit makes a new
     * instance for each test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Turns each callback into one line of text that holds the upload id and the detail the test
     * checks.
     */
    private final UploadStatusDelegate recorder = new UploadStatusDelegate() {
        @Override
        public void onProgress(String id, long bytes, long total) {
            events.add("progress " + id);
        }

        @Override
        public void onSuccess(String id, UploadServerResponse serverResponse) {
            events.add("success " + id + " " + serverResponse.getResponseCode());
        }

        @Override
        public void onFailure(String id, Throwable e) {
            events.add("failure " + id + " " + e.getMessage());
        }

        @Override
        public void onCancel(String id) {
            events.add("cancel " + id);
        }
    };

    /** The data travels through a Parcel, as it does between the service and the app. */
    private static Intent broadcast(UploadBroadcastData data) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(data, 0);
        // Writing leaves the position at the end, so it is rewound to 0 before readParcelable
        // reads.
        parcel.setDataPosition(0);
        UploadBroadcastData copy = parcel.readParcelable(UploadBroadcastData.class.getClassLoader());
        // The Parcel is recycled once the copy has been read out of it.
        parcel.recycle();
        return new Intent("BROADCAST_ACTION").putExtra("BROADCAST_DATA_KEY", copy);
    }

    @Test
    public void eachStatusReachesTheDelegatesAsItsEvent() {
        UploadEventReceiver receiver = new UploadEventReceiver();
        receiver.addDelegate(recorder);

        receiver.onReceive(context, broadcast(new UploadBroadcastData("a", UploadStatus.IN_PROGRESS)));
        // A 201 answer with an empty JSON body and no headers; the success line reports the code.
        receiver.onReceive(context, broadcast(new UploadBroadcastData("a", UploadStatus.COMPLETED,
                new UploadServerResponse(201, "{}".getBytes(), Collections.emptyMap()))));
        receiver.onReceive(context, broadcast(new UploadBroadcastData("b", UploadStatus.ERROR,
                new IOException("connection reset"))));
        receiver.onReceive(context, broadcast(new UploadBroadcastData("c", UploadStatus.CANCELLED)));

        assertEquals(java.util.Arrays.asList("progress a", "success a 201", "failure b connection reset", "cancel c"),
                events);
    }

    @Test
    public void completedWithoutAnswerAndOtherActionsReachNoDelegate() {
        UploadEventReceiver receiver = new UploadEventReceiver();
        receiver.addDelegate(recorder);

        // A COMPLETED status without an UploadServerResponse leads to no success call.
        receiver.onReceive(context, broadcast(new UploadBroadcastData("a", UploadStatus.COMPLETED)));
        receiver.onReceive(context, new Intent("OTHER_ACTION"));
        receiver.removeDelegate(recorder);
        // After removeDelegate, even a valid CANCELLED broadcast reaches no delegate.
        receiver.onReceive(context, broadcast(new UploadBroadcastData("a", UploadStatus.CANCELLED)));

        assertEquals(Collections.emptyList(), events);
    }
}
