/*
 * Implements flickr4java's Transport for photo uploads only: postMultiPart blocks on upload, and
 * every other call throws. upload copies the metadata's parameters into form fields, signs them
 * with sign into an Authorization header, turns the payload into a file with toFile, and hands the
 * request to UploadManager. It then waits for the first upload state that carries a server answer
 * and turns that answer's body into a Response with parse. Cancelling the upload and deleting a
 * temporary photo file are tied to unsubscribing. The response class set with setResponseClass
 * must be set before an upload answers, since parse instantiates it.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.upload;

import com.flickr4java.flickr.FlickrException;
import com.flickr4java.flickr.RequestContext;
import com.flickr4java.flickr.Response;
import com.flickr4java.flickr.Transport;
import com.flickr4java.flickr.auth.Auth;
import com.flickr4java.flickr.uploader.Payload;
import com.flickr4java.flickr.uploader.UploadMetaData;
import com.github.scribejava.apis.FlickrApi;
import com.github.scribejava.core.builder.ServiceBuilder;
import com.github.scribejava.core.model.OAuth1AccessToken;
import com.github.scribejava.core.model.OAuthRequest;
import com.github.scribejava.core.model.Verb;
import com.github.scribejava.core.oauth.OAuth10aService;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrPayload;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.model.UploadInfo;
import com.selnobex.eagle_eye.app.social.service.model.UploadRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import rx.Observable;

/**
 * Flickr transport that sends photo uploads through the app's UploadManager (a background service
 * with progress) instead of a blocking connection. The multipart form is signed with OAuth 1 for
 * the Auth of the calling thread's RequestContext; the XML answer is parsed into the response class
 * set with setResponseClass.
 */
public class FlickrUploader extends Transport {

    private final UploadManager uploadManager;

    public FlickrUploader(UploadManager uploadManager, String host) {
        this.uploadManager = uploadManager;
        // The host may name its scheme (e.g. "http://127.0.0.1:8080" for a stand-in); else it is https.
        int schemeEnd = host.indexOf("://");
        setScheme(schemeEnd > 0 ? host.substring(0, schemeEnd) : "https");
        setHost(schemeEnd > 0 ? host.substring(schemeEnd + 3) : host);
    }

    /**
     * Starts the upload and emits the parsed answer once it has been sent; unsubscribing cancels
     * the upload.
     */
    public Observable<Response> upload(String path, UploadMetaData metaData, Payload payload,
                                       String apiKey, String sharedSecret) {
        String url = getScheme() + "://" + getHost() + path;
        // The same map is both signed and sent as the form fields, so the signature covers exactly
        // the fields the server receives.
        Map<String, String> fields = new HashMap<>(metaData.getUploadParameters());
        Map<String, String> headers = new HashMap<>();
        // Signing runs here, on the caller's thread and before anyone subscribes, because sign
        // reads that thread's RequestContext.
        headers.put("Authorization", sign(url, fields, apiKey, sharedSecret));
        UploadRequest.FilePart part;
        File file;
        // Computed before toFile, with the same test toFile uses: true exactly when toFile writes
        // a temporary copy. Only such copies are deleted later, never a file the payload named by
        // path.
        boolean temporary = !(payload instanceof FlickrPayload) || ((FlickrPayload) payload).getFilePath() == null;
        try {
            file = toFile(payload);
            String fileName = metaData.getFilename() != null ? metaData.getFilename() : file.getName();
            // With no name or type in the metadata, the part takes the file's own name (a
            // generated one for a temporary copy) and "image/jpeg".
            String mimeType = metaData.getFilemimetype() != null ? metaData.getFilemimetype() : "image/jpeg";
            part = new UploadRequest.FilePart("photo", file.getAbsolutePath(), fileName, mimeType);
        } catch (IOException e) {
            // A failure while writing the temporary copy ends the upload before anything is sent.
            return Observable.error(e);
        }
        String id = uploadManager.startUpload(new UploadRequest(url, headers, fields, part));
        Observable<UploadInfo> upload = uploadManager.getUpload(id);
        // Without an observable no unsubscribe will ever run, so the temporary copy has to be
        // deleted here.
        if (upload == null) {
            if (temporary) {
                file.delete();
            }
            return Observable.error(new IllegalStateException("Upload " + id + " is not found"));
        }
        return upload
                .filter(info -> info.getServerResponse() != null)
                .flatMap(info -> Observable.fromCallable(() -> parse(info.getServerResponse().getBody())))
                .doOnUnsubscribe(() -> {
                    uploadManager.cancelUpload(id);
                    if (temporary) {
                        file.delete();
                    }
                });
    }

    @Override
    public Response postMultiPart(String path, UploadMetaData metaData, Payload payload, String apiKey,
                                  String sharedSecret) throws FlickrException {
        try {
            // toBlocking rethrows a checked error wrapped in a RuntimeException, so getCause
            // recovers the original IOException or parse error. A stream that completes with no
            // answer makes first() throw NoSuchElementException, which has no cause and is wrapped
            // as it is.
            return upload(path, metaData, payload, apiKey, sharedSecret).toBlocking().first();
        } catch (RuntimeException e) {
            throw new FlickrException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public Response get(String path, Map<String, Object> parameters, String apiKey, String sharedSecret) {
        throw new UnsupportedOperationException("FlickrUploader only uploads");
    }

    @Override
    public Response post(String path, Map<String, Object> parameters, String apiKey, String sharedSecret) {
        throw new UnsupportedOperationException("FlickrUploader only uploads");
    }

    @Override
    public Response getNonOAuth(String path, Map<String, String> parameters) {
        throw new UnsupportedOperationException("FlickrUploader only uploads");
    }

    /**
     * The Authorization header of an OAuth 1 POST over the form fields (the photo is not signed).
     */
    private String sign(String url, Map<String, String> fields, String apiKey, String sharedSecret) {
        // A new OAuth 1 service is built on each call from the API key and secret.
        OAuth10aService service = new ServiceBuilder(apiKey).apiSecret(sharedSecret).build(FlickrApi.instance());
        OAuthRequest request = new OAuthRequest(Verb.POST, url);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // Body parameters enter the OAuth signature base string, so every form field is
            // covered.
            request.addBodyParameter(field.getKey(), field.getValue());
        }
        Auth auth = RequestContext.getRequestContext().getAuth();
        OAuth1AccessToken token = auth != null
                ? new OAuth1AccessToken(auth.getToken(), auth.getTokenSecret())
                : new OAuth1AccessToken("", "");
        service.signRequest(token, request);
        // Only the header is kept; the fields travel separately as multipart form fields.
        return request.getHeaders().get("Authorization");
    }

    /**
     * UploadService reads the photo from a file: a FlickrPayload made from a file is sent as is,
     * any other payload is first written to a temporary file.
     */
    private static File toFile(Payload payload) throws IOException {
        // This test must stay the same as the one that sets temporary in upload.
        if (payload instanceof FlickrPayload && ((FlickrPayload) payload).getFilePath() != null) {
            return new File(((FlickrPayload) payload).getFilePath());
        }
        InputStream in = payload instanceof FlickrPayload
                ? ((FlickrPayload) payload).getInputStream()
                : new ByteArrayInputStream(payload.getPayload());
        // deleteOnExit only covers a process exit before upload deletes the copy itself.
        File file = File.createTempFile("flickr", ".upload");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The payload's stream is closed whether or not the copy succeeded.
            in.close();
        }
        return file;
    }

    private Response parse(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        // responseClass comes from Transport. newInstance needs a public no-argument constructor,
        // and the Response reads the DOM built from the body without namespaces.
        Response response = (Response) responseClass.newInstance();
        response.parse(document);
        return response;
    }
}
