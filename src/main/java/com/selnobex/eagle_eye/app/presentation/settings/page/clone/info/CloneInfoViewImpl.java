/*
 * Empty concrete CloneInfoView that CloneInfoViewProvider returns as this screen's view state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.b.a.b.a_2;

public class CloneInfoViewImpl extends a_2<CloneInfoView> implements CloneInfoView {

    public CloneInfoViewImpl() {
    }
}
