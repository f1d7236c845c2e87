/*
 * Static access layer over the event table. init stores the database and its DAO in static fields,
 * and every other method goes through that DAO, so init must run first. Reads return null rather
 * than throwing when the DAO returns null or fails. Writes log and absorb their failures.
 * countByStatus reports failure as -1, which insertEvent uses as its guard. Updates and deletes
 * select rows through toIdArray, which turns events into their ids.
 */
package com.selnobex.telemetry.utilities;

import android.arch.persistence.db.SimpleSQLiteQuery;
import android.content.Context;

import com.selnobex.telemetry.database.EventDao;
import com.selnobex.telemetry.database.ProcessStatus;
import com.selnobex.telemetry.database.TelemetryClientRoomDatabase;
import com.selnobex.telemetry.event.TelemetryResponse2;

import java.util.List;

public class RoomDatabaseUtils {
  private static TelemetryClientRoomDatabase database;
  private static EventDao dao;

  /**
   * Safe to call repeatedly; each call overwrites both fields with the database instance and its
   * DAO.
   */
  public static void init(Context context) {
    database = TelemetryClientRoomDatabase.getInstance(context);
    dao = database.getEventDao();
  }

  /**
   * Returns the DAO's list as is, including an empty one. Null means the DAO returned null or
   * threw, so callers must check for it.
   */
  public static List<TelemetryResponse2> fetchEvents(String status, Integer limit) {
    TelemetryLogger.debug("RoomDatabaseUtils", "Fetching " + limit + " telemetry events from db");
    List<TelemetryResponse2> events = null;
    try {
      events = dao.getEventsByStatus(status, limit);
      if (events != null) {
        return events;
      } else {
        TelemetryLogger.debug("RoomDatabaseUtils", "No telemetry events found");
      }
    } catch (Exception e) {
      TelemetryLogger.error("RoomDatabaseUtils", "Error occurred in fetching telemetry events");
    }
    return null;
  }

  /**
   * Same contract as fetchEvents: a list, possibly empty, or null on a null result or failure.
   * Here the failure is logged with its cause.
   */
  public static List<TelemetryResponse2> fetchEventsByRequestType(String requestType, String status) {
    TelemetryLogger.debug("RoomDatabaseUtils", "Fetching events with request Type = " + requestType);
    List<TelemetryResponse2> events = null;
    try {
      events = dao.getEventsByRequestTypeAndStatus(requestType, status);
      if (events != null) {
        return events;
      } else {
        TelemetryLogger.debug("RoomDatabaseUtils", "No telemetry events with requestType = " + requestType + "Found");
      }
    } catch (Exception e) {
      TelemetryLogger.errorWithCause("RoomDatabaseUtils", "Error occurred while fetching telemetry events with requestType = " + requestType, e);
    }
    return null;
  }

  public static List<String> fetchDistinctRequestTypes() {
    TelemetryLogger.debug("RoomDatabaseUtils", "Fetching distinct request type from db");
    List<String> requestTypes = null;
    try {
      requestTypes = dao.getRequestTypes();
      if (requestTypes != null) {
        return requestTypes;
      } else {
        TelemetryLogger.debug("RoomDatabaseUtils", "No data found");
      }
    } catch (Exception e) {
      TelemetryLogger.error("RoomDatabaseUtils", "Error occurred while fetching distinct request type from db");
    }
    return null;
  }


  public static void insertEvent(String requestType, String json) {
    // A count of -1 means the count query failed, and the insert is then skipped. Any count of
    // zero or more, including an empty table, lets the insert go ahead.
    Integer count = countByStatus(ProcessStatus.NOT_PROCESSED.getValue());
    if (count >= 0) {
      try {
        // Values bind in placeholder order: request type, JSON, then the not-processed status, so
        // later fetches for that status pick the row up.
        SimpleSQLiteQuery statement = new SimpleSQLiteQuery("INSERT INTO TelemetryEvent (request_type, json, status) VALUES (? , ? , ?)",
                new Object[]{requestType, json, ProcessStatus.NOT_PROCESSED.getValue()});
        // The raw INSERT statement is run through the DAO's findEvent method, which accepts the
        // prepared query.
        dao.findEvent(statement);
      } catch (Exception e) {
        TelemetryLogger.error("RoomDatabaseUtils", "Error occurred in the insertion of telemetry events");
      }
    } else {
      TelemetryLogger.debug("RoomDatabaseUtils", "No Records found");
    }
  }

  public static Integer countByStatus(String status) {
    // -1 is the failure marker. It is kept if the DAO call throws, for example when init has not
    // run.
    Integer count = -1;
    try {
      count = dao.countByStatus(status);
      TelemetryLogger.debug("RoomDatabaseUtils", "Found " + count + " rows in with status = " + status);
    } catch (Exception e) {
      TelemetryLogger.error("RoomDatabaseUtils", "Error Occurred while fetching count of telemetry events");
      count = -1;
    }
    return count;
  }

  public static void deleteEvents(List<TelemetryResponse2> events) {
    // Null or empty input returns before the DAO is touched, so no delete with an empty id list is
    // issued.
    if (events == null || events.isEmpty()) {
      return;
    }
    TelemetryLogger.debug("RoomDatabaseUtils", "Deleting " + events.size() + " events");
    try {
      Integer[] idArr = toIdArray(events);
      dao.deleteByIds(idArr);
    } catch (Exception e) {
      TelemetryLogger.errorWithCause("RoomDatabaseUtils", "Error occurred, can't delete events", e);
    }
  }

  public static void updateEventsStatus(List<TelemetryResponse2> events, String status) {
    TelemetryLogger.debug("RoomDatabaseUtils", "Begin updating all telemetryEvents status to " + status);
    try {
      // No null check here. A null list makes toIdArray throw inside the try, and the failure is
      // logged only at debug level.
      Integer[] idArr = toIdArray(events);
      dao.updateStatus(status, idArr);
    } catch (Exception e) {
      TelemetryLogger.debug("RoomDatabaseUtils", "Error occurred while updating telemetryEvents Status");
    }
  }

  /**
   * Convert a list of event to a list of event IDs
   */
  private static Integer[] toIdArray(List<TelemetryResponse2> events) {
    // Ids are copied in list order: events with ids 4 and 9 give [4, 9].
    Integer[] idArr = new Integer[events.size()];
    int i = 0;
    for (TelemetryResponse2 res : events) {
      idArr[i] = res.getId();
      i++;
    }
    return idArr;
  }

}
