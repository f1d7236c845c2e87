/*
 * Marker view for the ingest-empty dialog, with no commands of its own.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.arellomobile.mvp.MvpView;

interface IngestEmptyView extends MvpView {
}
