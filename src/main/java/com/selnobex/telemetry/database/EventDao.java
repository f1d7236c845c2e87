/*
 * Declares the read, update and delete operations on stored telemetry events, which take status
 * strings, request types or arrays of integer ids and return TelemetryResponse2 records;
 * EventDaoImpl supplies the SQL for each.
 */
package com.selnobex.telemetry.database;

import android.arch.persistence.db.SupportSQLiteQuery;

import com.selnobex.telemetry.event.TelemetryResponse2;

import java.util.List;

public interface EventDao {
    Integer countByStatus(String status);

    List<TelemetryResponse2> getEventsByStatus(final String status, final Integer limit);

    List<String> getRequestTypes();

    List<TelemetryResponse2> getEventsByRequestTypeAndStatus(final String type, final String status);

    void updateStatus(String status, Integer[] ids);

    void deleteByIds(Integer[] ids);

    TelemetryResponse2 findEvent(SupportSQLiteQuery query);
}
