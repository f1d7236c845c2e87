/*
 * Read-only holder for a user id, granted scopes, an issue time kept as a raw string, and a nested
 * app record with id, name and state. There are no setters or constructors, so the fields can only
 * be filled by reflection, for example by a JSON parser.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity.dto;

import java.util.List;

public class PinterestAuthInspectDto {
    private String userId;
    private List<String> scopes;
    private App app;
    private String issued;

    public String getUserId() {
        return userId;
    }


    public String getIssued() {
        return issued;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public App getApp() {
        return app;
    }

    public class App {
        private String id;
        private String name;
        private String state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }
    }
}
