/*
 * Declares the message ids used by the export and binds each one to its text pattern in a single
 * static table, where {0}, {1} and so on are replaced by arguments in order. An instance pairs the
 * message catalogue with the log so callers can format a message and record it in one step.
 */
package MITI.bridges.ibm.wiscm.Export;

import MITI.bridges.BridgeMessages;
import MITI.bridges.BridgeMessages.BridgeMessageArray;
import MITI.bridges.BridgeMessages.BridgeMessageId;
import MITI.util.Log;

/**
 * Wrapper for BridgeMessages to provide type-safe access to MessageIds
 */
public class Messages {
    public static BridgeMessageId ERR_FAILED_TO_WRITE_FILE = new BridgeMessageId();
    public static BridgeMessageId ERR_SCHEMA_OUTSIDE_DATABASE = new BridgeMessageId();

    public static BridgeMessageId MSG_START_PROCESSING = new BridgeMessageId();
    public static BridgeMessageId MSG_MODEL_PROCESSED = new BridgeMessageId();
    public static BridgeMessageId MSG_EXPORT_COMPLETED = new BridgeMessageId();

    /**
     * Both link warnings take four arguments, in this order: source name, source type name,
     * destination name, destination type name. This matches the calls in the map scanners.
     */
    public static BridgeMessageId WRN_CANNOT_EXPORT_CLASSIFIER_MAP = new BridgeMessageId();
    public static BridgeMessageId WRN_CANNOT_EXPORT_FEATURE_MAP = new BridgeMessageId();
    public static BridgeMessageId WRN_BI_EXTENSIONS_DISABLED = new BridgeMessageId();

    /**
     * Rows refer to the static ids above. Those ids are initialized first because static fields
     * run in textual order; moving this table above them would register null ids.
     */
    public static BridgeMessageArray messageArray = new BridgeMessageArray(new Object[][] {
	    {ERR_FAILED_TO_WRITE_FILE, "Failed to write output file \"{0}\": {1}"},
	    {ERR_SCHEMA_OUTSIDE_DATABASE, "Schema \"{0}\" is not owned by a database. Skipping it."},
	    {MSG_START_PROCESSING, "Started processing \"{0}\" model."},
	    {MSG_MODEL_PROCESSED, "Model processed. Writing output to \"{0}\""},
	    {MSG_EXPORT_COMPLETED, "Export completed."},
	    {WRN_CANNOT_EXPORT_CLASSIFIER_MAP, "Cannot export link from object {0}({1}) to {2}({3})."},
	    {WRN_CANNOT_EXPORT_FEATURE_MAP, "Cannot export link from object {0}({1}) to {2}({3})."},
	    {WRN_BI_EXTENSIONS_DISABLED, "Processing of BI objects is disabled."}
    });

    private BridgeMessages messages;
    private Log log;

    public Messages(BridgeMessages messages, Log log) {
        this.messages = messages;
        this.log = log;
    }

    public Log getLog() {
        return log;
    }

    public BridgeMessages getMessages() {
        return messages;
    }
}
