// Stand-in for the common-model package ASCLBI (not served): the factory, making each class's
// implementation (also for objects read from a file).
package ASCLBI.impl;

import ASCLBI.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ASCLBIFactoryImpl extends EFactoryImpl implements ASCLBIFactory {
    /**
     * Finds the implementation by reflection, as the class named after the EClass plus "Impl" in
     * this package, where a generated EMF factory switches on the classifier ID; an unknown name
     * still gives IllegalArgumentException with the same message, here wrapping the reflective
     * cause.
     */
    public EObject create(EClass eClass) {
        try {
            return (EObject) Class.forName(getClass().getPackage().getName() + "." + eClass.getName() + "Impl")
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
        }
    }

    public OLAPAggregation createOLAPAggregation() {
        return new OLAPAggregationImpl();
    }

    public OLAPCollection createOLAPCollection() {
        return new OLAPCollectionImpl();
    }

    public OLAPCollectionSource createOLAPCollectionSource() {
        return new OLAPCollectionSourceImpl();
    }

    public OLAPCube createOLAPCube() {
        return new OLAPCubeImpl();
    }

    public OLAPCubeDimension createOLAPCubeDimension() {
        return new OLAPCubeDimensionImpl();
    }

    public OLAPCubeMeasure createOLAPCubeMeasure() {
        return new OLAPCubeMeasureImpl();
    }

    public OLAPFilter createOLAPFilter() {
        return new OLAPFilterImpl();
    }

    public OLAPHierachy createOLAPHierachy() {
        return new OLAPHierachyImpl();
    }

    public OLAPHierarchyAssociation createOLAPHierarchyAssociation() {
        return new OLAPHierarchyAssociationImpl();
    }

    public OLAPHierarchyMember createOLAPHierarchyMember() {
        return new OLAPHierarchyMemberImpl();
    }

    public OLAPJoin createOLAPJoin() {
        return new OLAPJoinImpl();
    }

    public OLAPJoinRef createOLAPJoinRef() {
        return new OLAPJoinRefImpl();
    }

    public OLAPLevel createOLAPLevel() {
        return new OLAPLevelImpl();
    }

    public OLAPLevelElement createOLAPLevelElement() {
        return new OLAPLevelElementImpl();
    }

    public OLAPMember createOLAPMember() {
        return new OLAPMemberImpl();
    }

    public OLAPMemberSource createOLAPMemberSource() {
        return new OLAPMemberSourceImpl();
    }

    public OLAPModel createOLAPModel() {
        return new OLAPModelImpl();
    }

    public ReportDataItem createReportDataItem() {
        return new ReportDataItemImpl();
    }

    public ReportDataSet createReportDataSet() {
        return new ReportDataSetImpl();
    }

    public ReportDef createReportDef() {
        return new ReportDefImpl();
    }

    public ReportField createReportField() {
        return new ReportFieldImpl();
    }

    public ReportGroup createReportGroup() {
        return new ReportGroupImpl();
    }
}
