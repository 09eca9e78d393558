// Stand-in for the bridge host: collection of model objects kept in name order, several per name allowed.
package MITI.util;

import MITI.sdk.MIRObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MIRCollection implements Serializable {
    private final TreeMap<String, List<Object>> byName = new TreeMap<>();

    /** Adds object under its name; with unique set, refuses it when that name is already held. */
    public boolean add(MIRObject object, boolean unique) {
        List<Object> list = byName.computeIfAbsent(key(object.getName()), k -> new ArrayList<>());
        if ((unique && !list.isEmpty()) || list.contains(object))
            return false;
        return list.add(object);
    }

    public Object get(String name) {
        List<Object> list = byName.get(key(name));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public void clear() {
        byName.clear();
    }

    public MIRIterator iterator() {
        List<Object> all = new ArrayList<>();
        byName.values().forEach(all::addAll);
        return new MIRArrayList.Iter(all);
    }

    public MIRIterator iterator(String name, boolean caseSensitive) {
        MIRIterator it = iterator();
        it.setKey(name, caseSensitive);
        return it;
    }

    private static String key(String name) {
        return name == null ? "" : name;
    }
}
