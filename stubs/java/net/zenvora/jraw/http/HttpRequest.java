// Stand-in for JRAW's HttpRequest: a GET, or a POST of form fields, to a path of reddit's OAuth host.
package net.zenvora.jraw.http;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    private final String method;

    private final String url;

    private final Map<String, String> form;

    private HttpRequest(String method, String url, Map<String, String> form) {
        this.method = method;
        this.url = url;
        this.form = form;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** Null for a GET. */
    public Map<String, String> getForm() {
        return form;
    }

    public static final class Builder {
        private final String host;

        private String path = "/";

        private final Map<String, String> query = new LinkedHashMap<>();

        private Map<String, String> form;

        public Builder(String host) {
            this.host = host;
        }

        /** The path; each "{name}" in it is replaced by the next of params. */
        public Builder path(String path, String... params) {
            String result = path;
            for (String param : params) {
                result = result.replaceFirst("\\{[^}]*\\}", param);
            }
            this.path = result;
            return this;
        }

        public Builder query(Map<String, String> query) {
            this.query.putAll(query);
            return this;
        }

        /** Makes the request a POST of these form fields. */
        public Builder post(Map<String, String> form) {
            this.form = new LinkedHashMap<>(form);
            return this;
        }

        public HttpRequest build() {
            StringBuilder url = new StringBuilder(host).append(path);
            String separator = "?";
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
                separator = "&";
            }
            return new HttpRequest(form == null ? "GET" : "POST", url.toString(), form);
        }

        private static String encode(String value) {
            try {
                return java.net.URLEncoder.encode(value, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
