/*
 * Bean pairing a TransformType with an array of BridgeParameterType; the no-argument constructor
 * lets serializers build it empty.
 */
package MITI.sf.client.gen;

public class MIMBTransformationType {
    protected TransformType type;
    protected BridgeParameterType[] parameter;

    public MIMBTransformationType() {
    }

    public MIMBTransformationType(TransformType type, BridgeParameterType[] parameter) {
        this.type = type;
        this.parameter = parameter;
    }

    public TransformType getType() { return this.type; }

    public void setType(TransformType type) { this.type = type; }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public BridgeParameterType[] getParameter() {
        return this.parameter;
    }

    public void setParameter(BridgeParameterType[] parameter) {
        this.parameter = parameter;
    }
}
