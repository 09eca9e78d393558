// Stand-in for the bridge host: MIR model class MIRMetadataOrigin (state kept by MIRObject).
package MITI.sdk;

public class MIRMetadataOrigin extends MIRObject {
    public String getBridgeName() {
        return str("BridgeName");
    }

    public void setBridgeName(String value) {
        set("BridgeName", value);
    }

    public void setBridgeVersion(String value) {
        set("BridgeVersion", value);
    }

    public void setEncoding(String value) {
        set("Encoding", value);
    }

    public void setFormatName(String value) {
        set("FormatName", value);
    }

    public void setFormatVersion(String value) {
        set("FormatVersion", value);
    }

    public void setResourceType(String value) {
        set("ResourceType", value);
    }

    public void setSource(String value) {
        set("Source", value);
    }

    public void setToolName(String value) {
        set("ToolName", value);
    }

    public void setToolVersion(String value) {
        set("ToolVersion", value);
    }

    public void setVendorName(String value) {
        set("VendorName", value);
    }
}
