// Stand-in for the common-model package ASCLModel (not served): model interface ParameterDef.
package ASCLModel;

public interface ParameterDef extends DataItemBase {
    Integer getDisplaySize();
    Integer getSequence();
    ParamUsageEnum getUsage();
    void setSequence(Integer value);
    void setUsage(ParamUsageEnum value);
}
