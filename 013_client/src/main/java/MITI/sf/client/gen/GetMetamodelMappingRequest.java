package MITI.sf.client.gen;

/**
 * Request bean with bridge identifiers, mapping type, language and a text-file option; the
 * serializer treats the first three as required.
 */
public class GetMetamodelMappingRequest {
    /**
     * Required on the wire together with exportBridgeIdentifier and mappingType; serializing with
     * any of them null throws.
     */
    protected java.lang.String importBridgeIdentifier;
    protected java.lang.String exportBridgeIdentifier;
    protected MITI.sf.client.gen.MappingTypeType mappingType;
    /**
     * Optional, like saveAsTextFile: null means the attribute is left out.
     */
    protected java.lang.String language;
    /**
     * Kept as a String rather than a boolean, so its text is passed through as is.
     */
    protected java.lang.String saveAsTextFile;

    public GetMetamodelMappingRequest() {
    }

    /**
     * Stores every argument unchecked; the required-field rules apply only when serializing.
     */
    public GetMetamodelMappingRequest(
           java.lang.String importBridgeIdentifier,
           java.lang.String exportBridgeIdentifier,
           MITI.sf.client.gen.MappingTypeType mappingType,
           java.lang.String language,
           java.lang.String saveAsTextFile) {
           this.importBridgeIdentifier = importBridgeIdentifier;
           this.exportBridgeIdentifier = exportBridgeIdentifier;
           this.mappingType = mappingType;
           this.language = language;
           this.saveAsTextFile = saveAsTextFile;
    }


    /**
     * Gets the importBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @return importBridgeIdentifier
     */
    public java.lang.String getImportBridgeIdentifier() {
        return importBridgeIdentifier;
    }


    /**
     * Sets the importBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @param importBridgeIdentifier
     */
    public void setImportBridgeIdentifier(java.lang.String importBridgeIdentifier) {
        this.importBridgeIdentifier = importBridgeIdentifier;
    }


    /**
     * Gets the exportBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @return exportBridgeIdentifier
     */
    public java.lang.String getExportBridgeIdentifier() {
        return exportBridgeIdentifier;
    }


    /**
     * Sets the exportBridgeIdentifier value for this GetMetamodelMappingRequest.
     * 
     * @param exportBridgeIdentifier
     */
    public void setExportBridgeIdentifier(java.lang.String exportBridgeIdentifier) {
        this.exportBridgeIdentifier = exportBridgeIdentifier;
    }


    /**
     * Gets the mappingType value for this GetMetamodelMappingRequest.
     * 
     * @return mappingType
     */
    public MITI.sf.client.gen.MappingTypeType getMappingType() {
        return mappingType;
    }


    /**
     * Sets the mappingType value for this GetMetamodelMappingRequest.
     * 
     * @param mappingType
     */
    public void setMappingType(MITI.sf.client.gen.MappingTypeType mappingType) {
        this.mappingType = mappingType;
    }


    /**
     * Gets the language value for this GetMetamodelMappingRequest.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetMetamodelMappingRequest.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the saveAsTextFile value for this GetMetamodelMappingRequest.
     * 
     * @return saveAsTextFile
     */
    public java.lang.String getSaveAsTextFile() {
        return saveAsTextFile;
    }


    /**
     * Sets the saveAsTextFile value for this GetMetamodelMappingRequest.
     * 
     * @param saveAsTextFile
     */
    public void setSaveAsTextFile(java.lang.String saveAsTextFile) {
        this.saveAsTextFile = saveAsTextFile;
    }

}
