/*
 * Holds a run request: three values written as attributes, plus import and export bridge
 * configurations. No setter validates its value, but RunMimbType_LiteralSerializer refuses to
 * write either configuration when it is null.
 */
package MITI.sf.client.gen;

public class RunMimbType {
    protected String userIdentity;
    protected ValidationLevelType validationLevel;
    protected String language;
    /**
     * Named with a leading underscore because import is a Java keyword.
     */
    protected BridgeRunConfigurationType _import;
    protected BridgeRunConfigurationType export;

    public RunMimbType() {
    }

    /**
     * Takes the values in field order. Passing null for either configuration builds the object,
     * but serialization then fails.
     */
    public RunMimbType(String userIdentity, ValidationLevelType validationLevel, String language, BridgeRunConfigurationType _import, BridgeRunConfigurationType export) {
        this.userIdentity = userIdentity;
        this.validationLevel = validationLevel;
        this.language = language;
        this._import = _import;
        this.export = export;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String user_identity) {
        this.userIdentity = user_identity;
    }

    public ValidationLevelType getValidationLevel() {
        return validationLevel;
    }

    public void setValidationLevel(ValidationLevelType validation_level) {
        this.validationLevel = validation_level;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public BridgeRunConfigurationType get_import() {
        return _import;
    }

    public void set_import(BridgeRunConfigurationType _import) {
        this._import = _import;
    }

    public BridgeRunConfigurationType getExport() {
        return export;
    }

    public void setExport(BridgeRunConfigurationType export) {
        this.export = export;
    }

}
