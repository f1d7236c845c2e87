/*
 * Mutable holder for a response's id, type, JSON text and status. status has a setter but no
 * getter, and toString prints id, json and status on separate lines while leaving out type.
 */
package com.selnobex.telemetry.event;

public class TelemetryResponse2 {
    private Integer id;
    private String type;
    private String json;
    private String status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "id = " + id +
                "\njson = " + json +
                "\nstatus = " + status;
    }
}
