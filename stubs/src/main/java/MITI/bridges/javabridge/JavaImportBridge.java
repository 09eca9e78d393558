// Stand-in for the bridge host: the plug-in interface of an import bridge (options in, model out).
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRModel;
import MITI.util.Log;

import java.util.ArrayList;

public interface JavaImportBridge {
    /** The bridge's {BridgeMessageId, text} rows, handed to BridgeMessages by the host. */
    ArrayList getMessages();

    MIRModel run(ArrayList options, BridgeMessages messages, Log log) throws MIRException;
}
