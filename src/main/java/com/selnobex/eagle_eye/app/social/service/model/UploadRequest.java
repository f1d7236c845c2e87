/*
 * The request is immutable once built and crosses to UploadService as a Parcel. writeToParcel
 * writes the url, the headers, the fields and the file part in that order, and the Parcel
 * constructor must read them back in the same order. FilePart keeps the same rule for its four
 * strings.
 */
package com.selnobex.eagle_eye.app.social.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A multipart POST for UploadService: the url, the HTTP headers, the form fields and one file part.
 * Passed to the service as an intent extra.
 */
public class UploadRequest implements Parcelable {

    private final String url;

    /**
     * Must not be null when the request is parcelled, because writeMap calls size() on it; the
     * same holds for fields.
     */
    private final Map<String, String> headers;

    private final Map<String, String> fields;

    private final FilePart filePart;

    public UploadRequest(String url, Map<String, String> headers, Map<String, String> fields,
                         FilePart filePart) {
        this.url = url;
        this.headers = headers;
        this.fields = fields;
        this.filePart = filePart;
    }

    private UploadRequest(Parcel in) {
        // Reads in writeToParcel's order; reordering either side shifts every later value.
        url = in.readString();
        headers = readMap(in);
        fields = readMap(in);
        // FilePart's class loader lets the Parcel find the class whose name writeParcelable
        // stored.
        filePart = in.readParcelable(FilePart.class.getClassLoader());
    }

    public String url() {
        return url;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public Map<String, String> fields() {
        return fields;
    }

    public FilePart filePart() {
        return filePart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        writeMap(dest, headers);
        writeMap(dest, fields);
        // writeParcelable stores the class name and then calls FilePart.writeToParcel, which
        // readParcelable reverses.
        dest.writeParcelable(filePart, flags);
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        // The count goes first so readMap knows how many pairs follow: an empty map writes just 0
        // and reads back as an empty HashMap.
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    private static Map<String, String> readMap(Parcel in) {
        int size = in.readInt();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            // Java evaluates the arguments left to right, so the key is read before its value,
            // matching the order they were written.
            map.put(in.readString(), in.readString());
        }
        return map;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the request from a Parcel.
     */
    public static final Creator<UploadRequest> CREATOR = new Creator<UploadRequest>() {
        @Override
        public UploadRequest createFromParcel(Parcel in) {
            return new UploadRequest(in);
        }

        @Override
        public UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    };

    /**
     * The file sent as the form field name, read from path and announced as fileName and
     * mediaType.
     */
    public static class FilePart implements Parcelable {

        private final String name;

        private final String path;

        private final String fileName;

        private final String mediaType;

        public FilePart(String name, String path, String fileName, String mediaType) {
            this.name = name;
            this.path = path;
            this.fileName = fileName;
            this.mediaType = mediaType;
        }

        private FilePart(Parcel in) {
            // The arguments are evaluated left to right, which matches the write order: name,
            // path, fileName, mediaType.
            this(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public String name() {
            return name;
        }

        public String path() {
            return path;
        }

        public String fileName() {
            return fileName;
        }

        public String mediaType() {
            return mediaType;
        }

        /**
         * UploadService builds the task id from this text, so equal parts give equal text.
         */
        @Override
        public String toString() {
            return "FilePart{name=" + name + ", path=" + path + ", fileName=" + fileName
                    + ", mediaType=" + mediaType + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(path);
            dest.writeString(fileName);
            dest.writeString(mediaType);
        }

        /**
         * Parcel uses this field through readParcelable in UploadRequest(Parcel).
         */
        public static final Creator<FilePart> CREATOR = new Creator<FilePart>() {
            @Override
            public FilePart createFromParcel(Parcel in) {
                return new FilePart(in);
            }

            @Override
            public FilePart[] newArray(int size) {
                return new FilePart[size];
            }
        };
    }
}
