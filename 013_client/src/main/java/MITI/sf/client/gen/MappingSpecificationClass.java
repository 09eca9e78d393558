/*
 * Holds one class-level mapping: the five string fields inherited from ElementMappingType plus an
 * array of nested mappings. MappingSpecificationClass_LiteralSerializer reads and writes that
 * array as repeated child elements.
 */
package MITI.sf.client.gen;

public class MappingSpecificationClass extends ElementMappingType {
    
    /**
     * Kept and returned as the same array reference that was passed in. It is null unless set,
     * though deserialization always sets at least an empty array.
     */
    protected ElementMappingType[] mappingSpecificationAttribute;
    
    public MappingSpecificationClass() {
    }
    
    public MappingSpecificationClass(java.lang.String mirName, java.lang.String importName, java.lang.String importComment, java.lang.String exportName, java.lang.String exportComment, ElementMappingType[] mappingSpecificationAttribute) {
        this.mirName = mirName;
        this.importName = importName;
        this.importComment = importComment;
        this.exportName = exportName;
        this.exportComment = exportComment;
        this.mappingSpecificationAttribute = mappingSpecificationAttribute;
    }
    
    public ElementMappingType[] getMappingSpecificationAttribute() {
        return mappingSpecificationAttribute;
    }
    
    public void setMappingSpecificationAttribute(ElementMappingType[] mappingSpecificationAttribute) {
        this.mappingSpecificationAttribute = mappingSpecificationAttribute;
    }
}
