package MITI.sf.client.gen;

/**
 * Response bean that repeats the request's identifiers, mapping type, language and text-file
 * option and adds the resulting mapping specification classes.
 */
public class GetMetamodelMappingResponse {
    protected java.lang.String importBridgeIdentifier;
    protected java.lang.String exportBridgeIdentifier;
    protected MITI.sf.client.gen.MappingTypeType mappingType;
    protected java.lang.String language;
    protected java.lang.String saveAsTextFile;
    /**
     * Array of result entries, stored and returned by reference; null and empty are both possible
     * here.
     */
    protected MITI.sf.client.gen.MappingSpecificationClass[] mappingSpecificationClass;

    public GetMetamodelMappingResponse() {
    }

    /**
     * Assigns all six fields directly without checks; the array is kept, not copied.
     */
    public GetMetamodelMappingResponse(
           java.lang.String importBridgeIdentifier,
           java.lang.String exportBridgeIdentifier,
           MITI.sf.client.gen.MappingTypeType mappingType,
           java.lang.String language,
           java.lang.String saveAsTextFile,
           MITI.sf.client.gen.MappingSpecificationClass[] mappingSpecificationClass) {
           this.importBridgeIdentifier = importBridgeIdentifier;
           this.exportBridgeIdentifier = exportBridgeIdentifier;
           this.mappingType = mappingType;
           this.language = language;
           this.saveAsTextFile = saveAsTextFile;
           this.mappingSpecificationClass = mappingSpecificationClass;
    }


    /**
     * Gets the importBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @return importBridgeIdentifier
     */
    public java.lang.String getImportBridgeIdentifier() {
        return importBridgeIdentifier;
    }


    /**
     * Sets the importBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @param importBridgeIdentifier
     */
    public void setImportBridgeIdentifier(java.lang.String importBridgeIdentifier) {
        this.importBridgeIdentifier = importBridgeIdentifier;
    }


    /**
     * Gets the exportBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @return exportBridgeIdentifier
     */
    public java.lang.String getExportBridgeIdentifier() {
        return exportBridgeIdentifier;
    }


    /**
     * Sets the exportBridgeIdentifier value for this GetMetamodelMappingResponse.
     * 
     * @param exportBridgeIdentifier
     */
    public void setExportBridgeIdentifier(java.lang.String exportBridgeIdentifier) {
        this.exportBridgeIdentifier = exportBridgeIdentifier;
    }


    /**
     * Gets the mappingType value for this GetMetamodelMappingResponse.
     * 
     * @return mappingType
     */
    public MITI.sf.client.gen.MappingTypeType getMappingType() {
        return mappingType;
    }


    /**
     * Sets the mappingType value for this GetMetamodelMappingResponse.
     * 
     * @param mappingType
     */
    public void setMappingType(MITI.sf.client.gen.MappingTypeType mappingType) {
        this.mappingType = mappingType;
    }


    /**
     * Gets the language value for this GetMetamodelMappingResponse.
     * 
     * @return language
     */
    public java.lang.String getLanguage() {
        return language;
    }


    /**
     * Sets the language value for this GetMetamodelMappingResponse.
     * 
     * @param language
     */
    public void setLanguage(java.lang.String language) {
        this.language = language;
    }


    /**
     * Gets the saveAsTextFile value for this GetMetamodelMappingResponse.
     * 
     * @return saveAsTextFile
     */
    public java.lang.String getSaveAsTextFile() {
        return saveAsTextFile;
    }


    /**
     * Sets the saveAsTextFile value for this GetMetamodelMappingResponse.
     * 
     * @param saveAsTextFile
     */
    public void setSaveAsTextFile(java.lang.String saveAsTextFile) {
        this.saveAsTextFile = saveAsTextFile;
    }


    /**
     * Gets the mappingSpecificationClass value for this GetMetamodelMappingResponse.
     * 
     * @return mappingSpecificationClass
     */
    public MITI.sf.client.gen.MappingSpecificationClass[] getMappingSpecificationClass() {
        // Returns the stored array itself, so changes to its elements show through this object.
        return mappingSpecificationClass;
    }


    /**
     * Sets the mappingSpecificationClass value for this GetMetamodelMappingResponse.
     * 
     * @param mappingSpecificationClass
     */
    public void setMappingSpecificationClass(MITI.sf.client.gen.MappingSpecificationClass[] mappingSpecificationClass) {
        // Keeps the caller's array without copying; later changes by the caller are visible here.
        this.mappingSpecificationClass = mappingSpecificationClass;
    }

}
