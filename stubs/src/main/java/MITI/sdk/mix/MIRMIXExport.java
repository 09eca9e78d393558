// Stand-in for the bridge host: writes a model (or a repository directory) as readable XML.
// Each object is an element named after its type, with id, name, its properties and its links
// by id; objects it owns are nested in it.
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.MessageType;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MIRMIXExport {
    private final byte level;
    private boolean defaultValues;
    private final IdentityHashMap<MIRObject, Integer> ids = new IdentityHashMap<>();
    private final IdentityHashMap<MIRObject, Boolean> written = new IdentityHashMap<>();

    /** level 0 writes the objects only; 1 and above also their properties and links. */
    public MIRMIXExport(byte level) {
        this.level = level;
    }

    /** Whether properties holding a default value (empty, 0, false) are written too. */
    public void setDefaultValuesStatus(boolean defaultValues) {
        this.defaultValues = defaultValues;
    }

    public void run(OutputStream out, MIRObject root, Log log) throws MIRException {
        ids.clear();
        written.clear();
        List<MIRObject> all = reachable(root);
        try {
            Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MIX>\n");
            for (MIRObject o : all)
                if (!written.containsKey(o) && (o == root || !owned(o)))
                    write(w, o, null, 1);
            for (MIRObject o : all)
                if (!written.containsKey(o))
                    write(w, o, null, 1);
            w.write("</MIX>\n");
            w.flush();
        } catch (IOException e) {
            Message m = new Message("Cannot write the MIX XML: " + e, MessageType.ERROR, (byte) 0);
            log.addMessage(m);
            throw new MIRException(m, e);
        }
    }

    private List<MIRObject> reachable(MIRObject root) {
        List<MIRObject> all = new ArrayList<>();
        Deque<MIRObject> todo = new ArrayDeque<>();
        todo.add(root);
        ids.put(root, 1);
        while (!todo.isEmpty()) {
            MIRObject o = todo.poll();
            all.add(o);
            for (List<MIRObject> targets : o.getLinks().values())
                for (MIRObject t : targets)
                    if (!ids.containsKey(t)) {
                        ids.put(t, ids.size() + 1);
                        todo.add(t);
                    }
        }
        return all;
    }

    private static boolean owned(MIRObject o) {
        for (MIRMetaLink end : o.getMetaClass().links())
            if (end.getType() == MIRMetaLink.OWNER && o.getLinks().containsKey(end.getName()))
                return true;
        return false;
    }

    private void write(Writer w, MIRObject o, String via, int depth) throws IOException {
        written.put(o, true);
        String indent = "  ".repeat(depth);
        String tag = MIRElementType.getName(o.getElementType());
        w.write(indent + "<" + tag + " id=\"" + ids.get(o) + "\"");
        if (o.getName() != null)
            w.write(" name=\"" + escape(o.getName()) + "\"");
        if (via != null)
            w.write(" link=\"" + via + "\"");
        List<String> inner = new ArrayList<>();
        if (level >= 1) {
            for (Map.Entry<String, Object> p : o.getProperties().entrySet())
                if (!p.getKey().equals("Name") && (defaultValues || !isDefault(p.getValue())))
                    inner.add("<Property name=\"" + escape(p.getKey()) + "\" value=\"" + escape(String.valueOf(p.getValue())) + "\"/>");
            for (MIRMetaLink end : o.getMetaClass().links())
                if (end.getType() == MIRMetaLink.TO_ONE || end.getType() == MIRMetaLink.TO_MANY)
                    for (MIRObject t : o.getLinks().getOrDefault(end.getName(), List.of()))
                        inner.add("<Link name=\"" + end.getName() + "\" ref=\"" + ids.get(t) + "\"/>");
        }
        List<Object[]> children = new ArrayList<>();
        for (MIRMetaLink end : o.getMetaClass().links())
            if (end.getType() == MIRMetaLink.OWNED)
                for (MIRObject t : o.getLinks().getOrDefault(end.getName(), List.of()))
                    if (!written.containsKey(t))
                        children.add(new Object[] {t, end.getName()});
        if (inner.isEmpty() && children.isEmpty()) {
            w.write("/>\n");
            return;
        }
        w.write(">\n");
        for (String line : inner)
            w.write(indent + "  " + line + "\n");
        for (Object[] c : children)
            if (!written.containsKey(c[0]))
                write(w, (MIRObject) c[0], (String) c[1], depth + 1);
        w.write(indent + "</" + tag + ">\n");
    }

    private static boolean isDefault(Object v) {
        return v == null || "".equals(v) || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
