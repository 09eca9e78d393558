// Stand-in for the bridge host: MIR model class MIRProduct (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRProduct extends MIRRepositoryObject {
    public boolean addChildProduct(MIRProduct product) {
        return link("ChildProduct", product);
    }

    public boolean addReferencedComponent(MIRProduct product) {
        return link("ReferencedComponent", product);
    }

    public boolean addVersion(MIRVersion version) {
        return link("Version", version);
    }

    public MIRProduct getChildProduct(String value) {
        return (MIRProduct) named("ChildProduct", value);
    }

    public MIRIterator getChildProductIterator() {
        return many("ChildProduct");
    }

    public MIRProduct getParentProduct() {
        return (MIRProduct) one("ParentProduct");
    }

    public MIRVersion getVersion(String value) {
        return (MIRVersion) named("Version", value);
    }

    public int getVersionCount() {
        return count("Version");
    }

    public void recursiveDelete(boolean value) {
        delete(true);
    }

    public boolean removeChildProduct(MIRProduct product) {
        return unlink("ChildProduct", product);
    }

    public void setProductType(short value) {
        set("ProductType", value);
    }
}
