package com.selnobex.eagle_eye.app.domain.model.state;

import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

import g.f_2;
import g.i.b_2;

public class BottomPanelsModel {

    /**
     * There is one stream per instance, so clickers and observers must hold the same model.
     */
    private final b_2<Panel> messagePanelOkClicks = b_2.w();

    /**
     * The clicked panel is passed on unchanged and reaches observeMessageOkClicks subscribers.
     */
    public void messagePanelOkClicked(Panel panel) {
        messagePanelOkClicks.a(panel);
    }

    public f_2<Panel> observeMessageOkClicks() {
        return messagePanelOkClicks.f();
    }
}
