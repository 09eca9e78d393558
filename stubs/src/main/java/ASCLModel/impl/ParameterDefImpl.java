// Stand-in for the common-model package ASCLModel (not served): ParameterDef, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class ParameterDefImpl extends DataItemBaseImpl implements ParameterDef {
    public Integer getDisplaySize() {
        return (Integer) get("DisplaySize");
    }

    public Integer getSequence() {
        return (Integer) get("Sequence");
    }

    public ParamUsageEnum getUsage() {
        return (ParamUsageEnum) get("Usage");
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }

    public void setUsage(ParamUsageEnum value) {
        set("Usage", value);
    }
}
