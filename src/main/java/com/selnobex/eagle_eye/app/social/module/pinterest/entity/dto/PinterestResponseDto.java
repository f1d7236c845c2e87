package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.b.a.c_2;

/**
 * Envelope whose payload sits under the "data" key. T is the payload type.
 */
public class PinterestResponseDto<T> {

    @c_2(a = "data")
    private T data;

    public T getData() {
        return data;
    }

}
