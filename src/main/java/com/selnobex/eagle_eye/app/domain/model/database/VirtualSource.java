/*
 * Presents a virtual source through OpenableSource. getId and getSourceName return the uid and
 * name fixed at construction. The type is always VIRTUAL and the file system type always UNKNOWN.
 */
package com.selnobex.eagle_eye.app.domain.model.database;

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;

/**
 * A source of virtual files, stored by uid and name. The absolute path is kept in memory only.
 */
public class VirtualSource implements OpenableSource {
    private String uid;
    private String name;
    /**
     * Null until setAbsolutePath is called. getAbsolutePath returns it as is, so callers can get
     * null.
     */
    private String absolutePath;

    public VirtualSource(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    @Override
    public String getId() {
        return uid;
    }

    @Override
    public Type getType() {
        return Type.VIRTUAL;
    }

    @Override
    public String getSourceName() {
        return name;
    }

    @Override
    public String getAbsolutePath() {
        return absolutePath;
    }

    @Override
    public FileSystemType getFileSystemType() {
        return FileSystemType.UNKNOWN;
    }
}
