package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.event.TelemetryEvent;

/**
 * Generic interface for event processors
 * defining the process signature which
 * must be implemented by any event processor.
 */
public interface EventProcessor {

    /**
     * Handles the generated message use cases of this processor,
     * from sending the message to the server,saving  them locally,
     * enqueueing them, or any other defined behavior.
     *
     * @param event The event to be processed.
     * @return Various return types which are defined by the processor.
     */
    int process(TelemetryEvent event);

}
