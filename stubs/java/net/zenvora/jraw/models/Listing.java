// Stand-in for JRAW's Listing: one page of things, with the fullname to ask for the next page after.
package net.zenvora.jraw.models;

import java.util.ArrayList;
import java.util.List;

public class Listing<T> extends ArrayList<T> {
    private final String nextName;

    public Listing(String nextName, List<T> children) {
        super(children);
        this.nextName = nextName;
    }

    /** Null on the last page. */
    public String getNextName() {
        return nextName;
    }
}
