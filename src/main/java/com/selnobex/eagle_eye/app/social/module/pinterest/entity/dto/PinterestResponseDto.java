/*
 * Generic envelope; its one field, mapped from the JSON key data, carries each reply's payload.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.gson.annotations.SerializedName;

public class PinterestResponseDto<T> {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

}
