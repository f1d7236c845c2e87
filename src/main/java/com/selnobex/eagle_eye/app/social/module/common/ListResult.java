/*
 * Result that carries a list of key and value options; the list is stored as given, without a
 * copy.
 */
package com.selnobex.eagle_eye.app.social.module.common;

import java.util.List;

public class ListResult extends BaseResult {
    private final List<Option> items;

    public ListResult(List<Option> items) {
        this.items = items;
    }

    public List<Option> getItems() {
        return items;
    }

    /**
     * A single key and value pair, exposed through getters only.
     */
    public static class Option {
        private String key;

        private String value;

        public Option(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
