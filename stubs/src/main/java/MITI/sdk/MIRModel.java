// Stand-in for the bridge host: MIR model class MIRModel (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRModel extends MIRPackage {
    public boolean addBusinessRule(MIRBusinessRule businessRule) {
        return link("BusinessRule", businessRule);
    }

    public boolean addChildPackage(MIRDatabaseCatalog databaseCatalog) {
        return link("ChildPackage", databaseCatalog);
    }

    public boolean addChildPackage(MIRDesignPackage designPackage) {
        return link("ChildPackage", designPackage);
    }

    public boolean addChildPackage(MIROlapSchema olapSchema) {
        return link("ChildPackage", olapSchema);
    }

    public boolean addChildPackage(MIRRecordFileSchema recordFileSchema) {
        return link("ChildPackage", recordFileSchema);
    }

    public boolean addMetadataOrigin(MIRMetadataOrigin metadataOrigin) {
        return link("MetadataOrigin", metadataOrigin);
    }

    public boolean addType(MIRBaseType baseType) {
        return link("Type", baseType);
    }

    public boolean addType(MIRConcreteType concreteType) {
        return link("Type", concreteType);
    }

    public boolean addType(MIRDerivedType derivedType) {
        return link("Type", derivedType);
    }

    public int getChildPackageCount() {
        return count("ChildPackage");
    }

    public MIRMetadataOrigin getMetadataOrigin() {
        return (MIRMetadataOrigin) one("MetadataOrigin");
    }

    public MIRModelFormat getModelFormat() {
        return (MIRModelFormat) one("ModelFormat");
    }

    public MIRIterator getTypeIterator() {
        return many("Type");
    }

    public boolean removeType(MIRConcreteType concreteType) {
        return unlink("Type", concreteType);
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public boolean addPropertyType(MIRPropertyType propertyType) {
        return link("PropertyType", propertyType);
    }

    public MIRIterator getPropertyTypeIterator() {
        return many("PropertyType");
    }
}
