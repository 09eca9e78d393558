package com.ibm.internet.nd.dns.proximity;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.internet.nd.dns.config.CFG_Server;
import com.ibm.internet.nd.dns.config.CFG_ServerSet;

/** The clients (keyed by address) with the proximity of each known server to them. */
public class PRX_Cache {
  private final Hashtable _htClients = new Hashtable();
  private final Vector _vServers = new Vector();

  public PRX_Cache() {
  }

  /** A cache over the servers of the vector (CFG_Server). */
  public PRX_Cache(Vector vServers) {
    for (Enumeration e = vServers.elements(); e.hasMoreElements();) {
      addServer(((CFG_Server) e.nextElement()).getCMN_IpAddr().valueOf());
    }
  }

  public synchronized void addServer(int iServer) {
    Integer o = Integer.valueOf(iServer);
    if (!_vServers.contains(o)) {
      _vServers.addElement(o);
    }
    for (Enumeration e = _htClients.elements(); e.hasMoreElements();) {
      ((PRX_Client) e.nextElement())._htServers.put(o, new PRX_Server(iServer));
    }
  }

  public synchronized void removeServer(int iServer) {
    Integer o = Integer.valueOf(iServer);
    _vServers.removeElement(o);
    for (Enumeration e = _htClients.elements(); e.hasMoreElements();) {
      ((PRX_Client) e.nextElement())._htServers.remove(o);
    }
  }

  public synchronized void addClient(int iClient, long lExpiration) {
    PRX_Client c = new PRX_Client(lExpiration);
    for (Enumeration e = _vServers.elements(); e.hasMoreElements();) {
      Integer o = (Integer) e.nextElement();
      c._htServers.put(o, new PRX_Server(o.intValue()));
    }
    _htClients.put(Integer.valueOf(iClient), c);
  }

  public synchronized PRX_Client getClient(int iClient) {
    return (PRX_Client) _htClients.get(Integer.valueOf(iClient));
  }

  /** Drops the clients whose entries expired before the time (ms). */
  public synchronized void removeExpiredClients(long lNow) {
    for (java.util.Iterator i = _htClients.values().iterator(); i.hasNext();) {
      if (((PRX_Client) i.next()).getClientCacheExpiration() < lNow) {
        i.remove();
      }
    }
  }

  /** @return the client's PRX_Server entries of the servers of the set, null when the client is unknown. */
  public synchronized HashSet getClientsServers(int iClient, CFG_ServerSet ss) {
    PRX_Client c = getClient(iClient);
    if (null == c) {
      return null;
    }
    HashSet set = new HashSet();
    for (Enumeration e = ss.elements(); e.hasMoreElements();) {
      Object s = c._htServers.get(Integer.valueOf(((CFG_Server) e.nextElement()).getCMN_IpAddr().valueOf()));
      if (null != s) {
        set.add(s);
      }
    }
    return set;
  }
}
