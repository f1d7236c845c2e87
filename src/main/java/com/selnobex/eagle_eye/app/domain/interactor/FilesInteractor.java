/*
 * Lists a folder's files for a request and turns them into explorer items. The entries come from
 * local storage, WebDAV or the virtual database store, picked by the source's type. listFiles
 * builds one Rx chain: the store lists the request id as a folder, retrying on failure, and
 * virtual sources may have loader entries merged in. FileExplorerUtils.buildItemPath then gives an
 * item path for the requested entity, each listed entity becomes a child of that path's first
 * item, and path items get full URIs modelled on the first listed file. Dependencies arrive
 * through package-visible fields, which must all be set before any method runs.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.net.Uri;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.common.files.FileExplorerUtils;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListDto;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListRequestDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.rx.RetryWithDelay;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents Interactor for loading source files
 */
public class FilesInteractor {

    protected final Logger logger = LoggerFactory.getLogger("FilesInteractor");

    /**
     * selectSource returns this store for LOCAL, databaseFiles for VIRTUAL and webdavFiles for
     * every other type.
     */
    LocalFileManager localFiles;

    WebDAVFileManager webdavFiles;

    VirtualFileStore databaseFiles;

    StorageAccessManager fileRepository;

    /**
     * Its state decides in loadVirtualFiles whether loader results are merged, and it supplies
     * those results by parent id.
     */
    VirtualLoaderInteractor fileLoader;

    FileNameConflictsManager fileHelper;

    /**
     * Takes no arguments; FilesInteractorFactory.newInstance fills the fields afterwards through
     * FilesInteractorMembersInjector.
     */
    FilesInteractor() {
    }

    /**
     * The store is picked when this is called, so a null source or type throws here rather than in
     * the stream. setHidden runs on each subscription, and its IOException reaches the subscriber
     * as onError.
     */
    public rx.Observable<Boolean> checkAccess(OpenableSource source, String folder, boolean permitted) {

        FileOperations fileOperations = selectSource(source.getType());

        return rx.Observable.fromCallable((Callable<Boolean>) () -> checkAccessWith(fileOperations, folder, permitted));
    }

    /**
     * Returns exactly what the store's setHidden reports for this folder and flag.
     */
    private static Boolean checkAccessWith(FileOperations fileOperations, String folder, boolean permitted)
        throws IOException {

        return fileOperations.setHidden(folder, permitted);
    }

    /**
     * Loads list of files for given source
     */
    public rx.Observable<FileListDto> listFiles(FileListRequestDto request) {
        // set on unsubscribe and passed down to the listing
        AtomicBoolean canceled = new AtomicBoolean(false);
        // The flag flips on any unsubscribe, early or after completion, and the store's listing
        // sees it through loadSourceFile.
        return loadListing(request, canceled)
            .doOnUnsubscribe(() -> markCompleted(canceled));
    }

    private static void markCompleted(AtomicBoolean canceled) {
        canceled.set(true);
    }

    /**
     * Reloads the metadata of the item's file when it comes from a local source
     */
    public void updateItem(ExplorerItem explorerItem) {
        // Only local sources reload metadata; for any other source this does nothing.
        if (SourceUtils.isLocalSource(explorerItem.getSource())) {
            localFiles.loadMetadata(explorerItem.getFileEntity());
        }
    }

    /**
     * The stages run in order: list with retries and virtual merge, build items under the
     * requested entity's path, then wrap the state as a FileListDto.
     */
    private rx.Observable<FileListDto> loadListing(FileListRequestDto request, AtomicBoolean canceled) {
        OpenableSource source = request.getSource();

        return loadWithRetry(request.getId(), source, canceled)
            .flatMap(data -> loadFiles(source, request, data))
            .map(request2 -> toFileListDto(request2));
    }

    /**
     * The path must be built first, because createItem uses its first entry as every listed
     * entity's parent and updateFullPaths needs the converted files.
     */
    private rx.Observable<FileListState> loadFiles(OpenableSource source, FileListRequestDto request, FilesInFolderDto data) {
        return loadItems(source, request.getRequestedFileEntity())
            .flatMap(fileListState -> resolveListing(data, source, fileListState))
            .flatMap(this::updateFullPaths);
    }

    private rx.Observable<FileListState> resolveListing(FilesInFolderDto data, OpenableSource source, FileListState fileListState) {
        return mergeListing(fileListState, data, source);
    }

    /**
     * Keeps listing order and collects into one list, so an empty listing still emits, with an
     * empty files list, instead of emitting nothing.
     */
    private rx.Observable<FileListState> mergeListing(FileListState fileListState, FilesInFolderDto data, OpenableSource source) {

        return rx.Observable.from(data.getFileEntities())
            .map(fileEntity -> createItem(fileListState, source, fileEntity))
            .toList()
            .map(list -> assignListing(fileListState, data, list));

    }

    /**
     * retryWhen resubscribes, rerunning the callable under RetryWithDelay set up with 10, 500 and
     * FileNotFoundException. doOnError sits before it, so every failed attempt is logged. The
     * virtual merge runs once, only on a successful listing.
     */
    private rx.Observable<FilesInFolderDto> loadWithRetry(String folder, OpenableSource source, AtomicBoolean canceled) {

        return rx.Observable.fromCallable((Callable<FilesInFolderDto>) () -> loadSourceFile(source, folder, canceled))
            .doOnError((rx.functions.Action1<Throwable>) error -> logLoadError(error))
            .retryWhen(new RetryWithDelay(10, 500, Collections.singletonList(FileNotFoundException.class)))

            .flatMap(response -> refreshFiles(source, folder, response));
    }

    /**
     * The store is resolved again on each attempt. The two false flags pass unchanged to
     * listFilesWithOptions, and the cancel flag lets the store see an unsubscribe.
     */
    private FilesInFolderDto loadSourceFile(OpenableSource source, String folder, AtomicBoolean canceled)
        throws IOException {

        return selectSource(source.getType())
            .listFilesWithOptions(folder, false, false, canceled);
    }

    private void logLoadError(Throwable error) {
        logger.warn("Error occurred while loading files: {}", error.toString());
    }

    private rx.Observable<FilesInFolderDto> refreshFiles(OpenableSource source, String folder, FilesInFolderDto response) {

        return loadVirtualFiles(source, folder, response);
    }

    private rx.Observable<FileListState> loadItems(OpenableSource source, FileEntity fileEntity) {

        return rx.Observable.fromCallable((Callable<FileListState>) () -> buildItems(source, fileEntity));
    }

    /**
     * Runs inside fromCallable, so an exception from buildItemPath becomes onError. Only entities
     * is set here; assignListing fills files and hasMore later.
     */
    private static FileListState buildItems(OpenableSource source, FileEntity fileEntity) {
        List<ExplorerItem> items = FileExplorerUtils.buildItemPath(source, fileEntity);
        FileListState fileCollection = new FileListState();

        fileCollection.entities = items;
        return fileCollection;
    }

    /**
     * Every listed entity shares the path's first item as parent; an empty path list makes get(0)
     * throw IndexOutOfBoundsException, which ends the stream with an error.
     */
    private static ExplorerItem createItem(FileListState collection, OpenableSource source, FileEntity fileEntity) {
        ExplorerItem topParent = collection.entities.get(0);

        return new ExplorerItem(topParent, source, fileEntity);
    }

    /**
     * Mutates and returns the same state object, so one instance travels from buildItems to
     * toFileListDto.
     */
    private static FileListState assignListing(FileListState collected, FilesInFolderDto result, List converted) {
        collected.files = converted;
        collected.hasMore = result.isFileListTrimmed();
        return collected;
    }

    private rx.Observable<FileListState> updateFullPaths(FileListState collected) {
        Uri parentUri = !collected.files.isEmpty() ? collected.files.get(0).getFileEntity().getFullPath() : null;

        return rx.Observable.from(collected.entities)
            .doOnNext(variantLoader -> updateItemPath(parentUri, variantLoader))
            .toList()
            .map(items -> passThrough(collected, items));
    }

    /**
     * The collected list only forces every doOnNext update to finish before the state is emitted.
     */
    private static FileListState passThrough(FileListState collected, List items) {
        return collected;
    }

    /**
     * Changes the item's FileEntity in place; a null parentUri leaves it untouched.
     */
    private static void updateItemPath(Uri parentUri, ExplorerItem item) {
        if (parentUri != null) {
            Uri.Builder builder = parentUri.buildUpon();

            String fullPath = item.getFileEntity().getAbsolutePath();

            Uri fullUri = builder.path(fullPath)
                .build();

            item.getFileEntity().setFullPath(fullUri);
        }
    }

    /**
     * files, entities and hasMore go to FileListDto's constructor in that order.
     */
    private FileListDto toFileListDto(FileListState collected) {
        FileListDto dto = new FileListDto(collected.files, collected.entities, collected.hasMore);
        return dto;
    }

    private boolean isLoading() {
        return fileLoader.getState().inProgress();
    }

    private boolean isLoaded2() {
        return fileLoader.getState().isLoaded();
    }

    /**
     * Merges only for VIRTUAL sources, and then only when the loader is loaded, or when it is in
     * progress and the store found nothing. Example: an empty listing during loading merges, but a
     * non-empty listing during loading passes through unchanged.
     */
    private rx.Observable<FilesInFolderDto> loadVirtualFiles(OpenableSource requestSource, String id, FilesInFolderDto info) {

        if (requestSource.getType() == OpenableSource.Type.VIRTUAL && ((info.getFileEntities().isEmpty() && isLoading()) || isLoaded2())) {
            logger.debug("Load file from virtual subject");

            return loadVirtualPath(id)
                .map(dto -> combineResults(info, dto));
        } else {
            return rx.Observable.just(info);
        }
    }

    private FilesInFolderDto combineResults(FilesInFolderDto info, FilesInFolderDto dto) {

        return mergeResults(info, dto);
    }

    /**
     * Gets the loader's entries for this parent id, converts them to entities through the database
     * store, and wraps them as an untrimmed listing.
     */
    private rx.Observable<FilesInFolderDto> loadVirtualPath(String webDavId) {

        return fileLoader.getFilesByParentId(webDavId)
            .map(this::lookupItems)

            .map(FilesInteractor::wrapList);
    }

    private List lookupItems(List uriList) {

        return databaseFiles.toEntities(uriList);

    }

    private static FilesInFolderDto wrapList(List entities) {
        return new FilesInFolderDto(entities, false);

    }

    /**
     * The HashSet union keeps entities that are equal under FileEntity.equals once but drops
     * listing order. The trimmed flag comes from dto, which wrapList always builds with false, so
     * a merged listing never reports hasMore.
     */
    private FilesInFolderDto mergeResults(FilesInFolderDto info, FilesInFolderDto dto) {
        Set<FileEntity> merged = new HashSet<>();
        merged.addAll(info.getFileEntities());
        merged.addAll(dto.getFileEntities());
        FilesInFolderDto resultDto = new FilesInFolderDto(new ArrayList<>(merged), dto.isFileListTrimmed());

        return resultDto;
    }

    /**
     * A null type throws NullPointerException at the switch.
     */
    private FileOperations selectSource(OpenableSource.Type type) {
        switch (type) {
            case LOCAL:
                return localFiles;
            case VIRTUAL:
                return databaseFiles;
            default:
                return webdavFiles;
        }
    }

    /**
     * A mutable carrier shared along the chain: entities is the path from buildItems, files the
     * converted listing, and hasMore whether the store trimmed it.
     */
    private static class FileListState {

        private List<ExplorerItem> files;
        private List<ExplorerItem> entities;
        private boolean hasMore;
    }
}
