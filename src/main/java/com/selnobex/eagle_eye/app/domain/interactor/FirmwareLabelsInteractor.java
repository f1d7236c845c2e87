/*
 * Keeps the firmware label list. On construction and reload it fetches labels from the firmware
 * update API, copies each label's selected flag from the stored row with the same id, replaces the
 * stored table with the result, and publishes it through a BehaviorSubject. If the fetch fails,
 * the stored labels are published instead, and the error reaches onLoadError only when the table
 * is also empty. saveSelection rewrites the table with given labels, and loadSavedLabels reads
 * back the selected ones.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.dao.FirmwareLabelDao;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.FirmwareLabelConverter;
import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareLabelsInteractor {

    protected final Logger logger = LoggerFactory.getLogger("FirmwareLabelsInteractor");
    private final RxHelper helper;
    private final FirmwareUpdateApi networkService;
    private final FirmwareLabelDao labelDao;
    /**
     * Holds the latest published list, so each new getLabels subscriber gets it at once; it has no
     * value until the first load or clear.
     */
    private rx.subjects.BehaviorSubject<List<FirmwareLabelDto>> labelsSubject = rx.subjects.BehaviorSubject.create();
    private FirmwareLabelConverter converter = new FirmwareLabelConverter();

    /**
     * The load starts immediately, so the network call begins as soon as the object exists.
     */
    FirmwareLabelsInteractor(RxHelper helper, FirmwareUpdateApi networkService, AppDatabase database) {
        this.helper = helper;
        this.networkService = networkService;
        this.labelDao = database.getFirmwareLabelDao();
        subscribeToLabels();
    }

    public rx.Observable<List<FirmwareLabelDto>> getLabels() {
        return labelsSubject.asObservable();
    }

    /**
     * Writes on subscription and reports true on success or false on any error instead of failing
     * the stream.
     */
    public rx.Observable<Boolean> saveSelection(List<FirmwareLabelDto> labels) {

        return rx.Observable.just(labels).doOnNext(saveLabelsAction(labelDao))
            .map(FirmwareLabelsInteractor::mapToSuccess)
            .onErrorResumeNext(FirmwareLabelsInteractor::mapErrorToFalse);
    }

    private static Boolean mapToSuccess(List res) {
        return true;
    }

    private static rx.Observable<Boolean> mapErrorToFalse(Throwable error) {

        return rx.Observable.just(false);
    }

    /**
     * Reads straight from the DAO on the calling thread and returns only the rows getSelected
     * returns, converted to DTOs.
     */
    public List<FirmwareLabelDto> loadSavedLabels() {
        List<FirmwareLabelDb> saved = labelDao.getSelected();
        return converter.fromBusiness(saved);
    }

    public void reload() {
        subscribeToLabels();
    }

    /**
     * Publishes an empty list before refetching, so observers see it first; if the refetch fails,
     * loadFromCache finds no rows and only a warning is logged.
     */
    public void clearLabels() {
        logger.debug("Labels clearing started");
        labelDao.deleteAll();
        labelsSubject.onNext(new ArrayList<>());
        logger.debug("Labels cleared");
        subscribeToLabels();
    }

    private void subscribeToLabels() {

        // Selection must be copied from stored rows before saveLabelsAction replaces the table, or
        // every refresh would reset selections.
        helper.subscribe(networkService.getFirmwareLabels()
            .flatMap(rx.Observable::from)
            .doOnNext(this.selectionSetter(labelDao))
            .toList()
            .onErrorResumeNext(this::loadFromCache)
            .doOnNext(saveLabelsAction(labelDao)), this::onLabelsLoaded, this::onLoadError);
    }

    /**
     * Runs only on error: publishes stored labels if there are any, otherwise passes on the
     * original error.
     */
    private rx.Observable<List<FirmwareLabelDto>> loadFromCache(Throwable t) {
        List<FirmwareLabelDb> stored = labelDao.getAll();
        if (stored != null && !stored.isEmpty()) {
            return rx.Observable.just(converter.fromBusiness(stored));
        } else {
            return rx.Observable.error(t);
        }
    }

    private void onLabelsLoaded(List<FirmwareLabelDto> labels) {
        logger.debug("Firmware labels loaded, size: {}", labels.size());
        labelsSubject.onNext(labels);
    }

    private void onLoadError(Throwable error) {
        logger.warn("Error occurs while loading firmware labels: ", error);
    }

    private rx.functions.Action1<FirmwareLabelDto> selectionSetter(FirmwareLabelDao labelDao) {
        return label -> selectAction(labelDao, label);
    }

    /**
     * A label with no stored row keeps the selected flag the API returned.
     */
    private static void selectAction(FirmwareLabelDao labelDao, FirmwareLabelDto label) {
        FirmwareLabelDb saved = labelDao.findById(label.getId());
        if (saved != null) {
            label.setSelected(saved.isSelected());
        }
    }

    private rx.functions.Action1<List<FirmwareLabelDto>> saveLabelsAction(FirmwareLabelDao labelDao) {

        return labelsList -> saveLabels(labelDao, labelsList);
    }

    /**
     * Delete then insert, so the table ends up with exactly the given labels and stored rows not
     * in the list are dropped.
     */
    private void saveLabels(FirmwareLabelDao labelDao, List labelsList) {
        labelDao.deleteAll();
        labelDao.insert((FirmwareLabelDb[]) converter.fromDto(labelsList).toArray(new FirmwareLabelDb[0]));
        logger.debug("Firmware labels updated");
    }
}
