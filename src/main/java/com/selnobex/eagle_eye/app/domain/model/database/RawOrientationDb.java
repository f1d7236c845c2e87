/*
 * Mutable pair of a file's full path and an integer orientation value, set in the constructor and
 * changeable through setters, with no logic of its own.
 */
package com.selnobex.eagle_eye.app.domain.model.database;

public class RawOrientationDb {
    private String fullPath;
    private int orientation;

    public RawOrientationDb(String fullPath, int orientation) {
        this.fullPath = fullPath;
        this.orientation = orientation;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
