/*
 * Pin record of id, link, url and note, filled by parsePin.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

public class PinterestPinDto {

    private String id;
    private String link;
    private String url;
    private String note;
}
