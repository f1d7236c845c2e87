/*
 * Passes a list of files to be saved from producers to subscribers through a BehaviorSubject, so a
 * late subscriber still receives the latest list.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import java.util.List;

public class SaveFilesModel {
    private BehaviorSubject<List<FileEntity>> filesForSaveSubject = BehaviorSubject.create();

    SaveFilesModel() {
    }

    public void emitFilesForSave(List<FileEntity> files) {
        filesForSaveSubject.onNext(files);
    }

    public Observable<List<FileEntity>> subscribeToFilesForSave() {
        // reset pushes null to clear the held list, and this filter hides that null, so after a
        // reset subscribers see nothing until the next emit.
        return filesForSaveSubject
                .filter(CallbackUtils::isNotNull);
    }

    public void reset() {
        filesForSaveSubject.onNext(null);
    }
}
