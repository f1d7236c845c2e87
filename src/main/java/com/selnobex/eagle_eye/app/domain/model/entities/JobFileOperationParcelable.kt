/*
 * Converts a JobFileOperation to and from an Android Parcel through Parceler's ParcelWrapper
 * contract. The wrapper holds one operation; writeToParcel and CREATOR.createFromParcel pass it to
 * write and read with a fresh IdentityCollection. That collection gives each written instance an
 * id, so an object reached twice is written once and restored as the same instance. write emits
 * JobFileOperation's own fields, then the FileOperation fields, and read must consume them in
 * exactly the same order and with the same encodings.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * The wrapper is the Parcelable form that Android moves across process and Bundle boundaries; the
 * operation itself stays a plain class.
 */
class `JobFileOperation$$Parcelable` : Parcelable, ParcelWrapper<JobFileOperation> {
    /**
     * Nullable because the public constructor accepts null.
     */
    private var jobFileOperation: JobFileOperation? = null

    constructor(jobFileOperation: JobFileOperation?) {
        this.jobFileOperation = jobFileOperation
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each top-level write starts a new IdentityCollection, so identity sharing applies only
     * within a single parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(jobFileOperation, dest, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped operation unchanged, either the one given to the constructor or the one
     * rebuilt by read.
     */
    override fun getParcel(): JobFileOperation? {
        return jobFileOperation
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`JobFileOperation$$Parcelable`> = object : Parcelable.Creator<`JobFileOperation$$Parcelable`> {
            // Rebuilds the operation first and then wraps it, mirroring writeToParcel.
            override fun createFromParcel(source: Parcel): `JobFileOperation$$Parcelable` {
                return `JobFileOperation$$Parcelable`(read(source, IdentityCollection()))
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<`JobFileOperation$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fields are read reflectively by their declared names, so renaming a property in
         * JobFileOperation or FileOperation requires changing the matching string here and in
         * read.
         */
        @JvmStatic
        fun write(parcel: JobFileOperation?, dest: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // The key is -1 when this instance has not yet been written with this collection.
            val __nextId = identityCollection.getKey(parcel)

            // an instance that was already written is stored as a reference to its id
            if (__nextId != -1) {
                dest.writeInt(__nextId)
            } else {
                // The id from put is written first, so read can register the instance under it
                // before decoding the fields.
                dest.writeInt(identityCollection.put(parcel))
                // Enums are stored by constant name, and a null enum is written as a null string.
                val deviceType = InjectionUtil.getField(OpenableSource.Type::class.java, JobFileOperation::class.java, parcel, "deviceType")
                dest.writeString(deviceType?.name)
                dest.writeString(InjectionUtil.getField(String::class.java, JobFileOperation::class.java, parcel, "jobId"))
                val ingestType = InjectionUtil.getField(JobFileOperation.IngestType::class.java, JobFileOperation::class.java, parcel, "ingestType")
                dest.writeString(ingestType?.name)
                // A list is written as its size followed by its items, or as -1 when it is null.
                // For example, ["A","B"] becomes 2,"A","B", and an empty list is just 0.
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<String>>(), JobFileOperation::class.java, parcel, "volumes") == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<String>>(), JobFileOperation::class.java, parcel, "volumes").size)
                    val for_String_iterator = InjectionUtil.getField(InjectionUtil.GenericType<List<String>>(), JobFileOperation::class.java, parcel, "volumes").iterator()
                    while (for_String_iterator.hasNext()) {
                        val item1 = for_String_iterator.next()
                        dest.writeString(item1)
                    }
                }
                // Booleans are written as 1 for true and 0 for false.
                dest.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, JobFileOperation::class.java, parcel, "isIngestIncrementalUpdated"))
                    1
                else
                    0)
                dest.writeString(InjectionUtil.getField(String::class.java, JobFileOperation::class.java, parcel, "deviceId"))
                dest.writeString(InjectionUtil.getField(String::class.java, JobFileOperation::class.java, parcel, "deviceName"))
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), JobFileOperation::class.java, parcel, "destinationPaths") == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), JobFileOperation::class.java, parcel, "destinationPaths").size)
                    val for_ExplorerItem_iterator = InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), JobFileOperation::class.java, parcel, "destinationPaths").iterator()
                    while (for_ExplorerItem_iterator.hasNext()) {
                        val item1 = for_ExplorerItem_iterator.next()
                        // Items share this identityCollection, so an ExplorerItem that also
                        // appears in destination or source is written once and then only
                        // referenced.
                        `ExplorerItem$$Parcelable`.write(item1, dest, flags, identityCollection)
                    }
                }
                dest.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, JobFileOperation::class.java, parcel, "isIngestVerification"))
                    1
                else
                    0)
                // From this point the fields belong to the FileOperation superclass, so the
                // reflective lookups name FileOperation::class.
                dest.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, FileOperation::class.java, parcel, "totalItems"))
                dest.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, FileOperation::class.java, parcel, "isNeedReturn"))
                    1
                else
                    0)
                dest.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, FileOperation::class.java, parcel, "isRead"))
                    1
                else
                    0)
                // Written through ExplorerItem's own writer, including when the same item was
                // already written in destinationPaths.
                `ExplorerItem$$Parcelable`.write(InjectionUtil.getField(ExplorerItem::class.java, FileOperation::class.java, parcel, "destination"), dest, flags, identityCollection)
                if (InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, parcel, "source") == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, parcel, "source").size)
                    val for_ExplorerItem_iterator = InjectionUtil.getField(InjectionUtil.GenericType<List<ExplorerItem>>(), FileOperation::class.java, parcel, "source").iterator()
                    while (for_ExplorerItem_iterator.hasNext()) {
                        val item1 = for_ExplorerItem_iterator.next()
                        `ExplorerItem$$Parcelable`.write(item1, dest, flags, identityCollection)
                    }
                }
                dest.writeInt(if (InjectionUtil.getField(Boolean::class.javaPrimitiveType, FileOperation::class.java, parcel, "isVisible"))
                    1
                else
                    0)
                dest.writeLong(InjectionUtil.getField(Long::class.javaPrimitiveType, FileOperation::class.java, parcel, "totalSize"))
                dest.writeString(InjectionUtil.getField(String::class.java, FileOperation::class.java, parcel, "newName"))
                // Throwable, AtomicLong and AtomicInteger values go through Java serialization
                // rather than field-by-field writes.
                dest.writeSerializable(InjectionUtil.getField(Throwable::class.java, FileOperation::class.java, parcel, "errorReason"))
                val operationType = InjectionUtil.getField(FileOperation.Type::class.java, FileOperation::class.java, parcel, "operationType")
                dest.writeString(operationType?.name)
                // id is restored with deviceId and jobId, so a read copy still satisfies equals
                // with the original.
                dest.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType, FileOperation::class.java, parcel, "id"))
                dest.writeSerializable(InjectionUtil.getField(AtomicLong::class.java, FileOperation::class.java, parcel, "processedSize"))
                val state = InjectionUtil.getField(FileOperation.State::class.java, FileOperation::class.java, parcel, "state")
                dest.writeString(state?.name)
                dest.writeSerializable(InjectionUtil.getField(AtomicInteger::class.java, FileOperation::class.java, parcel, "processedItems"))
                val mergeFilesStrategy = InjectionUtil.getField(MergeFilesStrategy::class.java, FileOperation::class.java, parcel, "mergeFilesStrategy")
                dest.writeString(mergeFilesStrategy?.name)
            }
        }

        /**
         * Must consume values in exactly the order write produced them, because a single skipped
         * or extra read shifts every later field.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): JobFileOperation {
            // The leading int is the identity id that write stored.
            val __id = parcel.readInt()

            // the id refers to an instance that was already read
            if (identityCollection.containsKey(__id)) {
                // A reserved id is one whose instance is still being built, so reaching it from
                // inside its own read is treated as a loop.
                if (identityCollection.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityCollection.get(__id)
            }
            var listsize: Int
            // The instance is created and registered under a reserved key before any field is
            // read, so nested ExplorerItem reads sharing this collection can resolve it.
            val reservation = identityCollection.reserve()
            val __instance = JobFileOperation()
            identityCollection.put(reservation, __instance)

            var __value: Any?

            val deviceTypeName = parcel.readString()
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming an enum constant makes parcels written under the old name unreadable.
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "deviceType", if (deviceTypeName == null) null else OpenableSource.Type.valueOf(deviceTypeName))
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "jobId", parcel.readString())
            val ingestTypeName = parcel.readString()
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "ingestType", if (ingestTypeName == null) null else JobFileOperation.IngestType.valueOf(ingestTypeName))
            // A negative size restores a null list, so null and empty lists stay distinct after
            // the round trip.
            listsize = parcel.readInt()
            if (listsize < 0) {
                __value = null
            } else {
                val __value__ = ArrayList<String?>(listsize)
                // With listsize 0 the range 0..-1 is empty, which yields an empty ArrayList.
                for (i in 0..listsize - 1) {
                    __value__.add(parcel.readString())
                }
                __value = __value__
            }
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "volumes", __value)
            // Any value other than 1 is read as false.
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "isIngestIncrementalUpdated", if (parcel.readInt() == 1)
                true
            else
                false)
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "deviceId", parcel.readString())
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "deviceName", parcel.readString())
            listsize = parcel.readInt()
            if (listsize < 0) {
                __value = null
            } else {
                val __value__ = ArrayList<ExplorerItem?>(listsize)
                for (i in 0..listsize - 1) {
                    // Each item is read with the same identityCollection, so a back-reference
                    // returns the ExplorerItem instance already rebuilt.
                    __value__.add(`ExplorerItem$$Parcelable`.read(parcel, identityCollection))
                }
                __value = __value__
            }
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "destinationPaths", __value)
            InjectionUtil.setField(JobFileOperation::class.java, __instance, "isIngestVerification", if (parcel.readInt() == 1)
                true
            else
                false)
            InjectionUtil.setField(FileOperation::class.java, __instance, "totalItems", parcel.readInt())
            InjectionUtil.setField(FileOperation::class.java, __instance, "isNeedReturn", if (parcel.readInt() == 1)
                true
            else
                false)
            InjectionUtil.setField(FileOperation::class.java, __instance, "isRead", if (parcel.readInt() == 1)
                true
            else
                false)
            InjectionUtil.setField(FileOperation::class.java, __instance, "destination", `ExplorerItem$$Parcelable`.read(parcel, identityCollection))
            listsize = parcel.readInt()
            if (listsize < 0) {
                __value = null
            } else {
                val __value__ = ArrayList<ExplorerItem?>(listsize)
                for (i in 0..listsize - 1) {
                    __value__.add(`ExplorerItem$$Parcelable`.read(parcel, identityCollection))
                }
                __value = __value__
            }
            InjectionUtil.setField(FileOperation::class.java, __instance, "source", __value)
            InjectionUtil.setField(FileOperation::class.java, __instance, "isVisible", if (parcel.readInt() == 1)
                true
            else
                false)
            InjectionUtil.setField(FileOperation::class.java, __instance, "totalSize", parcel.readLong())
            InjectionUtil.setField(FileOperation::class.java, __instance, "newName", parcel.readString())
            // The casts assume that readSerializable returns the type write stored, and a null
            // written value comes back as null.
            InjectionUtil.setField(FileOperation::class.java, __instance, "errorReason", parcel.readSerializable() as Throwable?)
            val operationTypeName = parcel.readString()
            InjectionUtil.setField(FileOperation::class.java, __instance, "operationType", if (operationTypeName == null) null else FileOperation.Type.valueOf(operationTypeName))
            InjectionUtil.setField(FileOperation::class.java, __instance, "id", parcel.readInt())
            InjectionUtil.setField(FileOperation::class.java, __instance, "processedSize", parcel.readSerializable() as AtomicLong?)
            val stateName = parcel.readString()
            InjectionUtil.setField(FileOperation::class.java, __instance, "state", if (stateName == null) null else FileOperation.State.valueOf(stateName))
            InjectionUtil.setField(FileOperation::class.java, __instance, "processedItems", parcel.readSerializable() as AtomicInteger?)
            val mergeFilesStrategyName = parcel.readString()
            // A null name leaves mergeFilesStrategy null; otherwise the constant is looked up by
            // name.
            InjectionUtil.setField(FileOperation::class.java, __instance, "mergeFilesStrategy", if (mergeFilesStrategyName != null) MergeFilesStrategy.valueOf(mergeFilesStrategyName) else null)
            // The instance is also stored under the id taken from the stream, so later references
            // to that id in the same parcel return this instance.
            identityCollection.put(__id, __instance)
            return __instance
        }
    }
}
