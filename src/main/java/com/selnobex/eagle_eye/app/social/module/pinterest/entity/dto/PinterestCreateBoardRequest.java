package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST boards/: the name of the board to create.
 */
public class PinterestCreateBoardRequest {
    @SerializedName("name")
    private final String name;

    public PinterestCreateBoardRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
