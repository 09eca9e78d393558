package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;

/**
 * Expands one complex index part into the simple values it stands for (see
 * SMG_SnmpMetaPDU.getIndex).
 */
public interface SMG_InstrumentationMapper {
  Serializable[] toInstr(Serializable index);
}
