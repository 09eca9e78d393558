// Stand-in for the bridge host: base of logs that may hand messages on to a parent log.
package MITI.util;

public abstract class AbstractLog implements Log {
    protected Log parent;

    public AbstractLog(Log parent) {
        this.parent = parent;
    }

    public void addResource(String resource) {
        if (parent != null)
            parent.addResource(resource);
    }
}
