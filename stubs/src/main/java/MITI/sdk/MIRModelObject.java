// Stand-in for the bridge host: MIR model class MIRModelObject (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRModelObject extends MIRElement {
    public boolean addNote(MIRNote note) {
        return link("Note", note);
    }

    public boolean addSynonym(MIRSynonym synonym) {
        return link("Synonym", synonym);
    }

    public String getComment() {
        return str("Comment");
    }

    public byte getDesignLevel() {
        return b("DesignLevel");
    }

    public String getPhysicalName() {
        return str("PhysicalName");
    }

    public MIRIterator getSynonymIterator() {
        return many("Synonym");
    }

    public void setComment(String value) {
        set("Comment", value);
    }

    public void setPhysicalName(String value) {
        set("PhysicalName", value);
    }
}
