/*
 * Shares image files to Imgur by queuing one multipart upload per request on an upload manager and
 * turning each server reply into a share result that holds the hosted link. The client id is read
 * once from manifest meta-data during construction and is sent as a Client-ID authorization
 * header. shareAll merges the streams of all items, each of which subscribes on a single-thread
 * scheduler and delivers on the Android main thread. Unsubscribing from an item's stream cancels
 * its upload. The profile, account, login and share-support queries report failure, an empty
 * stream or false.
 */
package com.selnobex.eagle_eye.app.social.module.imgur;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.SocialUtils;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.imgur.entity.ImgurImageResponse;
import com.selnobex.eagle_eye.app.social.module.imgur.entity.ImgurShareResult;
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
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implementation of Imgur sharing module.
 */
public class ImgurSharer implements SocialModule {

  private static final Logger logger = LoggerFactory.getLogger(ImgurSharer.class);

  /**
   * Each instance has one single-thread executor, so the subscription work of all items, including
   * startUpload, runs there one item at a time.
   */
  private final Scheduler uploadScheduler =
          Schedulers.from(Executors.newSingleThreadExecutor());
  private final UploadManager uploadService;
  private final String clientId;

  public ImgurSharer(Context context, UploadManager uploadManager) {
    try {
      this.uploadService = uploadManager;
      // If the key is absent, String.valueOf yields the text null, and that text is then sent in
      // the header.
      this.clientId =
              String.valueOf(context.getPackageManager().getApplicationInfo(
                      context.getPackageName(), PackageManager.GET_META_DATA)
                      .metaData.get("com.selnobex.eagle_eye.app.social.module.imgur.CLIENT_ID"));
    } catch (PackageManager.NameNotFoundException e) {
      // Reached only when the package itself cannot be found.
      throw new IllegalStateException("Imgur CLIENT_ID is not found");
    }
  }

  @Override
  public Observable<BaseResult> share(Fragment fragment,
                               List<SharingRequest> itemsToShare) {
    // The fragment is not used, because uploading needs no UI.
    return this.shareAll(itemsToShare);
  }

  public Observable<BaseResult> shareAll(List<SharingRequest> itemsToShare) {
    // flatMap subscribes to every item, so results arrive as uploads finish and not in list order;
    // one failed item ends the whole stream with its error.
    return Observable.from(itemsToShare)
            .flatMap(this::shareItem);
  }

  public Observable<BaseResult> shareItem(SharingRequest shareReq) {
    // subscribeOn moves the start of the upload onto uploadScheduler, and observeOn makes
    // toShareResult and subscribers run on the main thread.
    return Observable.just(shareReq)
            .flatMap(this::uploadImage)
            .subscribeOn(uploadScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .map(ImgurSharer::toShareResult);
  }

    /**
     * Uploads the image to the imgur server.
     *
     * @return Upload response
     */
  private Observable<ImgurImageResponse> uploadImage(SharingRequest sharingRequest) {
    // Only the path of the Uri is kept, and it is read as a local file path.
    Uri uri = sharingRequest.getFilePath();
    String filePath = uri.getPath();
    File fileCloud = new File(filePath);
    String shareName = SocialUtils.getFileBaseName(filePath);

    // Setup authentication info
    Map<String, String> headers = new HashMap<>();
    headers.put("Authorization", getAuthorizationHeader());

    // Setup parameters
    Map<String, String> params = new HashMap<>();
    params.put("title", shareName);

    // Create a part with the file data
    String filenameCloud = SocialUtils.getFileBaseName(fileCloud.getAbsolutePath());
    String mimeType = SocialUtils.getMimeType(fileCloud.getAbsolutePath());
    // Defaults apply when the base name is empty or no MIME type is found.
    if (filenameCloud.length() <= 0) {
      filenameCloud = "image.jpg";
    }
    if (mimeType == null) {
      mimeType = "image/jpeg";
    }
    UploadRequest.FilePart filePart = new UploadRequest.FilePart(
        "image",
        fileCloud.getAbsolutePath(),
        filenameCloud,
        mimeType);

    // Create a upload request
    UploadRequest request = new UploadRequest(
        System.getProperty("com.selnobex.stubs.social.imgur.url", "https://api.imgur.com") + "/3/image",
        headers,
        params,
        filePart);

    // Start uploading
    String uploadId = this.uploadService.startUpload(request);

    // Raw type: the Func1 cast below treats each emission as an UploadInfo.
    Observable stream = this.uploadService.getUpload(uploadId);
    if (stream != null) {
      // Each emitted UploadInfo is parsed into a response, and unsubscribing cancels the upload by
      // its id.
      return stream.flatMap((Func1<UploadInfo, Observable>) ImgurSharer::parseImageAsync)
          .doOnUnsubscribe(() -> ImgurSharer.this.cancelUpload(uploadId));
    }

    // When getUpload returns null, the caller gets an error stream instead of null.
    return Observable.error(new Exception("Observable of the uploading isn't found"));
  }

  /**
   * Returns a stream that parses the image response asynchronously.
   */
  private static Observable parseImageAsync(UploadInfo uploadInfo) {
    // fromCallable reports an IOException from parsing as onError.
    return Observable.fromCallable((Callable<ImgurImageResponse>) () -> ImgurSharer.parseImageResponse(uploadInfo));
  }

  /**
   * Parses Imgur image response.
   */
  private static ImgurImageResponse parseImageResponse(UploadInfo uploadInfo) throws IOException {
    // Wraps the raw body as a JSON ResponseBody so that the shared JSON helper can bind it to
    // ImgurImageResponse.
    UploadServerResponse response = uploadInfo.getServerResponse();
    return SocialUtils.parseJson(
        ResponseBody.create(
            MediaType.parse("application/json"),
            response.getBody()), ImgurImageResponse.class);
  }

  /**
   * Cancels the uploading.
   */
  private void cancelUpload(String uploadId) {
    this.uploadService.cancelUpload(uploadId);
  }

  /**
   * Wraps the link of the image hosted by Imgur into a share result.
   *
   * @param imgurResponse Imgur image response
   * @return Share result with the link of the image hosted by Imgur
   */
  private static BaseResult toShareResult(ImgurImageResponse imgurResponse) {
    // A parsed response without a data object throws NullPointerException here, which fails that
    // item's stream.
    return new ImgurShareResult(imgurResponse.data.link);
  }

  @Override
  public void fetchProfile(SocialShareCallback callback) {
    // Fails at once through the callback, and no request is made.
    callback.onFailure(new SocialException("Not supported"));
  }

  @Override
  public Observable<ListResult> getAccounts() {
    // Completes without emitting any account.
    return Observable.empty();
  }

  /**
   * Builds the Authorization header value from the client id.
   *
   * @return Authorization header value
   */
  private String getAuthorizationHeader() {
    return "Client-ID " + this.clientId;
  }

  @Override
  public boolean supportsShare() {
    return false;
  }

  @Override
  public boolean requiresBrowserLogin() {
    return false;
  }

  /**
   * Nothing is cleared, since no session state is kept.
   */
  @Override
  public void logout() {

  }

  @Override
  public boolean isLoggedIn() {
    // Returns false because uploads use only the client id and no user login.
    return false;
  }

  @Override
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
}
