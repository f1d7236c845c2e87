/*
 * Describes one side-menu entry as a mutable bean whose integer type decides whether it opens,
 * which analytics element it reports and which drawable it shows. Entries come either from the
 * nested builder, which collects values and hands them to the full constructor, or from the
 * companion factories for the settings, cancel and bottom-space entries. LeftMenuItemParcelable
 * creates an empty instance through the no-argument constructor and fills these fields through
 * reflection, looking each one up by its name as a string. Renaming a field here therefore also
 * needs the matching string changed there.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement
import org.parceler.Parcel

@Parcel
class LeftMenuItem {
    /**
     * getIconRes reads this source's type for file-source entries; a null source falls through to
     * the default icon.
     */
    var source: OpenableSource? = null
    var name: String? = null
    var isEjectable: Boolean = false
    var isClickable: Boolean = false
    var isLongClickable: Boolean = false
    var filePath: String? = null
    var isChild: Boolean = false
    var isSecondChild: Boolean = false
    var isWithChildren: Boolean = false
    /**
     * Holds one of the companion's TYPE_ constants; the default 0 equals TYPE_SOURCE_VOLUME.
     */
    var type: Int = 0
    var isDisabled: Boolean = false

    /**
     * Leaves every field at its default; LeftMenuItemParcelable.read builds through this
     * constructor before setting the fields one by one.
     */
    constructor() {

    }

    /**
     * Parameters are positional in field order and build() relies on that order, so swapping two
     * Boolean parameters would still compile but mix up the flags.
     */
    constructor(source: OpenableSource?, name: String?, isEjectable: Boolean, isClickable: Boolean, isLongClickable: Boolean, filePath: String?,
                isChild: Boolean, isSecondChild: Boolean, isWithChildren: Boolean,
                type: Int, isDisabled: Boolean) {
        this.source = source
        this.name = name
        this.isEjectable = isEjectable
        this.isClickable = isClickable
        this.isLongClickable = isLongClickable
        this.filePath = filePath
        this.isChild = isChild
        this.isSecondChild = isSecondChild
        this.isWithChildren = isWithChildren
        this.type = type
        this.isDisabled = isDisabled
    }

    /**
     * True for TYPE_FILE_SOURCE, TYPE_SD_HEADER, TYPE_USB_HEADER and TYPE_SETTINGS; source-volume,
     * cancel and bottom-space entries (0, 6, 7) give false.
     */
    fun isOpenable(): Boolean {
        return when (type) {
            TYPE_FILE_SOURCE, TYPE_SD_HEADER, TYPE_USB_HEADER, TYPE_SETTINGS -> true
            else -> false
        }
    }

    /**
     * Maps types 0 to 3 to MENU_DEVICE and 4 to MENU_SETTINGS; every other type, such as the
     * cancel button 6, reports NONE.
     */
    val analyticsWidget: UiElement
        get() {
            return when (type) {
                TYPE_SOURCE_VOLUME, TYPE_FILE_SOURCE, TYPE_SD_HEADER, TYPE_USB_HEADER -> UiElement.MENU_DEVICE
                TYPE_SETTINGS -> UiElement.MENU_SETTINGS
                else -> UiElement.NONE
            }
        }

    fun isCancelButton(): Boolean {
        return TYPE_CANCEL_SDM == type
    }

    /**
     * Child status is checked before the type, so a child entry of any type gets the second-level
     * icon. For a file source, a HUMMINGBIRD source gives the hb icon, and a LOCAL source gives
     * the tablet or smartphone icon depending on sourceIsPad. A null or other source falls back to
     * the hb icon. Types without an icon return 0, for example an item from bottomSpace().
     */
    fun getIconRes(sourceIsPad: Boolean): Int {
        return if (isChild)
            R.drawable.ic_sidemenu_second_level
        else
            when (type) {
                TYPE_FILE_SOURCE -> when {
                    source?.getType() == OpenableSource.Type.HUMMINGBIRD -> R.drawable.ic_sidemenu_hb
                    source?.getType() == OpenableSource.Type.LOCAL -> if (sourceIsPad)
                            R.drawable.ic_sidemenu_tablet
                        else
                            R.drawable.ic_sidemenu_smartphone
                    else -> R.drawable.ic_sidemenu_hb
                }
                TYPE_SD_HEADER -> R.drawable.ic_sidemenu_sdcard
                TYPE_USB_HEADER -> R.drawable.ic_sidemenu_usb
                TYPE_SETTINGS -> R.drawable.ic_sidemenu_settings
                else -> 0
            }
    }

    /**
     * Each setter stores one value and returns the same builder, and unset values stay false, null
     * or 0; withChildren and disabled feed isWithChildren and isDisabled.
     */
    class LeftMenuItemBuilder {
        private var source: OpenableSource? = null
        private var name: String? = null
        private var isEjectable: Boolean = false
        private var isClickable: Boolean = false
        private var isLongClickable: Boolean = false
        private var filePath: String? = null
        private var isChild: Boolean = false
        private var isSecondChild: Boolean = false
        private var withChildren: Boolean = false
        private var type: Int = 0
        private var disabled: Boolean = false

        fun source(source: OpenableSource?): LeftMenuItemBuilder {
            this.source = source
            return this
        }

        fun name(name: String?): LeftMenuItemBuilder {
            this.name = name
            return this
        }

        fun isEjectable(isEjectable: Boolean): LeftMenuItemBuilder {
            this.isEjectable = isEjectable
            return this
        }

        fun isClickable(isClickable: Boolean): LeftMenuItemBuilder {
            this.isClickable = isClickable
            return this
        }

        fun isLongClickable(isLongClickable: Boolean): LeftMenuItemBuilder {
            this.isLongClickable = isLongClickable
            return this
        }

        fun filePath(filePath: String?): LeftMenuItemBuilder {
            this.filePath = filePath
            return this
        }

        fun isChild(isChild: Boolean): LeftMenuItemBuilder {
            this.isChild = isChild
            return this
        }

        fun isSecondChild(isSecondChild: Boolean): LeftMenuItemBuilder {
            this.isSecondChild = isSecondChild
            return this
        }

        fun withChildren(withChildren: Boolean): LeftMenuItemBuilder {
            this.withChildren = withChildren
            return this
        }

        fun type(type: Int): LeftMenuItemBuilder {
            this.type = type
            return this
        }

        fun disabled(disabled: Boolean): LeftMenuItemBuilder {
            this.disabled = disabled
            return this
        }

        /**
         * Creates a new item from the current values on each call, so setter calls made later do
         * not change items already built.
         */
        fun build(): LeftMenuItem {
            return LeftMenuItem(source, name, isEjectable, isClickable, isLongClickable, filePath,
                    isChild, isSecondChild, withChildren,
                    type, disabled)
        }
    }

    companion object {

        /**
         * Type source volume
         */
        const val TYPE_SOURCE_VOLUME = 0

        /**
         * Type files source
         */
        const val TYPE_FILE_SOURCE = 1

        /**
         * Type SD header
         */
        const val TYPE_SD_HEADER = 2

        /**
         * Type USB header
         */
        const val TYPE_USB_HEADER = 3

        /**
         * Type settings
         */
        const val TYPE_SETTINGS = 4

        /**
         * Cancel SDM button
         */
        const val TYPE_CANCEL_SDM = 6

        /**
         * Bottom space
         */
        const val TYPE_BOTTOM_SPACE = 7

        /**
         * Shared setup for the clickable buttons; isLongClickable, isSecondChild and disabled are
         * not set and stay false. TYPE_SETTINGS gets a SettingsSource and other types get a null
         * source.
         */
        private fun button(type: Int): LeftMenuItem {
            return builder()
                    .source(getOpenableSourceByType(type))
                    .name(null)
                    .isEjectable(false)
                    .isClickable(true)
                    .filePath(null)
                    .isChild(false)
                    .withChildren(false)
                    .type(type)
                    .build()
        }

        fun settingsBtn(): LeftMenuItem {
            return button(TYPE_SETTINGS)
        }

        fun destinationModeCancelBtn(): LeftMenuItem {
            return button(TYPE_CANCEL_SDM)
        }

        /**
         * Non-clickable filler of type 7 with no source; isOpenable gives false, the analytics
         * element is NONE and the icon resource is 0.
         */
        fun bottomSpace(): LeftMenuItem {
            return builder()
                    .source(null)
                    .name(null)
                    .isEjectable(false)
                    .isClickable(false)
                    .filePath(null)
                    .isChild(false)
                    .withChildren(false)
                    .type(TYPE_BOTTOM_SPACE)
                    .build()
        }

        /**
         * Only TYPE_SETTINGS gets a source; every other type returns null.
         */
        private fun getOpenableSourceByType(type: Int): OpenableSource? {
            if (TYPE_SETTINGS == type)
                return SettingsSource.create()
            return null
        }

        /**
         * Each call returns a fresh builder, so values never carry over from one item to the next.
         */
        fun builder(): LeftMenuItemBuilder {
            return LeftMenuItemBuilder()
        }
    }
}
