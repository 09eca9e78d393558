// Stand-in for the bridge host: MIR model class MIRModelElement (state kept by MIRObject).
package MITI.sdk;

public class MIRModelElement extends MIRModelObject {
}
