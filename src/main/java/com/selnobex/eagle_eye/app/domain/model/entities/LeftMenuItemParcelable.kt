/*
 * Wraps a LeftMenuItem so it can travel in an Android Parcel, writing and reading its fields by
 * name through Parceler's InjectionUtil. writeToParcel and CREATOR each start a new
 * IdentityCollection and delegate to the static write and read. Other code can call write and read
 * with a shared collection, so an item seen twice is sent once and read back as the same instance.
 * Write and read must handle the fields in exactly the same order; adding or reordering a field in
 * only one of them corrupts every value that follows it.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.selnobex.eagle_eye.app.domain.model.converter.OpenableParcelConverter
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class LeftMenuItemParcelable(private val leftMenuItem: LeftMenuItem) : Parcelable, ParcelWrapper<LeftMenuItem> {

    /**
     * Returns the wrapped instance itself.
     */
    override fun getParcel(): LeftMenuItem {
        return leftMenuItem
    }

    /**
     * A fresh identity collection means repeated items are only detected within this single write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        LeftMenuItemParcelable.write(leftMenuItem, dest, flags, IdentityCollection())
    }

    /**
     * Zero declares that the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LeftMenuItemParcelable> = object : Parcelable.Creator<LeftMenuItemParcelable> {
            override fun createFromParcel(source: Parcel): LeftMenuItemParcelable {
                return LeftMenuItemParcelable(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<LeftMenuItemParcelable?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(leftMenuItem: LeftMenuItem, dest: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey gives -1 for an item not yet written with this collection. A known item is
            // written as its id alone, so writing the same item twice emits the id and fields the
            // first time and just the id the second time.
            val __nextId = identity.getKey(leftMenuItem)
            if (__nextId != -1) {
                dest.writeInt(__nextId)
            } else {
                // Booleans are written as 1 or 0 ints. The source goes through
                // OpenableParcelConverter, whose layout must match its fromParcel call in read.
                val __parcelableId = identity.put(leftMenuItem)
                dest.writeInt(__parcelableId)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isWithChildren") as Boolean) 1 else 0)
                dest.writeString(InjectionUtil.getField(String::class.java, LeftMenuItem::class.java, leftMenuItem, "filePath"))
                dest.writeString(InjectionUtil.getField(String::class.java, LeftMenuItem::class.java, leftMenuItem, "name"))
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isLongClickable") as Boolean) 1 else 0)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isSecondChild") as Boolean) 1 else 0)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isClickable") as Boolean) 1 else 0)
                OpenableParcelConverter().toParcel(InjectionUtil.getField(OpenableSource::class.java, LeftMenuItem::class.java, leftMenuItem, "source"), dest)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isDisabled") as Boolean) 1 else 0)
                dest.writeInt(InjectionUtil.getField(Integer.TYPE, LeftMenuItem::class.java, leftMenuItem, "type") as Int)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isEjectable") as Boolean) 1 else 0)
                dest.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, LeftMenuItem::class.java, leftMenuItem, "isChild") as Boolean) 1 else 0)
            }

        }

        @JvmStatic
        fun read(source: Parcel, identity: IdentityCollection): LeftMenuItem {
            val leftMenuItem: LeftMenuItem
            // The first int is the id placed by write, both for a full record and for a repeated
            // reference.
            val __parcelableId = source.readInt()
            val __entityExists = identity.containsKey(__parcelableId)
            if (__entityExists) {
                // A reserved but unfilled id means the record refers to an instance still being
                // built, which cannot be resolved, so reading stops with an exception.
                val __isProcessing = identity.isReserved(__parcelableId)
                if (__isProcessing) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                leftMenuItem = identity.get<LeftMenuItem>(__parcelableId)
            } else {
                // The empty instance is registered before its fields are read, so nested reads
                // with the same collection resolve back to it.
                val __nextId = identity.reserve()
                leftMenuItem = LeftMenuItem()
                identity.put(__nextId, leftMenuItem)
                // Only the value 1 reads as true; any other int gives false.
                val isWithChildren = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isWithChildren", isWithChildren)
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "filePath", source.readString())
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "name", source.readString())
                val isLongClickable = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isLongClickable", isLongClickable)
                val isSecondChild = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isSecondChild", isSecondChild)
                val isClickable = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isClickable", isClickable)
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "source", OpenableParcelConverter().fromParcel(source))
                val isDisabled = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isDisabled", isDisabled)
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "type", source.readInt())
                val isEjectable = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isEjectable", isEjectable)
                val isChild = source.readInt() == 1
                InjectionUtil.setField(LeftMenuItem::class.java, leftMenuItem, "isChild", isChild)
                // The filled instance is also stored under the id read from the parcel, so a later
                // reference carrying that id returns this same object.
                identity.put(__parcelableId, leftMenuItem)
            }
            return leftMenuItem
        }
    }

}
