package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.dao.FirmwareLabelDao;
import com.selnobex.eagle_eye.app.data.network.api.NetworkService;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.FirmwareLabelConverter;
import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the latest firmware label list in labelsSubject. The list is fetched from the network with
 * stored selections carried over, falling back to the database when the fetch fails.
 */
public class FirmwareLabelsInteractor {

    protected final Logger logger = LoggerFactory.getLogger("FirmwareLabelsInteractor");
    private final RxHelper helper;
    private final NetworkService networkService;
    private final FirmwareLabelDao labelDao;
    private g.i.a_2<List<FirmwareLabelDto>> labelsSubject = g.i.a_2.w();
    private FirmwareLabelConverter converter = new FirmwareLabelConverter();

    /**
     * A fetch starts as soon as the object is built.
     */
    FirmwareLabelsInteractor(RxHelper helper, NetworkService networkService, AppDatabase database) {
        this.helper = helper;
        this.networkService = networkService;
        this.labelDao = database.getFirmwareLabelDao();
        subscribeToLabels();
    }

    public g.f_2<List<FirmwareLabelDto>> getLabels() {
        return labelsSubject.f();
    }

    public g.f_2<Boolean> saveSelection(List<FirmwareLabelDto> labels) {

        // Replaces every stored label with the given list; any error turns into false instead of
        // an error.
        return g.f_2.b(labels).b(saveLabelsAction(labelDao))
            .f(FirmwareLabelsInteractor::mapToSuccess)
            .g(FirmwareLabelsInteractor::mapErrorToFalse);
    }

    private static Boolean mapToSuccess(List res) {
        return true;
    }

    private static g.f_2<Boolean> mapErrorToFalse(Throwable error) {

        return g.f_2.b(false);
    }

    public List<FirmwareLabelDto> loadSavedLabels() {
        List<FirmwareLabelDb> saved = labelDao.getSelected();
        return converter.fromBusiness(saved);
    }

    public void reload() {
        subscribeToLabels();
    }

    /**
     * Order: rows deleted, subscribers get an empty list, then a new fetch starts.
     */
    public void clearLabels() {
        logger.debug("Labels clearing started");
        labelDao.deleteAll();
        labelsSubject.a(new ArrayList<>());
        logger.debug("Labels cleared");
        subscribeToLabels();
    }

    private void subscribeToLabels() {

        // selectionSetter copies each label's stored selected flag before saveLabelsAction
        // rewrites the table. Without it, the deleteAll in saveLabels would drop the user's
        // selection.
        helper.subscribe(networkService.getFirmwareLabels()
            .c(g.f_2::a)
            .b(this.selectionSetter(labelDao))
            .t()
            .g(this::loadFromCache)
            .b(saveLabelsAction(labelDao)), this::onLabelsLoaded, this::onLoadError);
    }

    /**
     * A null or empty table re-raises the original error, so onLoadError logs it.
     */
    private g.f_2<List<FirmwareLabelDto>> loadFromCache(Throwable t) {
        List<FirmwareLabelDb> stored = labelDao.getAll();
        if (stored != null && !stored.isEmpty()) {
            return g.f_2.b(converter.fromBusiness(stored));
        } else {
            return g.f_2.b(t);
        }
    }

    private void onLabelsLoaded(List<FirmwareLabelDto> labels) {
        logger.debug("Firmware labels loaded, size: {}", labels.size());
        labelsSubject.a(labels);
    }

    private void onLoadError(Throwable error) {
        logger.warn("Error occurs while loading firmware labels: ", error);
    }

    private g.c.b_2<FirmwareLabelDto> selectionSetter(FirmwareLabelDao labelDao) {
        return label -> selectAction(labelDao, label);
    }

    /**
     * A label with no stored row keeps the selected value it arrived with.
     */
    private static void selectAction(FirmwareLabelDao labelDao, FirmwareLabelDto label) {
        FirmwareLabelDb saved = labelDao.findById(label.getId());
        if (saved != null) {
            label.setSelected(saved.isSelected());
        }
    }

    private g.c.b_2<List<FirmwareLabelDto>> saveLabelsAction(FirmwareLabelDao labelDao) {

        return labelsList -> saveLabels(labelDao, labelsList);
    }

    /**
     * deleteAll then insert, so the table holds exactly the given list; an empty list leaves it
     * empty.
     */
    private void saveLabels(FirmwareLabelDao labelDao, List labelsList) {
        labelDao.deleteAll();
        labelDao.insert((FirmwareLabelDb[]) converter.fromDto(labelsList).toArray(new FirmwareLabelDb[0]));
        logger.debug("Firmware labels updated");
    }
}
