package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import com.google.b.a.c_2;

public class PinterestUserDto {
    @c_2(a = "id")
    private String id;

    @c_2(a = "username")
    private String username;

    @c_2(a = "first_name")
    private String firstName;

    @c_2(a = "last_name")
    private String lastName;

    @c_2(a = "bio")
    private String bio;

    /**
     * Kept as the raw created_at string, with no date parsing.
     */
    @c_2(a = "created_at")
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
     * A null part prints as "null": first name "A" with a null last name gives "A null". An empty
     * last name leaves a trailing space.
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }
}
