// Stand-in for the bridge host: lexical error of the host's text parsers.
package MITI.util;

public class TokenMgrError extends Error {
    public TokenMgrError() {
    }

    public TokenMgrError(String message) {
        super(message);
    }
}
