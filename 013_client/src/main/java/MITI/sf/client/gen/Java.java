/*
 * Holds the settings for starting a Java process: a working directory, a class path, an
 * appendSystemClassPath string, a library path and a virtual machine path, all as strings, plus a
 * RunTime value. Java_LiteralSerializer maps each field to a child element of the same name.
 * Fields that are still null, as the no-argument constructor leaves them, are not written.
 */
package MITI.sf.client.gen;

public class Java {

	protected String directory;
	protected String classPath;
	protected String appendSystemClassPath;
	protected String libraryPath;
	protected String virtualMachinePath;
	protected RunTime runTime;

	public Java() {
	}

	/**
	 * Stores each argument as given without any checks, so any of them may be null.
	 */
	public Java(String directory, String classPath,
			String appendSystemClassPath, String libraryPath,
			String virtualMachinePath, RunTime runTime) {

		this.directory = directory;
		this.classPath = classPath;
		this.appendSystemClassPath = appendSystemClassPath;
		this.libraryPath = libraryPath;
		this.virtualMachinePath = virtualMachinePath;
		this.runTime = runTime;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public String getAppendSystemClassPath() {
		return appendSystemClassPath;
	}

	public void setAppendSystemClassPath(String appendSystemClassPath) {
		this.appendSystemClassPath = appendSystemClassPath;
	}

	public String getLibraryPath() {
		return libraryPath;
	}

	public void setLibraryPath(String libraryPath) {
		this.libraryPath = libraryPath;
	}

	public String getVirtualMachinePath() {
		return virtualMachinePath;
	}

	public void setVirtualMachinePath(String virtualMachinePath) {
		this.virtualMachinePath = virtualMachinePath;
	}

	public RunTime getRunTime() {
		return runTime;
	}

	public void setRunTime(RunTime runTime) {
		this.runTime = runTime;
	}
}
