/*
 * Plain bean holding a DataEncodingType, a byte count, an end-of-file flag and a string value. Its
 * literal serializer writes the first three as attributes and _value as the element's text.
 */
package MITI.sf.client.gen;

public class GetTemporaryFileContentType {
	protected DataEncodingType dataEncoding;
	protected int bytesRead;
	protected boolean isEndOfFile;
	/**
	 * Null is written as xsi:nil by the serializer; an empty element reads back as an empty string
	 * rather than null.
	 */
	protected String _value;
	
	public GetTemporaryFileContentType() {
		super();
	}

	public GetTemporaryFileContentType(DataEncodingType dataEncoding, int bytesRead, boolean isEndOfFile, String _value) {
		super();
		this.dataEncoding = dataEncoding;
		this.bytesRead = bytesRead;
		this.isEndOfFile = isEndOfFile;
		this._value = _value;
	}
	
	public DataEncodingType getDataEncoding() {
		return dataEncoding;
	}
	public void setDataEncoding(DataEncodingType dataEncoding) {
		this.dataEncoding = dataEncoding;
	}
	public int getBytesRead() {
		return bytesRead;
	}
	public void setBytesRead(int bytesRead) {
		this.bytesRead = bytesRead;
	}
	public boolean isIsEndOfFile() {
		return isEndOfFile;
	}
	public void setIsEndOfFile(boolean isEndOfFile) {
		this.isEndOfFile = isEndOfFile;
	}
	public String get_value() {
		return _value;
	}
	public void set_value(String _value) {
		this._value = _value;
	}

}
