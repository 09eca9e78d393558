// Stand-in for the bridge host: MIR model class MIRBaseType (state kept by MIRObject).
package MITI.sdk;

public class MIRBaseType extends MIRConcreteType {
}
