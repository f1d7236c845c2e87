/*
 * Processor choices; TelemetryClient matches its configured processorMode string against these
 * exact names.
 */
package com.selnobex.telemetry.config;

public enum ProcessorMode {
	AsReceived,
	AsCapable,
	PeriodicBatched,
	VolumeBatched
}
