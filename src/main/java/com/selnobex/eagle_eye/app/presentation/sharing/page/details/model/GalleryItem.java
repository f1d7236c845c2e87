/*
 * A plain model of a gallery with an id, a display name and an editable flag, made parcelable
 * through @Parcel. Local galleries are recognised by an id equal to a fixed prefix plus the name.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class GalleryItem {
    private static final String LOCAL_ID_PREFIX = "local_id_";

    private String id;
    private String name;
    private boolean editable;

    public static GalleryItem createLocalGallery(String name) {
        // Local galleries are always editable; for example, the name "Trip" yields the id
        // "local_id_Trip".
        return new GalleryItem(LOCAL_ID_PREFIX + name, name, true);
    }

    public GalleryItem(String id, String name, boolean editable) {
        this.id = id;
        this.name = name;
        this.editable = editable;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares the id with the prefix plus the current name, so once setName changes a local
     * gallery's name it no longer counts as local. A null id gives false.
     */
    public boolean isLocal() {
        return Objects.equals(id, LOCAL_ID_PREFIX + name);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GalleryItem that = (GalleryItem) o;

        if (editable != that.editable) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // With id and name null and editable true, the result is 31 * (31 * 0 + 0) + 1 = 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (editable ? 1 : 0);
        return result;
    }
}
