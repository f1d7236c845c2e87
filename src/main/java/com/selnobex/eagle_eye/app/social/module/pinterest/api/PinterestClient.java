/*
 * Wraps Pinterest access for the social code. Profile, board list and board creation go through a
 * Retrofit proxy of PinterestApi, whose OkHttp client logs headers and appends the access token;
 * each result is then unwrapped from its envelope. Pin uploads skip Retrofit and go to the shared
 * UploadManager as a form with one file part. The stream returned for an upload turns each upload
 * event into a parsed pin and cancels the upload by id when the subscriber unsubscribes.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.api;

import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialUtils;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModule;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestBoardDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestCreateBoardRequest;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestPinDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestResponseDto;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto.PinterestUserDto;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.model.UploadInfo;
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest;
import com.selnobex.eagle_eye.app.social.service.model.UploadServerResponse;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class PinterestClient {

    private static final Logger logger = LoggerFactory.getLogger(PinterestClient.class);

    private PinterestApi api;

    private UploadManager uploadService;

    public PinterestClient(UploadManager uploadService) {
        this.uploadService = uploadService;
        // Log lines go to the SLF4J logger at debug level; HEADERS writes request and response
        // lines and headers, but no bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger::debug);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        // Interceptors run in the order they are added, so the logger sees the request before
        // AuthInterceptor adds the token, and the logged URL has no access_token.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new AuthInterceptor())
                .build();
        api = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("com.selnobex.stubs.social.pinterest.url", "https://api.pinterest.com") + "/v1/")
                .build()
                .create(PinterestApi.class);
    }


    /**
     * Each read maps the envelope to its data field, so a reply with no data field emits null.
     */
    public Observable<PinterestUserDto> getProfile() {
        return api.getMe()
                .map(PinterestResponseDto::getData);
    }

    public Observable<List<PinterestBoardDto>> getBoards() {
        return api.getBoards()
                .map(PinterestResponseDto::getData);
    }

    public Observable<PinterestBoardDto> createBoard(String name) {
        return api.createBoard(new PinterestCreateBoardRequest(name))
                .map(PinterestResponseDto::getData);
    }

    /**
     * The token goes into the form parameters by hand because this request is sent by
     * UploadManager and never passes through AuthInterceptor.
     */
    public Observable<PinterestPinDto> uploadPin(String boardName, String message, File file) {
        PinterestModule module = SocialManager.getInstance().getPinterest();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", module.getAccessToken());
        params.put("board", boardName);
        params.put("note", message);
        String baseName = SocialUtils.getFileBaseName(file.getAbsolutePath());
        String mimeType = SocialUtils.getMimeType(file.getAbsolutePath());
        // An empty base name falls back to image.jpg and a null MIME type to image/jpeg, so a file
        // whose type cannot be detected is still sent as a JPEG part.
        baseName =
                !(baseName.length() > 0) ? "image.jpg" : baseName;
        mimeType =
                mimeType == null ? "image/jpeg" : mimeType;
        // The file is sent in the form field image and is read from its absolute path.
        UploadRequest.FilePart part = new UploadRequest.FilePart("image", file.getAbsolutePath(), baseName, mimeType);
        Map<String, String> headers = new HashMap<>();
        // No extra headers are sent. The URL comes from the same property and default as the
        // Retrofit base.
        UploadRequest request = new UploadRequest(System.getProperty("com.selnobex.stubs.social.pinterest.url", "https://api.pinterest.com") + "/v1/pins/", headers, params, part);

        // The id returned by startUpload keys both getUpload and cancelUpload. If no stream exists
        // for that id, the method returns an error Observable instead of throwing.
        String id = uploadService.startUpload(request);
        Observable<UploadInfo> observable = uploadService.getUpload(id);
        if (observable != null) {
            // Every UploadInfo the manager emits is parsed into a pin. Unsubscribing triggers
            // cancelUpload for this id.
            return observable
                    .flatMap(r -> PinterestClient.parseUploadEvent(r))
                    .doOnUnsubscribe(() -> cancelUpload(id));
        }

        return Observable.error(new Exception("Observable of the uploading isn't found"));
    }

    /**
     * fromCallable defers parsing until subscription and turns an IOException from parsePin into
     * onError.
     */
    private static Observable<PinterestPinDto> parseUploadEvent(UploadInfo info) {
        return Observable.fromCallable((Callable<PinterestPinDto>) () -> parsePin(info));
    }

    /**
     * Wraps the stored body string in a JSON-typed ResponseBody so the shared JSON parser can read
     * it. A null server response throws NullPointerException, which fromCallable reports as an
     * error.
     */
    private static PinterestPinDto parsePin(UploadInfo info) throws IOException {
        UploadServerResponse response = info.getServerResponse();
        ResponseBody body = ResponseBody.create(
                MediaType.parse("application/json"),
                response.getBody());
        return SocialUtils.parseJson(body, PinterestPinDto.class);
    }

    private void cancelUpload(String id) {
        this.uploadService.cancelUpload(id);
    }

}
