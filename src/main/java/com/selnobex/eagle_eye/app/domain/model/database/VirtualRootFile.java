package com.selnobex.eagle_eye.app.domain.model.database;

/**
 * Links a source, by its id, to the virtual file that is its root directory.
 */
public class VirtualRootFile {
    private int id;
    private String sourceId;
    private String fileId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
