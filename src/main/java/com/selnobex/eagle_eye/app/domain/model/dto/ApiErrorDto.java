/*
 * Describes an error returned by the backend: a numeric code mapped onto the Type enum, a message,
 * an extra string and an Android Bundle that JSON never carries. Gson maps wire codes to constants
 * through the SerializedName value on each constant, and the parcel wrapper writes and reads the
 * same four fields by name. A Type constant may hold a pair of string resource ids for a title and
 * a message. Constants built without them keep -1 in both, and hasMessage reports those as false.
 * getCodeNumber and getTypeByCode convert between a constant and its number by reading those
 * annotations through reflection.
 */
package com.selnobex.eagle_eye.app.domain.model.dto;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnobex.eagle_eye.app.R;

import java.lang.reflect.Field;

import org.parceler.Parcel;

/**
 * The parcel wrapper rebuilds instances through the four-argument constructor and reads the fields
 * by name, so field names and constructor order are tied to it.
 */
@Parcel
public class ApiErrorDto {

    //region Fields
    private Type   code;
    private String message;
    private String extra;

    /**
     * Gson skips transient fields by default, so this Bundle never appears in JSON either way. It
     * still survives parceling, because the wrapper writes it with writeBundle.
     */
    @Expose(    //extraData is neither serialized nor deserialized
            serialize = false,
            deserialize = false
    )
    private transient Bundle extraData;
    //endregion

    //region Constructors
    public ApiErrorDto() {}

    /**
     * message, extra and extraData stay null here.
     */
    public ApiErrorDto(Type code) {
        this.code = code;
    }

    /**
     * The argument order matches the order in which the parcel reader decodes the fields.
     */
    public ApiErrorDto(Type code, String message, String extra, Bundle extraData) {
        this.code = code;
        this.message = message;
        this.extra = extra;
        this.extraData = extraData;
    }
    //endregion

    //region Getters and setters
    public Type getCode() {
        return code;
    }

    public void setCode(Type code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    @Override
    public String toString() {
        return "ApiErrorDto{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", extra='" + extra + '\'' +
                ", extraData=" + extraData +
                '}';
    }
    //endregion

    //region Classes/Enums
    public enum Type {
        /**
         * Each SerializedName value is the code Gson reads and writes for its constant. For
         * example, a response code of 2 becomes RESOURCE_NOT_FOUND. getCodeNumber parses these
         * strings as integers, so they must stay plain decimal numbers.
         */
        @SerializedName(value = "1")GENERIC_ERROR                         (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "2")RESOURCE_NOT_FOUND                    (R.string.error_device_not_found_title, R.string.error_device_not_found_message),
        @SerializedName(value = "3")NOT_BACKEND_CONNECTION                (R.string.error_no_backend_connection_title, R.string.error_no_backend_connection_message),
        @SerializedName(value = "4")INVALID_REQUEST_PARAM                 (R.string.error_invalid_request_title, R.string.error_invalid_request_message),
        @SerializedName(value = "5")JOB_NOT_FINISHED                      (R.string.error_job_not_finished_title, R.string.error_job_not_finished_message),
        @SerializedName(value = "6")TIME_INCORRECT                        (R.string.error_incorrect_time_title, R.string.error_incorrect_time_message),
        @SerializedName(value = "7")NOT_ENOUGH_SPACE                      (R.string.error_not_enough_space_title, R.string.error_not_enough_space_message),
        @SerializedName(value = "8")NO_INTERNAL_VOLUME_AVAILABLE          (R.string.error_volume_no_available_title, R.string.error_volume_no_available_message),
        @SerializedName(value = "9")DEVICE_TOO_HOT                        (R.string.error_device_too_hot_title, R.string.error_device_too_hot_message),
        @SerializedName(value = "10")HARDWARE_NOT_SUPPORTED                (R.string.error_hardware_not_supported_title, R.string.error_hardware_not_supported_message),
        //region Ingest module errors
        @SerializedName(value = "1001")INGEST_SYNTAX_ERROR                (R.string.error_ingest_syntax_invalid_title, R.string.error_ingest_syntax_invalid_message),
        @SerializedName(value = "1002")INGEST_MOUNT_PROBLEM                (R.string.error_ingest_mount_problem_title, R.string.error_ingest_mount_problem_message),
        @SerializedName(value = "1003")INGEST_INVALID_INPUT                (R.string.error_ingest_input_invalid_title, R.string.error_ingest_input_invalid_message),
        /**
         * This constant has no resource ids, so getTitleId and getMessageId return -1 and
         * hasMessage is false. Callers must check hasMessage before resolving text.
         */
        @SerializedName(value = "1004")INGEST_TERMINATED,
        @SerializedName(value = "1005")INGEST_ID_UNKNOWN                   (R.string.error_ingest_id_unknown_title, R.string.error_ingest_id_unknown_message),
        @SerializedName(value = "1006")INGEST_ALREADY_RUNNING              (R.string.error_ingest_job_already_running_title, R.string.error_ingest_job_already_running_message),
        @SerializedName(value = "1007")INGEST_NO_SPACE_LEFT                (R.string.error_ingest_storage_full_title, R.string.error_ingest_storage_full_message),
        @SerializedName(value = "1008")INGEST_DEVICE_ERROR                 (R.string.error_ingest_internal_error_title, R.string.error_ingest_internal_error_message),
        @SerializedName(value = "1009")INGEST_UNEXPECTED_ERROR,
        @SerializedName(value = "1010")INGEST_VERIFICATION_ERROR,
        @SerializedName(value = "1011")INGEST_SOURCE_DEVICE_ERROR          (R.string.error_ingest_issue_on_source_title, R.string.error_ingest_issue_on_source_message),
        @SerializedName(value = "1012")INGEST_FILE_ERROR                   (R.string.error_ingest_during_the_copy_title, R.string.error_ingest_during_the_copy_message),
        @SerializedName(value = "1013")INGEST_READ_ONLY_ERROR              (R.string.error_ingest_read_only_title, R.string.error_ingest_read_only_message),
        @SerializedName(value = "1014")INGEST_DEVICE_TOO_HOT               (R.string.error_ingest_device_too_hot_title, R.string.error_ingest_device_too_hot_message),

        //region Ingest module SimpleCopy codes
        @SerializedName(value = "1501")INGEST_FILE_GENERIC,
        /**
         * Deprecation does not stop Gson from mapping code 1502 to this constant, or getTypeByCode
         * from returning it.
         */
        @SerializedName(value = "1502")@Deprecated        INGEST_FILE_NO_SUCH_FILE,
        @SerializedName(value = "1503")INGEST_FILE_INVALID_ARGUMENT,
        /**
         * This shares its title and message ids with INGEST_NO_SPACE_LEFT, so both codes show the
         * same text. The distinct code is still kept in the DTO.
         */
        @SerializedName(value = "1504")INGEST_FILE_NO_SPACE_LEFT           (R.string.error_ingest_storage_full_title, R.string.error_ingest_storage_full_message),
        @SerializedName(value = "1505")INGEST_FILE_PERMISSION_DENIED       (R.string.error_ingest_file_no_permissions_title, R.string.error_ingest_file_no_permissions_message),
        @SerializedName(value = "1506")INGEST_FILE_READ_ONLY_SYSTEM        (R.string.error_ingest_file_read_only_title, R.string.error_ingest_file_read_only_message),
        @SerializedName(value = "1507")INGEST_FILE_MISSING_SOURCE          (R.string.error_ingest_file_missing_source_title, R.string.error_ingest_file_missing_source_message),
        @SerializedName(value = "1508")INGEST_FILE_MISSING_DESTINATION     (R.string.error_ingest_file_missing_destination_title, R.string.error_ingest_file_missing_destination_message),
        @SerializedName(value = "1509")INGEST_FILE_CORRUPTED_DESTINATION   (R.string.error_ingest_file_corrupt_folder_title, R.string.error_ingest_file_corrupt_folder_message),
        @SerializedName(value = "1510")INGEST_FILE_TOO_BIG                 (R.string.error_ingest_file_too_big_title, R.string.error_ingest_file_too_big_message),
        /**
         * Like the other constants built with error_generic ids, this falls back to the generic
         * title and message. hasMessage is still true for it.
         */
        @SerializedName(value = "1511")INGEST_FILE_UNEXPECTED              (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "1512")INGEST_FILE_INVALID_NAME            (R.string.error_generic_title, R.string.error_generic_message),
        //endregion Ingest module SimpleCopy codes
        //endregion Ingest module

        //region Devices module errors
        @SerializedName(value = "2001")DEVICE_GENERIC                      (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "2011")DEVICE_NOT_MOUNTABLE                (R.string.error_device_unreadable_title, R.string.error_device_unreadable_message),
        @SerializedName(value = "2012")DEVICE_NOT_BLOCK_TYPE               (R.string.error_device_unreadable_title, R.string.error_device_unreadable_message),
        @SerializedName(value = "2013")DEVICE_NOT_USB_TYPE                 (R.string.error_device_unreadable_title, R.string.error_device_unreadable_message),
        @SerializedName(value = "2014")DEVICE_MTP_AS_CHARGER               (R.string.error_device_incorrect_settings_title, R.string.error_device_incorrect_settings_message),
        @SerializedName(value = "2015")DEVICE_PTP_AS_STORAGE               (R.string.error_device_incorrect_settings_title, R.string.error_device_incorrect_settings_message),
        @SerializedName(value = "2016")DEVICE_NOT_MTP                      (R.string.error_device_incorrect_permission_settings_title, R.string.error_device_incorrect_permission_settings_message),
        @SerializedName(value = "2017")DEVICE_NOT_PTP                      (R.string.error_device_incorrect_permission_settings_title, R.string.error_device_incorrect_permission_settings_message),
        @SerializedName(value = "2018")DEVICE_NOT_IOS                      (R.string.error_device_not_ios_title, R.string.error_device_not_ios_message),
        @SerializedName(value = "2019")DEVICE_NO_SUCH_DEVICE               (R.string.error_device_missing_title, R.string.error_device_missing_message),
        @SerializedName(value = "2020")DEVICE_NO_SUCH_PATH                 (R.string.error_device_not_path_title, R.string.error_device_not_path_message),
        @SerializedName(value = "2021")DEVICE_BAD_INPUT_PARAMS             (R.string.error_device_request_incorrect_title, R.string.error_device_request_incorrect_message),
        @SerializedName(value = "2022")DEVICE_BAD_COMMAND                  (R.string.error_device_request_incorrect_title, R.string.error_device_request_incorrect_message),
        @SerializedName(value = "2023")DEVICE_ALREADY_MOUNTED              (R.string.error_device_already_mounted_title, R.string.error_device_already_mounted_message),
        @SerializedName(value = "2024")DEVICE_MOUNT_FAILED                 (R.string.error_device_mount_failed_title, R.string.error_device_mount_failed_message),
        @SerializedName(value = "2025")DEVICE_UNMOUNT_FAILED               (R.string.error_device_unmount_failed_title, R.string.error_device_unmount_failed_message),
        @SerializedName(value = "2026")DEVICE_MODULE_NOT_REGISTERED        (R.string.error_device_module_not_registered_title, R.string.error_device_module_not_registered_message),
        //endregion

        //region System module errors
        @SerializedName(value = "2501")SYSTEM_GENERIC                      (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "2502")SYSTEM_NOT_MOUNTED                  (R.string.error_system_drive_unavailable_title, R.string.error_system_drive_unavailable_message),
        //endregion

        //region Update module errors
        @SerializedName(value = "3001")UPDATE_GENERIC                      (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "3002")UPDATE_CAPSULE_NOT_FOUND            (R.string.error_update_capsule_not_found_title, R.string.error_update_capsule_not_found_message),
        @SerializedName(value = "3003")UPDATE_STATUS_NOT_AVAILABLE         (R.string.error_update_status_not_available_title, R.string.error_update_status_not_available_message),
        @SerializedName(value = "3004")UPDATE_NOT_ENOUGH_BATTERY           (R.string.error_update_not_enough_battery_title, R.string.error_update_not_enough_battery_message),
        @SerializedName(value = "3005")UPDATE_INVALID_BOX_FILE              (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "3006")UPDATE_WRONG_SIGNATURE               (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "3007")UPDATE_CHAINFILE_ERROR               (R.string.error_generic_title, R.string.error_generic_message),
        @SerializedName(value = "3008")UPDATE_ALREADY_UPDATED               (R.string.error_update_already_updated_title, R.string.error_update_already_updated_message),
        //endregion

        //region Media module errors
        @SerializedName(value = "4001")MEDIA_GENERIC,
        @SerializedName(value = "4002")MEDIA_FORMAT_CANNOT_HANDLED,
        /**
         * The lone semicolon ends the constant list after the trailing comma and opens the enum
         * body.
         */
        ;
        //endregion

        //region Variables
        private int titleId   = -1;
        private int messageId = -1;
        //endregion

        //region Constructors
        Type() {}

        Type(int titleId, int messageId) {
            this.titleId = titleId;
            this.messageId = messageId;
        }
        //endregion

        //region Getters
        public boolean hasMessage() {
            // Both ids must be set. A constant with only one of them set would still report false.
            return titleId != -1 && messageId != -1;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getMessageId() {
            return messageId;
        }

        /**
         * Finds the public static field named after this constant and parses its SerializedName
         * value. For example, INGEST_FILE_TOO_BIG has the annotation "1510" and yields 1510. The
         * result stays -1 if the field or annotation is missing or the value is not an integer.
         */
        public int getCodeNumber() {
            int result = -1;
            try {
                // Every enum constant is a public static field of the enum class, so getField by
                // name finds it. The constants declare no bodies, so getClass() is Type itself.
                Field field = this.getClass().getField(this.name());
                SerializedName property = field.getAnnotation(SerializedName.class);
                if(property != null) {
                    result = Integer.parseInt(property.value());
                }
            } catch (NoSuchFieldException | NumberFormatException ignored) {}
            return result;
        }
        //endregion

        //region Lookup
        public static Type getTypeByCode(int code){
            // Compares the decimal text of the number with each annotation value. For example,
            // 1001 becomes "1001" and matches INGEST_SYNTAX_ERROR, while a value written with
            // leading zeros would never match.
            final String codeString = String.valueOf(code);
            // getFields returns the public constants; the private id fields are not included. The
            // scan is linear and stops at the first match.
            for(Field field : Type.class.getFields()) {
                SerializedName property = field.getAnnotation(SerializedName.class);
                if((property != null) && TextUtils.equals(codeString, property.value())) {
                    // The matching field's name is the constant's name, so valueOf returns that
                    // constant.
                    return Type.valueOf(field.getName());
                }
            }
            // An unknown code yields null rather than GENERIC_ERROR, so callers must handle null.
            return null;
        }
        //endregion
    }
    //endregion
}
