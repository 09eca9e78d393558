// Stand-in: the OMB scripting session of the warehouse builder (a database product that cannot be had).
// The bridge's OwbEngine talks to the scripting engine through this interface only; its single
// implementation is OmbRepositoryInterpreter.
package omb.standin;

public interface OmbSession {
  /**
   * Runs one OMB command and returns its result as the scripting engine prints it (a Tcl list for
   * lists and properties, a plain word for single references, an empty string for changes).
   */
  String execute(String command) throws OmbException;
}
