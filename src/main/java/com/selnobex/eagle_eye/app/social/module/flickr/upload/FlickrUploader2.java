package com.selnobex.eagle_eye.app.social.module.flickr.upload;

import com.e.a.h.a_2;
import com.e.a.h.b_2;
import com.e.a.h.c_2;
import com.e.a.h_2;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrPayload;

import g.f_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

public class FlickrUploader2 {

  private final String apiKey;
  private final String apiSecret;

  private final h_2 client;

  public FlickrUploader2(String apiKey, String apiSecret, h_2 client) {
    this.apiKey = apiKey;
    this.apiSecret = apiSecret;
    this.client = client;
  }

  /**
   * The file is opened only when the Callable in uploadFile invokes this, not when uploadFile
   * itself is called.
   */
  private static FlickrPayload createPayload(File file) throws FileNotFoundException {
    return new FlickrPayload(file);
  }

  public f_2<String> uploadFile(final File file, final b_2 params) {
    return f_2.a((Callable<FlickrPayload>) () -> createPayload(file))
        .c(payload -> uploadPayload(params, payload));
  }

  private f_2 uploadPayload(b_2 params, FlickrPayload parts) {
    return uploadBody(params, parts);
  }

  private f_2<String> uploadBody(final b_2 params, final a_2 payload) {
    // When client is a FlickrUploader, its b call is used and error responses go through toResult.
    // Otherwise the a call runs inside a Callable and postUpload throws instead. Both paths end in
    // selectField.
    if (client instanceof FlickrUploader) {
      return ((FlickrUploader) client).b("/services/upload/", params, payload, apiKey, apiSecret)
          .a(c_2.class)
          .c(FlickrUploader2::toResult)
          .f(response -> getResultText(params, response));
    } else {
      return f_2.a((Callable<c_2>) () -> postUpload(params, payload))
          .f(response -> getResultUrl(params, response));
    }
  }

  private static f_2<c_2> toResult(c_2 response) {
    if (response.b()) {
      return f_2.b(new com.e.a.b_2(response.c(), response.d()));
    } else {
      return f_2.b(response);
    }
  }

  private String getResultText(b_2 params, c_2 response) {
    return selectField(params.l(), response);
  }

  private c_2 postUpload(b_2 params, a_2 payload) throws com.e.a.b_2 {
    c_2 response = (c_2) client.a("/services/upload/", params, payload, apiKey, apiSecret);
    if (response.b()) {
      throw new com.e.a.b_2(response.c(), response.d());
    } else {
      return response;
    }
  }

  private String getResultUrl(b_2 params, c_2 response) {
    return selectField(params.l(), response);
  }

  /**
   * getResultText and getResultUrl both pass params.l() here, so they always yield the same field.
   */
  private String selectField(boolean getId, c_2 response) {
    return getId ? response.f() : response.e();
  }
}
