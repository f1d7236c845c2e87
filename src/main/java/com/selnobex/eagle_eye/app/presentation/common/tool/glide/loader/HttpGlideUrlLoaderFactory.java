/*
 * Glide model loader that keys each GlideUrl by the URL itself and picks a fetcher for each
 * request. URLs that start with the domain reported by the ConnectionStateManager go through
 * NoProxyHttpUrlFetcher, which bypasses any proxy. Every other URL uses Glide's stock
 * HttpUrlFetcher. Both fetchers get a 30000 ms timeout.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.loader;

import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;

import java.io.InputStream;

class HttpGlideUrlLoaderFactory implements ModelLoader<GlideUrl, InputStream> {

    private ConnectionStateManager proxyConfig;

    public HttpGlideUrlLoaderFactory(ConnectionStateManager proxyConfig) {
        this.proxyConfig = proxyConfig;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        GlideUrl url = model;
        return new ModelLoader.LoadData<>(new ObjectKey(url), buildLoader(url));
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    private DataFetcher<InputStream> buildLoader(GlideUrl url) {
        if (shouldLoadUriWithOutProxy(url)) {
            return new NoProxyHttpUrlFetcher(url, 30000);
        } else {
            return new HttpUrlFetcher(url, 30000);
        }
    }

    /**
     * This is a plain string-prefix test, so a domain d matches d itself and any longer string
     * that starts with d. A null manager, a null URL or a null or empty domain yields false, and
     * the request then goes through the proxied fetcher.
     */
    private boolean shouldLoadUriWithOutProxy(GlideUrl url){
        return proxyConfig != null
                && url != null
                && !TextUtils.isEmpty(proxyConfig.getDomain())
                && url.toStringUrl().startsWith(proxyConfig.getDomain());
    }
}
