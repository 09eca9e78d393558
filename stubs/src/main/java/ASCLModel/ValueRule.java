// Stand-in for the common-model package ASCLModel (not served): model interface ValueRule.
package ASCLModel;

public interface ValueRule extends DataValues {
    String getRuleCode();
    String getRuleType();
    Integer getSequence();
    void setOf_ValueList(ValueList value);
    void setRuleCode(String value);
    void setRuleType(String value);
    void setSequence(Integer value);
}
