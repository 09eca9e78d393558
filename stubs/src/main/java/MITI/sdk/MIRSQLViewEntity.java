// Stand-in for the bridge host: MIR model class MIRSQLViewEntity (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRSQLViewEntity extends MIRClassifier {
    public boolean addFeature(MIRSQLViewAttribute sQLViewAttribute) {
        return link("Feature", sQLViewAttribute);
    }

    public boolean addOperation(MIRTrigger trigger) {
        return link("Operation", trigger);
    }

    public MIRDesignPackage getDesignPackage() {
        return (MIRDesignPackage) one("DesignPackage");
    }

    public int getDestinationOfSQLViewAssociationCount() {
        return count("DestinationOfSQLViewAssociation");
    }

    public int getFeatureCount() {
        return count("Feature");
    }

    public String getViewStatement() {
        return str("ViewStatement");
    }

    public byte getViewStatementType() {
        return b("ViewStatementType");
    }

    public void setViewStatement(String value) {
        set("ViewStatement", value);
    }

    public void setViewStatementType(byte value) {
        set("ViewStatementType", value);
    }

    public void setViewType(byte value) {
        set("ViewType", value);
    }

    public MIRIterator getDestinationOfSQLViewAssociationIterator() {
        return many("DestinationOfSQLViewAssociation");
    }
}
