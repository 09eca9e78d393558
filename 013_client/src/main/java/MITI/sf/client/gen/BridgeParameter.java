/*
 * Holds the description of one bridge parameter as a plain data bean: its identifier and display
 * name, its type, whether it is mandatory or transferable, an open mode, the allowed values, file
 * extensions, and default, saved and earlier values. It has no logic of its own. Each field is set
 * either through the full constructor or through its setter, and read back through the matching
 * getter.
 */
package MITI.sf.client.gen;

public class BridgeParameter {
    
    protected String bridgeParameterIdentifier;
    protected String displayName;
    protected TypeType type;
    /**
     * Both boolean flags, mandatory and transferable, are false when the no-argument constructor
     * is used.
     */
    protected boolean mandatory;
    protected String description;
    protected boolean transferable;
    protected OpenModeType openMode;
    /**
     * The list of values offered for the parameter; it stays null until set.
     */
    protected PossibleValue[] possibleValue;
    
    /* A list of acceptable file extensions if the parameter in question is a filename */
    protected String[] fileExtension;
    /**
     * The default value and the saved value below are both BridgeParameterValue wrappers around
     * one text value, and either one may be null.
     */
    protected BridgeParameterValue defaultValue;
    
    /* User previously stored value for this parameter */
    protected BridgeParameterValue savedValue;
    /**
     * Earlier values for the parameter, kept as an array in whatever order the caller supplied
     * them.
     */
    protected BridgeParameterValue[] historicalValue;
    
    /**
     * Leaves every reference field null and both flags false; the bean is then filled in through
     * the setters.
     */
    public BridgeParameter() {
    }
    
    /**
     * The arrays are stored as given, not copied, so later changes the caller makes to
     * possibleValue, fileExtension or historicalValue show through this bean.
     */
    public BridgeParameter(String bridgeParameterIdentifier, String displayName, TypeType type, boolean mandatory, String description, boolean transferable, OpenModeType openMode, PossibleValue[] possibleValue, String[] fileExtension, BridgeParameterValue defaultValue, BridgeParameterValue savedValue, BridgeParameterValue[] historicalValue) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
        this.displayName = displayName;
        this.type = type;
        this.mandatory = mandatory;
        this.description = description;
        this.transferable = transferable;
        this.openMode = openMode;
        this.possibleValue = possibleValue;
        this.fileExtension = fileExtension;
        this.defaultValue = defaultValue;
        this.savedValue = savedValue;
        this.historicalValue = historicalValue;
    }
    
    public String getBridgeParameterIdentifier() {
        return bridgeParameterIdentifier;
    }
    
    public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
        this.bridgeParameterIdentifier = bridgeParameterIdentifier;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public TypeType getType() {
        return type;
    }
    
    public void setType(TypeType type) {
        this.type = type;
    }
    
    public boolean isMandatory() {
        return mandatory;
    }
    
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public boolean isTransferable() {
        return transferable;
    }
    
    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }
    public OpenModeType getOpenMode() {
        return openMode;
    }
    
    public void setOpenMode(OpenModeType openMode) {
        this.openMode = openMode;
    }
    
    /**
     * Returns the stored array itself, so any edit the caller makes to it changes this bean's
     * state.
     */
    public PossibleValue[] getPossibleValue() {
        return possibleValue;
    }
    
    public void setPossibleValue(PossibleValue[] possibleValue) {
        this.possibleValue = possibleValue;
    }
    
    public String[] getFileExtension() {
        return fileExtension;
    }
    
    public void setFileExtension(String[] fileExtension) {
        this.fileExtension = fileExtension;
    }
    
    public BridgeParameterValue getDefaultValue() {
        return defaultValue;
    }
    
    public void setDefaultValue(BridgeParameterValue defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    public BridgeParameterValue getSavedValue() {
        return savedValue;
    }
    
    public void setSavedValue(BridgeParameterValue savedValue) {
        this.savedValue = savedValue;
    }
    
    public BridgeParameterValue[] getHistoricalValue() {
        return historicalValue;
    }
    
    public void setHistoricalValue(BridgeParameterValue[] historicalValue) {
        this.historicalValue = historicalValue;
    }
}
