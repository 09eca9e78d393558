// Stand-in for the bridge host: reads a model written by MIROutStreamNoID (or any object stream).
package MITI.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class MIRInStreamNoID extends ObjectInputStream {
    public MIRInStreamNoID(InputStream in) throws IOException {
        super(in);
    }
}
