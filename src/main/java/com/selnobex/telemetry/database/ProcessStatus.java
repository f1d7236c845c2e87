/*
 * Names two processing states, each paired with the lowercase string returned by getValue.
 */
package com.selnobex.telemetry.database;

public enum ProcessStatus {
    NOT_PROCESSED("not_processed"), FAILED("failed");
    private final String value;

    ProcessStatus(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
