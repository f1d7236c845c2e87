/*
 * Converts an ExplorerItem to and from an Android Parcel for Parceler. It reads each field by name
 * through InjectionUtil and writes the fields in a fixed order, which read then consumes in
 * exactly the same order. An IdentityCollection is passed through every nested write and read and
 * gives each instance an int key. An instance met again in one pass is therefore written as its
 * key alone and read back as the same object. The parent field recurses, so a whole ancestor chain
 * travels in one parcel.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.data.local.model.`FileEntity$$Parcelable`
import com.selnobex.eagle_eye.app.domain.model.converter.OpenableParcelConverter
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * writeToParcel and createFromParcel each start a fresh IdentityCollection, so instance sharing
 * only applies within a single parcel.
 */
open class `ExplorerItem$$Parcelable`(item: ExplorerItem?) : Parcelable, ParcelWrapper<ExplorerItem> {
  private val explorerItem: ExplorerItem?

  init {
    explorerItem = item
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    write(explorerItem, dest, flags, IdentityCollection())
  }

  override fun describeContents(): Int = 0

  override fun getParcel(): ExplorerItem? = explorerItem

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<`ExplorerItem$$Parcelable`> = object : Parcelable.Creator<`ExplorerItem$$Parcelable`> {
      override fun createFromParcel(source: Parcel): `ExplorerItem$$Parcelable` {
        return `ExplorerItem$$Parcelable`(read(source, IdentityCollection()))
      }

      override fun newArray(size: Int): Array<`ExplorerItem$$Parcelable`?> {
        return arrayOfNulls(size)
      }
    }

    @JvmStatic
    fun write(explorerItem: ExplorerItem?, dest: Parcel, flags: Int, repo: IdentityCollection) {
      // getKey yields -1 for an instance not yet in repo. For a known instance, only its key is
      // written and none of its fields, so a repeated reference is not serialized twice.
      val mapped = repo.getKey(explorerItem)
      if (mapped != -1) {
        dest.writeInt(mapped)
      } else {
        val hash = repo.put(explorerItem)
        dest.writeInt(hash)
        // Enums travel as nullable name strings. On read, valueOf throws for a name no constant
        // has, so renaming a constant breaks parcels written with the old name.
        val type = InjectionUtil.getField<ExplorerItem.Type>(
            ExplorerItem.Type::class.java,
            ExplorerItem::class.java,
            explorerItem,
            "type",
        )

        dest.writeString(if (type != null) type.name else null)
        // From here the field order is the wire format: type, fileEntity, source, fileType,
        // parent, five flags, usedReason, isInSelectDestinationMode.
        `FileEntity$$Parcelable`.write(
            InjectionUtil.getField<FileEntity>(
                FileEntity::class.java,
                ExplorerItem::class.java,
                explorerItem,
                "fileEntity",
            ),
            dest,
            flags,
            repo,
        )
        val source = InjectionUtil.getField<OpenableSource>(
            OpenableSource::class.java,
            ExplorerItem::class.java,
            explorerItem,
            "source",
        )

        OpenableParcelConverter().toParcel(source, dest)
        val fileType = InjectionUtil.getField<ExplorerItem.FileType>(
            ExplorerItem.FileType::class.java,
            ExplorerItem::class.java,
            explorerItem,
            "fileType",
        )

        dest.writeString(if (fileType != null) fileType.name else null)
        // Recurses up the parent chain, and an ancestor already in repo is written as its key
        // alone.
        write(
            InjectionUtil.getField<ExplorerItem>(
                ExplorerItem::class.java,
                ExplorerItem::class.java,
                explorerItem,
                "parent",
            ),
            dest,
            flags,
            repo,
        )
        // Booleans are written as 1 or 0, and read treats only 1 as true.
        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isInSelectMode",
                )
            ) 1 else 0,
        )

        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isInUploadMode",
                )
            ) 1 else 0,
        )

        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isSelected",
                )
            ) 1 else 0,
        )

        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isLocked",
                )
            ) 1 else 0,
        )

        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isHighlighted",
                )
            ) 1 else 0,
        )

        val usedReason = InjectionUtil.getField<FileOperation.Type>(
            FileOperation.Type::class.java,
            ExplorerItem::class.java,
            explorerItem,
            "usedReason",
        )

        dest.writeString(if (usedReason != null) usedReason.name else null)
        dest.writeInt(
            if (InjectionUtil.getField(
                    Boolean::class.java,
                    ExplorerItem::class.java,
                    explorerItem,
                    "isInSelectDestinationMode",
                )
            ) 1 else 0,
        )
      }
    }

    @JvmStatic
    fun read(source: Parcel, repo: IdentityCollection): ExplorerItem? {
      val id = source.readInt()
      // A key already in repo means this item was built earlier in this read, so the stored
      // instance is returned and shared references stay identical.
      if (repo.containsKey(id)) {
        // A reserved key belongs to an item whose fields are still being read. Meeting it again
        // means the item reaches itself through its own fields, which cannot be built because the
        // constructor needs every value first.
        if (repo.isReserved(id)) {
          throw ParcelerRuntimeException(
              "An instance loop was detected whild building Parcelable and deseralization cannot continue." +

                  "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.",
          )
        }
        return repo.get<ExplorerItem>(id)
      }
      // The slot is reserved before the fields are read, so a parent chain that loops back trips
      // the reserved check instead of recursing forever.
      val ins = repo.reserve()
      var type = source.readString()
      val typeTEMP = if (type == null) null else ExplorerItem.Type.valueOf(type)

      val pfileEntitynullCheck1 = `FileEntity$$Parcelable`.read(source, repo)

      val psourcenullCheck1 = OpenableParcelConverter().fromParcel(source)
      type = source.readString()
      val pfileTypenullCheck1 = if (type == null) null else ExplorerItem.FileType.valueOf(type)
      val pparentnullCheck1 = read(source, repo)
      val pinSelectModeboolean = source.readInt() == 1
      val pinUploadModeboolean = source.readInt() == 1
      val pselectedboolean2 = source.readInt() == 1
      val plockedboolean3 = source.readInt() == 1
      val phighlightedboolean4 = source.readInt() == 1
      type = source.readString()
      val pusedReasonnullCheck1 = if (type == null) null else FileOperation.Type.valueOf(type)
      val pinSelectDestinationModeboolean5 = source.readInt() == 1
      // Uses the full constructor, so the parent comes from the parcel and is not rebuilt from
      // fileEntity.
      val explorerItem = ExplorerItem(typeTEMP, pfileEntitynullCheck1, psourcenullCheck1, pfileTypenullCheck1, pparentnullCheck1, pinSelectModeboolean, pinUploadModeboolean, pselectedboolean2, plockedboolean3, phighlightedboolean4, pusedReasonnullCheck1, pinSelectDestinationModeboolean5)
      // Fills the reserved slot and maps the written key to this item, so later occurrences of
      // that key return this instance.
      repo.put(ins, explorerItem)
      repo.put(id, explorerItem)
      return explorerItem
    }
  }
}
