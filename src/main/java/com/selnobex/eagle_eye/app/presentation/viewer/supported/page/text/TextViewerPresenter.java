/*
 * Loads a text file as a list of lines and drives TextViewerView through its view state. On the
 * first view attach it shows a progress mask, builds a loading Observable and subscribes through
 * getHelper. On success the mask is hidden and the lines are shown; on failure the mask is only
 * hidden. Items from external sources are fetched over HTTP with the injected OkHttpClient, and
 * other items are read from the local file entity. When letter-box mode is on, the color id from
 * AppPreferences is also sent as the background.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import android.net.Uri;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import rx.functions.Func0;
import rx.Observable;
import rx.Subscriber;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TextViewerPresenter extends BasePresenter2<TextViewerView> {

    private ExplorerItem explorerItem;

    /**
     * This field is package-private so that TextViewerPresenterMembersInjector can assign it, and
     * it stays null until injection has run.
     */
    AppPreferences appPreferences;

    okhttp3.OkHttpClient okHttpClient;

    private boolean letterBoxEnabled;

    TextViewerPresenter(ExplorerItem explorerItem, boolean lettersBoxEnabled) {
        this.explorerItem = explorerItem;
        letterBoxEnabled = lettersBoxEnabled;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The mask is shown before subscribing, so either the success handler or the failure
        // handler can later hide it.
        getViewState().showProgressWithMask();

        Observable<List<String>> loadStream = loadTextFromEntity(explorerItem.getFileEntity());
        getHelper().subscribe(loadStream, this::onTextLoaded, this::onLoadFailed);

        // The background color is sent right after the load starts, without waiting for the load
        // to finish.
        if (letterBoxEnabled) {
            getViewState().changeBackground(appPreferences.getLetterBoxMode().getColorId());
        }
    }

    private void onTextLoaded(List<String> lines) {
        getViewState().hideProgressWithMask();
        getViewState().showText(lines);
    }

    /**
     * No error reaches the view: the failure is logged, the mask is removed, and no text is shown.
     */
    private void onLoadFailed(Throwable e) {
        logger.debug("Cannot load text file: ", e);
        getViewState().hideProgressWithMask();
    }

    private Observable<List<String>> loadTextFromEntity(FileEntity fileEntity) {
        Observable<List<String>> linesObservable;
        if (SourceUtils.isExternalSource(explorerItem.getSource())) {
            linesObservable = fetchRemoteText(fileEntity.getFullPath());
        } else {
            // defer delays readLocalFile until something subscribes, instead of reading the file
            // while this Observable is being built.
            linesObservable = Observable.defer(() ->
                loadLocalObservable(fileEntity));
        }
        return linesObservable;
    }

    private Observable loadLocalObservable(FileEntity fileEntity) {
        // Returns a raw Observable that carries the list. Because readLocalFile turns an
        // IOException into an empty list, the local path does not emit onError for IO failures.
        return Observable.just((Object) readLocalFile(fileEntity));
    }

    private Observable<List<String>> fetchRemoteText(Uri uri) {
        // The Uri is converted into a string URL. The request is built once and executed again on
        // each subscription.
        Request request = new Request.Builder().url(uri.toString()).build();
        return Observable.create((Observable.OnSubscribe<List<String>>) progressCallback ->
            readRemoteLines(request, progressCallback));
    }

    // Emits all lines of the response body at once, then completes
    private void readRemoteLines(Request request, Subscriber<? super List<String>> progressCallback) {
        try {
            Response httpResponse = okHttpClient.newCall(request).execute();
            // A response outside the 2xx range is closed and turned into an IOException, which the
            // catch below passes to onError; for example, a 404 is reported as "Unexpected
            // response code: 404".
            if (!httpResponse.isSuccessful()) {
                httpResponse.close();
                throw new IOException("Unexpected response code: " + httpResponse.code());
            }
            ResponseBody response = httpResponse.body();
            // A null body skips onNext, so the subscriber receives onCompleted without any list.
            if (response != null) {
                try {
                    InputStream inputStream = response.byteStream();
                    // No charset is given, so bytes are decoded with the platform default charset.
                    // readLine strips the line terminators, so a body "a\nb\n" yields ["a", "b"].
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                    List<String> lines = new ArrayList<>();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        lines.add(line);
                    }

                    progressCallback.onNext(lines);
                } finally {
                    response.close();
                }
            }
            progressCallback.onCompleted();
        } catch (IOException e) {
            progressCallback.onError(e);
        }
    }

    private List<String> readLocalFile(FileEntity fileEntity) {
        try {
            // A content input stream, when present, takes precedence over reading the file at
            // getAbsolutePath.
            return fileEntity.getContentInputStream() != null
                ? FileUtils.readLines(fileEntity.getContentInputStream())
                : FileUtils.readLines(new File(fileEntity.getAbsolutePath()));
        } catch (IOException e) {
            logger.warn("Cannot load local text file: ", e);
            return Collections.emptyList();
        }
    }
}
