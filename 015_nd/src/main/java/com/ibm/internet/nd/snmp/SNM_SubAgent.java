package com.ibm.internet.nd.snmp;

/**
 * Represents the NetworkDispatcher subagent.
 * 
 */
public class SNM_SubAgent
    implements SNM_SaInterface
{
    private Oid oidPrefix;
    private Oid firstOid;
    private SNM_Table[] statTblArray;
    private SNM_Table[] cnfgTblArray;
   
    //------------------------------------------------------------------------------ 
    // Construct the subagent with one table object per MIB table of the
    // statistics branch and the configuration branch.
    //------------------------------------------------------------------------------ 
    public SNM_SubAgent()
    {
        // The prefix and first-Oid arrays come from the shared interface; getPrefix hands out this
        // same Oid, so callers share it.
        oidPrefix = new Oid(prefixArray);
        firstOid = new Oid(firstOidArray);
        // Sized 8 and 12 so table numbers 1..7 and 1..11 index directly; slot 0 stays null and
        // must never be reached.
        statTblArray = new SNM_Table[8];
        cnfgTblArray = new SNM_Table[12];

        // placeholder tables are included so that the array indices match
        // the MIB branch & table numbers.
        // iTblNum=0 unused for both branches
        // iBranchNum=1, iTblNum={2,3,4,5,7} are "index" tables
        statTblArray[1] = new SNM_ExecStatTbl(1);    // nd_ExecThreadsIndStatusTable
        statTblArray[2] = new SNM_ClstrStatTbl(2);   // nd_ClusterStatusTable     
        statTblArray[3] = new SNM_PortStatTbl(3);    // nd_PortStatusTable        
        statTblArray[4] = new SNM_SrvrStatTbl(4);    // nd_ServerStatusTable      
        statTblArray[5] = new SNM_RulesStatTbl(5);   // nd_RulesIndStatusTable    
        statTblArray[6] = new SNM_HiAvailStatTbl(6); // nd_HeartbeatStatusTable   
        statTblArray[7] = new SNM_ReachStatTbl(7);   // nd_GatewayStatusTable     
                                                     
        // iBranchNum=2, iTblNum={5,8,9,11} are "index" tables
        cnfgTblArray[1] = new SNM_PlaceHldrTbl(1);      // "-"
        cnfgTblArray[2] = new SNM_PlaceHldrTbl(2);      // "-"
        cnfgTblArray[3] = new SNM_PlaceHldrTbl(3);      // "-" 
        cnfgTblArray[4] = new SNM_PlaceHldrTbl(4);      // "-" 
        cnfgTblArray[5] = new SNM_RulesCnfgTbl(5);      // nd_RulesIndCnfgTable 
        cnfgTblArray[6] = new SNM_PlaceHldrTbl(6);      // "-"
        cnfgTblArray[7] = new SNM_PlaceHldrTbl(7);      // "-"
        cnfgTblArray[8] = new SNM_HrtBeatCnfgTbl(8);    // nd_HeartbeatCnfgTable
        cnfgTblArray[9] = new SNM_AdvsrCnfgTbl(9);      // nd_AdvisorCnfgTable  
        cnfgTblArray[10] = new SNM_MngrCnfgTbl(10);     // nd_ManagerCnfgTable  
        cnfgTblArray[11] = new SNM_AllSrvrsCnfgTbl(11); // nd_AllServersCnfgTable
        
        // Logged at level 1 once every table exists, so a failed table constructor leaves no such
        // line.
        SNM_SaThread.saLog.write(1, "SNM_SubAgent constructed\n");
    
    }  // end constructor
   
    //------------------------------------------------------------------------------ 
    public Oid getPrefix()
    {
        return oidPrefix;
    }
  
    //------------------------------------------------------------------------------ 
    // iBranchNum and iTblNum are extracted from the Oid in order to determine
    // the corresponding table and so the appropriate table "get" method can be
    // called to get the value.
    // 
    // BACKGROUND: The OID must match to the IBM NetworkDispatchers' MIB extensions.
    //             The base OID for IBM extentions.nd.ndGlobal.globalStats is 
    //               1.3.6.1.4.1.2.6.144.1.1
    //             The base OID for IBM extension.nd.ndGlobal.globalCnfgs is
    //               1.3.6.1.4.1.2.6.144.1.2
    //             A valid SNMP access of a stats object is seen as
    //             1.3.6.1.4.1.2.6.144.1.1.m.n.ind..., where "m" is the 
    //             ndTable, "n" is the table's columnar object, and "ind" is 
    //             the column index.  For configuration based MIB objects, 
    //             OID structure is 1.3.6.1.4.1.2.6.144.1.2.m.n.cfgInd... .
    //------------------------------------------------------------------------------ 
    public void get(Oid oid, SNM_Result result)
        throws OidOutOfBoundsException
    {
        // Logged before any check, so every request shows up even when it is answered with
        // noSuchObject.
        SNM_SaThread.saLog.write(2, "\nSNM_SubAgent get " + oid.asString() + "\n");

        // assume we cannot find the desired oid (noSuchObject)
        result.setSubAgntRc(1);
        result.setSnmpRc(15);
        result.setType(15);
        result.setOid(oid);

        int iColNum;
        int iIndex;
        int iTblNum;
        int iBranchNum;

        // if Oid is less than length of 13 it can't match, just return
        if (oid.length() >= 13)
        {
            // iBranchNum & iTblNum decoded to decide how table method is invoked
            iBranchNum = oid.elem(12);
            iTblNum = oid.elem(13);

            // the prefix must match before any branch is examined
            if (oid.match(prefixArray, 1) == 0)
            {
                switch (iBranchNum)
                {
                    case 1:   // extentions -- globalStats sub-branch
                    {
                        // The branch part of the Oid is matched starting at element 10;
                        // the table number is range checked separately.
    
                        if (((oid.match(statTblMask, 10) == 0) ||
                             (oid.match(statObjMask, 10) == 0)) &&
                            ((iTblNum > 0) && (iTblNum <= 7)))
                        {
                            // The table overwrites the default result; if it throws, it catches
                            // and logs inside its own get and the default stays.
                            statTblArray[iTblNum].get(oid, result);
                        }
                        break;
                    }
                    case 2:   // extensions -- globalCnfgs sub-branch
                    {
                        // The branch part of the Oid is matched starting at element 10;
                        // the table number is range checked separately.
     
                        if (((oid.match(cnfgTblMask, 10) == 0) ||
                             (oid.match(cnfgObjMask, 10) == 0)) &&
                            ((iTblNum > 0) && (iTblNum <= 11)))
                        {
                            cnfgTblArray[iTblNum].get(oid, result);
                        }
    
                        break;
                    }
                    default:
                    {
                        // invalid branch number
                        SNM_SaThread.saLog.write(0,
                                                "SNM_SubAgent.get error in case, invalid iBranchNum=" +
                                                        iBranchNum + "\n");
                    }
                }  // end switch
            }
        }  // end if test for min Oid length 
                 
    } // end method get
   
    //------------------------------------------------------------------------------ 
    // Finds the lexicographically next object after the given Oid.  Oids before
    // the first object are answered with the first object.  Otherwise the tables
    // of the statistics branch are searched starting at the table named in the
    // Oid; when they are exhausted the search continues with the tables of the
    // configuration branch.  When no further object exists, endOfMibView is
    // returned together with the original Oid.
    //------------------------------------------------------------------------------ 
    public void getNext(Oid oid, SNM_Result result)
        throws OidOutOfBoundsException
    {
        SNM_SaThread.saLog.write(2, "\nSNM_SubAgent getNext " + oid.asString() + "\n");

        // Copied before the Oid is padded and rewritten below, so endOfMibView can return the Oid
        // exactly as requested.
        Oid origOid = new Oid(oid);
        int iColNum, iIndex, iTblNum, iBranchNum;

        // check if need to pad 14 ints for table ct AND col num & ind ct
        if (oid.length() < 14)
        oid.pad(-1, 14);

        // Anything before the first object is answered by a plain get on a copy of firstOid,
        // leaving the caller's Oid alone.
        if (oid.lessThan(firstOid))
        {
            SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                + oid.asString() + "<" + firstOid.asString() + "\n");
            get(new Oid(firstOid), result);
        }
        else if (oid.match(p_122xMask,1) > 0 )
        {
            SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                + oid.asString() + " match p_122xMask > 0" + "\n");

            result.setSubAgntRc(1);
            result.setSnmpRc(17);
            result.setType(17);
            result.setOid(origOid);
        }
        else
        {
            // endOfMibView is the default; a table that finds a next object overwrites it.
            result.setSubAgntRc(1);
            result.setSnmpRc(17);
            result.setType(17);
            result.setOid(oid);

            // iBranchNum & iTblNum decoded to decide how table method is invoked
            iBranchNum = oid.elem(12);
            iTblNum = oid.elem(13);

            // no table given yet: start with the first table
            if (iTblNum < 1 )
            {
                iTblNum = 1;
                oid.elemAtSetTo(13,1);  // firstSubTbl
                oid.elemAtSetTo(14,0);  // firstColTbl
            }

            boolean bInRange = true;

            switch (iBranchNum)
            {
                case 1:   // extentions -- globalStats sub-branch 
                {
                    SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                        + oid.asString() + " iBranchNum=" + iBranchNum
                        + " iTblNum=" + iTblNum + "\n");

                    // A table number above 7 skips the statistics tables and falls into the
                    // configuration branch.
                    if (iTblNum <= 7)
                    {
                        statTblArray[iTblNum].getNext(oid, result);
                        // -1 from a table means "nothing after this Oid here"; each move resets
                        // column 14 to 0 so the next table starts at its beginning.
                        while ( (result.getSubAgntRc() == -1) && (iTblNum < 7))
                        {
                            SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                                + oid.asString() + " not in table="
                                + iTblNum + "\n");
                            iTblNum += 1;
                            oid.elemAtSetTo(13,iTblNum);
                            oid.elemAtSetTo(14,0);
                            statTblArray[iTblNum].getNext(oid, result);
                        }

                        // determine if last oid in indStatusTbl has just been processed
                        if ( ((iTblNum >= 7) && (result.getSubAgntRc() == -1)) )
                            bInRange = false;

                    }  // end iTblNum <= N
                    else
                        bInRange = false;

                    // past the statistics branch: continue in the configuration branch
                    if (bInRange)
                        break;
                }  // end case iBranchNum == 1
                case 2:   // extensions -- globalCnfgs sub-branch 
                {
                    // Only the fall-through path resets the Oid; a direct branch-2 request keeps
                    // its table number.
                    if (bInRange == false)
                    {
                        SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                            + oid.asString() + " past last oid in indStatus" + "\n");
                        // restart at the first table of the configuration branch
                        oid.elemAtSetTo(12,2);  // firstCnfgTbl
                        iTblNum = 1;
                        oid.elemAtSetTo(13,1);  // firstSubTbl
                        oid.elemAtSetTo(14,0);  // firstColTbl
                    }

                    SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                        + oid.asString() + " iBranchNum=" + iBranchNum
                        + " iTblNum=" + iTblNum + "\n");

                    // Table numbers above 11 keep the endOfMibView default.
                    if (iTblNum <= 11)
                    {
                        cnfgTblArray[iTblNum].getNext(oid, result);
                        while ( (result.getSubAgntRc() == -1) && (iTblNum < 11))
                        {
                            SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                                + oid.asString() + " not in table="
                                + iTblNum + "\n");
                            iTblNum += 1;
                            oid.elemAtSetTo(13,iTblNum);
                            oid.elemAtSetTo(14,0);
                            cnfgTblArray[iTblNum].getNext(oid, result);
                        }

                        // return end of subagent if this is indeed the last tbl or beyond
                        if ( (iTblNum >= 11) && (result.getSubAgntRc() == -1))
                        {
                            SNM_SaThread.saLog.write(5, "SNM_SubAgent getNext "
                                + oid.asString() + " past last oid" + "\n");

                            // Overwrites the -1 left by the last table so the caller sees
                            // endOfMibView.
                            result.setSubAgntRc(1);
                            result.setSnmpRc(17);
                            result.setType(17);
                        }

                    }  // end test for iTblNum <= N
                    
                    break;
                }  // end case iBranchNum == 2
                default:
                {
                    SNM_SaThread.saLog.write(0,
                                            "SNM_SubAgent.getNext error in case, invalid iBranchNum=" +
                                                    iBranchNum + "\n");
                }
            }  // end switch (iBranchNum)

            // endOfMibView is answered with the original Oid
            if (17 == result.getSnmpRc())
            {
               result.setOid(origOid);
            }

        }
    } // end method getNext
       
   
    //------------------------------------------------------------------------------ 
    // Adds an index entry to the "index" table selected by branch and table number.
    //------------------------------------------------------------------------------ 
    public void addIndexEntry(int iBranchNum, int iTblNum, String szIndex)
    {
        // Only the "index" tables (statistics 2,3,4,5,7; configuration 5,8,9,11) take entries; any
        // other number is only logged and ignored.
        switch (iBranchNum)
        {
            case 1:   // extentions -- globalStats sub-branch
            {
                switch (iTblNum)
                {
                    case 2:
                    {
                        statTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 3:
                    {
                        statTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 4:
                    {
                        statTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 5:
                    {
                        statTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 7:
                    {
                        statTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    default:
                    {
                        SNM_SaThread.saLog.write(0,
                                                "SNM_SubAgent.addIndexEntry, error in case, " +
                                                        "invalid iTblNum=" + iTblNum + " iBranchNum=" +
                                                        iBranchNum + "\n");
                    }
                }  // end switch iTblNum
                break;
            }  // end case iBranchNum = 1
            case 2:   // extensions -- globalCnfgs sub-branch
            {
                switch (iTblNum)
                {
                    case 5:
                    {
                        cnfgTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 8:
                    {
                        cnfgTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 9:
                    {
                        cnfgTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    case 11:
                    {
                        cnfgTblArray[iTblNum].addIndexEntry(szIndex);
                        break;
                    }
                    default:
                    {
                        SNM_SaThread.saLog.write(0,
                                                "SNM_SubAgent.addIndexEntry, error in case, " +
                                                        "invalid iTblNum=" + iTblNum + " iBranchNum=" +
                                                        iBranchNum + "\n");
                    }
                }
                break;
            }
            default:
            {
                // invalid branch number
                SNM_SaThread.saLog.write(0,
                                        "SNM_SubAgent.addIndexEntry, error in case, " +
                                                "invalid iBranchNum=" + iBranchNum + "\n");
            }
        }  // end switch iBranchNum

    } // end addIndexEntry method
       
    //------------------------------------------------------------------------------ 
    // Removes an index entry from the "index" table selected by branch and table
    // number; same structure as addIndexEntry.
    //------------------------------------------------------------------------------ 
    public void delIndexEntry(int iBranchNum, int iTblNum, String szIndex)
    {
        // Accepts the same table numbers as addIndexEntry; an unknown pair is only logged.
        switch (iBranchNum)
        {
            case 1:   // extentions -- globalStats sub-branch
            {
                switch (iTblNum)
                {
                    case 2:
                    {
                        statTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 3:
                    {
                        statTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 4:
                    {
                        statTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 5:
                    {
                        statTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 7:
                    {
                        statTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    default:
                    {
                        SNM_SaThread.saLog.write(0,
                                                "SNM_SubAgent.delIndexEntry, error in case, " +
                                                        "invalid iTblNum=" + iTblNum + " iBranchNum=" +
                                                        iBranchNum + "\n");
                    }
                }  // end switch iTblNum
                break;
            }  // end case iBranchNum = 1
            case 2:   // extensions -- globalCnfgs sub-branch
            {
                switch (iTblNum)
                {
                    case 5:
                    {
                        cnfgTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 8:
                    {
                        cnfgTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 9:
                    {
                        cnfgTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    case 11:
                    {
                        cnfgTblArray[iTblNum].delIndexEntry(szIndex);
                        break;
                    }
                    default:
                    {
                        SNM_SaThread.saLog.write(0,
                                                "SNM_SubAgent.delIndexEntry, error in case, " +
                                                        "invalid iTblNum=" + iTblNum + " iBranchNum=" +
                                                        iBranchNum + "\n");
                    }
                }
                break;
            }
            default:
            {
                // invalid branch number
                SNM_SaThread.saLog.write(0,
                                        "SNM_SubAgent.delIndexEntry, error in case, " +
                                                "invalid iBranchNum=" + iBranchNum + "\n");
            }
        }  // end switch iBranchNum

    } // end delIndexEntry method
   
}  // end class SNM_SubAgent
