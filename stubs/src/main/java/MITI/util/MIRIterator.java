// Stand-in for the bridge host: iterator over model objects that can be narrowed to one name.
package MITI.util;

import java.util.Iterator;

public interface MIRIterator extends Iterator {
    boolean hasNext();

    Object next();

    /** Restricts the remaining iteration to objects named key (exactly, or ignoring case when caseSensitive is false). */
    void setKey(String key, boolean caseSensitive);
}
