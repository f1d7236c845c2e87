/*
 * Base for processors that run one kind of file operation as an Observable. It holds the
 * collaborators shared by all subclasses, which FileOperationProcessorMembersInjector fills in
 * after construction, and maps a source type to the data source that serves it.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.error.DataException;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import rx.Observable;

public abstract class FileOperationProcessor {

    protected LocalFileManager localDataSource;

    /**
     * Set by injectWebDavDataSource; getDataSource returns it for any source type that is neither
     * LOCAL nor VIRTUAL.
     */
    protected WebDAVFileManager webdavManager;

    protected VirtualFileStore databaseDataSource;

    protected FileExplorerModel explorerModel;

    protected FileOperationsModel operationsModel;

    protected StorageAccessManager fileRepository;

    protected FileNameConflictsManager fileEntityRepository;

    protected FileChangesInteractor fileActionListener;

    protected FileStateInteractor fileStateInteractor;

    protected FileBrowsingInteractor fileOperationListener;

    /**
     * LOCAL maps to localDataSource, VIRTUAL to databaseDataSource, and any other type falls
     * through to webdavManager; a null type throws NullPointerException at the switch.
     */
    protected FileAccess getDataSource(OpenableSource.Type type) {
        switch (type) {
            case LOCAL:
                return localDataSource;
            case VIRTUAL:
                return databaseDataSource;
            default:
                return webdavManager;
        }
    }

    /**
     * The sourceIsVirtual flag is ignored by the delete and make-folder processors.
     */
    public abstract Observable<Long> execute(FileOperation operation, boolean sourceIsVirtual) throws DataException;

    public abstract void cancel(int id);
}
