/*
 * Profile fields mapped from snake_case JSON keys through SerializedName. created_at is kept as a
 * raw string and not parsed into a date.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.gson.annotations.SerializedName;

public class PinterestUserDto {
    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("bio")
    private String bio;

    @SerializedName("created_at")
    private String created;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBio() {
        return bio;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Joins the two names with one space, and a missing part prints as null: first name Ann with
     * no last name gives "Ann null".
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }
}
