/*
 * Mutable record of a file or directory entry, holding its name, paths, size, timestamp, extension
 * and the ids of its source and parent. Besides plain accessors it defines value equality, and
 * equals and hashCode cover the same nine fields. Two entries that differ only in virtualPath
 * therefore count as equal and hash alike. Both methods dereference id without a null check, so id
 * must be set before an instance is compared, hashed or put in a hash-based collection.
 */
package com.selnobex.eagle_eye.app.domain.model.database;

public class VirtualFile {
    private String id;

    private String name;
    private boolean directory;
    private String path;
    /**
     * This is the one field left out of equals and hashCode.
     */
    private String virtualPath;
    private long millisDate;
    private long size;
    private String extension;

    private String sourceId;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVirtualPath() {
        return virtualPath;
    }

    public void setVirtualPath(String virtualPath) {
        this.virtualPath = virtualPath;
    }

    public long getMillisDate() {
        return millisDate;
    }

    public void setMillisDate(long millisDate) {
        this.millisDate = millisDate;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Lists every field, virtualPath included, so it can show a difference that equals ignores.
     */
    @Override
    public String toString() {
        return "VirtualFile{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", directory=" + directory +
                ", path='" + path + '\'' +
                ", virtualPath='" + virtualPath + '\'' +
                ", millisDate=" + millisDate +
                ", size=" + size +
                ", extension='" + extension + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", parentId='" + parentId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means an instance of a subclass never
        // equals a plain VirtualFile.
        if (o == null || getClass() != o.getClass()) return false;

        VirtualFile that = (VirtualFile) o;

        // The primitive fields are compared first. The nullable strings then use a null-safe check
        // in which two nulls match.
        if (directory != that.directory) return false;
        if (millisDate != that.millisDate) return false;
        if (size != that.size) return false;
        if (!id.equals(that.id)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        if (extension != null ? !extension.equals(that.extension) : that.extension != null)
            return false;
        if (sourceId != null ? !sourceId.equals(that.sourceId) : that.sourceId != null)
            return false;
        return parentId != null ? parentId.equals(that.parentId) : that.parentId == null;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the same fields equals compares, counting a null
        // string as 0. Each long is folded into an int by XORing its high 32 bits onto its low 32
        // bits. For a size of 4294967297 (2^32 + 1), that gives 1 ^ 1 = 0.
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (directory ? 1 : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (int) (millisDate ^ (millisDate >>> 32));
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (extension != null ? extension.hashCode() : 0);
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        return result;
    }
}
