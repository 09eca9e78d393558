// Stand-in for the bridge host: the element-type code of each MIR model class (the codes the
// bridges compare getElementType()/isInstanceOf() with) and its display name.
package MITI.sdk;

import java.util.HashMap;
import java.util.Map;

public class MIRElementType {
    private static final Object[][] CODES = {
        {MIRNote.class, 1}, {MIRModel.class, 3}, {MIRBaseType.class, 4}, {MIRDerivedType.class, 5},
        {MIRType.class, 6}, {MIRConcreteType.class, 7}, {MIRPackage.class, 8}, {MIRDesignPackage.class, 9},
        {MIRTypeValue.class, 10}, {MIRClassifier.class, 12}, {MIRClass.class, 13}, {MIRAttribute.class, 14},
        {MIRFeature.class, 15}, {MIRStructuralFeature.class, 16}, {MIRAssociation.class, 17},
        {MIRAssociationRole.class, 18}, {MIRAssociationRoleNameMap.class, 19}, {MIRKey.class, 20},
        {MIRCandidateKey.class, 21}, {MIRForeignKey.class, 22}, {MIRIndex.class, 23}, {MIRIndexMember.class, 24},
        {MIRSQLViewEntity.class, 25}, {MIRSQLViewAttribute.class, 26}, {MIRSQLViewAssociation.class, 27},
        {MIRClassDiagram.class, 28}, {MIRBusinessRule.class, 30}, {MIRClassifierMap.class, 31},
        {MIRFeatureMap.class, 32}, {MIRTransformation.class, 33}, {MIRTransformationTask.class, 34},
        {MIRModelElement.class, 58}, {MIRModelObject.class, 59}, {MIRProjection.class, 62},
        {MIRRelationshipProjection.class, 63}, {MIRStoredProcedure.class, 67}, {MIRArgument.class, 68},
        {MIRTrigger.class, 69}, {MIRSynonym.class, 70}, {MIRDataPackage.class, 71}, {MIRDatabaseSchema.class, 72},
        {MIRDatabaseCatalog.class, 74}, {MIRCube.class, 85}, {MIRCubeDimensionAssociation.class, 86},
        {MIRDimension.class, 87}, {MIRDimensionAttribute.class, 88}, {MIRAggregationRule.class, 90},
        {MIRJoinRole.class, 91}, {MIRJoin.class, 92}, {MIRHierarchy.class, 93},
        {MIRHierarchyLevelAssociation.class, 94}, {MIRLevel.class, 95}, {MIRLevelAttribute.class, 96},
        {MIRMeasure.class, 97}, {MIRLevelKey.class, 98}, {MIRReport.class, 119}, {MIRReportAttribute.class, 120},
        {MIRReportItem.class, 121}, {MIRReportDataSet.class, 122}, {MIRLevelAssociation.class, 138},
        {MIROlapSchema.class, 140}, {MIRRecordFileSchema.class, 143}, {MIRMetadataOrigin.class, 150},
        {MIRPropertyType.class, 151}, {MIRRepositoryObject.class, 160}, {MIRDirectory.class, 161},
        {MIRProduct.class, 162}, {MIRVersion.class, 163}, {MIRFormat.class, 164}, {MIRModelFormat.class, 165},
        {MIRMappingFormat.class, 166}, {MIRMappingModel.class, 167}, {MIRElement.class, 170}, {MIRObject.class, 171},
    };
    private static final Map<Class, Short> BY_CLASS = new HashMap<>();
    private static final Map<Short, String> NAMES = new HashMap<>();

    static {
        for (Object[] row : CODES) {
            short code = ((Integer) row[1]).shortValue();
            BY_CLASS.put((Class) row[0], code);
            NAMES.put(code, ((Class) row[0]).getSimpleName().substring(3));
        }
    }

    /** The code of class c, or of its nearest superclass that has one; -1 for none. */
    static short of(Class c) {
        for (; c != null; c = c.getSuperclass()) {
            Short code = BY_CLASS.get(c);
            if (code != null)
                return code;
        }
        return -1;
    }

    /** The class name (without MIR) of an element-type code, or "Unknown". */
    public static String getName(short type) {
        return NAMES.getOrDefault(type, "Unknown");
    }
}
