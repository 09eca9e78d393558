package com.ibm.internet.nd.snmp;

/**
 * The SNMP sub-agent's MIB layout. Objects live under prefixArray (1.3.6.1.4.1.2.6.144): element 10 is 1,
 * element 11 is 2 (extensions), element 12 the branch (1 = statistics, 2 = configuration), element 13 the
 * table. A table object is ...table.1.column.index (index from element 16 on); a scalar of a "degenerate"
 * table is ...table.column.0 (15 elements). A mask element -999 matches any value (see Oid.match).
 */
public interface SNM_SaInterface {
  int[] prefixArray = {1, 3, 6, 1, 4, 1, 2, 6, 144};
  /** The first object of the MIB: the first statistics scalar (executor table, column 1). */
  int[] firstOidArray = {1, 3, 6, 1, 4, 1, 2, 6, 144, 1, 2, 1, 1, 1, 0};
  /** Everything past the configuration branch (prefix.1.2.2.x) is out of the sub-agent's view. */
  int[] p_122xMask = {1, 3, 6, 1, 4, 1, 2, 6, 144, 1, 2, 2, -999};

  /** From element 10: a table entry object of the statistics branch (table, entry 1, column, index). */
  int[] statTblMask = {1, 2, 1, -999, 1, -999, -999};
  /** From element 10: a scalar of the statistics branch (table, column, instance; the table checks it is 0). */
  int[] statObjMask = {1, 2, 1, -999, -999, -999};
  int[] cnfgTblMask = {1, 2, 2, -999, 1, -999, -999};
  int[] cnfgObjMask = {1, 2, 2, -999, -999, -999};

  /** From element 13: the table number of each degenerate table. */
  int[] execStatMask = {1};
  int[] mngrCnfgMask = {10};
  /** Placeholder tables have no columns, so any table number will do. */
  int[] placeHldrMask = {-999};
}
