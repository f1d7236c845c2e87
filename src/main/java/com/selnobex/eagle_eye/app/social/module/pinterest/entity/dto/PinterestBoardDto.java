/*
 * Gson fills the private fields from the JSON keys "id", "name" and "url"; callers only read them
 * through the getters.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.gson.annotations.SerializedName;

public class PinterestBoardDto {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
