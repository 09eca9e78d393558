// Stand-in for the common-model package ASCLModel (not served): base of every model object. Its EMF
// class is the one its package built for the implementation class; every value is kept by EMF
// (eGet/eSet), so containment and the opposite ends of references are kept by EMF as well.
package ASCLModel.impl;

import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class MainObjectImpl extends DynamicEObjectImpl implements MainObject {
    protected MainObjectImpl() {
        eSetClass(ASCLModelPackageImpl.eClassOf(getClass()));
    }

    protected Object get(String feature) {
        return eGet(eClass().getEStructuralFeature(feature));
    }

    protected void set(String feature, Object value) {
        eSet(eClass().getEStructuralFeature(feature), value);
    }

    protected EList list(String feature) {
        return (EList) get(feature);
    }

    public EList getHas_Alias() {
        return list("Has_Alias");
    }

    public String getLongDescription() {
        return (String) get("LongDescription");
    }

    public String getName() {
        return (String) get("Name");
    }

    public String getShortDescription() {
        return (String) get("ShortDescription");
    }

    public void setLongDescription(String value) {
        set("LongDescription", value);
    }

    public void setName(String value) {
        set("Name", value);
    }

    public void setShortDescription(String value) {
        set("ShortDescription", value);
    }

    public void setSubtype(String value) {
        set("Subtype", value);
    }

    public String toString() {
        return eClass().getName() + " " + getName();
    }
}
