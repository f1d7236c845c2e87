/*
 * Process-wide telemetry entry point. init builds one shared instance, seeds a Properties table
 * with defaults, then layers caller overrides on top and picks an EventProcessor from the
 * processorMode property. process hands events that have payloads to that processor while the
 * enabled property is true. init must run before getInstance, which throws otherwise. The
 * Properties object is the single mutable configuration shared by all callers, and getProperties
 * exposes it directly, so edits made through it change how later process calls behave.
 */
package com.selnobex.telemetry.config;

import android.content.Context;

import com.selnobex.telemetry.event.TelemetryEvent;
import com.selnobex.telemetry.processor.EventProcessor;
import com.selnobex.telemetry.processor.ImmediateProcessor;
import com.selnobex.telemetry.processor.PeriodicBatchedProcessor;
import com.selnobex.telemetry.processor.QueuedProcessor;
import com.selnobex.telemetry.processor.VolumeBatchedProcessor;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryDefaults;
import com.selnobex.telemetry.utilities.TelemetryLogger;

import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class TelemetryClient {
	private Properties properties = new Properties();
	private EventProcessor processor;
	/**
	 * volatile so the double-checked locking in init publishes a fully built client to other
	 * threads.
	 */
	private static volatile TelemetryClient instance;
	private Context context;

	/**
	 * Seeds defaults only; caller overrides and processor selection happen later in configure, so
	 * the constructor alone leaves processor null.
	 */
	private TelemetryClient(Context context, UUID clientId,
			String requestType) {
		this.context = context;

		properties.setProperty("com.selnobex.telemetry.client.client_id",
				clientId.toString());
		properties.setProperty("com.selnobex.telemetry.client.request_type",
				requestType);
		properties.setProperty("com.selnobex.telemetry.client.log.level", "info");
		properties.setProperty("com.selnobex.telemetry.client.log.file.count.max",
				"10");
		properties.setProperty("com.selnobex.telemetry.client.log.file.size.max",
				"26214400");
		properties.setProperty("com.selnobex.telemetry.client.enabled", "true");
		// Stored upper-cased, so a default of prod becomes PROD.
		properties.setProperty("com.selnobex.telemetry.client.environment",
				TelemetryDefaults.environment.toUpperCase());
		properties.setProperty("com.selnobex.telemetry.client.sendOverCellular",
				"true");
		properties.setProperty("com.selnobex.telemetry.client.processorMode",
				TelemetryDefaults.processorMode);
		properties.setProperty(
				"com.selnobex.telemetry.client..ascapable.processor.queue.size",
				"500");
		properties.setProperty("com.selnobex.telemetry.client.batched.event.size",
				"100");
		// 300000 ms is 5 minutes.
		properties.setProperty(
				"com.selnobex.telemetry.client.periodic.interval.milliseconds",
				"300000");
		properties
				.setProperty("com.selnobex.telemetry.client.network.retry.max", "3");
		properties.setProperty(
				"com.selnobex.telemetry.client.network.retry.factor", "1.5");
		properties
				.setProperty("com.selnobex.telemetry.client.file.retry.max", "5");
		// 600000 ms is 10 minutes.
		properties.setProperty(
				"com.selnobex.telemetry.client.retry.failed.interval.milliseconds",
				"600000");
		properties.setProperty("com.selnobex.telemetry.client.retry.failed.threshold",
				"100");
		properties.setProperty("log.tag.TelemetryClient",
				String.valueOf(android.util.Log.DEBUG));
		properties.setProperty("log.tag.TelemetryEvent",
				String.valueOf(android.util.Log.DEBUG));
		properties.setProperty("log.tag.TelemetryEvent",
				String.valueOf(android.util.Log.DEBUG));
	}

	/**
	 * Validates the arguments before touching the singleton. Later calls skip construction but
	 * still run configure, so their clientId, requestType and overrides are applied to the
	 * existing instance while the Context from the first call is kept.
	 */
	public static void init(Context context, UUID clientId, String requestType,
			Map<String, String> properties) {
		if (context == null) {
			throw new IllegalArgumentException("context cannot be null");
		}
		if (clientId == null) {
			throw new IllegalArgumentException("clientId cannot be null");
		}
		if (requestType == null || requestType.equals("")) {
			throw new IllegalArgumentException("requestType cannot be null or empty");
		}

		if (instance == null) {
			synchronized (TelemetryClient.class) {
				if (instance == null) {
					instance = new TelemetryClient(context, clientId, requestType);
				}
			}
		} else {
			TelemetryLogger
					.debug("TelemetryClient",
							"Telemetry client has already been initialized, skipping initialization attempt.");
		}

		// Runs on every init call, including repeat ones, once the instance is known to be
		// non-null.
		instance.configure(clientId, requestType, properties);
	}

	public static TelemetryClient getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Client not initialized, call init(...) before calling getInstance().");
		}
		return instance;
	}

	/**
	 * Overrides are copied onto the existing table, so keys set by earlier init calls stay unless
	 * replaced, and null values are skipped rather than clearing a key.
	 */
	private void configure(UUID clientId, String requestType,
			Map<String, String> originalProperties) {
		try {
			NetworkChangeReceiver.initialize(context);

			if (originalProperties != null) {
				for (String key : originalProperties.keySet()) {
					String value = originalProperties.get(key);
					if (value != null) {
						properties.setProperty(key, value);
					}
				}

				for (Object o : properties.keySet()) {
					TelemetryLogger.debug("TelemetryClient",
							"[LOADED PROPERTY] " + o + ": "
									+ properties.getProperty((String) o));
				}
			}
			// valueOf needs an exact constant name such as AsCapable; asCapable or a missing key
			// throws, and the catch below then falls back to PeriodicBatchedProcessor.
			switch (ProcessorMode
					.valueOf(properties
							.getProperty("com.selnobex.telemetry.client.processorMode"))) {
			case AsReceived:
				processor = ImmediateProcessor.getInstance();
				break;
			case AsCapable:
				processor = QueuedProcessor.getInstance();
				break;
			case VolumeBatched:
				processor = VolumeBatchedProcessor.getInstance();
				break;
			case PeriodicBatched:
				processor = PeriodicBatchedProcessor.getInstance();
				break;
			default:
				TelemetryLogger
						.debug("TelemetryClient",
								"Didn't match processor, going with default of PeriodicBatchedProcessor.");
				processor = PeriodicBatchedProcessor.getInstance();
			}

			// Reapplied after the overrides so that a client_id or request_type entry in the map
			// cannot replace the init arguments.
			properties.setProperty("com.selnobex.telemetry.client.client_id",
					clientId.toString());
			properties.setProperty("com.selnobex.telemetry.client.request_type",
					requestType);
		} catch (Exception ex) {
			TelemetryLogger
					.error("TelemetryClient", "Unable to set ProcessorMode: " + ex
							.getMessage());
			TelemetryLogger.debug("TelemetryClient",
					"Defaulting Processor Mode to PeriodicBatched");
			processor = PeriodicBatchedProcessor.getInstance();
		}
	}

	public Properties getProperties() {
		return properties;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the processor's result for an enabled event with payloads, 0 when the client is
	 * disabled, and 1 when the payload list is empty.
	 */
	public int process(TelemetryEvent event) {
		if (event.getPayload().size() > 0) {
			// parseBoolean accepts only true, in any letter case; any other value, such as yes,
			// disables processing.
			if (Boolean
					.parseBoolean(properties.getProperty("com.selnobex.telemetry.client.enabled"))) {
				return processor.process(event);
			} else {
				TelemetryLogger
						.info("TelemetryClient",
								"Telemetry client disabled by configuration.  Event not processed.");
				return 0;
			}

		} else {
			TelemetryLogger.error("TelemetryClient",
					"Event did not contain any payloads, nothing to process.");
		}
		return 1;
	}

}
