// Stand-in for the bridge host: MIR model class MIRSQLViewAttribute (state kept by MIRObject).
package MITI.sdk;

public class MIRSQLViewAttribute extends MIRStructuralFeature {
    public boolean addType(MIRDerivedType derivedType) {
        return link("Type", derivedType);
    }

    public void setExpression(String value) {
        set("Expression", value);
    }

    public String getExpression() {
        return str("Expression");
    }
}
