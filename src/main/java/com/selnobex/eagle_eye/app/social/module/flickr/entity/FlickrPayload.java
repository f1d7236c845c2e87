package com.selnobex.eagle_eye.app.social.module.flickr.entity;

import com.flickr4java.flickr.uploader.Payload;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Flickr specific payload. It is backed by an input stream and contains
 * the additional field for the content size.
 */
public class FlickrPayload extends Payload {

    private String filePath;
    private long fileSize;
    /**
     * The stream is opened or taken at construction, and nothing in this class closes it.
     */
    private InputStream inputStream;

    public String getFilePath() {
        return filePath;
    }

    /**
     * Creates a new FlickrPayload that reads the specified byte array.
     */
    public FlickrPayload(byte[] payload) {
        // The superclass gets an empty array. The content is read through inputStream, with its
        // length in fileSize.
        super(new byte[0]);
        this.inputStream = new ByteArrayInputStream(payload);
        this.fileSize = payload.length;
    }

    /**
     * Creates a new FlickrPayload that reads the specified byte array.
     */
    public FlickrPayload(byte[] payload, String filename) {
        super(new byte[0], filename);
        this.inputStream = new ByteArrayInputStream(payload);
        this.fileSize = payload.length;
    }

    /**
     * Creates a new FlickrPayload that reads the specified file.
     */
    public FlickrPayload(File file) throws FileNotFoundException {
        super(new byte[0]);
        this.inputStream = new FileInputStream(file);
        this.fileSize = file.length();
        // Only this constructor sets filePath; every other one leaves getFilePath returning null.
        this.filePath = file.getAbsolutePath();
    }

    /**
     * Creates a new FlickrPayload that reads the specified file.
     */
    public FlickrPayload(File file, String filename) throws FileNotFoundException {
        super(new byte[0], filename);
        this.inputStream = new FileInputStream(file);
        this.fileSize = file.length();
    }

    /**
     * Creates a new FlickrPayload that reads an InputStream.
     */
    public FlickrPayload(InputStream inputStream) {
        super(new byte[0]);
        this.inputStream = inputStream;
        try {
            // available() counts only bytes readable without blocking, so fileSize can be below
            // the stream's full length. A value of -1 means it could not be read.
            this.fileSize = inputStream.available();
        } catch (IOException e) {
            this.fileSize = -1;
        }
    }

    /**
     * Creates a new FlickrPayload that reads an InputStream.
     */
    public FlickrPayload(InputStream inputStream, String filename) {
        super(new byte[0], filename);
        this.inputStream = inputStream;
        try {
            this.fileSize = inputStream.available();
        } catch (IOException e) {
            this.fileSize = -1;
        }
    }

    @Override
    public byte[] getPayload() {
        return super.getPayload();
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public long getFileSize() {
        return fileSize;
    }
}
