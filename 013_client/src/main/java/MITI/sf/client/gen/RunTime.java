/*
 * Holds an executable and its options as two independent strings, set through the constructor or
 * the setters without any checks.
 */
package MITI.sf.client.gen;

public class RunTime {
    protected String executable;
    protected String options;

    public RunTime() {
    }

    public RunTime(String executable, String options) {
        this.executable = executable;
        this.options = options;
    }

    public String getExecutable() {
        return executable;
    }

    public void setExecutable(String executable) {
        this.executable = executable;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

}
