// Stand-in for the data architect's logical data model (.ldm) format: the plainest EMF package the
// logical model bridges need, registered under its namespace so that .ldm files (XMI) load and save.
// Packages hold child packages, entities, domains, relationships, generalizations and diagrams (GMF
// notation); entities hold attributes and keys. The objects are dynamic EMF objects behind typed
// interfaces.
package com.ibm.db.models.logical;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * Builds the logical model's EMF package by hand in a static initializer, so it is registered as
 * soon as this class loads. A single Factory turns each EClass into a small Impl class, and every
 * Impl class shares ObjectImpl's accessors. Unlike generated EMF model code, there are no typed
 * fields or feature ids: each accessor looks up its feature by name and reads or writes it
 * reflectively on a DynamicEObjectImpl.
 */
public class LogicalDataModel {
    public static final String eNS_URI = "http:///com/ibm/db/models/logical/logical.ecore";

    public interface NamedObject extends EObject {
        String getName();

        void setName(String name);

        String getDescription();

        void setDescription(String description);
    }

    public interface LogicalPackage extends NamedObject {
        EList getChildren();

        EList getEntities();

        EList getDomains();

        EList getRelationships();

        EList getGeneralizations();

        /** GMF notation diagrams whose nodes show entities and edges relationships or generalizations. */
        EList getDiagrams();
    }

    /** A data type: its SQL name (VARCHAR, DECIMAL ...), length and scale. */
    public interface Typed extends NamedObject {
        String getDataType();

        void setDataType(String dataType);

        int getLength();

        void setLength(int length);

        int getScale();

        void setScale(int scale);

        String getDefaultValue();

        void setDefaultValue(String value);
    }

    public interface Domain extends Typed {
    }

    public interface Entity extends NamedObject {
        EList getAttributes();

        EList getKeys();
    }

    public interface Attribute extends Typed {
        boolean isRequired();

        void setRequired(boolean required);

        Domain getDomain();

        void setDomain(Domain domain);
    }

    public interface Key extends NamedObject {
        boolean isPrimaryKey();

        void setPrimaryKey(boolean primaryKey);

        /** The entity's attributes making the key, in order. */
        EList getAttributes();
    }

    /** Parent (one side) to child (many side), each end with its role name and multiplicity. */
    public interface Relationship extends NamedObject {
        Entity getParent();

        void setParent(Entity entity);

        Entity getChild();

        void setChild(Entity entity);

        String getParentRole();

        void setParentRole(String role);

        String getChildRole();

        void setChildRole(String role);

        String getParentMultiplicity();

        void setParentMultiplicity(String multiplicity);

        String getChildMultiplicity();

        void setChildMultiplicity(String multiplicity);

        boolean isIdentifying();

        void setIdentifying(boolean identifying);
    }

    public interface Generalization extends NamedObject {
        Entity getSupertype();

        void setSupertype(Entity entity);

        EList getSubtypes();
    }

    public static final EPackage ePackage;
    public static final EClass PACKAGE, DOMAIN, ENTITY, ATTRIBUTE, KEY, RELATIONSHIP, GENERALIZATION;
    public static final Factory eINSTANCE = new Factory();

    static {
        EcoreFactory f = EcoreFactory.eINSTANCE;
        ePackage = f.createEPackage();
        ePackage.setName("logical");
        ePackage.setNsPrefix("LogicalDataModel");
        ePackage.setNsURI(eNS_URI);
        EClass named = eClass("NamedObject", null);
        named.setAbstract(true);
        attribute(named, "name", EcorePackage.Literals.ESTRING);
        attribute(named, "description", EcorePackage.Literals.ESTRING);
        EClass typed = eClass("Typed", named);
        typed.setAbstract(true);
        attribute(typed, "dataType", EcorePackage.Literals.ESTRING);
        attribute(typed, "length", EcorePackage.Literals.EINT);
        attribute(typed, "scale", EcorePackage.Literals.EINT);
        attribute(typed, "defaultValue", EcorePackage.Literals.ESTRING);
        PACKAGE = eClass("Package", named);
        DOMAIN = eClass("Domain", typed);
        ENTITY = eClass("Entity", named);
        ATTRIBUTE = eClass("Attribute", typed);
        KEY = eClass("Key", named);
        RELATIONSHIP = eClass("Relationship", named);
        GENERALIZATION = eClass("Generalization", named);
        reference(PACKAGE, "children", PACKAGE, true, true);
        reference(PACKAGE, "entities", ENTITY, true, true);
        reference(PACKAGE, "domains", DOMAIN, true, true);
        reference(PACKAGE, "relationships", RELATIONSHIP, true, true);
        reference(PACKAGE, "generalizations", GENERALIZATION, true, true);
        reference(PACKAGE, "diagrams", NotationPackage.eINSTANCE.getDiagram(), true, true);
        reference(ENTITY, "attributes", ATTRIBUTE, true, true);
        reference(ENTITY, "keys", KEY, true, true);
        attribute(ATTRIBUTE, "required", EcorePackage.Literals.EBOOLEAN);
        reference(ATTRIBUTE, "domain", DOMAIN, false, false);
        attribute(KEY, "primaryKey", EcorePackage.Literals.EBOOLEAN);
        reference(KEY, "attributes", ATTRIBUTE, false, true);
        reference(RELATIONSHIP, "parent", ENTITY, false, false);
        reference(RELATIONSHIP, "child", ENTITY, false, false);
        attribute(RELATIONSHIP, "parentRole", EcorePackage.Literals.ESTRING);
        attribute(RELATIONSHIP, "childRole", EcorePackage.Literals.ESTRING);
        attribute(RELATIONSHIP, "parentMultiplicity", EcorePackage.Literals.ESTRING);
        attribute(RELATIONSHIP, "childMultiplicity", EcorePackage.Literals.ESTRING);
        attribute(RELATIONSHIP, "identifying", EcorePackage.Literals.EBOOLEAN);
        reference(GENERALIZATION, "supertype", ENTITY, false, false);
        reference(GENERALIZATION, "subtypes", ENTITY, false, true);
        ePackage.setEFactoryInstance(eINSTANCE);
        EPackage.Registry.INSTANCE.put(eNS_URI, ePackage);
    }

    /** Registers the package (done once, when this class loads). */
    public static EPackage init() {
        return ePackage;
    }

    private static EClass eClass(String name, EClass superType) {
        EClass c = EcoreFactory.eINSTANCE.createEClass();
        c.setName(name);
        if (null != superType)
            c.getESuperTypes().add(superType);
        ePackage.getEClassifiers().add(c);
        return c;
    }

    private static void attribute(EClass owner, String name, EClassifier type) {
        EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
        a.setName(name);
        a.setEType(type);
        owner.getEStructuralFeatures().add(a);
    }

    /**
     * A containment reference makes the target part of its owner, so it is saved inside the
     * owner's XMI. A non-containment reference, such as domain, parent or a key's attributes, only
     * points at an object held elsewhere. An upper bound of -1 is EMF's unbounded multiplicity and
     * makes the feature a list.
     */
    private static void reference(EClass owner, String name, EClass type, boolean containment, boolean many) {
        EReference r = EcoreFactory.eINSTANCE.createEReference();
        r.setName(name);
        r.setEType(type);
        r.setContainment(containment);
        r.setUpperBound(many ? -1 : 1);
        owner.getEStructuralFeatures().add(r);
    }

    public static class Factory extends EFactoryImpl {
        public EObject create(EClass eClass) {
            if (eClass == PACKAGE) return createPackage();
            if (eClass == DOMAIN) return createDomain();
            if (eClass == ENTITY) return createEntity();
            if (eClass == ATTRIBUTE) return createAttribute();
            if (eClass == KEY) return createKey();
            if (eClass == RELATIONSHIP) return createRelationship();
            if (eClass == GENERALIZATION) return createGeneralization();
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }

        public LogicalPackage createPackage() {
            return new PackageImpl();
        }

        public Domain createDomain() {
            return new DomainImpl();
        }

        public Entity createEntity() {
            return new EntityImpl();
        }

        public Attribute createAttribute() {
            return new AttributeImpl();
        }

        public Key createKey() {
            return new KeyImpl();
        }

        public Relationship createRelationship() {
            return new RelationshipImpl();
        }

        public Generalization createGeneralization() {
            return new GeneralizationImpl();
        }
    }

    /** Every accessor, reading or writing the feature of its name; each class exposes its own through its interface. */
    static class ObjectImpl extends DynamicEObjectImpl {
        ObjectImpl(EClass eClass) {
            super(eClass);
        }

        /**
         * Unlike generated EMF classes, which use fixed feature ids, the feature is looked up by
         * name in the object's own EClass on every call.
         */
        private Object get(String feature) {
            return eGet(eClass().getEStructuralFeature(feature));
        }

        private void set(String feature, Object value) {
            eSet(eClass().getEStructuralFeature(feature), value);
        }

        public String getName() { return (String) get("name"); }
        public void setName(String v) { set("name", v); }
        public String getDescription() { return (String) get("description"); }
        public void setDescription(String v) { set("description", v); }
        public EList getChildren() { return (EList) get("children"); }
        public EList getEntities() { return (EList) get("entities"); }
        public EList getDomains() { return (EList) get("domains"); }
        public EList getRelationships() { return (EList) get("relationships"); }
        public EList getGeneralizations() { return (EList) get("generalizations"); }
        public EList getDiagrams() { return (EList) get("diagrams"); }
        public String getDataType() { return (String) get("dataType"); }
        public void setDataType(String v) { set("dataType", v); }
        public int getLength() { return (Integer) get("length"); }
        public void setLength(int v) { set("length", v); }
        public int getScale() { return (Integer) get("scale"); }
        public void setScale(int v) { set("scale", v); }
        public String getDefaultValue() { return (String) get("defaultValue"); }
        public void setDefaultValue(String v) { set("defaultValue", v); }
        public EList getAttributes() { return (EList) get("attributes"); }
        public EList getKeys() { return (EList) get("keys"); }
        public boolean isRequired() { return (Boolean) get("required"); }
        public void setRequired(boolean v) { set("required", v); }
        public Domain getDomain() { return (Domain) get("domain"); }
        public void setDomain(Domain v) { set("domain", v); }
        public boolean isPrimaryKey() { return (Boolean) get("primaryKey"); }
        public void setPrimaryKey(boolean v) { set("primaryKey", v); }
        public Entity getParent() { return (Entity) get("parent"); }
        public void setParent(Entity v) { set("parent", v); }
        public Entity getChild() { return (Entity) get("child"); }
        public void setChild(Entity v) { set("child", v); }
        public String getParentRole() { return (String) get("parentRole"); }
        public void setParentRole(String v) { set("parentRole", v); }
        public String getChildRole() { return (String) get("childRole"); }
        public void setChildRole(String v) { set("childRole", v); }
        public String getParentMultiplicity() { return (String) get("parentMultiplicity"); }
        public void setParentMultiplicity(String v) { set("parentMultiplicity", v); }
        public String getChildMultiplicity() { return (String) get("childMultiplicity"); }
        public void setChildMultiplicity(String v) { set("childMultiplicity", v); }
        public boolean isIdentifying() { return (Boolean) get("identifying"); }
        public void setIdentifying(boolean v) { set("identifying", v); }
        public Entity getSupertype() { return (Entity) get("supertype"); }
        public void setSupertype(Entity v) { set("supertype", v); }
        public EList getSubtypes() { return (EList) get("subtypes"); }
    }

    static class PackageImpl extends ObjectImpl implements LogicalPackage { PackageImpl() { super(PACKAGE); } }
    static class DomainImpl extends ObjectImpl implements Domain { DomainImpl() { super(DOMAIN); } }
    static class EntityImpl extends ObjectImpl implements Entity { EntityImpl() { super(ENTITY); } }
    static class AttributeImpl extends ObjectImpl implements Attribute { AttributeImpl() { super(ATTRIBUTE); } }
    static class KeyImpl extends ObjectImpl implements Key { KeyImpl() { super(KEY); } }
    static class RelationshipImpl extends ObjectImpl implements Relationship { RelationshipImpl() { super(RELATIONSHIP); } }
    static class GeneralizationImpl extends ObjectImpl implements Generalization { GeneralizationImpl() { super(GENERALIZATION); } }
}
