/*
 * Uploads a file to the Flickr upload endpoint as an RxJava stream that emits one id string.
 * uploadFile waits until subscription to open the file as a FlickrPayload, then passes it to
 * uploadBody. uploadBody picks one of two transports based on the runtime type of the client. On
 * either path, an error response becomes a FlickrException error. Otherwise the result is the
 * ticket id for asynchronous uploads, or the photo id when the upload is not asynchronous. The API
 * key and secret are sent unchanged with each request.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.upload;

import com.flickr4java.flickr.FlickrException;
import com.flickr4java.flickr.Transport;
import com.flickr4java.flickr.uploader.Payload;
import com.flickr4java.flickr.uploader.UploadMetaData;
import com.flickr4java.flickr.uploader.UploaderResponse;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrPayload;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import rx.Observable;

public class FlickrUploader2 {

  private final String apiKey;
  private final String apiSecret;

  /**
   * Its runtime type decides which branch of uploadBody runs.
   */
  private final Transport client;

  public FlickrUploader2(String apiKey, String apiSecret, Transport client) {
    this.apiKey = apiKey;
    this.apiSecret = apiSecret;
    this.client = client;
  }

  /**
   * The FlickrPayload constructor opens a FileInputStream, so a missing file throws
   * FileNotFoundException here.
   */
  private static FlickrPayload createPayload(File file) throws FileNotFoundException {
    return new FlickrPayload(file);
  }

  public Observable<String> uploadFile(final File file, final UploadMetaData params) {
    // fromCallable waits until subscription to open the file, and it opens the file again on each
    // subscription; a FileNotFoundException reaches subscribers as onError instead of being thrown
    // from uploadFile.
    return Observable.fromCallable((Callable<FlickrPayload>) () -> createPayload(file))
        .flatMap(payload -> uploadPayload(params, payload));
  }

  /**
   * Only forwards to uploadBody.
   */
  private Observable uploadPayload(UploadMetaData params, FlickrPayload parts) {
    return uploadBody(params, parts);
  }

  private Observable<String> uploadBody(final UploadMetaData params, final Payload payload) {
    // When client is a FlickrUploader, its upload call is used and error responses go through toResult.
    // Otherwise postMultiPart runs inside a Callable and postUpload throws instead. Both paths end in
    // selectField.
    if (client instanceof FlickrUploader) {
      // cast ends the stream with a ClassCastException if anything other than an UploaderResponse
      // is emitted; toResult runs inside flatMap so that an error response can end the stream.
      return ((FlickrUploader) client).upload("/services/upload/", params, payload, apiKey, apiSecret)
          .cast(UploaderResponse.class)
          .flatMap(FlickrUploader2::toResult)
          .map(response -> getResultText(params, response));
    } else {
      // postUpload runs only on subscription, and fromCallable delivers any FlickrException it
      // throws as onError.
      return Observable.fromCallable((Callable<UploaderResponse>) () -> postUpload(params, payload))
          .map(response -> getResultUrl(params, response));
    }
  }

  /**
   * Keeps the server's error code and message in the exception, so subscribers see the same
   * failure whichever branch produced it.
   */
  private static Observable<UploaderResponse> toResult(UploaderResponse response) {
    if (response.isError()) {
      return Observable.error(new FlickrException(response.getErrorCode(), response.getErrorMessage()));
    } else {
      return Observable.just(response);
    }
  }

  private String getResultText(UploadMetaData params, UploaderResponse response) {
    return selectField(params.isAsync(), response);
  }

  private UploaderResponse postUpload(UploadMetaData params, Payload payload) throws FlickrException {
    // The cast expects postMultiPart to return an UploaderResponse; any other type throws
    // ClassCastException, which fromCallable also reports as onError.
    UploaderResponse response = (UploaderResponse) client.postMultiPart("/services/upload/", params, payload, apiKey, apiSecret);
    if (response.isError()) {
      throw new FlickrException(response.getErrorCode(), response.getErrorMessage());
    } else {
      return response;
    }
  }

  private String getResultUrl(UploadMetaData params, UploaderResponse response) {
    return selectField(params.isAsync(), response);
  }

  /**
   * getResultText and getResultUrl both pass params.isAsync() here, so they always yield the same field.
   */
  private String selectField(boolean getId, UploaderResponse response) {
    return getId ? response.getTicketId() : response.getPhotoId();
  }
}
