// Stand-in for the bridge host: description of one link end of a MIR model class.
package MITI.sdk;

import java.io.Serializable;

public class MIRMetaLink implements Serializable {
    /** Link types: reference to one object, reference to many, the owner, the owned objects. */
    public static final byte TO_ONE = 0, TO_MANY = 1, OWNER = 2, OWNED = 3;

    private final String name;
    private final byte type;
    private final String reverse;
    private final boolean reverseToOne;
    private final boolean uniqueNames;

    MIRMetaLink(String name, byte type, String reverse, boolean reverseToOne, boolean uniqueNames) {
        this.name = name;
        this.type = type;
        this.reverse = reverse;
        this.reverseToOne = reverseToOne;
        this.uniqueNames = uniqueNames;
    }

    public String getName() { return name; }
    public byte getType() { return type; }
    public String getReverse() { return reverse; }
    public boolean isReverseToOne() { return reverseToOne; }
    public boolean isUniqueNames() { return uniqueNames; }
    public boolean isToOne() { return type == TO_ONE || type == OWNER; }
}
