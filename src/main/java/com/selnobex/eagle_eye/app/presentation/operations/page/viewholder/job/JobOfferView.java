/*
 * Callbacks the job offer presenter uses to request dialogs: the full-or-incremental copy choice,
 * the clone destination choice, and a slow-device confirmation whose two actions the caller
 * supplies.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import rx.functions.Action0;

import java.util.List;

interface JobOfferView extends MvpView {
    void showAskFullCopyDialog(String deviceName);

    void showChooseCloneVolumeDestinationDialog(FileSource source, List<VolumeDto> volumes);

    void showSlowDeviceDialog(String deviceName, Action0 negative, Action0 positive);
}
