/*
 * Relays message-panel OK clicks: messagePanelOkClicked pushes a Panel into a PublishSubject, and
 * observeMessageOkClicks exposes that subject read-only to subscribers.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BottomPanelsModel {

    private final PublishSubject<Panel> messagePanelOkClicks = PublishSubject.create();

    public void messagePanelOkClicked(Panel panel) {
        messagePanelOkClicks.onNext(panel);
    }

    /**
     * Only subscribers attached before a click receive it, because a PublishSubject does not
     * replay earlier panels.
     */
    public Observable<Panel> observeMessageOkClicks() {
        return messagePanelOkClicks.asObservable();
    }
}
