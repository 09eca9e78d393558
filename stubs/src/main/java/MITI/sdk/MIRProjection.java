// Stand-in for the bridge host: MIR model class MIRProjection (state kept by MIRObject).
package MITI.sdk;

public class MIRProjection extends MIRModelObject {
    public boolean addSubjectModelObject(MIRModelElement modelElement) {
        return link("SubjectModelObject", modelElement);
    }

    public MIRModelObject getSubjectModelObject() {
        return (MIRModelObject) one("SubjectModelObject");
    }

    public int getX() {
        return i("X");
    }

    public int getY() {
        return i("Y");
    }

    public void setBackgroundColor(int value) {
        set("BackgroundColor", value);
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

    public void setHeight(int value) {
        set("Height", value);
    }

    public void setItalic(boolean value) {
        set("Italic", value);
    }

    public void setLineColor(int value) {
        set("LineColor", value);
    }

    public void setStrike(boolean value) {
        set("Strike", value);
    }

    public void setUnderline(boolean value) {
        set("Underline", value);
    }

    public void setWidth(int value) {
        set("Width", value);
    }

    public void setX(int value) {
        set("X", value);
    }

    public void setY(int value) {
        set("Y", value);
    }
}
