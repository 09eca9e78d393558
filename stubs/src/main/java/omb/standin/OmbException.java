// Stand-in: error raised by the OMB scripting session stand-in (see OmbSession).
package omb.standin;

public class OmbException extends Exception {
  public OmbException(String message) {
    super(message);
  }
}
