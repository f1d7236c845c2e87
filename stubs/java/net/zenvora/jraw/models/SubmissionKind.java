// Stand-in for JRAW's SubmissionKind: the "kind" of a post sent to /api/submit.
package net.zenvora.jraw.models;

public enum SubmissionKind {
    LINK("link"), SELF("self");

    private final String value;

    SubmissionKind(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
