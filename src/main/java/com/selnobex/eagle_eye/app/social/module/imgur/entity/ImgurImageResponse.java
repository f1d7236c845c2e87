package com.selnobex.eagle_eye.app.social.module.imgur.entity;

/**
 * Body of Imgur's image upload answer: the uploaded image under "data", plus the request outcome.
 */
public class ImgurImageResponse {
    public ImageData data;
    public boolean success;
    public int status;

    /**
     * The uploaded image; link is the address it can be viewed at.
     */
    public static class ImageData {
        public String id;
        public String link;
        public String deletehash;
    }
}
