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

import f.a.a.i;
import f.n;

import g.f_2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ae;
import okhttp3.w;
import okhttp3.y;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Board and profile calls go through PinterestApi with the token added by AuthInterceptor. Pin
 * uploads go through UploadManager and add the token themselves.
 */
public class PinterestClient {

    private static final Logger logger = LoggerFactory.getLogger(PinterestClient.class);

    private PinterestApi api;

    private UploadManager uploadService;

    public PinterestClient(UploadManager uploadService) {
        this.uploadService = uploadService;
        okhttp3.a.a_2 loggingInterceptor = new okhttp3.a.a_2(logger::debug);
        loggingInterceptor.a(okhttp3.a.a_2.a_3.HEADERS);
        y httpClient = new y.a_2()
                .a(loggingInterceptor)
                .a(new AuthInterceptor())
                .a();
        api = new n.a_2()
                .a(f.b.a.a_2.a())
                .a(httpClient)
                .a(i.a())
                .a("https://api.pinterest.com/v1/")
                .a()
                .a(PinterestApi.class);
    }


    /**
     * Callers receive only the payload under "data". If that key is absent, the result is null.
     */
    public f_2<PinterestUserDto> getProfile() {
        return api.getMe()
                .f(PinterestResponseDto::getData);
    }

    public f_2<List<PinterestBoardDto>> getBoards() {
        return api.getBoards()
                .f(PinterestResponseDto::getData);
    }

    public f_2<PinterestBoardDto> createBoard(String name) {
        return api.createBoard(new PinterestCreateBoardRequest(name))
                .f(PinterestResponseDto::getData);
    }

    /**
     * This request never passes through the HTTP client built in the constructor, so
     * AuthInterceptor does not see it. That is why access_token is put into params here.
     */
    public f_2<PinterestPinDto> uploadPin(String boardName, String message, File file) {
        PinterestModule module = SocialManager.getInstance().getPinterest();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", module.getAccessToken());
        params.put("board", boardName);
        params.put("note", message);
        String baseName = SocialUtils.getFileBaseName(file.getAbsolutePath());
        String mimeType = SocialUtils.getMimeType(file.getAbsolutePath());
        // An empty base name becomes "image.jpg" and an unknown MIME type becomes "image/jpeg".
        // getFileBaseName must not return null, or length() throws.
        baseName =
                !(baseName.length() > 0) ? "image.jpg" : baseName;
        mimeType =
                mimeType == null ? "image/jpeg" : mimeType;
        // The file is sent under the form field "image".
        UploadRequest.FilePart part = new UploadRequest.FilePart("image", file.getAbsolutePath(), baseName, mimeType);
        Map<String, String> headers = new HashMap<>();
        // No extra headers are sent, only the form params and the file part.
        UploadRequest request = new UploadRequest("https://api.pinterest.com/v1/pins/", headers, params, part);

        // This id links startUpload, getUpload and cancelUpload. The lambdas below capture it.
        String id = uploadService.startUpload(request);
        f_2<UploadInfo> observable = uploadService.getUpload(id);
        // getUpload may return null for an id it does not know. The caller then gets an error
        // instead of a null stream.
        if (observable != null) {
            // Each UploadInfo is parsed into a pin. cancelUpload(id) is registered on the returned
            // stream.
            return observable
                    .c(r -> PinterestClient.parseUploadEvent(r))
                    .d(() -> cancelUpload(id));
        }

        return f_2.b(new Exception("Observable of the uploading isn't found"));
    }

    /**
     * The parse is wrapped in a Callable, so a failure in parsePin is raised only when that
     * Callable runs.
     */
    private static f_2<PinterestPinDto> parseUploadEvent(UploadInfo info) {
        return f_2.a((Callable<PinterestPinDto>) () -> parsePin(info));
    }

    /**
     * Expects an upload whose server response is set. A null response throws. The body is read as
     * JSON whatever type the server declared.
     */
    private static PinterestPinDto parsePin(UploadInfo info) {
        UploadServerResponse response = info.getServerResponse();
        ae body = ae.create(
                w.a("application/json"),
                response.getBody());
        return SocialUtils.parseJson(body, PinterestPinDto.class);
    }

    private void cancelUpload(String id) {
        this.uploadService.cancelUpload(id);
    }

}
