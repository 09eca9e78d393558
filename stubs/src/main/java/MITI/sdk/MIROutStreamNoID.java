// Stand-in for the bridge host: writes a model as a Java object stream.
package MITI.sdk;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class MIROutStreamNoID extends ObjectOutputStream {
    public MIROutStreamNoID(OutputStream out) throws IOException {
        super(out);
    }
}
