// Stand-in for the bridge host: list of model objects with a MIRIterator.
package MITI.util;

import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class MIRArrayList extends ArrayList {
    public MIRArrayList() {
    }

    public MIRArrayList(Collection c) {
        super(c);
    }

    public MIRIterator iteratorEx() {
        return new Iter(new ArrayList(this));
    }

    /** Iterates a snapshot, so the model may change while it runs. */
    public static class Iter implements MIRIterator {
        private final Iterator it;
        private String key;
        private boolean caseSensitive;
        private Object next;
        private boolean ready;

        public Iter(Collection items) {
            it = items.iterator();
        }

        public void setKey(String key, boolean caseSensitive) {
            this.key = key;
            this.caseSensitive = caseSensitive;
            if (ready && !matches(next))
                ready = false;
        }

        private boolean matches(Object o) {
            if (key == null)
                return true;
            String name = o instanceof MIRObject ? ((MIRObject) o).getName() : String.valueOf(o);
            return caseSensitive ? key.equals(name) : key.equalsIgnoreCase(name);
        }

        public boolean hasNext() {
            while (!ready && it.hasNext()) {
                Object o = it.next();
                if (matches(o)) {
                    next = o;
                    ready = true;
                }
            }
            return ready;
        }

        public Object next() {
            if (!hasNext())
                throw new NoSuchElementException();
            ready = false;
            return next;
        }
    }
}
