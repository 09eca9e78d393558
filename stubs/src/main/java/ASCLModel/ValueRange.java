// Stand-in for the common-model package ASCLModel (not served): model interface ValueRange.
package ASCLModel;

public interface ValueRange extends DataValues {
    String getMaximumValue();
    String getMinimumValue();
    void setMaximumValue(String value);
    void setMinimumValue(String value);
}
