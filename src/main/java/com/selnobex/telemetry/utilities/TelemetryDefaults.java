package com.selnobex.telemetry.utilities;

/**
 * Built-in defaults that TelemetryClient seeds its properties with and that TelemetryUtils sends
 * with each request. environment and processorMode are property texts: environment names an
 * Environment2 constant in any case, processorMode a ProcessorMode constant exactly.
 */
public final class TelemetryDefaults {
    public static final String environment = "production";
    public static final String processorMode = "PeriodicBatched";
    public static final String userAgent = "SelnobexTelemetryClient/1.0 (Android "
            + android.os.Build.VERSION.RELEASE + ")";

    private TelemetryDefaults() {
    }
}
