// Stand-in for the common-model package ASCLModel (not served): the package. init() builds its EMF
// model once from the class rows below and registers it; the objects of class X are XImpl of this
// package. build() also builds the ASCLBI package.
package ASCLModel.impl;

import ASCLModel.ParamUsageEnum;
import ASCLModel.TypeCodeEnum;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ASCLModelPackageImpl extends EPackageImpl {
    public static final String eNS_URI = "http:///ASCLModel.ecore";

    /**
     * One row per class: name (abstract with a leading *), superclass, then its features as
     * "Name kind Type [Opposite]", kind being a (attribute), r (reference), m (references), c (contained
     * objects) or o (the container, the opposite end of a c feature; written as nesting).
     */
    private static final Object[][] CLASSES = {
        {"*MainObject", null, "Name a String", "ShortDescription a String", "LongDescription a String", "Subtype a String", "Has_Alias c Alias Of_MainObject"},
        {"Alias", "MainObject", "Of_MainObject o MainObject Has_Alias"},
        {"HostSystem", "MainObject", "Location a String", "NetworkNode a String", "Hosts_DataStore c DataStore HostedBy_HostSystem"},
        {"*DataStore", "MainObject", "StoreType a String", "HostedBy_HostSystem o HostSystem Hosts_DataStore"},
        {"Database", "DataStore", "DBMS a String", "Version a String", "Has_DataSchema c DataSchema Of_Database"},
        {"DataFile", "DataStore", "Contains_DataCollection c DataCollection Of_DataFile"},
        {"DataSchema", "MainObject", "Of_Database o Database Has_DataSchema", "Contains_DataGroup c DataGroup Of_DataSchema", "HasSub_DataSchema c DataSchema"},
        {"*DataGroup", "MainObject", "Of_DataSchema o DataSchema Contains_DataGroup"},
        {"DataCollection", "DataGroup", "IsView a Boolean", "ViewExpression a String", "Of_DataFile o DataFile Contains_DataCollection", "Contains_DataField c DataField Of_DataCollection", "Has_Index c Index Of_DataCollection", "Has_Key c Key Of_DataCollection"},
        {"StoredProcedure", "DataGroup", "Has_ParameterDef c ParameterDef"},
        {"*DataItemBase", "MainObject", "DefaultValue a String", "NativeType a String", "TypeCode a TypeCodeEnum", "MaximumLength a Integer", "FractionDigits a Integer", "DisplaySize a Integer", "BasedOn_DataItemDef r DataItemDef", "ValidatedBy_DataValues r DataValues"},
        {"DataItemDef", "DataItemBase"},
        {"DataField", "DataItemBase", "IsNullable a Boolean", "Sequence a Integer", "Of_DataCollection o DataCollection Contains_DataField", "Of_DataItemDef r DataItemDef"},
        {"ParameterDef", "DataItemBase", "Sequence a Integer", "Usage a ParamUsageEnum"},
        {"*Key", "MainObject", "IsIndexed a Boolean", "Of_DataCollection o DataCollection Has_Key", "Has_KeyComponent c KeyComponent Of_Key"},
        {"CandidateKey", "Key", "IsPrimary a Boolean"},
        {"ForeignKey", "Key", "References_CandidateKey r CandidateKey", "References_DataCollection r DataCollection"},
        {"KeyComponent", "MainObject", "Sequence a Integer", "Of_Key o Key Has_KeyComponent", "Uses_DataField r DataField", "References_DataField r DataField"},
        {"Index", "MainObject", "IsUnique a Boolean", "Of_DataCollection o DataCollection Has_Index", "Has_IndexMember c IndexMember Of_Index"},
        {"IndexMember", "MainObject", "Sequence a Integer", "Of_Index o Index Has_IndexMember", "Uses_DataField r DataField"},
        {"*DataValues", "MainObject", "Of_ValueList o ValueList Contains_DataValues"},
        {"ValueList", "DataValues", "Contains_DataValues c DataValues Of_ValueList"},
        {"ValueRange", "DataValues", "MinimumValue a String", "MaximumValue a String"},
        {"ValueRule", "DataValues", "RuleCode a String", "RuleType a String", "Sequence a Integer"},
    };

    private static final Map<Class<?>, EClass> IMPL_CLASSES = new ConcurrentHashMap<>();
    private static ASCLModelPackageImpl instance;

    protected ASCLModelPackageImpl(String name, String nsURI, EFactory factory) {
        setName(name);
        setNsPrefix(name);
        setNsURI(nsURI);
        setEFactoryInstance(factory);
    }

    /** Builds and registers the package on the first call; returns it. */
    public static synchronized ASCLModelPackageImpl init() {
        // Unlike an EMF-generated package's init(), this does not return a package that other code
        // has already registered under eNS_URI, and it does not freeze the package after building
        // it; only the static instance is checked.
        if (instance == null) {
            ASCLModelPackageImpl pkg = new ASCLModelPackageImpl("ASCLModel", eNS_URI, new ASCLModelFactoryImpl());
            pkg.getEClassifiers().add(eEnum("TypeCodeEnum", TypeCodeEnum.class, TypeCodeEnum.VALUES));
            pkg.getEClassifiers().add(eEnum("ParamUsageEnum", ParamUsageEnum.class, ParamUsageEnum.VALUES));
            build(pkg, CLASSES);
            instance = pkg;
        }
        return instance;
    }

    /** The EMF class of the objects of an implementation class. */
    public static EClass eClassOf(Class<?> implClass) {
        EClass eClass = IMPL_CLASSES.get(implClass);
        if (eClass == null)
            throw new IllegalStateException(implClass.getName() + ": its package is not initialized");
        return eClass;
    }

    private static EEnum eEnum(String name, Class<?> instanceClass, List values) {
        EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
        eEnum.setName(name);
        eEnum.setInstanceClass(instanceClass);
        for (Object o : values) {
            Enumerator value = (Enumerator) o;
            EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
            literal.setName(value.getName());
            literal.setValue(value.getValue());
            literal.setLiteral(value.getLiteral());
            literal.setInstance(value);
            eEnum.getELiterals().add(literal);
        }
        return eEnum;
    }

    /** Adds the classes of rows (see CLASSES) to pkg, registers it and maps each XImpl class to its class. */
    public static void build(EPackage pkg, Object[][] rows) {
        EcoreFactory factory = EcoreFactory.eINSTANCE;
        for (Object[] row : rows) {
            EClass eClass = factory.createEClass();
            eClass.setAbstract(((String) row[0]).startsWith("*"));
            eClass.setName(((String) row[0]).replace("*", ""));
            pkg.getEClassifiers().add(eClass);
        }
        for (Object[] row : rows) {
            EClass eClass = (EClass) pkg.getEClassifier(((String) row[0]).replace("*", ""));
            if (row[1] != null)
                eClass.getESuperTypes().add((EClass) classifier(pkg, (String) row[1]));
            for (int i = 2; i < row.length; i++) {
                String[] f = ((String) row[i]).split(" ");
                EStructuralFeature feature;
                if (f[1].equals("a")) {
                    feature = factory.createEAttribute();
                } else {
                    EReference reference = factory.createEReference();
                    reference.setContainment(f[1].equals("c"));
                    // A new EReference resolves proxies by default in EMF; here every reference,
                    // containment or not, is set not to.
                    reference.setResolveProxies(false);
                    feature = reference;
                }
                feature.setName(f[0]);
                feature.setEType(classifier(pkg, f[2]));
                feature.setUpperBound(f[1].equals("m") || f[1].equals("c") ? -1 : 1);
                feature.setTransient(f[1].equals("o"));
                eClass.getEStructuralFeatures().add(feature);
            }
        }
        for (Object[] row : rows)
            for (int i = 2; i < row.length; i++) {
                String[] f = ((String) row[i]).split(" ");
                if (f.length > 3) {
                    EClass eClass = (EClass) pkg.getEClassifier(((String) row[0]).replace("*", ""));
                    EClass type = (EClass) classifier(pkg, f[2]);
                    ((EReference) eClass.getEStructuralFeature(f[0])).setEOpposite((EReference) type.getEStructuralFeature(f[3]));
                }
            }
        for (EClassifier classifier : pkg.getEClassifiers())
            if (classifier instanceof EClass)
                try {
                    IMPL_CLASSES.put(Class.forName(pkg.getName() + ".impl." + classifier.getName() + "Impl"), (EClass) classifier);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
        EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);
    }

    /** A class or enum of pkg or of this package, or String, Boolean or Integer. */
    private static EClassifier classifier(EPackage pkg, String name) {
        EClassifier classifier = pkg.getEClassifier(name);
        if (classifier == null && pkg != instance && instance != null)
            classifier = instance.getEClassifier(name);
        if (classifier == null)
            classifier = name.equals("String") ? EcorePackage.Literals.ESTRING
                : name.equals("Boolean") ? EcorePackage.Literals.EBOOLEAN_OBJECT : EcorePackage.Literals.EINTEGER_OBJECT;
        return classifier;
    }
}
