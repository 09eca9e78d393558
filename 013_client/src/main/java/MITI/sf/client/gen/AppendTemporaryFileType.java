package MITI.sf.client.gen;

/**
 * <p>AppendTemporaryFileType complex type.</p>
 * 
 * <p>构建以下模式的内容。</p>
 * 
 * <pre>&lt;complexType name="AppendTemporaryFileType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="fileHandle" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataEncoding" type="DataEncodingType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType></pre>
 * 
 * 
 */
public class AppendTemporaryFileType {

    /**
     * Required by the schema; the literal serializer refuses to write an instance whose handle is
     * null.
     */
    protected String fileHandle; // 文件的句柄
    /**
     * Optional attribute; when null it is left out of the written element.
     */
    protected DataEncodingType dataEncoding;
    /**
     * Text content of the element; null is written as xsi:nil rather than as an empty string.
     */
    protected String _value;

    public AppendTemporaryFileType() {
        super();
    }

    /**
     * Creates a new AppendTemporaryFileType instance.
     *
     * @param fileHandle the file handle
     * @param dataEncoding the data encoding
     * @param value the value
     */
    public AppendTemporaryFileType(final String fileHandle, final DataEncodingType dataEncoding, final String value) {
        super();
        this.fileHandle = fileHandle;
        this.dataEncoding = dataEncoding;
        this._value = value;
    }

    /**
     * Gets the value of the fileHandle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileHandle() {
        return fileHandle;
    }

    /**
     * Sets the value of the fileHandle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileHandle(String value) {
        this.fileHandle = value;
    }

    /**
     * Gets the value of the dataEncoding property.
     * 
     * @return
     *     possible object is
     *     {@link DataEncodingType }
     *     
     */
    public DataEncodingType getDataEncoding() {
        return dataEncoding;
    }

    /**
     * Sets the value of the dataEncoding property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataEncodingType }
     *     
     */
    public void setDataEncoding(DataEncodingType value) {
        this.dataEncoding = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String get_value() {
        return _value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void set_value(String value) {
        this._value = value;
    }

}
