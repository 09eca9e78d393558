// Stand-in for the bridge host: MIR model class MIRVersion (state kept by MIRObject).
package MITI.sdk;

public class MIRVersion extends MIRRepositoryObject {
    public boolean addFormat(MIRFormat format) {
        return link("Format", format);
    }

    public boolean addFormat(MIRModelFormat modelFormat) {
        return link("Format", modelFormat);
    }

    public MIRFormat getFormat(String value) {
        return (MIRFormat) named("Format", value);
    }

    public MIRProduct getProduct() {
        return (MIRProduct) one("Product");
    }
}
