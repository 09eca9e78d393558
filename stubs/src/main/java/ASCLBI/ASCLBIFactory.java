// Stand-in for the common-model package ASCLBI (not served): its factory.
package ASCLBI;

import ASCLBI.impl.ASCLBIPackageImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ASCLBIFactory extends EFactory {
    ASCLBIFactory eINSTANCE = (ASCLBIFactory) ASCLBIPackageImpl.init().getEFactoryInstance();

    OLAPAggregation createOLAPAggregation();
    OLAPCollection createOLAPCollection();
    OLAPCollectionSource createOLAPCollectionSource();
    OLAPCube createOLAPCube();
    OLAPCubeDimension createOLAPCubeDimension();
    OLAPCubeMeasure createOLAPCubeMeasure();
    OLAPFilter createOLAPFilter();
    OLAPHierachy createOLAPHierachy();
    OLAPHierarchyAssociation createOLAPHierarchyAssociation();
    OLAPHierarchyMember createOLAPHierarchyMember();
    OLAPJoin createOLAPJoin();
    OLAPJoinRef createOLAPJoinRef();
    OLAPLevel createOLAPLevel();
    OLAPLevelElement createOLAPLevelElement();
    OLAPMember createOLAPMember();
    OLAPMemberSource createOLAPMemberSource();
    OLAPModel createOLAPModel();
    ReportDataItem createReportDataItem();
    ReportDataSet createReportDataSet();
    ReportDef createReportDef();
    ReportField createReportField();
    ReportGroup createReportGroup();
}
