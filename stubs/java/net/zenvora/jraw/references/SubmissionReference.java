// Stand-in for JRAW's SubmissionReference: a post by its id.
package net.zenvora.jraw.references;

public final class SubmissionReference {
    private final String id;

    public SubmissionReference(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
