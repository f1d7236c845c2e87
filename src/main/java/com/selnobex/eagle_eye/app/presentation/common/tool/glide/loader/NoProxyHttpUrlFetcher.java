/*
 * Downloads an HTTP resource for Glide over connections opened with Proxy.NO_PROXY, following
 * redirects itself. loadData starts fetchWithRedirects, which opens a connection through the
 * connection factory and applies the model's headers and timeouts. It then returns the body
 * stream, recurses on a 3xx Location, or throws, and the callback receives either the stream or
 * the IOException. The last connection and stream stay in fields so cleanup can close them after
 * Glide has read the data. cancel only sets a flag, which is checked after connecting.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NoProxyHttpUrlFetcher implements DataFetcher<InputStream> {

    /**
     * Shared by all instances; opens each connection with Proxy.NO_PROXY.
     */
    private final static ConnectionFactory defaultConnectionFactory = new DefaultConnectionFactory();

    protected final Logger logger =  LoggerFactory.getLogger("NoProxyHttpUrlFetcher");

    private final GlideUrl glideUrl;
    private final ConnectionFactory connectionFactory;
    private final int timeout;

    /**
     * volatile so that a write made by cancel on another thread is seen by the thread running
     * fetchWithRedirects.
     */
    private volatile boolean cancelled;
    /**
     * Overwritten on each redirect hop, so only the final hop's connection is left for cleanup to
     * disconnect.
     */
    private HttpURLConnection connection;
    private InputStream inputStream;

    private NoProxyHttpUrlFetcher(GlideUrl url, ConnectionFactory connectionFactory,
                                  int timeout) {
        this.glideUrl = url;
        this.connectionFactory = connectionFactory;
        this.timeout = timeout;
    }

    /**
     * Defaults to a 10000 ms timeout, used for both connect and read.
     */
    public NoProxyHttpUrlFetcher(GlideUrl url) {
        this(url, defaultConnectionFactory, 10000);
    }

    public NoProxyHttpUrlFetcher(GlideUrl url, int timeout) {
        this(url, defaultConnectionFactory, timeout);
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            // The chain starts at redirect count 0 with no previous URL, and the model's headers
            // are resent on every hop.
            InputStream result = fetchWithRedirects(glideUrl.toURL(), 0 /*redirects*/, null /*lastUrl*/, glideUrl.getHeaders());
            callback.onDataReady(result);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Either field may still be null if loadData failed early. The stream is closed before the
        // connection is disconnected, and a failing close is ignored so the disconnect still runs.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // Ignored
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        // Does not interrupt a connect already in progress; fetchWithRedirects checks the flag
        // only once connect returns, and then yields null instead of a stream.
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    private InputStream fetchWithRedirects(URL url, int redirectCount, URL lastUrl,
                                           Map<String, String> headers) throws IOException {
        // Counting starts at 0, so requests at counts 0 to 4 are made and the fifth redirect
        // target (count 5) throws before it is opened.
        if (redirectCount >= 5) {
            throw new IOException("Too many (> 5) redirects!");
        }

        try {
            // Catches only a redirect straight back to the previous URL; longer cycles are stopped
            // by the count check above.
            if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                throw new IOException("In re-direct loop");
            }
        } catch (URISyntaxException e) {
            // A URL that is not a valid URI skips the loop check.
        }

        connection = connectionFactory.openConnection(url);
        // Headers must be added before connect, because request properties cannot be changed once
        // the connection is open.
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            connection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Redirects are followed by fetchWithRedirects, not by the connection.
        connection.setInstanceFollowRedirects(false);

        connection.connect();
        if (cancelled) {
            return null;
        }
        final int statusCode = connection.getResponseCode();
        // Integer division groups codes by class: 204 / 100 is 2 (success) and 302 / 100 is 3
        // (redirect).
        if (statusCode / 100 == 2) {
            return getStream(connection);
        } else if (statusCode / 100 == 3) {
            String redirectUrlString = connection.getHeaderField("Location");
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw new IOException("Received empty or null redirect url");
            }
            // Resolving against the current URL lets a relative Location such as "/img/a.png"
            // become an absolute URL on the same host.
            URL redirectUrl = new URL(url, redirectUrlString);
            // Disconnected before recursing, because the next hop overwrites the connection field.
            connection.disconnect();
            return fetchWithRedirects(redirectUrl, redirectCount + 1, url, headers);
        } else {
            // HttpURLConnection reports -1 when the response is not valid HTTP, so no status
            // message can be given.
            if (statusCode == -1) {
                throw new IOException("Unable to retrieve response code from HttpUrlConnection.");
            }
            throw new IOException("Request failed " + statusCode + ": " + connection.getResponseMessage());
        }
    }

    private InputStream getStream(HttpURLConnection urlConnection) throws IOException {
        // Without a Content-Encoding, the declared Content-Length matches the body bytes, so the
        // stream is wrapped to be bounded by that length. An encoded body's declared length need
        // not match the decoded bytes, so that stream is used as is.
        if (TextUtils.isEmpty(urlConnection.getContentEncoding())) {
            int contentLength = urlConnection.getContentLength();
            // Kept in the field so that cleanup can close it later.
            inputStream = ContentLengthInputStream
                    .obtain(urlConnection.getInputStream(), contentLength);
        } else {
            inputStream = urlConnection.getInputStream();
        }
        return inputStream;
    }

    /**
     * Seam for opening connections; DefaultConnectionFactory is the only implementation used here.
     */
    interface ConnectionFactory {
        HttpURLConnection openConnection(URL url) throws IOException;
    }

    private static class DefaultConnectionFactory implements ConnectionFactory {
        DefaultConnectionFactory() {
        }

        @Override
        public HttpURLConnection openConnection(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
    }
}
