// Stand-in for the bridge host: the links of each MIR model class and their reverses.
package MITI.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MIRMetaClass {
    /**
     * One relationship per row: "ClassA.linkA mult ClassB.linkB mult kind", mult 1 or n; kind o when
     * ClassA owns ClassB, u when it also refuses two owned objects of one type and name, r for a
     * plain reference. Class names drop the MIR prefix.
     */
    private static final String[] RELATIONSHIPS = {
        "Package.ChildPackage n Package.ParentPackage 1 u",
        "DataPackage.ModelObject n ModelObject.DataPackage 1 u",
        "DesignPackage.ModelElement n ModelElement.DesignPackage 1 u",
        "DesignPackage.StoredProcedure n StoredProcedure.DesignPackage 1 u",
        "DesignPackage.Diagram n ClassDiagram.DesignPackage 1 o",
        "DesignPackage.TransformationTask n TransformationTask.DesignPackage 1 o",
        "Model.Type n Type.Model 1 o",
        "Model.BusinessRule n BusinessRule.Model 1 o",
        "Model.MetadataOrigin 1 MetadataOrigin.Model 1 o",
        "Model.PropertyType n PropertyType.Model 1 o",
        "Classifier.Feature n Feature.Classifier 1 u",
        "Classifier.Operation n Trigger.Classifier 1 o",
        "Class.Key n Key.AssociatedClass 1 o",
        "Class.Index n Index.AssociatedClass 1 o",
        "Class.PrimaryCandidateKey 1 CandidateKey.PrimaryOfClass 1 r",
        "Class.AssociationRole n AssociationRole.AssociatedClass 1 r",
        "Class.AssociatedBusinessRule n BusinessRule.AssociatedClass n r",
        "Association.AssociationRole n AssociationRole.Association 1 o",
        "AssociationRole.ForeignKey 1 ForeignKey.AssociationRole 1 r",
        "ForeignKey.AssociationRoleNameMap n AssociationRoleNameMap.ForeignKey 1 o",
        "AssociationRoleNameMap.SourceAttribute 1 Attribute.SourceOfAssociationRoleNameMap n r",
        "AssociationRoleNameMap.DestinationAttribute 1 Attribute.DestinationOfAssociationRoleNameMap n r",
        "Key.Attribute n Attribute.Key n r",
        "Key.Index 1 Index.Key 1 r",
        "CandidateKey.ForeignKey n ForeignKey.CandidateKey 1 r",
        "Index.IndexMember n IndexMember.Index 1 o",
        "IndexMember.Attribute 1 Attribute.IndexMember n r",
        "Feature.Type 1 Type.Feature n r",
        "Argument.Type 1 Type.Argument n r",
        "StoredProcedure.Argument n Argument.StoredProcedure 1 o",
        "StoredProcedure.ReturnType 1 Type.ReturnOfStoredProcedure n r",
        "StoredProcedure.AssociatedClass 1 Class.StoredProcedure n r",
        "DerivedType.DerivedFromConcreteType 1 ConcreteType.DerivedType n r",
        "ConcreteType.TypeValue n TypeValue.Type 1 o",
        "ClassDiagram.ModelElement n ModelElement.Diagram n r",
        "ClassDiagram.PresentationElement n ModelObject.ClassDiagram 1 o",
        "Projection.SubjectModelObject 1 ModelObject.Projection n r",
        "RelationshipProjection.SubjectModelObject 1 ModelObject.RelationshipProjection n r",
        "Classifier.SourceOfClassifierMap n ClassifierMap.SourceClassifier n r",
        "Classifier.DestinationOfClassifierMap n ClassifierMap.DestinationClassifier n r",
        "ClassifierMap.FeatureMap n FeatureMap.ClassifierMap 1 o",
        "MappingModel.ClassifierMap n ClassifierMap.MappingModel 1 o",
        "Feature.SourceOfFeatureMap n FeatureMap.SourceFeature n r",
        "Feature.DestinationOfFeatureMap n FeatureMap.DestinationFeature n r",
        "Transformation.ClassifierMap n ClassifierMap.Transformation 1 o",
        "TransformationTask.Transformation n Transformation.TransformationTask 1 o",
        "Cube.CubeDimensionAssociation n CubeDimensionAssociation.Cube 1 o",
        "Dimension.CubeDimensionAssociation n CubeDimensionAssociation.Dimension 1 r",
        "CubeDimensionAssociation.AggregationRule n AggregationRule.CubeDimensionAssociation n r",
        "CubeDimensionAssociation.Hierarchy 1 Hierarchy.CubeDimensionAssociation n r",
        "AggregationRule.Measure n Measure.AggregationRule n r",
        "Cube.Join n Join.Cube 1 o",
        "Dimension.Join n Join.Dimension 1 o",
        "Dimension.Hierarchy n Hierarchy.Dimension 1 o",
        "Dimension.DefaultHierarchy 1 Hierarchy.DefaultOfDimension 1 r",
        "Dimension.Level n Level.Dimension 1 o",
        "Hierarchy.HierarchyLevelAssociation n HierarchyLevelAssociation.Hierarchy 1 o",
        "Hierarchy.TopHierarchyLevelAssociation 1 HierarchyLevelAssociation.TopOfHierarchy 1 r",
        "HierarchyLevelAssociation.Level 1 Level.HierarchyLevelAssociation n r",
        "HierarchyLevelAssociation.LevelAssociation n LevelAssociation.HierarchyLevelAssociation 1 o",
        "LevelAssociation.ChildLevel 1 Level.ChildOfLevelAssociation n r",
        "LevelAssociation.ParentLevel 1 Level.ParentOfLevelAssociation n r",
        "Level.LevelKey n LevelKey.Level 1 o",
        "LevelAttribute.LevelKey 1 LevelKey.LevelAttribute n r",
        "LevelAttribute.DimensionAttribute 1 DimensionAttribute.LevelAttribute n r",
        "Join.JoinRole n JoinRole.Join 1 o",
        "JoinRole.Classifier 1 Classifier.JoinRole n r",
        "Report.ReportItem n ReportItem.Report 1 o",
        "ReportItem.ChildReportItem n ReportItem.ParentReportItem 1 o",
        "SQLViewAssociation.DestinationSQLViewEntity 1 SQLViewEntity.DestinationOfSQLViewAssociation n r",
        "SQLViewAssociation.SourceClassifier 1 Classifier.SourceOfSQLViewAssociation n r",
        "Element.Note n Note.Element 1 o",
        "ModelObject.Synonym n Synonym.ModelObject 1 r",
        "Directory.Product n Product.Directory 1 u",
        "Directory.PropertyType n PropertyType.Directory 1 o",
        "Product.ChildProduct n Product.ParentProduct 1 u",
        "Product.ReferencedComponent n Product.ReferencingProduct n r",
        "Product.Version n Version.Product 1 u",
        "Version.Format n Format.Version 1 u",
        "ModelFormat.Model 1 Model.ModelFormat 1 o",
        "MappingFormat.MappingModel 1 MappingModel.MappingFormat 1 o",
        "MappingFormat.SourceModelFormat n ModelFormat.SourceOfMappingFormat n r",
        "MappingFormat.DestinationModelFormat n ModelFormat.DestinationOfMappingFormat n r",
    };
    private static final Map<String, MIRMetaLink> ENDS = new TreeMap<>();
    private static final Map<Class, MIRMetaClass> CLASSES = new HashMap<>();

    static {
        for (String row : RELATIONSHIPS) {
            String[] f = row.split(" ");
            boolean owns = !f[4].equals("r");
            boolean oneA = f[1].equals("1"), oneB = f[3].equals("1");
            String linkA = f[0].substring(f[0].indexOf('.') + 1), linkB = f[2].substring(f[2].indexOf('.') + 1);
            ENDS.put(f[0], new MIRMetaLink(linkA, owns ? MIRMetaLink.OWNED : oneA ? MIRMetaLink.TO_ONE : MIRMetaLink.TO_MANY,
                linkB, oneB, f[4].equals("u")));
            ENDS.put(f[2], new MIRMetaLink(linkB, owns ? MIRMetaLink.OWNER : oneB ? MIRMetaLink.TO_ONE : MIRMetaLink.TO_MANY,
                linkA, oneA, false));
        }
    }

    private final List<MIRMetaLink> links = new ArrayList<>();

    private MIRMetaClass(Class c) {
        for (; c != Object.class; c = c.getSuperclass())
            for (Map.Entry<String, MIRMetaLink> e : ENDS.entrySet())
                if (e.getKey().startsWith(c.getSimpleName().substring(3) + ".") && links.stream().noneMatch(l -> l.getName().equals(e.getValue().getName())))
                    links.add(e.getValue());
    }

    static synchronized MIRMetaClass of(Class c) {
        return CLASSES.computeIfAbsent(c, MIRMetaClass::new);
    }

    /** The end named name of class c or of its nearest superclass that has one, else null. */
    static MIRMetaLink end(Class c, String name) {
        for (; c != Object.class; c = c.getSuperclass()) {
            MIRMetaLink end = ENDS.get(c.getSimpleName().substring(3) + "." + name);
            if (end != null)
                return end;
        }
        return null;
    }

    /** The link ends of the class, its own and inherited. */
    public List<MIRMetaLink> links() {
        return links;
    }

    public byte getLinkCount() {
        return (byte) links.size();
    }

    public MIRMetaLink getLink(byte index) {
        return links.get(index);
    }
}
