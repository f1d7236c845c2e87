/*
 * Moves a MergeFilesRequest across an Android Parcel using Parceler's IdentityCollection.
 * writeToParcel and CREATOR each start a fresh collection, then call the static write or read.
 * Those methods put an identity int first, then the six fields in a fixed order. The nested
 * FileEntity goes through its own wrapper with the same collection, so an instance reached twice
 * in one parcel is stored once and restored as one shared object. write and read must list the
 * fields in the same order, because the parcel carries no field names.
 */
package com.selnobex.eagle_eye.app.domain.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity$$Parcelable;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MergeFilesRequest$$Parcelable
    implements Parcelable, ParcelWrapper<MergeFilesRequest>
{

    /**
     * The wrapped request, returned unchanged by getParcel; it may be null until it is set through
     * the constructor.
     */
    private MergeFilesRequest mergeFilesRequest;

    /**
     * Each unparcel gets a new IdentityCollection, so identity numbers are valid only within the
     * one parcel they were written to.
     */
    public static final Parcelable.Creator<MergeFilesRequest$$Parcelable> CREATOR
            = new Creator<MergeFilesRequest$$Parcelable>() {
        @Override
        public MergeFilesRequest$$Parcelable createFromParcel(Parcel parcel) {
            return new MergeFilesRequest$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public MergeFilesRequest$$Parcelable[] newArray(int size) {
            return new MergeFilesRequest$$Parcelable[size];
        }
    };

    public MergeFilesRequest$$Parcelable(MergeFilesRequest request) {
        mergeFilesRequest = request;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(mergeFilesRequest, parcel, flags, new IdentityCollection());
    }

    /**
     * The identityMap must be the same one used for the nested objects of this parcel; a fresh map
     * would lose the shared-instance tracking.
     */
    public static void write(MergeFilesRequest request, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this exact instance was already written through this map, so
        // only its id is written as a back-reference and the fields are skipped.
        int identity = identityMap.getKey(request);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the instance and returns its new id; that id goes first, so read can
        // resolve later back-references to it.
        parcel.writeInt(identityMap.put(request));
        parcel.writeInt(request.fileOperationId);
        // Written with the shared identityMap, so a FileEntity that appears elsewhere in the same
        // parcel is emitted once.
        FileEntity$$Parcelable.write(request.sourceFile, parcel, flags, identityMap);
        parcel.writeString(request.newName);
        parcel.writeInt(request.isMultiple ? 1 : 0);
        // The enum goes as its name() string, or as a null string when the type is null; read
        // turns a null string back into a null type.
        parcel.writeString(request.operationType == null ? null : ((FileOperation.Type)request.operationType).name());
        parcel.writeInt(request.sameDirectory ? 1 : 0);
    }

    @Override
    public MergeFilesRequest getParcel() {
        return mergeFilesRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the cached instance for a back-reference; otherwise it reads the fields in write
     * order and builds a new request through its constructor.
     */
    public static MergeFilesRequest read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id means this request is still being built further up the call stack, so
            // it refers to itself through a field. The constructor needs every field first, so the
            // loop cannot be resolved and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MergeFilesRequest)identityMap.get(identity);
        }
        // Reserved before the nested FileEntity read, so a reference back to this request from
        // inside it hits the reserved check instead of recursing.
        int key = identityMap.reserve();
        MergeFilesRequest mergeFilesRequest;
        int fileOperationId = parcel.readInt();
        FileEntity fileEntity = FileEntity$$Parcelable.read(parcel, identityMap);
        String newName = parcel.readString();
        boolean isMultiple = parcel.readInt() == 1;
        String operationTypeName = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant of
        // FileOperation.Type.
        FileOperation.Type operationType = ((operationTypeName == null) ? null : Enum.valueOf(FileOperation.Type.class, operationTypeName));
        boolean sameDirectory = parcel.readInt() == 1;

        mergeFilesRequest = new MergeFilesRequest(fileOperationId, fileEntity, newName, isMultiple, operationType, sameDirectory);
        // Stored under both the reserved key and the id read from the parcel, so either lookup
        // returns the finished object.
        identityMap.put(key, mergeFilesRequest);
        identityMap.put(identity, mergeFilesRequest);
        return mergeFilesRequest;
    }
}
