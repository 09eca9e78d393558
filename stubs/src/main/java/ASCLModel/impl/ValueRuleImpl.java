// Stand-in for the common-model package ASCLModel (not served): ValueRule, its values kept by EMF (eGet/eSet).
package ASCLModel.impl;

import ASCLModel.*;

public class ValueRuleImpl extends DataValuesImpl implements ValueRule {
    public String getRuleCode() {
        return (String) get("RuleCode");
    }

    public String getRuleType() {
        return (String) get("RuleType");
    }

    public Integer getSequence() {
        return (Integer) get("Sequence");
    }

    public void setOf_ValueList(ValueList value) {
        set("Of_ValueList", value);
    }

    public void setRuleCode(String value) {
        set("RuleCode", value);
    }

    public void setRuleType(String value) {
        set("RuleType", value);
    }

    public void setSequence(Integer value) {
        set("Sequence", value);
    }
}
