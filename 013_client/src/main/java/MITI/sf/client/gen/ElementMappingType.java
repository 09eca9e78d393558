/*
 * Bean holding five string properties: mirName, plus a name and a comment for import and for
 * export. ElementMappingType_LiteralSerializer requires mirName and treats the other four as
 * optional attributes.
 */
package MITI.sf.client.gen;

public class ElementMappingType {

    /**
     * All five fields start null under the no-argument constructor, so mirName has to be set
     * before the literal serializer will write an instance.
     */
    protected String mirName;
    protected String importName;
    protected String importComment;
    protected String exportName;
    protected String exportComment;

    public ElementMappingType() {
    }

    public ElementMappingType(String mirName, String importName, String importComment, String exportName, String exportComment) {
        this.mirName = mirName;
        this.importName = importName;
        this.importComment = importComment;
        this.exportName = exportName;
        this.exportComment = exportComment;
    }

    public String getMirName() {
        return mirName;
    }
    public void setMirName(String value) {
        this.mirName = value;
    }

    public String getImportName() {
        return importName;
    }
    public void setImportName(String value) {
        this.importName = value;
    }

    public String getImportComment() {
        return importComment;
    }
    public void setImportComment(String value) {
        this.importComment = value;
    }

    public String getExportName() {
        return exportName;
    }
    public void setExportName(String value) {
        this.exportName = value;
    }

    public String getExportComment() {
        return exportComment;
    }
    public void setExportComment(String value) {
        this.exportComment = value;
    }

}
