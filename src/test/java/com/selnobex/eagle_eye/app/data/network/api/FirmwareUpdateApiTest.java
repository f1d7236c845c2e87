/*
 * Runs FirmwareUpdateApi over an UpgradeApi built by NetworkModule2Access.retrofitBuilder, with an
 * OkHttp client whose interceptor sends back a fixed status and body without touching the network.
 * Every request passes through the interceptor and is stored in requests, so the tests can check
 * the URL that was built. Each test makes its calls through checkForUpdate or getFirmwareLabels
 * and blocks for the single emitted result.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2Access;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * FirmwareUpdateApi over the Retrofit builder of NetworkModule2; an interceptor answers in place of
 * the update server.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateApiTest {

    /**
     * The interceptor fills this list in call order. JUnit creates a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<Request> requests = new ArrayList<>();

    private FirmwareUpdateApi api(int code, String body) {
        // The interceptor never calls chain.proceed, so its made-up response replaces the real
        // call entirely.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("status " + code)
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        // The localhost base URL is only used to build the request URLs that the tests check.
        UpgradeApi upgradeApi = NetworkModule2Access.retrofitBuilder(new Gson(), client)
                .baseUrl("http://localhost/").build().create(UpgradeApi.class);
        return new FirmwareUpdateApi(upgradeApi);
    }

    /**
     * Only the update id is set, because it is the part of the device info that appears in the
     * request path.
     */
    private static DeviceInfo device() {
        DeviceInfo info = new DeviceInfo();
        info.setUpdateId("UPD1");
        return info;
    }

    @Test
    public void availableUpdateIsPresentAndLabelsFollowTheUpdateId() {
        FirmwareUpdateApi api = api(200, "{\"data\":{\"download\":{\"url\":\"http://localhost/fw.bin\",\"md5\":\"abc\"},\"metaPackage\":{\"version\":\"2.0\"}}}");

        Optional<UpgradeResponse> result = api.checkForUpdate(device(),
                Arrays.asList(new FirmwareLabelDto("beta", "Beta", false), new FirmwareLabelDto("eu", "EU", true)))
                .toBlocking().single();

        assertTrue(result.isPresent());
        assertEquals("abc", result.get().getMd5());
        assertEquals("2.0", result.get().getMeta().getVersion());
        // Label ids are added after "#labels=" and joined by commas in list order, whether or not
        // each label is selected ("beta" is not, "eu" is). The '#' shows up as %23 because it is
        // encoded as part of the path.
        assertEquals("http://localhost/api/v1/checkForUpdate/UPD1%23labels=beta,eu", requests.get(0).url().toString());
    }

    @Test
    public void updateWithoutDownloadIsAbsentAndNoLabelsLeaveThePathBare() {
        FirmwareUpdateApi api = api(200, "{\"data\":{\"download\":{},\"metaPackage\":{}}}");

        // A download object without a url gives an absent Optional, and an empty label list leaves
        // the path ending at the update id.
        assertFalse(api.checkForUpdate(device(), Collections.emptyList()).toBlocking().single().isPresent());
        assertEquals("http://localhost/api/v1/checkForUpdate/UPD1", requests.get(0).url().toString());
    }

    @Test
    public void failedResponseIsAnHttpError() {
        try {
            // A 503 answer comes out as a Retrofit HttpException that carries the status code,
            // instead of an empty result.
            api(503, "{}").checkForUpdate(device(), Collections.emptyList()).toBlocking().single();
            fail();
        } catch (HttpException e) {
            assertEquals(503, e.code());
        }
    }

    @Test
    public void missingLabelDataGivesAnEmptyList() {
        // A body with no data field gives an empty list rather than an error.
        assertTrue(api(200, "{\"code\":1}").getFirmwareLabels().toBlocking().single().isEmpty());
        List<FirmwareLabelDto> labels = api(200, "{\"data\":[{\"id\":\"beta\",\"description\":\"Beta\",\"mandatory\":true}]}")
                .getFirmwareLabels().toBlocking().single();
        assertEquals("beta", labels.get(0).getId());
        // A label marked mandatory in the server data comes out as selected.
        assertTrue(labels.get(0).isSelected());
    }
}
