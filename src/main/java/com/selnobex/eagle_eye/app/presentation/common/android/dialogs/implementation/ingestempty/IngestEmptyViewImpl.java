/*
 * The view state that IngestEmptyDelegate returns for IngestEmptyView; it adds nothing to a_2.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.b.a.b.a_2;

public class IngestEmptyViewImpl extends a_2<IngestEmptyView>
    implements IngestEmptyView {

}
