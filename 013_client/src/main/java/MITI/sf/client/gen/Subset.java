/*
 * Holds one subset selection: a SubsetType saying which kind of subset it is and an array of
 * MIRDesignPackage entries; the array reference is stored and returned as given, and either field
 * may be null.
 */
package MITI.sf.client.gen;

public class Subset {
    
    protected SubsetType type;
    protected MIRDesignPackage[] MIRDesignPackage;
    
    public Subset() {
    }
    
    public Subset(
        SubsetType type,
        MIRDesignPackage[] MIRDesignPackage) {
        this.type = type;
        this.MIRDesignPackage = MIRDesignPackage;
    }
    
    public SubsetType getType() {
        return type;
    }
    
    public void setType(SubsetType type) {
        this.type = type;
    }
    
    public MIRDesignPackage[] getMIRDesignPackage() {
        return MIRDesignPackage;
    }
    
    public void setMIRDesignPackage(
        MIRDesignPackage[] MIRDesignPackage) {
        this.MIRDesignPackage = MIRDesignPackage;
    }
}
