/*
 * Names a log by its fileHandle and asks for a window of its lines, starting at startLine and
 * holding at most maxLines. With the no-argument constructor both ints default to 0. No range
 * check is made here, so a negative or zero value goes out exactly as set.
 */
package MITI.sf.client.gen;

/**
 * Request bean asking for up to maxLines lines of a log file, starting at startLine.
 */
public class GetLogLinesRequest {
    protected String fileHandle;
    protected int startLine;
    protected int maxLines;
    
    public GetLogLinesRequest() {
    }
    
    public GetLogLinesRequest(String fileHandle, int startLine, int maxLines) {
        this.fileHandle = fileHandle;
        this.startLine = startLine;
        this.maxLines = maxLines;
    }
    
    public String getFileHandle() {
        return fileHandle;
    }
    
    public void setFileHandle(String fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    public int getStartLine() {
        return startLine;
    }
    
    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }
    
    public int getMaxLines() {
        return maxLines;
    }
    
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
    
}
