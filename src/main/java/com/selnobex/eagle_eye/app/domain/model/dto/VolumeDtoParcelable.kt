/*
 * Wraps a VolumeDto so Android can carry it in a Parcel. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and call write or read. These two must handle the fields in the same
 * order: reference id, id, type, size, usedSpace, name, path, isUsed, isReadOnly, fileSystemType,
 * isCloneTarget, isSlowDevice. write reads VolumeDto's private fields through InjectionUtil by
 * their declared names, so renaming one of those fields breaks writing. Enums are sent as their
 * names and booleans as 1 or 0.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import android.os.Parcel
import android.os.Parcelable
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException
import org.parceler.InjectionUtil

/**
 * Named by Parceler's wrapper convention: the target class name followed by $$Parcelable.
 */
class `VolumeDto$$Parcelable`(private val volumeDto: VolumeDto) : Parcelable,
  ParcelWrapper<VolumeDto> {

  override fun getParcel(): VolumeDto {
    return volumeDto
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(volumeDto, dest, flags, IdentityCollection())
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<`VolumeDto$$Parcelable`> =
      object : Parcelable.Creator<`VolumeDto$$Parcelable`> {
        override fun createFromParcel(source: Parcel): `VolumeDto$$Parcelable` {
          return `VolumeDto$$Parcelable`(read(source, IdentityCollection()))
        }

        override fun newArray(size: Int): Array<`VolumeDto$$Parcelable`?> {
          return arrayOfNulls(size)
        }
      }

    @JvmStatic
    fun write(volumeDto: VolumeDto, parcel: Parcel, flags: Int, d: IdentityCollection) {
      // An instance already written is stored only by its reference id
      val existingId = d.getKey(volumeDto)
      if (existingId != -1) {
        parcel.writeInt(existingId)
        return
      } else {
        // A new instance is registered, its fresh id is written, and its fields follow.
        parcel.writeInt(d.put(volumeDto))
      }

      parcel.writeString(InjectionUtil.getField(String::class.java, VolumeDto::class.java, volumeDto, "id"))
      // The enum is sent by name and turned back into the enum by valueOf in read.
      parcel.writeString(InjectionUtil.getField(OpenableSource.Type::class.java, VolumeDto::class.java, volumeDto, "type")?.name)
      parcel.writeLong(InjectionUtil.getField(Long::class.java, VolumeDto::class.java, volumeDto, "size") as Long)
      parcel.writeLong(InjectionUtil.getField(Long::class.java, VolumeDto::class.java, volumeDto, "usedSpace") as Long)
      parcel.writeString(InjectionUtil.getField(String::class.java, VolumeDto::class.java, volumeDto, "name"))
      parcel.writeString(InjectionUtil.getField(String::class.java, VolumeDto::class.java, volumeDto, "path"))
      // true is written as 1 and false as 0.
      parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, VolumeDto::class.java, volumeDto, "isUsed") as Boolean) 1 else 0)
      parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, VolumeDto::class.java, volumeDto, "isReadOnly") as Boolean) 1 else 0)
      parcel.writeString(InjectionUtil.getField(OpenableSource.FileSystemType::class.java, VolumeDto::class.java, volumeDto, "fileSystemType")?.name)
      parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, VolumeDto::class.java, volumeDto, "isCloneTarget") as Boolean) 1 else 0)
      parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, VolumeDto::class.java, volumeDto, "isSlowDevice") as Boolean) 1 else 0)
    }

    @JvmStatic
    fun read(parcel: Parcel, d: IdentityCollection): VolumeDto {
      // Reads the reference id that write put first.
      val existingId = parcel.readInt()

      // A known id returns the instance already built; a reserved id means that instance is still
      // being built, which is a loop that cannot be resolved.
      if (d.containsKey(existingId)) {
        if (d.isReserved(existingId)) {
          throw ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  " +
                "This error is most likely due to using @ParcelConstructor or @ParcelFactory."
          )
        }
        return d.get(existingId) as VolumeDto
      }

      // Reserving a slot before the fields are read marks this instance as in progress for the
      // check above.
      val reservedId = d.reserve()
      val id: String? = parcel.readString()
      // valueOf throws IllegalArgumentException for a name the enum does not contain.
      val type: OpenableSource.Type? = parcel.readString()?.let(OpenableSource.Type::valueOf)
      val size: Long = parcel.readLong()
      val usedSpace: Long = parcel.readLong()
      val name: String? = parcel.readString()
      val path: String? = parcel.readString()
      // Any int other than 1 reads as false.
      val isUsed: Boolean = parcel.readInt() == 1
      val isReadOnly: Boolean = parcel.readInt() == 1
      val fileSystemType: OpenableSource.FileSystemType? = parcel.readString()?.let(OpenableSource.FileSystemType::valueOf)
      val isCloneTarget: Boolean = parcel.readInt() == 1
      val isSlowDevice: Boolean = parcel.readInt() == 1
      // Each !! throws NullPointerException if that value came back null.
      val volumeDto = VolumeDto(
        id!!, type!!, size, usedSpace, name!!, path!!, isUsed,
        isReadOnly, fileSystemType!!, isCloneTarget, isSlowDevice
      )
      // Stored under both the reserved slot and the parcel's id, so later references to either id
      // resolve to this instance.
      d.put(reservedId, volumeDto)
      d.put(existingId, volumeDto)
      return volumeDto
    }
  }
}
