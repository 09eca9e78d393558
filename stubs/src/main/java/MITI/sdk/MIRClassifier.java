// Stand-in for the bridge host: MIR model class MIRClassifier (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;
import MITI.util.MIRArrayList;

/**
 * The addFeature overloads share one Feature link, read back through getFeatureIterator, by name
 * through getFeature, or through getFeatureByPosition.
 */
public class MIRClassifier extends MIRModelElement {
    public boolean addDataPackage(MIRDatabaseSchema databaseSchema) {
        return link("DataPackage", databaseSchema);
    }

    public boolean addFeature(MIRAttribute attribute) {
        return link("Feature", attribute);
    }

    public boolean addFeature(MIRStructuralFeature structuralFeature) {
        return link("Feature", structuralFeature);
    }

    public boolean addSourceOfClassifierMap(MIRClassifierMap classifierMap) {
        return link("SourceOfClassifierMap", classifierMap);
    }

    public MIRDataPackage getDataPackage() {
        return (MIRDataPackage) one("DataPackage");
    }

    public MIRIterator getDestinationOfClassifierMapIterator() {
        return many("DestinationOfClassifierMap");
    }

    public MIRFeature getFeature(String value) {
        return (MIRFeature) named("Feature", value);
    }

    public MIRArrayList getFeatureByPosition() {
        return byPosition("Feature");
    }

    public MIRIterator getFeatureIterator() {
        return many("Feature");
    }

    public String getStereotype() {
        return str("Stereotype");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setStereotype(String value) {
        set("Stereotype", value);
    }
}
