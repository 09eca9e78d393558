// Stand-in for the bridge host: MIR model class MIRDirectory (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRDirectory extends MIRRepositoryObject {
    public boolean addProduct(MIRProduct product) {
        return link("Product", product);
    }

    public MIRProduct getProduct(String value) {
        return (MIRProduct) named("Product", value);
    }

    public MIRIterator getProductIterator() {
        return many("Product");
    }

    public boolean removeProduct(MIRProduct product) {
        return unlink("Product", product);
    }

    public boolean addPropertyType(MIRPropertyType propertyType) {
        return link("PropertyType", propertyType);
    }

    public MIRIterator getPropertyTypeIterator() {
        return many("PropertyType");
    }
}
