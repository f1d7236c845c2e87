/*
 * Runs NoProxyHttpUrlFetcher against a local HttpServer with four paths: a plain body, a chain of
 * relative redirects, a redirect to itself, and a 404. Each test starts a fetcher through load and
 * reads what the callback recorded. The results are read right after loadData returns, so these
 * tests rely on the callback having run by then. The tests check that a chain of four redirects
 * reaches the body, a chain of five fails, a self-redirect fails as a loop, and an error status is
 * reported with its code.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoProxyHttpUrlFetcherTest {

    private HttpServer server;
    private String base;

    /**
     * Records either the body read from the stream or the error passed to onLoadFailed. Whichever
     * is not set stays null.
     */
    private static class Result implements DataFetcher.DataCallback<InputStream> {
        String body;
        Exception error;

        @Override
        public void onDataReady(InputStream data) {
            try {
                // Reads the stream to its end in 256-byte chunks and decodes the bytes as UTF-8.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                int read;
                while ((read = data.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A read error is stored in the same field as a load failure.
                error = e;
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            error = e;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port on the loopback address. The actual port is read
        // back when base is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/image", exchange -> {
            byte[] body = "image".getBytes(StandardCharsets.UTF_8);
            // Sends the exact body length, then writes the five bytes of "image".
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // /hop/N redirects with a relative Location to /hop/N-1, and /hop/0 to /image.
        server.createContext("/hop/", exchange -> {
            // Takes N from the path, for example 3 from "/hop/3".
            int n = Integer.parseInt(exchange.getRequestURI().getPath().substring("/hop/".length()));
            // A relative Location is resolved against the current URL, so "2" from /hop/3 leads to
            // /hop/2. From /hop/3 that gives /hop/2, /hop/1, /hop/0 and then /image: four
            // redirects.
            exchange.getResponseHeaders().add("Location", n == 0 ? "/image" : String.valueOf(n - 1));
            // A length of -1 tells HttpServer that there is no response body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/loop", exchange -> {
            exchange.getResponseHeaders().add("Location", "/loop");
            // Redirects to the same URL it was requested with.
            exchange.sendResponseHeaders(301, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Built from the address the server actually bound, so it carries the port that was
        // picked.
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Result load(String path) {
        NoProxyHttpUrlFetcher fetcher = new NoProxyHttpUrlFetcher(new GlideUrl(base + path), 5000);
        Result result = new Result();
        fetcher.loadData(Priority.NORMAL, result);
        // Cleans up after loadData, once the callback has already consumed the stream.
        fetcher.cleanup();
        return result;
    }

    @Test
    public void followsRelativeRedirectsUpToFourHops() {
        Result result = load("/hop/3");

        assertNull(result.error);
        assertEquals("image", result.body);
    }

    @Test
    public void fifthRedirectFails() {
        Result result = load("/hop/4");

        // /hop/4 needs five redirects before /image, one more than the chain that succeeds.
        assertTrue(result.error.getMessage().startsWith("Too many"));
    }

    @Test
    public void redirectToTheSameUrlFails() {
        Result result = load("/loop");

        // The Location equals the requested URL, which the fetcher reports with this message.
        assertEquals("In re-direct loop", result.error.getMessage());
    }

    @Test
    public void errorStatusIsReported() {
        Result result = load("/missing");

        // A 404 with no redirect is reported as a failed request, with the status in the message.
        assertTrue(result.error.getMessage().startsWith("Request failed 404"));
    }
}
