// Stand-in for JRAW's Account model: the reddit user, as /api/v1/me describes it.
package net.zenvora.jraw.models;

import com.squareup.moshi.Json;

public class Account {
    @Json(name = "name")
    private String name;

    public Account(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
