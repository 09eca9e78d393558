// Stand-in for the bridge host: the log a bridge writes its messages to.
package MITI.util;

public interface Log {
    void addMessage(Message message);

    void addException(Throwable exception, Message message);

    void addResource(String resource);

    String getLogText();
}
