/*
 * Holds an image file with its title, description and album id.
 */
package com.selnobex.eagle_eye.app.social.module.imgur.entity;

import java.io.File;

public class ImgurImageRequest {
    public String title;
    public String description;
    public String albumId;
    public File image;
}
