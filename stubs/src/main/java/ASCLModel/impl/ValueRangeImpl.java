// Stand-in for the common-model package ASCLModel (not served): ValueRange, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class ValueRangeImpl extends DataValuesImpl implements ValueRange {
    public String getMaximumValue() {
        return (String) get("MaximumValue");
    }

    public String getMinimumValue() {
        return (String) get("MinimumValue");
    }

    public void setMaximumValue(String value) {
        set("MaximumValue", value);
    }

    public void setMinimumValue(String value) {
        set("MinimumValue", value);
    }
}
