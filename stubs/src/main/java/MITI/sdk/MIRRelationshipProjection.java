// Stand-in for the bridge host: MIR model class MIRRelationshipProjection (state kept by MIRObject).
package MITI.sdk;

public class MIRRelationshipProjection extends MIRModelObject {
    public boolean addSubjectModelObject(MIRAssociationRole associationRole) {
        return link("SubjectModelObject", associationRole);
    }

    public boolean addSubjectModelObject(MIRModelElement modelElement) {
        return link("SubjectModelObject", modelElement);
    }

    public void setBold(boolean value) {
        set("Bold", value);
    }

    public void setFontColor(int value) {
        set("FontColor", value);
    }

    public void setFontName(String value) {
        set("FontName", value);
    }

    public void setFontSize(int value) {
        set("FontSize", value);
    }

    public void setItalic(boolean value) {
        set("Italic", value);
    }

    public void setLineColor(int value) {
        set("LineColor", value);
    }

    public void setLinePoints(String value) {
        set("LinePoints", value);
    }

    public void setStrike(boolean value) {
        set("Strike", value);
    }

    public void setUnderline(boolean value) {
        set("Underline", value);
    }

    public void setX(int value) {
        set("X", value);
    }

    public void setY(int value) {
        set("Y", value);
    }
}
