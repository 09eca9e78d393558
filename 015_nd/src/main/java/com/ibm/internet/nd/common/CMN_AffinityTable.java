package com.ibm.internet.nd.common;

import java.util.Hashtable;
import java.util.Iterator;

/** Client affinities (sticky answers) of a site, keyed by client address. */
public class CMN_AffinityTable {
  private final Hashtable _ht = new Hashtable();

  public synchronized void insertRecord(String sClient, CMNServer oServer) {
    _ht.put(sClient, new CMN_AffinityRecord(sClient, oServer));
  }

  /** @return the client's record when younger than the sticky time (seconds), else null (and drops it). */
  public synchronized CMN_AffinityRecord selectRecord(String sClient, int iStickyTimeSeconds) {
    CMN_AffinityRecord r = (CMN_AffinityRecord) _ht.get(sClient);
    if (null != r && System.currentTimeMillis() - r.getTime() > iStickyTimeSeconds * 1000L) {
      _ht.remove(sClient);
      r = null;
    }
    return r;
  }

  /** Drops the records that point at the server (all of them, or the first when bAll is false). */
  public synchronized void removeServer(String sServer, boolean bAll) {
    for (Iterator i = _ht.values().iterator(); i.hasNext();) {
      CMN_AffinityRecord r = (CMN_AffinityRecord) i.next();
      if (sServer.equals(r.getServer().getStringAddress())) {
        i.remove();
        if (!bAll) {
          return;
        }
      }
    }
  }
}
