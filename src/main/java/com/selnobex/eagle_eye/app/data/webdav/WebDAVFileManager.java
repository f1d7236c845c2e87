/*
 * Performs file operations against a WebDAV server by sending Jackrabbit DAV methods through a
 * Commons HttpClient. The server address comes from the IP subject: each non-null IP installs a
 * fresh connection manager, and a null IP shuts it down and empties the address, after which
 * executeMethod aborts every request without sending it. Each operation forms its URL as
 * serverAddress plus encodePath(path), runs it through executeMethod, and then judges success from
 * isAborted, succeeded and the status code. Uploads and copies first write to a hidden temporary
 * name and then MOVE into place. Long requests run under executeWithCancel, where watchCancel
 * polls the caller's shared AtomicBoolean, aborts the method and records the path in localCache;
 * failures after a partial transfer delete the target and set that flag.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity;
import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.data.operations.FileAccess;
import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;
import com.selnobex.eagle_eye.app.data.operations.dto.TotalFilesInfo;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.webdav.model.Prop;
import com.selnobex.eagle_eye.app.data.webdav.model.PropStat;
import com.selnobex.eagle_eye.app.data.webdav.model.Response;
import com.selnobex.eagle_eye.app.data.webdav.model.StreamMultiStatus;
import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.OperationMetaDto;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.jackrabbit.webdav.DavConstants;
import org.apache.jackrabbit.webdav.DavException;
import org.apache.jackrabbit.webdav.MultiStatusResponse;
import org.apache.jackrabbit.webdav.client.methods.CopyMethod;
import org.apache.jackrabbit.webdav.client.methods.DavMethodBase;
import org.apache.jackrabbit.webdav.client.methods.DeleteMethod;
import org.apache.jackrabbit.webdav.client.methods.MkColMethod;
import org.apache.jackrabbit.webdav.client.methods.MoveMethod;
import org.apache.jackrabbit.webdav.client.methods.PropFindMethod;
import org.apache.jackrabbit.webdav.client.methods.PutMethod;
import org.apache.jackrabbit.webdav.property.DavProperty;
import org.apache.jackrabbit.webdav.property.DavPropertyName;
import org.apache.jackrabbit.webdav.property.DavPropertyNameSet;
import org.apache.jackrabbit.webdav.property.DavPropertySet;
import org.apache.jackrabbit.webdav.property.DefaultDavProperty;
import org.apache.jackrabbit.webdav.property.PropEntry;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class WebDAVFileManager extends FileAccess {

    private static final Logger log =  LoggerFactory.getLogger("WebDAVFileManager");

    private final HttpClient httpClient;
    /**
     * Parses the HTTP Date response header, which has a day name, day, month name, year, time and
     * zone. The locale is fixed to English so that day and month names parse whatever the device
     * locale is.
     */
    private static final DateTimeFormatter DATE_FORMATTER = new DateTimeFormatterBuilder().appendPattern(
            "EE, dd MMM yyyy HH:mm:ss z").toFormatter().withLocale(Locale.ENGLISH);
    private final StoreManager localCache;
    /**
     * Written only by applyServerIp and prefixed directly to every encoded path to form request
     * URLs. Null or empty makes executeMethod abort instead of sending.
     */
    private String serverAddress;

    /**
     * No connection manager is created here; requests can only be sent after the IP subject
     * delivers a non-null address. The network and helper arguments are used only for that
     * subscription.
     */
    public WebDAVFileManager(ServerIpManager network, RxHelper helper, StoreManager localCache) {

        this.localCache = localCache;

        HostConfiguration hostConfiguration1 = new HostConfiguration();
        httpClient = new HttpClient();
        httpClient.setHostConfiguration(hostConfiguration1);

        HttpConnectionManagerParams managerParams = new HttpConnectionManagerParams();
        // Limits this host configuration to five pooled connections. The params take effect only
        // when applyServerIp attaches them to a new manager.
        managerParams.setMaxConnectionsPerHost(hostConfiguration1, 5);
        // With expect-continue on, a PUT with a body waits for the server's 100 Continue before it
        // streams the entity.
        managerParams.setParameter("http.protocol.expect-continue", true);
        managerParams.setConnectionTimeout(5000);
        // A socket timeout of 0 lets reads block without limit, so a stalled transfer ends only
        // when watchCancel aborts the method; connecting still times out after 5000 ms.
        managerParams.setSoTimeout(0);

        log.debug("Subscribe to server IP changes");
        helper.subscribeTo(network.getIpSubject(),
                ip -> applyServerIp(hostConfiguration1, managerParams, ip),
                WebDAVFileManager::logServerIpError);
    }

    private void applyServerIp(HostConfiguration hostConfiguration, HttpConnectionManagerParams params, String ip) {
        log.debug("Obtained ip: {}", ip);
        // Stored before the host is set, so the next executeMethod sees the new address even if
        // the manager swap below has not finished.
        serverAddress = ip;
        // An empty string is passed in place of null.
        hostConfiguration.setHost(serverAddress == null ? "" : serverAddress);
        if (ip != null) {
            // Each non-null IP gets a new manager built from the shared params, so its pooled
            // connections belong to the new address.
            HttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
            manager.setParams(params);
            httpClient.setHttpConnectionManager(manager);
        } else if (httpClient.getHttpConnectionManager() instanceof MultiThreadedHttpConnectionManager) {
            ((MultiThreadedHttpConnectionManager) httpClient.getHttpConnectionManager()).shutdown();
            // Once the manager is removed and serverAddress is null, executeMethod aborts each
            // request rather than using the client.
            httpClient.setHttpConnectionManager(null);
        }
    }

    private static void logServerIpError(Throwable throwable) {
        log.warn("Error while obtaining server ip changes", throwable);
    }

    @Override
    public FilesInFolderDto listFiles(String fileUri, boolean showHiddenFiles, AtomicBoolean cancelled) {
        // Uses true for isCreateLimitFiles.
        return listFiles(fileUri, showHiddenFiles, true, cancelled);
    }

    @Override
    public FilesInFolderDto listFiles(String fileUri, boolean showHiddenFiles, boolean isCreateLimitFiles, AtomicBoolean cancelled) {
        // Adds a leading and a trailing slash, e.g. "docs" becomes "/docs/", so readFiles gets a
        // folder form it can compare hrefs against.
        String fileUri2 = normalizePath(fileUri);
        DavPropertyNameSet m = new DavPropertyNameSet();
        m.add(DavPropertyName.DISPLAYNAME);
        m.add(DavPropertyName.RESOURCETYPE);
        m.add(DavPropertyName.GETCONTENTLENGTH);
        m.add(DavPropertyName.GETLASTMODIFIED);
        // A Depth 1 PROPFIND returns the folder itself plus its direct children, each with name,
        // type, length and modification time.
        StreamPropFindMethod method = new StreamPropFindMethod(
                serverAddress + encodePath(fileUri2), DavConstants.PROPFIND_BY_PROPERTY, m, DavConstants.DEPTH_1);
        // A null path means an abort here records no temporary file.
        Subscription cancel = watchCancel(cancelled, method, null).subscribe(
                WebDAVFileManager::logCancelSuccess, WebDAVFileManager::logCancelFailure);
        try {
            // Passing false keeps the connection open so readFiles can stream the body afterwards.
            // The cancel watcher is stopped before parsing, so cancellation during parsing depends
            // on readFiles checking the flag.
            executeMethod(method, false);
        } finally {
            cancel.unsubscribe();
        }
        FilesInFolderDto result = method.readFiles(showHiddenFiles, serverAddress, fileUri2, isCreateLimitFiles, cancelled);
        log.debug("Parsed {} files. File list trimmed: {}", result.getFileEntities().size(),
                result.isFileListTrimmed());

        return result;
    }

    private static void logCancelSuccess(Boolean success) {
        log.debug("Cancel method success: {}", success);
    }

    private static void logCancelFailure(Throwable throwable) {
        log.error("Error while cancelling operation");
    }

    @Override
    public boolean deleteFile(String fileUri) {
        DeleteMethod method = new DeleteMethod(serverAddress + encodePath(fileUri));
        executeMethod(method);

        // A 404 counts as success because the resource is already gone. A request aborted for lack
        // of a server address returns false.
        return !method.isAborted() && (method.succeeded()
                || method.getStatusCode() == HttpStatus.SC_NOT_FOUND);
    }

    @Override
    public FileTransferEntity openFile(String fileName) {
        try {
            GetMethod method = new GetMethod(serverAddress + encodePath(fileName));
            // Passing false leaves the body unread and the connection held, because the stream and
            // the method itself go to the FileTransferEntity below.
            executeMethod(method, false);
            // A null status line means the request was aborted or never answered. Only 2xx
            // responses are accepted; any other answer releases its connection here.
            if (method.getStatusLine() == null || method.getStatusCode() / 100 != 2) {
                log.debug("GET method was not succeed. Remove partially loaded file: {}", fileName);
                method.releaseConnection();
                StatusLine statusLine = method.getStatusLine();
                throw new IOException(statusLine == null ? "GET method was not succeed" : statusLine.toString());
            }
            return new FileTransferEntity(
                    new BufferedInputStream(method.getResponseBodyAsStream()),
                    FileUtils.getFileExtension(fileName),
                    method,
                    method.getResponseContentLength()
            );
        } catch (Throwable $ex) {
            // rethrow lets the checked IOException leave this method without a throws clause.
            throw rethrow($ex);
        }
    }

    @Override
    public OperationMetaDto writeFile(String toUri, FileTransferEntity fileTransferEntity, FileOperations.ProgressListener progressListener, AtomicBoolean cancelled) throws IOException {
        final File toFile = new File(toUri);
        // The temporary file sits in the same parent as the target under a hidden "." plus UUID
        // name, so a partial upload never appears under the target name.
        final File tmpFile = new File(toFile.getParent(), "." + UUID.randomUUID().toString());
        uploadFile(tmpFile.getAbsolutePath(), fileTransferEntity, (inputStream, outputStream) -> {
            final byte[] buffer = new byte[4096];
            int len;
            // Copies 4096 bytes at a time until read returns -1 and reports each chunk's length,
            // so progress adds up to the total bytes sent.
            while ((len = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, len);
                progressListener.onBytesProcessed(len);
            }
        }, cancelled);
        // After a cancel, the temporary upload is removed and a local timestamp is returned in
        // place of the server's Date.
        if (cancelled.get()) {
            deleteFile(tmpFile.getAbsolutePath());
            return new OperationMetaDto(LocalDateTime.now());
        }
        // moveResource removes any existing target first, then MOVEs the temporary file onto it
        // and returns the server time of the move.
        return moveResource(tmpFile.getAbsolutePath(), toUri, cancelled);
    }

    @Override
    public void replaceFileContent(String fileName, FileOperations.StreamTransfer streamTransfer, AtomicBoolean cancelled) throws IOException {
        File file = new File(fileName);
        // The temporary name is fixed as ".name.tmp" beside the original, so every call for the
        // same file uses the same temporary path.
        File temp = new File(file.getParent(), "." + file.getName() + ".tmp");

        String originalFileName = file.getPath();

        // openFile streams the current content, and streamTransfer transforms it while it is
        // uploaded to the temporary path.
        uploadFile(temp.getPath(), openFile(file.getAbsolutePath()), streamTransfer, cancelled);
        if (cancelled.get()) {
            return;
        }

        // The result of the delete is ignored. If the original still exists, renameFile (no
        // overwrite) reports a conflict and the IOException below is thrown.
        deleteFile(file.getPath());
        if (!renameFile(temp.getPath(), originalFileName)) {
            throw new IOException("Cannot rename file '" + temp.getPath() + "' to '" + originalFileName + "'");
        }

    }

    @Override
    public boolean renameFile(String oldFileName, String newFileName) throws IOException {
        return moveFile(oldFileName, newFileName, false);
    }

    public boolean moveFile(String oldFileName, String targetFileName, boolean overwriteFlag) throws IOException {
        // The conflict check is skipped for a case-only rename, because there the target name can
        // resolve to the source itself.
        if (!overwriteFlag && !FileNameValidator.isCaseOnlyChange(oldFileName, targetFileName) && exists(targetFileName)) {
            log.debug("File name conflict while removing: {}", targetFileName);
            return false;
        }
        boolean renamed = false;

        if (FileNameValidator.isCaseOnlyChange(oldFileName, targetFileName)) {

            // A case-only rename goes through a unique intermediate name, e.g. "a.txt" to "A.txt"
            // moves to "A.txt" plus a UUID and then to "A.txt".
            String hiddenName = targetFileName + UUID.randomUUID();
            MoveMethod method = new MoveMethod(serverAddress + encodePath(oldFileName),
                    serverAddress + encodePath(hiddenName),
                    overwriteFlag
            );
            MoveMethod method2 = new MoveMethod(serverAddress + encodePath(hiddenName),
                    serverAddress + encodePath(targetFileName),
                    overwriteFlag
            );
            executeMethod(method);
            // The second MOVE is sent whatever the first returned; renamed becomes true only when
            // both succeeded.
            executeMethod(method2);

            if (!method.isAborted() && method.succeeded() && !method2.isAborted() && method2.succeeded())
                renamed = true;
        } else {
            MoveMethod method = new MoveMethod(serverAddress + encodePath(oldFileName),
                    serverAddress + encodePath(targetFileName),
                    overwriteFlag
            );
            executeMethod(method);
            renamed = !method.isAborted() && method.succeeded();
        }

        return renamed;
    }

    @Override
    public boolean ensureDirectory(String folderName) throws IOException {
        File file = new File(folderName);
        // A path that already exists, file or folder, counts as an existing directory.
        if (exists(file.getAbsolutePath())) return true;
        // createCollection throws on a failed response that carries an exception, and that
        // IOException leaves this method.
        if (createCollection(serverAddress + encodePath(file.getAbsolutePath()))) {
            return true;
        }
        File canonicalFile;
        try {
            // Canonicalization uses the local java.io.File rules, e.g. "/a/b/../c" becomes "/a/c",
            // before walking up to the parent.
            canonicalFile = file.getCanonicalFile();
        } catch (IOException e) {
            log.warn("Cannot create folder: ", e);
            return false;
        }

        File parentFolder = canonicalFile.getParentFile();
        String folderPath = serverAddress + encodePath(canonicalFile.getAbsolutePath());
        // Walks up the tree: the parent is ensured or found to exist before this folder is
        // created. The recursion ends at the root, whose parent is null, with false.
        return parentFolder != null
                && (ensureDirectory(parentFolder.getAbsolutePath()) || exists(parentFolder.getAbsolutePath()))
                && createCollection(folderPath);
    }

    @Override
    public TotalFilesInfo calculateSize(String rootUri, String fileUri, long fileSizeLimitMB,
                                            long spaceAvailable, AtomicBoolean cancelled)
            throws FileOperationException, IOException {

        // Starts at one item for the root folder itself; below, the root's own entry adds zero so
        // it is not counted twice.
        TotalFilesInfo totalFilesInfo = new TotalFilesInfo(0L, 0);
        BlockingQueue<String> files = new LinkedBlockingDeque<>();
        // The start folder comes from fileUri; rootUri is used only to strip a prefix for
        // shortPath, and replaceFirst treats it as a regular expression.
        String rootUri2 = normalizePath(fileUri);
        rootUri2 = encodePath(rootUri2);
        // The queue holds encoded paths. The first is built here, and later ones are response
        // hrefs passed through normalizePath.
        files.offer(rootUri2);
        totalFilesInfo.addItems(1);
        // A Depth 1 response also lists the queried folder. Recording visited paths keeps that
        // entry from being queued again.
        List<String> completed = new ArrayList<>();

        while (!cancelled.get() && !files.isEmpty()) {

            String currentFile = files.poll();
            String shortPath = currentFile.replaceFirst(rootUri, "");
            completed.add(currentFile);

            StreamMultiStatus response = listResponses(currentFile);
            List<Response> resourceList = response.getResponse();

            // A folder with no entries contributes nothing and the loop moves to the next queued
            // path.
            if (resourceList.size() <= 0) continue;

            for (Response element : resourceList) {
                if (element == null) continue;

                Long currentFileSize = null;
                // An entry counts as hidden when the folder path below the root has a "/."
                // segment, or when its display name starts with ".".
                boolean hidden = shortPath.contains("/.");
                String currentName = normalizePath(element.getHref());

                boolean isDirectory = false;

                List<PropStat> propStatList = element.getPropStat();

                for (PropStat propStat : propStatList) {

                    Prop prop = propStat.getProp();

                    // Only propstat blocks with a 200 OK status are used; properties the server
                    // reports in other statuses are ignored.
                    if (prop == null || propStat.getStatus() == null || !propStat.getStatus().contains("200 OK"))
                        continue;

                    if (prop.getContentLength() != null)
                        currentFileSize = prop.getContentLength();

                    if (prop.getResourceType() != null && prop.getResourceType().getCollection() != null)
                        isDirectory = true;

                    hidden = hidden || (prop.getDisplayName() != null && prop.getDisplayName().startsWith("."));
                }

                // The limit is compared directly with each content length; 0 or less disables it.
                if (fileSizeLimitMB > 0 && currentFileSize != null && currentFileSize > fileSizeLimitMB) {
                    throw new FileOperationException(FileOperationException.TOO_BIG_FILE);
                }

                // Only entries with a content length add size and an item; collections without a
                // length are counted when they are queued below.
                if (currentFileSize != null) {
                    totalFilesInfo.addSize(currentFileSize);
                    totalFilesInfo.addItems((hidden || normalizePath(rootUri2).equals(currentName)) ? 0 : 1);
                }

                // Checked after every entry, so the scan stops as soon as the running total
                // exceeds the space; 0 or less disables the check.
                if (spaceAvailable > 0 && totalFilesInfo.getTotalSize() > spaceAvailable) {
                    log.warn("Insufficient space: limit: {}, total size: {}", spaceAvailable, totalFilesInfo.getTotalSize());
                    throw new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE);
                }

                String href = normalizePath(element.getHref());

                // Each unvisited collection is queued for its own PROPFIND and adds one item
                // unless hidden, giving a breadth-first walk.
                if (!completed.contains(href) && isDirectory) {
                    files.offer(href);
                    totalFilesInfo.addItems(hidden ? 0 : 1);
                }
            }
        }
        // After a cancel, the totals gathered so far are returned.
        return totalFilesInfo;
    }

    public OperationMetaDto copyFile(String fromURI, String currentURI, String copyURI, AtomicBoolean cancelled) throws IOException {
        log.debug("Try to COPY {} to {}", fromURI, copyURI);
        log.debug("Try to COPY {} to temp path {}", fromURI, currentURI);

        // Overwrite is false, and the fourth argument true asks for a shallow copy. The copy goes
        // to the temporary currentURI and is moved onto copyURI only after it succeeds.
        CopyMethod method = new CopyMethod(serverAddress + encodePath(fromURI),
                serverAddress + encodePath(currentURI),
                false,
                true);

        executeWithCancel(method, currentURI, cancelled);

        if (method.isAborted() || !method.succeeded()) {
            log.debug("COPY method was not succeed. Remove partially copied file: {}", currentURI);
            deleteFile(currentURI);
            // Setting the flag tells the caller to stop further steps. A method never sent
            // (aborted for lack of an address) gets DavException 424 as its cause.
            cancelled.set(true);
            throw new IOException(method.hasBeenUsed() ? method.getResponseException()
                    : new DavException(424, "Not Used."));
        }
        return moveResource(currentURI, copyURI, cancelled);
    }

    public OperationMetaDto moveResource(String fromURI, String copyURI, AtomicBoolean cancelled) throws IOException {
        log.debug("Try to MOVE {} to {}", fromURI, copyURI);
        OperationMetaDto OperationMetaDto = new OperationMetaDto(LocalDateTime.now());
        // The existing target is deleted first because the MOVE below does not overwrite.
        if (exists(copyURI)) {
            deleteFile(copyURI);
        }

        MoveMethod method2 = new MoveMethod(serverAddress + encodePath(fromURI),
                serverAddress + encodePath(copyURI),
                false);

        executeWithCancel(method2, copyURI, cancelled);

        // hasBeenUsed is required so that a method aborted before sending is not treated as
        // success.
        boolean succeed = !method2.isAborted() && method2.hasBeenUsed() && method2.succeeded();
        if (!succeed) {
            log.debug("MOVE method was not succeed. Remove partially moved file: {}", copyURI);
            deleteFile(copyURI);
            cancelled.set(true);
            DavException responseException = method2.hasBeenUsed() ? method2.getResponseException()
                    : new DavException(424, "Not Used.");
            throw new IOException(responseException);
        }

        // The result carries the server's Date header from the MOVE response, converted to the
        // device's time zone.
        OperationMetaDto.setLocalDateTime(parseServerDate(method2));
        return OperationMetaDto;
    }

    @Override
    public boolean exists(String fileName) throws IOException {
        // Depth 0 ALLPROP asks only about the resource itself; any 2xx answer means it exists.
        PropFindMethod method = new PropFindMethod(serverAddress + encodePath(fileName),
                DavConstants.PROPFIND_ALL_PROP,
                DavConstants.DEPTH_0);
        executeMethod(method);
        return !method.isAborted() && method.succeeded();
    }

    /**
     * Reads the content length of one resource; used to follow the growth of a file being copied.
     */
    public Long getFileSize(String path) throws IOException {
        DavPropertyNameSet fields = new DavPropertyNameSet();
        fields.add(DavPropertyName.GETCONTENTLENGTH);
        PropFindMethod method = new PropFindMethod(serverAddress + encodePath(path),
                DavConstants.PROPFIND_BY_PROPERTY, fields, DavConstants.DEPTH_0);
        executeMethod(method);
        if (method.isAborted() || !method.succeeded()) {
            throw new IOException("Cannot get size of " + path);
        }
        try {
            // The first response with a 200 content length wins. If no response has one, e.g. for
            // a collection, 0 is returned.
            for (MultiStatusResponse response : method.getResponseBodyAsMultiStatus().getResponses()) {
                DavProperty<?> length = response.getProperties(200).get(DavPropertyName.GETCONTENTLENGTH);
                if (length != null && length.getValue() != null) {
                    return Long.parseLong(length.getValue().toString().trim());
                }
            }
        } catch (DavException | NumberFormatException e) {
            throw new IOException(e);
        }
        return 0L;
    }

    @Override
    public boolean existsAsType(String path, boolean isCollection) throws IOException {
        PropFindMethod method = new PropFindMethod(serverAddress + encodePath(path),
                DavConstants.PROPFIND_ALL_PROP,
                DavConstants.DEPTH_0);
        executeMethod(method);
        boolean succeeded = !method.isAborted() && method.succeeded();
        boolean matchesCollection = false;

        if (succeeded) {
            try {
                // Depth 0 yields the resource's own response; matchesCollection keeps the value
                // from the last response read.
                MultiStatusResponse[] responses = method.getResponseBodyAsMultiStatus().getResponses();
                if (responses != null && responses.length > 0) {
                    for (MultiStatusResponse propsResponse : responses) {
                        DavPropertySet davPropertySet = propsResponse.getProperties(200);
                        PropEntry propEntry = davPropertySet.get(DavPropertyName.RESOURCETYPE);
                        matchesCollection = isCollectionProperty(propEntry);
                    }
                }
            } catch (DavException e) {
                throw new IOException(e);
            }
        }
        // True only when the resource exists and its type matches, e.g. a plain file with
        // isCollection true gives false.
        return succeeded && (matchesCollection == isCollection);
    }

    private OperationMetaDto uploadFile(String fileAbsPath, FileTransferEntity fileTransferEntity,
                                        FileOperations.StreamTransfer uploadSubscriber, AtomicBoolean cancelled) throws IOException {
        OperationMetaDto OperationMetaDto = new OperationMetaDto(LocalDateTime.now());

        if (fileTransferEntity.getInputStream() == null) {
            throw new IOException("InputStream not found");
        }

        PutMethod method = new PutMethod(serverAddress + encodePath(fileAbsPath));
        // The entity drives uploadSubscriber to copy the source stream into the request body while
        // the PUT is sent.
        method.setRequestEntity(new ObservableRequestEntity(
                fileTransferEntity, "application/octet-stream", uploadSubscriber));

        executeWithCancel(method, fileAbsPath, cancelled);

        boolean succeeded = !method.isAborted() && method.hasBeenUsed() && method.succeeded();

        if (!succeeded) {
            log.debug("PUT method was not succeed. Remove partially loaded file: {}", fileAbsPath);

            // A failed PUT can leave a partial file, so one delete attempt is made whatever the
            // cause.
            if (deleteFile(fileAbsPath)) {
                log.debug("{} is removed", fileAbsPath);
            }
        } else {
            OperationMetaDto.setLocalDateTime(parseServerDate(method));
        }

        // A failure after cancellation returns normally with the creation time; only uncancelled
        // failures throw.
        if (!succeeded && !cancelled.get()) {
            DavException responseException = method.hasBeenUsed()
                    ? method.getResponseException()
                    : new DavException(424, "Not Used.");

            // 507 Insufficient Storage also sets the flag, so callers stop further transfers as
            // well as seeing the exception.
            if (responseException != null && responseException.getErrorCode() == 507) {
                cancelled.set(true);
            }
            throw new IOException(responseException);
        }
        return OperationMetaDto;
    }

    private StreamMultiStatus listResponses(String path) throws IOException {
        DavPropertyNameSet fields = new DavPropertyNameSet();
        fields.add(DavPropertyName.GETCONTENTLENGTH);
        fields.add(DavPropertyName.RESOURCETYPE);
        fields.add(DavPropertyName.DISPLAYNAME);
        // The path is not encoded here; calculateSize passes values that are already encoded.
        StreamPropFindMethod method = new StreamPropFindMethod(
                serverAddress + path, DavConstants.PROPFIND_BY_PROPERTY, fields, DavConstants.DEPTH_1);
        // The connection is kept open so parseMultiStatus can read the body stream.
        executeMethod(method, false);
        return method.parseMultiStatus();
    }

    /**
     * On an exception not caused by cancellation, deletes the partial resource at path, sets the
     * flag and rethrows. The watcher is always unsubscribed.
     */
    private void executeWithCancel(DavMethodBase method, String path, AtomicBoolean cancelled) {
        Subscription cancel = watchCancel(cancelled, method, path).subscribe(
                WebDAVFileManager::logCancelResult, WebDAVFileManager::logCancelError
        );
        try {
            executeMethod(method);
        } catch (Exception e) {
            if (!cancelled.get()) {
                deleteFile(path);
                cancelled.set(true);
            }
            throw e;
        } finally {
            cancel.unsubscribe();
        }
    }

    private static void logCancelResult(Boolean success) {
        log.debug("Cancel method success: {}", success);
    }

    private static void logCancelError(Throwable error) {
        log.error("Error while cancelling operation");
    }

    private void executeMethod(HttpMethod method) {
        executeMethod(method, true);
    }

    /**
     * release false leaves the connection held for callers that read the body afterwards. Any
     * exception from sending is wrapped in IOException and rethrown unchecked through rethrow.
     */
    private void executeMethod(HttpMethod method, boolean release) {
        try {
            if (TextUtils.isEmpty(serverAddress)) {
                log.debug("Abort method: {}", method.getName());
                // Without an address the method is aborted and not sent, so callers see
                // isAborted() true and return failure without an exception.
                method.abort();
            } else {
                log.debug("Trying to call method: {} {}", method.getName(), method.getPath());
                try {
                    httpClient.executeMethod(method);
                } catch (Exception e) {
                    throw new IOException(e);
                } finally {
                    if (release) method.releaseConnection();
                }
                StatusLine statusLine = method.getStatusLine();
                log.debug("Method {} called with response code: {}", method.getName(), statusLine == null ? "null": statusLine.toString());
            }
        } catch (Throwable $ex) {
            throw rethrow($ex);
        }
    }

    /**
     * resourcetype arrives as a DOM Element when it has one child; only a child whose local name
     * is "collection" gives true.
     */
    private boolean isCollectionProperty(PropEntry propEntry) {
        boolean result = false;
        if (propEntry instanceof DefaultDavProperty) {
            DefaultDavProperty prop = (DefaultDavProperty) propEntry;
            Object value = prop.getValue();
            if (value instanceof Element) {
                Element element = (Element) value;
                String tagName = element.getLocalName();
                if (tagName != null && tagName.equals("collection")) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Polls the cancel flag every 200 ms and aborts the method once cancellation is seen.
     */
    private Observable<Boolean> watchCancel(AtomicBoolean cancelled, EntityEnclosingMethod method, String fileAbsPath) {
        // c latches true once cancellation is seen; compareAndSet changes it only from false, so a
        // later reset of the shared flag cannot undo it.
        final AtomicBoolean c = new AtomicBoolean(false);
        return Observable.fromCallable((Callable<Boolean>) () -> {
                    c.compareAndSet(false, cancelled.get());
                    return c.get();
                })
                .repeatWhen(stream -> stream.delay(200L, TimeUnit.MILLISECONDS))
                .takeUntil(cancel -> cancel || method.hasBeenUsed())
                .doOnCompleted(() -> log.debug("Stop watching cancel: {}", method.getName()))
                .filter(shouldCancel -> {
                    // Only true passes, so abortMethod runs only on cancellation.
                    return passBoolean(shouldCancel);
                })
                .doOnNext((Action1<Boolean>) shouldCancel -> abortMethod(method, fileAbsPath, shouldCancel));
    }

    private static Boolean passBoolean(Boolean bool) {
        return bool;
    }

    private void abortMethod(EntityEnclosingMethod method, String fileAbsPath, Boolean shouldCancel) {
        if (!method.isAborted()) {
            log.warn("Abort current method: {}, path: {}", method.getName(), method.getPath());
            method.abort();
        }
        if (!TextUtils.isEmpty(fileAbsPath)) {
            // The path is recorded as a temporary file only when one was given; listFiles passes
            // null.
            localCache.addTempFile(fileAbsPath);
        }
    }

    private String normalizePath(String rootUri) {
        // Adds a trailing then a leading slash if missing, e.g. "a/b" becomes "/a/b/", while "/"
        // stays "/".
        rootUri = !rootUri.endsWith("/") ? rootUri + "/" : rootUri;
        rootUri = !rootUri.startsWith("/") ? "/" + rootUri : rootUri;
        return rootUri;
    }

    private String encodePath(String pathAbsPath) {
        // Uri.Builder encodes each segment and keeps "/" separators, e.g. "/My Files/a b" becomes
        // "/My%20Files/a%20b".
        return new Uri.Builder().path(pathAbsPath).build().getEncodedPath();
    }

    /**
     * Using URL decode for handle case with characters like /. + inside file name
     * We handle right behaviour for situation with space in name
     *
     * @param uri with encoded characters
     * @return decoded uri
     */
    public static String decodePath(String uri) {
        //Replace all + with %2b, it is need for correct decoding symbols (+ replacing with space)
        String encodePath = uri.replaceAll("\\+", "%2b");
        try {
            // e.g. "a+b%20c" becomes "a%2bb%20c", which decodes to "a+b c".
            return URLDecoder.decode(encodePath, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            log.warn("Something went wrong while encoding path", ex);
            return uri;
        } catch (IllegalArgumentException ex) {
            log.warn("Can not make URLDecode({})", encodePath);
            return uri;
        }
    }

    private LocalDateTime parseServerDate(HttpMethod method) {
        // Parses the Date header, converts it to the device's default zone and drops the zone.
        return DateTime.parse(method.getResponseHeader("Date").getValue(), DATE_FORMATTER.withZone(DateTimeZone.getDefault()))
                .toLocalDateTime();
    }

    /**
     * Create collection in provided path
     *
     * @param createPath path to folder
     */
    private boolean createCollection(String createPath) throws IOException {
        MkColMethod method = new MkColMethod(createPath);
        executeMethod(method);
        // 405 Method Not Allowed counts as success, since WebDAV answers MKCOL on an existing
        // collection with it. An aborted, unsent request is a failure without an exception.
        boolean result = !method.isAborted()
                && (method.succeeded() || method.getStatusCode() == HttpStatus.SC_METHOD_NOT_ALLOWED);
        // Other failed responses that carry an exception throw; a failure without one returns
        // false so ensureDirectory can try the parent first.
        if (!result && !method.isAborted() && method.getResponseException() != null) {
            throw new IOException(method.getResponseException());
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable is thrown unchanged;
        // callers write "throw rethrow(e)" to end the branch for the compiler.
        throw (T) thrown;
    }
}
