package MITI.sf.client.gen;

/**
 * Request to run the MIMB with import, transformation, subset and export settings.
 */
public class RunMimbExtendedRequest {
    protected String userIdentity;
    protected ValidationLevelType validationLevel;
    protected String language;
    protected String commandLineFile;
    /**
     * The leading underscore is part of the field name; the accessors are get_import and
     * set_import.
     */
    protected BridgeRunConfigurationType _import;
    protected MIMBTransformationType transform;
    protected Subset subset;
    /**
     * Import and export share BridgeRunConfigurationType, so the same object may be passed for
     * both.
     */
    protected BridgeRunConfigurationType export;

    /**
     * Default Constructor for RunMimbExtendedRequest (Initialize Members to Null)
     */
    public RunMimbExtendedRequest() {
    }

    /**
     * Constructor for RunMimbExtendedRequest
     * @param userIdentity user identity
     * @param validationLevel validation level
     * @param language language
     * @param commandLineFile command line file
     * @param _import import configuration
     * @param transform transformation
     * @param subset subset
     * @param export export configuration
     */
    public RunMimbExtendedRequest(String userIdentity, ValidationLevelType validationLevel, String language, String commandLineFile, BridgeRunConfigurationType _import, MIMBTransformationType transform, Subset subset, BridgeRunConfigurationType export) {
        this.userIdentity = userIdentity;
        this.validationLevel = validationLevel;
        this.language = language;
        this.commandLineFile = commandLineFile;
        this._import = _import;
        this.transform = transform;
        this.subset = subset;
        this.export = export;
    }

    /**
     * Accessor for userIdentity
     * @return userIdentity
     */
    public String getUserIdentity() {
        return userIdentity;
    }

    /**
     * Mutator for userIdentity
     * @param userIdentity - user identity
     */
    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    /**
     * Accessor for validationLevel
     * @return validationLevel
     */
    public ValidationLevelType getValidationLevel() {
        return validationLevel;
    }

    /**
     * Mutator for validationLevel
     * @param validationLevel - validation level
     */
    public void setValidationLevel(ValidationLevelType validationLevel) {
        this.validationLevel = validationLevel;
    }

    /**
     * Accessor for language
     * @return language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Mutator for language
     * @param language - language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Accessor for commandLineFile
     * @return commandLineFile
     */
    public String getCommandLineFile() {
        return commandLineFile;
    }

    /**
     * Mutator for commandLineFile
     * @param commandLineFile - command line file
     */
    public void setCommandLineFile(String commandLineFile) {
        this.commandLineFile = commandLineFile;
    }

    /**
     * Accessor for _import
     * @return _import
     */
    public BridgeRunConfigurationType get_import() {
        return _import;
    }

    /**
     * Mutator for _import
     * @param _import - import configuration
     */
    public void set_import(BridgeRunConfigurationType _import) {
        this._import = _import;
    }

    /**
     * Accessor for transform
     * @return transform
     */
    public MIMBTransformationType getTransform() {
        return transform;
    }

    /**
     * Mutator for transform
     * @param transform - transformation
     */
    public void setTransform(MIMBTransformationType transform) {
        this.transform = transform;
    }

    /**
     * Accessor for subset
     * @return subset
     */
    public Subset getSubset() {
        return subset;
    }

    /**
     * Mutator for subset
     * @param subset - subset
     */
    public void setSubset(Subset subset) {
        this.subset = subset;
    }

    /**
     * Accessor for export
     * @return export
     */
    public BridgeRunConfigurationType getExport() {
        return export;
    }

    /**
     * Mutator for export
     * @param export - export configuration
     */
    public void setExport(BridgeRunConfigurationType export) {
        this.export = export;
    }
}
