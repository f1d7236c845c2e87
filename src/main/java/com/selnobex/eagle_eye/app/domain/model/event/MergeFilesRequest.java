/*
 * Holds the inputs of one file operation: an operation id, the source FileEntity, a new name, a
 * multiple flag, an optional FileOperation.Type and a same-directory flag. The @Parcel annotation
 * lets it be written to a Parcel, which MergeFilesRequest$$Parcelable does by reading the
 * protected fields directly and rebuilding the object through the six-argument constructor. The
 * setters change the fields in place. equals and hashCode use the same six fields, so instances
 * work as keys in hash-based collections as long as they are not changed while stored.
 */
package com.selnobex.eagle_eye.app.domain.model.event;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;

import org.parceler.Parcel;

/**
 * The fields are protected, and the wrapper in this package reads them directly instead of through
 * the getters.
 */
@Parcel
public class MergeFilesRequest {

    protected int fileOperationId;
    /**
     * May be null; toString and equals both guard against that.
     */
    protected FileEntity sourceFile;
    protected String newName;
    protected boolean isMultiple;
    /**
     * May be null; the parcel wrapper writes a null name for it and restores null.
     */
    protected FileOperation.Type operationType;
    protected boolean sameDirectory;

    /**
     * The parameter order matches the order in which MergeFilesRequest$$Parcelable reads the
     * fields, and that reader calls this constructor.
     */
    public MergeFilesRequest(
            int fileOperationId,
            FileEntity sourceFile,
            String newName,
            boolean isMultiple,
            FileOperation.Type operationType,
            boolean sameDirectory) {
        this.fileOperationId = fileOperationId;
        this.sourceFile = sourceFile;
        this.newName = newName;
        this.isMultiple = isMultiple;
        this.operationType = operationType;
        this.sameDirectory = sameDirectory;
    }

    public int getFileOperationId() {
        return fileOperationId;
    }

    public void setFileOperationId(int fileOperationId) {
        this.fileOperationId = fileOperationId;
    }

    public FileEntity getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(FileEntity sourceFile) {
        this.sourceFile = sourceFile;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public FileOperation.Type getOperationType() {
        return operationType;
    }

    public void setOperationType(FileOperation.Type operationType) {
        this.operationType = operationType;
    }

    public boolean isSameDirectory() {
        return sameDirectory;
    }

    public void setSameDirectory(boolean sameDirectory) {
        this.sameDirectory = sameDirectory;
    }

    @Override
    public String toString() {
        // Shows only the absolute path of sourceFile, or null when it is missing, not the whole
        // FileEntity.
        return "MergeFilesRequest{" +
                "fileOperationId=" + fileOperationId +
                ", sourceFile='" + (sourceFile != null ? sourceFile.getAbsolutePath() : null) + '\'' +
                ", isMultiple=" + isMultiple +
                ", newName='" + newName + '\'' +
                ", operationType=" + operationType +
                ", sameDirectory=" + sameDirectory +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MergeFilesRequest that = (MergeFilesRequest) o;

        if (fileOperationId != that.fileOperationId) return false;
        if (isMultiple != that.isMultiple) return false;
        if (sameDirectory != that.sameDirectory) return false;
        if (sourceFile != null ? !sourceFile.equals(that.sourceFile) : that.sourceFile != null)
            return false;
        if (newName != null ? !newName.equals(that.newName) : that.newName != null) return false;
        return operationType == that.operationType;

    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, with multiplier 31, so equal requests hash
        // alike. Example: fileOperationId 2 with every other field null or false gives 2 × 31^5 =
        // 57258302.
        int result = fileOperationId;
        result = 31 * result + (sourceFile != null ? sourceFile.hashCode() : 0);
        result = 31 * result + (isMultiple ? 1 : 0);
        result = 31 * result + (newName != null ? newName.hashCode() : 0);
        result = 31 * result + (operationType != null ? operationType.hashCode() : 0);
        result = 31 * result + (sameDirectory ? 1 : 0);
        return result;
    }
}
