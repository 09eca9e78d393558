// Stand-in for the bridge host: MIR model class MIRRepositoryObject (state kept by MIRObject).
package MITI.sdk;

public class MIRRepositoryObject extends MIRElement {
    public int getID() {
        return i("ID");
    }

    public void setID(int value) {
        set("ID", value);
    }
}
