// Stand-in for the common-model package ASCLBI (not served): the OLAP and report package, built on
// ASCLModel. init() builds its EMF model once from the class rows below and registers it; the objects
// of class X are XImpl of this package.
package ASCLBI.impl;

import ASCLModel.impl.ASCLModelPackageImpl;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ASCLBIPackageImpl extends EPackageImpl {
    public static final String eNS_URI = "http:///ASCLBI.ecore";

    /** Rows as in ASCLModelPackageImpl; a type not of this package is one of ASCLModel. */
    private static final Object[][] CLASSES = {
        {"OLAPModel", "MainObject"},
        {"OLAPCube", "MainObject", "Of_OLAPModel r OLAPModel", "Uses_OLAPJoin m OLAPJoin"},
        {"OLAPCollection", "MainObject", "Of_OLAPModel r OLAPModel", "Uses_OLAPJoin m OLAPJoin", "Has_OLAPCollectionSource c OLAPCollectionSource Of_OLAPCollection"},
        {"OLAPCollectionSource", "MainObject", "Of_OLAPCollection o OLAPCollection Has_OLAPCollectionSource", "Isa_DataCollection r DataCollection"},
        {"OLAPCubeDimension", "MainObject", "Of_OLAPCube r OLAPCube", "Isa_OLAPCollection r OLAPCollection", "Uses_OLAPHierachy r OLAPHierachy"},
        {"OLAPCubeMeasure", "MainObject", "Sequence a Integer", "Of_OLAPCube r OLAPCube", "Isa_OLAPMember r OLAPMember"},
        {"OLAPFilter", "MainObject"},
        {"OLAPHierachy", "MainObject", "Of_OLAPCollection r OLAPCollection", "IsDefaultFor_OLAPCollection r OLAPCollection"},
        {"OLAPHierarchyAssociation", "MainObject", "HasChild_OLAPLevel r OLAPLevel", "HasParent_OLAPLevel r OLAPLevel", "Of_HierarchyMember r OLAPHierarchyMember"},
        {"OLAPHierarchyMember", "MainObject", "IsTopOf_OLAPHierarchy r OLAPHierachy", "Isa_OLAPLevel r OLAPLevel", "Of_OLAPHierarchy r OLAPHierachy"},
        {"OLAPJoin", "MainObject"},
        {"OLAPJoinRef", "MainObject", "Of_OLAPJoin r OLAPJoin", "Joins_Alias r Alias", "Joins_DataCollection r DataCollection", "Joins_OLAPCollection r OLAPCollection", "Joins_OLAPJoin r OLAPJoin"},
        {"OLAPLevel", "MainObject", "Of_OLAPCollection r OLAPCollection"},
        {"OLAPLevelElement", "MainObject", "Sequence a Integer", "Of_OLAPLevel r OLAPLevel", "IsKey_OLAPLevel r OLAPLevel", "Isa_OLAPMember r OLAPMember"},
        {"OLAPMember", "MainObject", "DataType a String", "Sequence a Integer", "Of_OLAPCollection r OLAPCollection", "Has_OLAPMemberSource c OLAPMemberSource Of_OLAPMember"},
        {"OLAPMemberSource", "MainObject", "Of_OLAPMember o OLAPMember Has_OLAPMemberSource", "Isa_DataField r DataField", "Isa_OLAPMember r OLAPMember"},
        {"OLAPAggregation", "MainObject", "AggregationRule a String", "Of_OLAPMember r OLAPMember"},
        {"ReportDataSet", "MainObject", "Uses_DataCollection m DataCollection", "Uses_OLAPCollection m OLAPCollection"},
        {"ReportDataItem", "MainObject", "Sequence a Integer", "Of_ReportDataSet r ReportDataSet", "Uses_DataField m DataField", "Uses_OLAPMember m OLAPMember"},
        {"ReportDef", "MainObject"},
        {"*ReportObject", "MainObject"},
        {"ReportField", "ReportObject", "BoundBy_ReportDataItem r ReportDataItem"},
        {"ReportGroup", "ReportObject", "Of_ReportDef r ReportDef", "Of_ReportGroup r ReportGroup"},
    };

    /**
     * The built package is kept in this static field and returned from it on later calls, where a
     * generated EMF init() looks the package up again in EPackage.Registry.
     */
    private static ASCLBIPackageImpl instance;

    protected ASCLBIPackageImpl(EFactory factory) {
        setName("ASCLBI");
        setNsPrefix("ASCLBI");
        setNsURI(eNS_URI);
        setEFactoryInstance(factory);
    }

    /** Builds and registers the package (and ASCLModel) on the first call; returns it. */
    public static synchronized ASCLBIPackageImpl init() {
        if (instance == null) {
            ASCLModelPackageImpl.init();
            ASCLBIPackageImpl pkg = new ASCLBIPackageImpl(new ASCLBIFactoryImpl());
            ASCLModelPackageImpl.build(pkg, CLASSES);
            instance = pkg;
        }
        return instance;
    }
}
