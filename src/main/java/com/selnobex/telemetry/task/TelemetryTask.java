package com.selnobex.telemetry.task;

import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.utilities.NetworkChangeReceiver;
import com.selnobex.telemetry.utilities.TelemetryLogger;

import java.util.Properties;

/**
 * The base implementation for a telemetry task which performs network availability checks
 * for base tasks.
 *
 * All base tasks should extend this in order to ensure that
 * the task will wait for network availability until the
 * max retry count is reached.
 */
public abstract class TelemetryTask implements Runnable {

    private final String tag = getClass().getSimpleName();
    private Properties properties = TelemetryClient.getInstance().getProperties();


    /**
     * Loops the execution of the thread if the network is unavailable, waiting using an exponential back-off
     * algorithm if there is no network availability, until the max number of retries has been reached.
     *
     * @return Whether or not the thread has returned with network available status.
     */
    protected boolean waitForNetwork() {
        //getting n/w retry max count from config file
        int maxRetryCount;
        try {
            maxRetryCount = Integer.parseInt(
                    properties.getProperty("com.selnobex.telemetry.client.network.retry.max"));
            // Zero is accepted. The loop then never runs, and the method returns false without
            // checking the network.
            if (maxRetryCount < 0) {
                throw new NumberFormatException("Invalid network retry max provided.");
            }
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(tag, "Unable to parse network retry max value, using default instead");
            maxRetryCount = Integer.parseInt("3");
        }

        //getting retry factor from config file
        float retryFactor;
        try {
            retryFactor = Float.parseFloat(
                    properties.getProperty("com.selnobex.telemetry.client.network.retry.factor"));
            // Zero or a negative factor is treated like a parse failure.
            if (retryFactor <= 0) {
                throw new NumberFormatException("Invalid network retry factor provided");
            }
        } catch (NumberFormatException e) {
            TelemetryLogger.debug(tag, "Unable to parse network retry factor value, using default instead");
            retryFactor = Float.parseFloat("1.5");
        }

        //setting initial wait time to minimal value
        long delay = 1000L;
        boolean loop = true;

        //looping through the retry process till the count is not reached
        while (loop && maxRetryCount > 0) {

            if (NetworkChangeReceiver.isSendAllowed()) {
                return true;
            } else {
                /*
                  If no connection is available, check if there are any more retries. If there are,
                  calculate the next wait time and sleep for the specified time.  Otherwise, return with false.
                 */
                if (maxRetryCount < 1) {
                    loop = false;
                } else {
                    // The delay grows before the first sleep. With the defaults (factor 1.5, max
                    // 3) the sleeps are 1500, 2250 and 3375 ms, and the delay is truncated to a
                    // whole long. The network is not checked again after the last sleep, so that
                    // path returns false.
                    delay *= retryFactor;
                    maxRetryCount--;
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // An interrupt stops the waiting, and the method reports that no network
                        // is available.
                        loop = false;
                    }
                }
            }

        }

        //returning with false after max retries reached
        return false;
    }

}
