/*
 * Holds six arrays of raw SOAP elements, each under its own name, filled in through the full
 * constructor or the setters and read back through the getters. The elements are kept as untyped
 * SOAPElement nodes rather than mapped to typed classes.
 */
package MITI.sf.client.gen;

import javax.xml.soap.SOAPElement;

public class MIRDesignPackage {

    /**
     * Each array is null until set, whether by the six-argument constructor or by its setter.
     */
    protected SOAPElement[] MIRDesignPackage;
    protected SOAPElement[] MIRClass;
    protected SOAPElement[] MIRSQLViewEntity;
    protected SOAPElement[] MIRDimension;
    protected SOAPElement[] MIRCube;
    protected SOAPElement[] MIRDiagram;

    /**
     * Leaves all six arrays null.
     */
    public MIRDesignPackage() {
    }

    /**
     * Stores the arrays as given, in parameter order, without copying them.
     */
    public MIRDesignPackage(SOAPElement[] MIRDesignPackage, SOAPElement[] MIRClass, SOAPElement[] MIRSQLViewEntity, SOAPElement[] MIRDimension, SOAPElement[] MIRCube, SOAPElement[] MIRDiagram) {
        this.MIRDesignPackage = MIRDesignPackage;
        this.MIRClass = MIRClass;
        this.MIRSQLViewEntity = MIRSQLViewEntity;
        this.MIRDimension = MIRDimension;
        this.MIRCube = MIRCube;
        this.MIRDiagram = MIRDiagram;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by this object.
     */
    public SOAPElement[] getMIRDesignPackage() {
        return this.MIRDesignPackage;
    }
    
    /**
     * Keeps a reference to the caller's array, so later changes the caller makes to it show
     * through here.
     */
    public void setMIRDesignPackage(SOAPElement[] MIRDesignPackage) {
        this.MIRDesignPackage = MIRDesignPackage;
    }

    public SOAPElement[] getMIRClass() {
        return this.MIRClass;
    }
    
    public void setMIRClass(SOAPElement[] MIRClass) {
        this.MIRClass = MIRClass;
    }
    
    public SOAPElement[] getMIRSQLViewEntity() {
        return this.MIRSQLViewEntity;
    }
    
    public void setMIRSQLViewEntity(SOAPElement[] MIRSQLViewEntity) {
        this.MIRSQLViewEntity = MIRSQLViewEntity;
    }
    
    public SOAPElement[] getMIRDimension() {
        return this.MIRDimension;
    }
    
    public void setMIRDimension(SOAPElement[] MIRDimension) {
        this.MIRDimension = MIRDimension;
    }

    public SOAPElement[] getMIRCube() {
        return this.MIRCube;
    }
    
    public void setMIRCube(SOAPElement[] MIRCube) {
        this.MIRCube = MIRCube;
    }

    public SOAPElement[] getMIRDiagram() {
        return this.MIRDiagram;
    }
    
    public void setMIRDiagram(SOAPElement[] MIRDiagram) {
        this.MIRDiagram = MIRDiagram;
    }

}
