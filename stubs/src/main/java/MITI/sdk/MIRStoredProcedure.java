// Stand-in for the bridge host: MIR model class MIRStoredProcedure (state kept by MIRObject).
package MITI.sdk;

import MITI.util.MIRIterator;

public class MIRStoredProcedure extends MIRModelElement {
    public boolean addArgument(MIRArgument argument) {
        return link("Argument", argument);
    }

    public boolean addAssociatedClass(MIRClass mirClass) {
        return link("AssociatedClass", mirClass);
    }

    public boolean addDataPackage(MIRDatabaseSchema databaseSchema) {
        return link("DataPackage", databaseSchema);
    }

    public boolean addReturnType(MIRConcreteType concreteType) {
        return link("ReturnType", concreteType);
    }

    public int getArgumentCount() {
        return count("Argument");
    }

    public MIRIterator getArgumentIterator() {
        return many("Argument");
    }

    public MIRClass getAssociatedClass() {
        return (MIRClass) one("AssociatedClass");
    }

    public MIRDataPackage getDataPackage() {
        return (MIRDataPackage) one("DataPackage");
    }

    public MIRDesignPackage getDesignPackage() {
        return (MIRDesignPackage) one("DesignPackage");
    }

    public MIRType getReturnType() {
        return (MIRType) one("ReturnType");
    }

    public boolean removeDesignPackage() {
        return unlinkAll("DesignPackage");
    }

    public void setDesignLevel(byte value) {
        set("DesignLevel", value);
    }

    public void setSemantics(String value) {
        set("Semantics", value);
    }
}
