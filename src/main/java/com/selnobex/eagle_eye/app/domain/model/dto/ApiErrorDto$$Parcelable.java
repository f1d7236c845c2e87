/*
 * Carries an ApiErrorDto inside an Android Parcel by writing and reading its four fields in one
 * fixed order. write and read share an IdentityCollection. The first int of each record is either
 * the handle of an instance already handled in this pass or a fresh key. read uses that int to
 * return the cached instance instead of building a second copy. writeToParcel and CREATOR each
 * start with a new cache, so handles only hold within one parcel operation.
 */
package com.selnobex.eagle_eye.app.domain.model.dto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApiErrorDto$$Parcelable
    implements Parcelable, ParcelWrapper<ApiErrorDto>
{
    /**
     * The platform calls this to unparcel: it reads the DTO with a fresh identity cache and wraps
     * it again.
     */
    public static final Parcelable.Creator<ApiErrorDto$$Parcelable> CREATOR
            = new Parcelable.Creator<ApiErrorDto$$Parcelable>()
    {
        @Override
        public ApiErrorDto$$Parcelable createFromParcel(Parcel parcel) {
            return new ApiErrorDto$$Parcelable(ApiErrorDto$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ApiErrorDto$$Parcelable[] newArray(int size) {
            return new ApiErrorDto$$Parcelable[size];
        }
    };

    private ApiErrorDto apiErrorDto;

    public ApiErrorDto$$Parcelable(ApiErrorDto apiErrorDto) {
        this.apiErrorDto = apiErrorDto;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(apiErrorDto, parcel, flags, new IdentityCollection());
    }

    /**
     * The write order must match read exactly: handle, code name, message, extra, extraData.
     * Fields are fetched by their private names through InjectionUtil, so renaming a field in
     * ApiErrorDto breaks this method.
     */
    public static void write(ApiErrorDto apiErrorDto, Parcel parcel, int flags, IdentityCollection identityCache) {
        int handle = identityCache.getKey(apiErrorDto);
        // An object already written in this pass gets only its handle, so shared references come
        // back as one instance.
        if (handle != -1) {
            parcel.writeInt(handle);
        } else {
            parcel.writeInt(identityCache.put(apiErrorDto));
            ApiErrorDto.Type code = InjectionUtil.getField(ApiErrorDto.Type.class, ApiErrorDto.class, apiErrorDto, "code");
            // The enum is stored by constant name, and a null code is written as a null string.
            parcel.writeString(code == null ? null : code.name());
            parcel.writeString(InjectionUtil.getField(String.class, ApiErrorDto.class, apiErrorDto, "message"));
            parcel.writeString(InjectionUtil.getField(String.class, ApiErrorDto.class, apiErrorDto, "extra"));
            parcel.writeBundle(InjectionUtil.getField(Bundle.class, ApiErrorDto.class, apiErrorDto, "extraData"));
        }
    }

    @Override
    public ApiErrorDto getParcel() {
        return apiErrorDto;
    }

    public static ApiErrorDto read(Parcel parcel, IdentityCollection identityCache) {
        int assignedId = parcel.readInt();
        // On first sight the slot is reserved before the fields are read. A nested reference to
        // the same handle during construction then finds it reserved and ends in the exception
        // below.
        if (!identityCache.containsKey(assignedId)) {
            int id = identityCache.reserve();
            String name = parcel.readString();
            // Renaming or removing a Type constant makes valueOf throw on parcels written before
            // the change.
            ApiErrorDto.Type code = (name == null ? null : Enum.valueOf(ApiErrorDto.Type.class, name));
            String message = parcel.readString();
            String extra = parcel.readString();
            Bundle extraData = parcel.readBundle(ApiErrorDto$$Parcelable.class.getClassLoader());
            ApiErrorDto apiErrorDto = new ApiErrorDto(code, message, extra, extraData);
            // The DTO is cached under both the reserved slot and the writer's handle, so later
            // references to that handle resolve to it.
            identityCache.put(id, apiErrorDto);
            identityCache.put(assignedId, apiErrorDto);
            return apiErrorDto;
        } else if (identityCache.isReserved(assignedId)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            return (ApiErrorDto)identityCache.get(assignedId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
