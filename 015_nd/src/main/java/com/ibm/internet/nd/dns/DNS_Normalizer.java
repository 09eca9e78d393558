package com.ibm.internet.nd.dns;

import java.util.HashSet;
import java.util.Iterator;

import com.ibm.internet.nd.dns.proximity.PRX_Server;

/**
 * Chooses a server among those with a proximity: each server's share mixes an even (round-robin) share and a
 * share that grows as its proximity time shrinks, by the two factors given.
 */
public class DNS_Normalizer {
  private final PRX_Server[] _aServers;
  private final double[] _aShares;

  public DNS_Normalizer(HashSet setServers, float fEvenFactor, float fProximityFactor) {
    _aServers = new PRX_Server[setServers.size()];
    _aShares = new double[_aServers.length];
    double dInverseSum = 0;
    int n = 0;
    for (Iterator i = setServers.iterator(); i.hasNext();) {
      PRX_Server s = (PRX_Server) i.next();
      if (s.getProximity() >= 0) {
        _aServers[n++] = s;
        dInverseSum += 1.0 / (1 + s.getProximity());
      }
    }
    for (int i = 0; i < n; i++) {
      _aShares[i] = fEvenFactor / n + fProximityFactor * (1.0 / (1 + _aServers[i].getProximity())) / dInverseSum;
    }
  }

  /** @return the server the draw (0..65535) falls on, null when no server has a proximity. */
  public PRX_Server chooseServer(int iDraw) {
    double dTotal = 0;
    for (double d : _aShares) {
      dTotal += d;
    }
    double dPoint = dTotal * iDraw / 65536.0;
    for (int i = 0; i < _aServers.length && null != _aServers[i]; i++) {
      dPoint -= _aShares[i];
      if (dPoint < 0) {
        return _aServers[i];
      }
    }
    return null;
  }
}
