/*
 * Supplies a WebDavFileOperationHandler by passing a FileOperationsModel and a
 * WebdavCopyMoveProcessor to OperationModule.createWebDavOperation. The constructor keeps the
 * module and both providers. get() runs through provide() and provideInstance, which takes one
 * value from each provider, then through provideWebdavOperations, which calls the module and
 * throws NullPointerException on a null result. The factory holds no built handler, so each get()
 * repeats this path.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.webdav.WebdavCopyMoveProcessor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.WebDavFileOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsWebdavFactory implements Factory<WebDavFileOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    /**
     * Yields the WebDAV copy/move processor, the only input besides the operations model.
     */
    private final Provider<WebdavCopyMoveProcessor> webdavProvider;

    public OperationsWebdavFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<WebdavCopyMoveProcessor> webdavProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.webdavProvider = webdavProvider;
    }

    @Override
    public WebDavFileOperationHandler get() {
        return provide();
    }

    public WebDavFileOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, webdavProvider);
    }

    public static WebDavFileOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<WebdavCopyMoveProcessor> webdavProvider) {
        return provideWebdavOperations(module, fileOperationsModelProvider.get(), webdavProvider.get());
    }

    /**
     * This method only stores its arguments, and no provider is called until get() is.
     */
    public static OperationsWebdavFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<WebdavCopyMoveProcessor> webdavProvider) {
        return new OperationsWebdavFactory(module, fileOperationsModelProvider, webdavProvider);
    }

    public static WebDavFileOperationHandler provideWebdavOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, WebdavCopyMoveProcessor webdav) {
        // A null handler from the module fails here with the message below, instead of surfacing
        // later at a call on the handler.
        return Preconditions.checkNotNull(module.createWebDavOperation(fileOperationsModel, webdav),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
