// Stand-in for the bridge host: MIR model class MIRClassDiagram (state kept by MIRObject).
package MITI.sdk;

public class MIRClassDiagram extends MIRModelElement {
    public boolean addModelElement(MIRModelElement modelElement) {
        return link("ModelElement", modelElement);
    }

    public boolean addPresentationElement(MIRProjection projection) {
        return link("PresentationElement", projection);
    }

    public boolean addPresentationElement(MIRRelationshipProjection relationshipProjection) {
        return link("PresentationElement", relationshipProjection);
    }
}
