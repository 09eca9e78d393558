package com.ibm.internet.nd.snmpmgr;

import java.util.Observable;

/**
 * Tells the observers of a session (other sessions, via SMG_SnmpSession.update) that its
 * parameters or destination changed; the session itself is the notified value.
 */
public class SMG_SessionObservable extends Observable {
  public void parmsChanged(SMG_SnmpSession session) {
    setChanged();
    notifyObservers(session);
  }
}
