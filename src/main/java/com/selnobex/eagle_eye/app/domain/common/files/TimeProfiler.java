/*
 * Measures wall-clock time between named checkpoints and logs it at debug level: start() sets the
 * base time, each mark() records a labelled timestamp, and report() prints the duration of each
 * step plus the total since start.
 */
package com.selnobex.eagle_eye.app.domain.common.files;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

public final class TimeProfiler {

    private long startTime;
    private final List<Long> timestamps;
    private final List<String> labels;
    private final Logger logger;

    public TimeProfiler(Logger logger) {
        this.logger = logger;
        timestamps = new ArrayList<>();
        labels = new ArrayList<>();
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void mark(String label) {
        timestamps.add(System.currentTimeMillis());
        labels.add(label);
    }

    public void report() {
        StringBuilder message = new StringBuilder();
        message.append("\n");
        for (int i = 0; i < timestamps.size(); i++) {
            // The first step is measured from startTime and each later step from the previous
            // mark; for example, a start at 1000 with marks at 1200 and 1500 reports 200ms and
            // 300ms.
            long lastTime = i == 0 ? startTime : timestamps.get(i - 1);
            message.append("- ").append(labels.get(i)).append(": ")
                    .append(timestamps.get(i) - lastTime).append("ms\n");
        }
        message.append("Total time: ").append(System.currentTimeMillis() - startTime).append("ms\n");
        logger.debug(message.toString());
    }

}
