/*
 * Builds an EventBus that posts no NoSubscriberEvent or SubscriberExceptionEvent and logs neither
 * missing subscribers nor subscriber exceptions.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import org.greenrobot.eventbus.EventBus;

public class EventBusModule {
    EventBus provideEventBus() {
        return EventBus.builder()
                .sendNoSubscriberEvent(false)
                .sendSubscriberExceptionEvent(false)
                .logNoSubscriberMessages(false)
                .logSubscriberExceptions(false)
                .build();
    }
}
