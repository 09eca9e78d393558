// Stand-in for the bridge host: root of the MIR model. Every object keeps its properties (name ->
// value) and its links (link name -> objects); MIRMetaClass knows each link's reverse, so adding
// one side of a link also sets the other. Subclasses only name properties and links.
package MITI.sdk;

import MITI.util.MIRArrayList;
import MITI.util.MIRIterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MIRObject implements Serializable {
    private static final long serialVersionUID = 1L;
    private final LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
    private transient LinkedHashMap<String, List<MIRObject>> links = new LinkedHashMap<>();
    /** For each link name, the name under which the linked objects hold this one. */
    private transient HashMap<String, String> reverses = new HashMap<>();
    /** Set while an object writes the objects it reaches, which then write their properties only. */
    private static final ThreadLocal<Boolean> WRITING_GRAPH = ThreadLocal.withInitial(() -> false);

    public String getName() { String name = str("Name"); return name == null ? "" : name; }
    public void setName(String name) { set("Name", name); }
    public String getDescription() { return str("Description"); }
    public void setDescription(String description) { set("Description", description); }
    public void setNativeId(String id) { set("NativeId", id); }
    public void setNativeType(String type) { set("NativeType", type); }

    /** Sets the value of a user-defined property (see MIRBridgeLib.fetchPropertyType). */
    public void setPropertyValue(MIRPropertyType type, String value) {
        set("Property " + type.getName(), value);
    }

    public short getElementType() {
        return MIRElementType.of(getClass());
    }

    public boolean isInstanceOf(short type) {
        for (Class c = getClass(); c != Object.class; c = c.getSuperclass())
            if (MIRElementType.of(c) == type)
                return true;
        return false;
    }

    public MIRMetaClass getMetaClass() {
        return MIRMetaClass.of(getClass());
    }

    public byte getLinkCount(MIRMetaLink link) {
        return (byte) Math.min(Byte.MAX_VALUE, count(link.getName()));
    }

    /** Properties set on this object, in the order first set. */
    public Map<String, Object> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    /** Links of this object, in the order first added (empty lists dropped). */
    public Map<String, List<MIRObject>> getLinks() {
        Map<String, List<MIRObject>> result = new LinkedHashMap<>();
        links.forEach((k, v) -> { if (!v.isEmpty()) result.put(k, Collections.unmodifiableList(v)); });
        return result;
    }

    /** name when no object of others has it, else name with the lowest free number appended. */
    public static String getUniqueName(String name, MIRIterator others, Object separator, Object suffix) {
        List<String> taken = new ArrayList<>();
        while (others.hasNext())
            taken.add(((MIRObject) others.next()).getName());
        if (!taken.contains(name))
            return name;
        String sep = separator == null || "".equals(separator) ? "_" : separator.toString();
        String end = suffix == null ? "" : suffix.toString();
        for (int n = 1; ; n++)
            if (!taken.contains(name + sep + n + end))
                return name + sep + n + end;
    }

    /** Removes every link of this object (both sides). */
    public boolean isolate() {
        for (String name : new ArrayList<>(links.keySet()))
            unlinkAll(name);
        return true;
    }

    /** Removes this object from the model; with recursive set, also deletes the objects it owns. */
    public boolean delete(boolean recursive) {
        if (recursive)
            for (MIRMetaLink link : getMetaClass().links())
                if (link.getType() == MIRMetaLink.OWNED)
                    for (MIRObject child : new ArrayList<>(links.getOrDefault(link.getName(), List.of())))
                        child.delete(true);
        return isolate();
    }

    /**
     * Writes the properties; the first object written (not reached through another) then writes
     * every object it reaches and all their links as indexes, so deep models need no deep recursion.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        boolean root = !WRITING_GRAPH.get();
        out.writeBoolean(root);
        if (!root)
            return;
        WRITING_GRAPH.set(true);
        try {
            List<MIRObject> all = new ArrayList<>();
            IdentityHashMap<MIRObject, Integer> index = new IdentityHashMap<>();
            all.add(this);
            index.put(this, 0);
            for (int i = 0; i < all.size(); i++)
                for (List<MIRObject> targets : all.get(i).links.values())
                    for (MIRObject t : targets)
                        if (index.putIfAbsent(t, all.size()) == null)
                            all.add(t);
            out.writeInt(all.size());
            for (int i = 1; i < all.size(); i++)
                out.writeObject(all.get(i));
            for (MIRObject o : all) {
                out.writeInt(o.links.size());
                for (Map.Entry<String, List<MIRObject>> e : o.links.entrySet()) {
                    out.writeUTF(e.getKey());
                    out.writeObject(o.reverses.get(e.getKey()));
                    out.writeInt(e.getValue().size());
                    for (MIRObject t : e.getValue())
                        out.writeInt(index.get(t));
                }
            }
        } finally {
            WRITING_GRAPH.set(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        links = new LinkedHashMap<>();
        reverses = new HashMap<>();
        if (!in.readBoolean())
            return;
        MIRObject[] all = new MIRObject[in.readInt()];
        all[0] = this;
        for (int i = 1; i < all.length; i++)
            all[i] = (MIRObject) in.readObject();
        for (MIRObject o : all)
            for (int n = in.readInt(); n > 0; n--) {
                String name = in.readUTF();
                String reverse = (String) in.readObject();
                if (reverse != null)
                    o.reverses.put(name, reverse);
                List<MIRObject> targets = new ArrayList<>();
                for (int k = in.readInt(); k > 0; k--)
                    targets.add(all[in.readInt()]);
                o.links.put(name, targets);
            }
    }

    public String toString() {
        return MIRElementType.getName(getElementType()) + " '" + getName() + "'";
    }

    protected void copyProperties(MIRObject other) {
        properties.putAll(other.properties);
    }

    protected void set(String name, Object value) {
        properties.put(name, value);
    }

    protected Object get(String name) {
        return properties.get(name);
    }

    protected String str(String name) {
        Object v = properties.get(name);
        return v == null ? null : v.toString();
    }

    protected boolean bool(String name) {
        return Boolean.TRUE.equals(properties.get(name));
    }

    protected byte b(String name) {
        Object v = properties.get(name);
        return v == null ? 0 : ((Number) v).byteValue();
    }

    protected short s(String name) {
        Object v = properties.get(name);
        return v == null ? 0 : ((Number) v).shortValue();
    }

    protected int i(String name) {
        Object v = properties.get(name);
        return v == null ? 0 : ((Number) v).intValue();
    }

    /**
     * Links target under name and this object under the reverse name on target. Refuses null, an
     * object already linked, and (for links that own named children) a second child of the same
     * type and name. A to-one link drops its previous target first.
     */
    protected boolean link(String name, MIRObject target) {
        if (target == null)
            return false;
        List<MIRObject> mine = links.computeIfAbsent(name, k -> new ArrayList<>());
        if (mine.contains(target))
            return false;
        MIRMetaLink end = MIRMetaClass.end(getClass(), name);
        if (end != null && end.isUniqueNames() && target.getName() != null)
            for (MIRObject o : mine)
                if (o.getElementType() == target.getElementType() && target.getName().equals(o.getName()))
                    return false;
        if (end != null && end.isToOne())
            unlinkAll(name);
        if (end != null && end.getReverse() != null) {
            if (end.isReverseToOne())
                target.unlinkAll(end.getReverse());
            target.links.computeIfAbsent(end.getReverse(), k -> new ArrayList<>()).add(this);
            target.reverses.put(end.getReverse(), name);
            reverses.put(name, end.getReverse());
        }
        mine.add(target);
        return true;
    }

    protected boolean unlink(String name, MIRObject target) {
        List<MIRObject> mine = links.get(name);
        if (mine == null || !mine.remove(target))
            return false;
        String reverse = reverses.get(name);
        if (reverse != null && target.links.containsKey(reverse))
            target.links.get(reverse).remove(this);
        return true;
    }

    protected boolean unlinkAll(String name) {
        List<MIRObject> mine = links.get(name);
        if (mine == null || mine.isEmpty())
            return false;
        for (MIRObject o : new ArrayList<>(mine))
            unlink(name, o);
        return true;
    }

    protected MIRObject one(String name) {
        List<MIRObject> mine = links.get(name);
        return mine == null || mine.isEmpty() ? null : mine.get(0);
    }

    protected MIRIterator many(String name) {
        return new MIRArrayList.Iter(new ArrayList<>(links.getOrDefault(name, List.of())));
    }

    protected int count(String name) {
        return links.getOrDefault(name, List.of()).size();
    }

    protected MIRObject named(String name, String key) {
        for (MIRObject o : links.getOrDefault(name, List.of()))
            if (key != null && key.equals(o.getName()))
                return o;
        return null;
    }

    /** The linked objects sorted by their Position property. */
    protected MIRArrayList byPosition(String name) {
        MIRArrayList list = new MIRArrayList(links.getOrDefault(name, List.of()));
        list.sort((a, b) -> Integer.compare(((MIRObject) a).s("Position"), ((MIRObject) b).s("Position")));
        return list;
    }
}
