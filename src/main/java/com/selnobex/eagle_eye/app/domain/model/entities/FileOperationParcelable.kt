/*
 * Writes a FileOperation field by field into an Android Parcel and rebuilds it, using Parceler's
 * InjectionUtil to get and set the fields reflectively. An IdentityCollection is shared with the
 * ExplorerItem writer and reader, so an object that appears twice is written once and then
 * referenced by its key. Shared items are therefore restored as one instance. The field order in
 * write and read must match exactly, since the parcel carries no field names.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * getParcel hands back the wrapped operation, which may be null.
 */
class FileOperationParcelable(private val fileOperation: FileOperation?) : Parcelable, ParcelWrapper<FileOperation> {

    override fun getParcel(): FileOperation? {
        return fileOperation
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each top-level write and read starts a fresh IdentityCollection, so keys are local to
        // one parcel.
        FileOperationParcelable.write(fileOperation, out, flags, IdentityCollection())
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FileOperationParcelable> = object : Parcelable.Creator<FileOperationParcelable> {

            override fun createFromParcel(parcel: Parcel): FileOperationParcelable {
                return FileOperationParcelable(FileOperationParcelable.read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<FileOperationParcelable?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: FileOperation?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // A key other than -1 means this instance was already written to this parcel. Only its
            // key is emitted, and read resolves that key to the earlier instance.
            var id = identityMap.getKey(`object`)
            if (id != -1) {
                parcel.writeInt(id)
            } else {
                // Registering before the fields are written lets nested items that point back here
                // be written as references.
                id = identityMap.put(`object`)
                parcel.writeInt(id)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileOperation::class.java, `object`, "totalItems"))
                // Booleans are stored as ints, 1 for true and 0 for false, and read treats only 1
                // as true.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, FileOperation::class.java, `object`, "isNeedReturn")) 1 else 0)
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, FileOperation::class.java, `object`, "isRead")) 1 else 0)
                `ExplorerItem$$Parcelable`.write(InjectionUtil.getField(ExplorerItem::class.java, FileOperation::class.java, `object`, "destination"), parcel, flags, identityMap)
                // A null source list is encoded as count -1, which read turns back into null;
                // otherwise the count comes before the items.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, `object`, "source") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, `object`, "source").size)
                    for (sourceItem in InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, `object`, "source")) {
                        `ExplorerItem$$Parcelable`.write(sourceItem, parcel, flags, identityMap)
                    }
                }
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, FileOperation::class.java, `object`, "isVisible")) 1 else 0)
                parcel.writeLong(InjectionUtil.getField(Long::class.java, FileOperation::class.java, `object`, "totalSize"))
                parcel.writeString(InjectionUtil.getField(String::class.java, FileOperation::class.java, `object`, "newName"))
                // errorReason, processedSize and processedItems go through Java serialization, so
                // every object they hold must be serializable.
                parcel.writeSerializable(InjectionUtil.getField(Throwable::class.java, FileOperation::class.java, `object`, "errorReason"))
                // Enums are stored by name, with null as a null string. Read uses valueOf, so
                // renaming a constant breaks parcels written earlier.
                parcel.writeString(if (InjectionUtil.getField(FileOperation.Type::class.java, FileOperation::class.java, `object`, "operationType") == null) null else InjectionUtil.getField(FileOperation.Type::class.java, FileOperation::class.java, `object`, "operationType")!!.name)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileOperation::class.java, `object`, "id"))
                parcel.writeSerializable(InjectionUtil.getField(AtomicLong::class.java, FileOperation::class.java, `object`, "processedSize"))
                parcel.writeString(if (InjectionUtil.getField(FileOperation.State::class.java, FileOperation::class.java, `object`, "state") == null) null else InjectionUtil.getField(FileOperation.State::class.java, FileOperation::class.java, `object`, "state")!!.name)
                parcel.writeSerializable(InjectionUtil.getField(AtomicInteger::class.java, FileOperation::class.java, `object`, "processedItems"))
                parcel.writeString(if (InjectionUtil.getField(MergeFilesStrategy::class.java, FileOperation::class.java, `object`, "mergeFilesStrategy") == null) null else InjectionUtil.getField(MergeFilesStrategy::class.java, FileOperation::class.java, `object`, "mergeFilesStrategy")!!.name)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): FileOperation {
            var `object`: FileOperation
            val id = parcel.readInt()
            // A known key points either to an instance still being built, which is rejected as a
            // loop, or to one already read, which is returned as is.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                `object` = identityMap.get<FileOperation>(id)
            } else {
                // The key is reserved before any fields are read, and the new object is stored
                // under it at once, so nested items that refer back resolve to it.
                val reserveId = identityMap.reserve()
                // The constructor takes a new value from the id counter and creates fresh progress
                // state; the parceled id overwrites the id further down.
                `object` = FileOperation()
                identityMap.put(reserveId, `object`)
                // setField writes backing fields directly, so the state setter's progress and
                // timing logic does not run during restore.
                InjectionUtil.setField(FileOperation::class.java, `object`, "totalItems", parcel.readInt())
                InjectionUtil.setField(FileOperation::class.java, `object`, "isNeedReturn", parcel.readInt() == 1)
                InjectionUtil.setField(FileOperation::class.java, `object`, "isRead", parcel.readInt() == 1)
                InjectionUtil.setField(FileOperation::class.java, `object`, "destination", `ExplorerItem$$Parcelable`.read(parcel, identityMap))
                val count = parcel.readInt()
                val sourceList: ArrayList<ExplorerItem?>?
                if (count < 0) {
                    sourceList = null
                } else {
                    val sourceBuilder = ArrayList<ExplorerItem?>(count)




                    // Items are read in the order they were written, and each may be resolved from
                    // the identity map.
                    for (sourceIndex in 0..count - 1) {
                        sourceBuilder.add(`ExplorerItem$$Parcelable`.read(parcel, identityMap))
                    }

                    sourceList = sourceBuilder
                }
                InjectionUtil.setField(FileOperation::class.java, `object`, "source", sourceList)
                InjectionUtil.setField(FileOperation::class.java, `object`, "isVisible", parcel.readInt() == 1)
                InjectionUtil.setField(FileOperation::class.java, `object`, "totalSize", parcel.readLong())
                InjectionUtil.setField(FileOperation::class.java, `object`, "newName", parcel.readString())
                InjectionUtil.setField(FileOperation::class.java, `object`, "errorReason", parcel.readSerializable() as Throwable?)
                val operationTypeName = parcel.readString()






                InjectionUtil.setField(FileOperation::class.java, `object`, "operationType", if (operationTypeName == null) null else FileOperation.Type.valueOf(operationTypeName))
                InjectionUtil.setField(FileOperation::class.java, `object`, "id", parcel.readInt())
                // The deserialized counters replace the ones the constructor made, and become null
                // if null was written.
                InjectionUtil.setField(FileOperation::class.java, `object`, "processedSize", parcel.readSerializable() as AtomicLong?)
                val stateName = parcel.readString()
                InjectionUtil.setField(FileOperation::class.java, `object`, "state", if (stateName == null) null else FileOperation.State.valueOf(stateName))
                InjectionUtil.setField(FileOperation::class.java, `object`, "processedItems", parcel.readSerializable() as AtomicInteger?)
                val filesStrategy = parcel.readString()
                InjectionUtil.setField(FileOperation::class.java, `object`, "mergeFilesStrategy", if (filesStrategy == null) null else MergeFilesStrategy.valueOf(filesStrategy))
                // Registers the finished object under the key read at the start of this call.
                identityMap.put(id, `object`)
            }
            return `object`
        }
    }
}
