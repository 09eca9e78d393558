// Stand-in for the bridge host: checks the links of a model (or any object and what it reaches).
package MITI.sdk.validation;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.MessageType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MIRValidation {
    /**
     * Levels: check the links (each held back by its target, to-one links hold one object); also
     * log a summary; also check that every object but the root has an owner where its class has one.
     */
    public static final byte VALID_ERRORS = 1, VALID_SUMMARY = 2, VALID_DEBUG = 3;

    public static boolean validate(MIRModel model, byte level, Log log) {
        return validate((MIRObject) model, level, log);
    }

    /**
     * Checks every object reachable from root at the given level (see VALID_ERRORS..VALID_DEBUG).
     * Logs each broken link as an error; true when none is found.
     */
    public static boolean validate(MIRObject root, byte level, Log log) {
        IdentityHashMap<MIRObject, Boolean> seen = new IdentityHashMap<>();
        Deque<MIRObject> todo = new ArrayDeque<>();
        todo.add(root);
        seen.put(root, true);
        int errors = 0;
        while (!todo.isEmpty()) {
            MIRObject o = todo.poll();
            boolean hasOwnerEnd = false, hasOwner = false;
            Map<String, List<MIRObject>> links = o.getLinks();
            for (MIRMetaLink end : o.getMetaClass().links()) {
                List<MIRObject> targets = links.get(end.getName());
                int n = targets == null ? 0 : targets.size();
                if (end.getType() == MIRMetaLink.OWNER) {
                    hasOwnerEnd = true;
                    hasOwner |= n > 0;
                }
                if (end.isToOne() && n > 1)
                    errors += error(log, o + ": link " + end.getName() + " holds " + n + " objects, at most one allowed");
                for (int i = 0; i < n; i++) {
                    MIRObject t = targets.get(i);
                    List<MIRObject> back = t.getLinks().get(end.getReverse());
                    if (back == null || !back.contains(o))
                        errors += error(log, o + ": link " + end.getName() + " to " + t + " has no reverse " + end.getReverse());
                }
            }
            if (level >= VALID_DEBUG && o != root && hasOwnerEnd && !hasOwner)
                errors += error(log, o + " has no owner");
            for (List<MIRObject> targets : links.values())
                for (MIRObject t : targets)
                    if (seen.put(t, true) == null)
                        todo.add(t);
        }
        if (level >= VALID_SUMMARY)
            log.addMessage(new Message("Validation of " + root + ": " + seen.size() + " objects, " + errors + " errors",
                errors == 0 ? MessageType.STATUS : MessageType.ERROR, (byte) 0));
        return errors == 0;
    }

    private static int error(Log log, String text) {
        log.addMessage(new Message(text, MessageType.ERROR, (byte) 0));
        return 1;
    }
}
