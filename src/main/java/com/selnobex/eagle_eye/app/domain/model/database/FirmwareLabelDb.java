/*
 * Plain mutable holder for one firmware label. Every setter stores its value as given, with no
 * validation, and the matching getter returns it unchanged.
 */
package com.selnobex.eagle_eye.app.domain.model.database;

/**
 * A stored firmware label: its id, description, and whether it is mandatory and selected.
 */
public class FirmwareLabelDb {
    /**
     * id and description stay null until set. mandatory and selected start as false.
     */
    private String id;
    private String description;
    private boolean mandatory;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
