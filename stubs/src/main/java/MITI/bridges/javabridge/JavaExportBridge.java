// Stand-in for the bridge host: the plug-in interface of an export bridge (model and options in).
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.sdk.MIRModel;
import MITI.util.Log;

import java.util.ArrayList;

public interface JavaExportBridge {
    /** The bridge's {BridgeMessageId, text} rows, handed to BridgeMessages by the host. */
    ArrayList getMessages();

    void run(MIRModel model, ArrayList options, BridgeMessages messages, Log log) throws MIRException;
}
