/*
 * Plain bean naming a temporary file by handle, together with an integer offset, an integer block
 * size and a DataEncodingType. Its literal serializer requires fileHandle and dataBlockSize and
 * treats the others as optional.
 */
package MITI.sf.client.gen;

public class GetTemporaryFileContentRequest {
	
	protected String fileHandle;
	/**
	 * Stays 0 when a read element lacks the fileOffset attribute, because the serializer only sets
	 * it when present.
	 */
	protected int fileOffset;
	protected int dataBlockSize;
	/**
	 * May be null; the serializer then omits the dataEncoding attribute.
	 */
	protected DataEncodingType dataEncoding;
	
	public GetTemporaryFileContentRequest() {
		super();
	}
	
	public GetTemporaryFileContentRequest(String fileHandle, int fileOffset, int dataBlockSize, DataEncodingType dataEncoding) {
		super();
		this.fileHandle = fileHandle;
		this.fileOffset = fileOffset;
		this.dataBlockSize = dataBlockSize;
		this.dataEncoding = dataEncoding;
	}
	
	public String getFileHandle() {
		return fileHandle;
	}
	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
	public int getFileOffset() {
		return fileOffset;
	}
	public void setFileOffset(int fileOffset) {
		this.fileOffset = fileOffset;
	}
	public int getDataBlockSize() {
		return dataBlockSize;
	}
	public void setDataBlockSize(int dataBlockSize) {
		this.dataBlockSize = dataBlockSize;
	}
	public DataEncodingType getDataEncoding() {
		return dataEncoding;
	}
	public void setDataEncoding(DataEncodingType dataEncoding) {
		this.dataEncoding = dataEncoding;
	}
	
}
