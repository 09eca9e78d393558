package com.ibm.internet.nd.snmp;

//*************************************************************************
//*  Table Placeholder -- fills hole for a missing table number
//*
//*  This class implements the SubAgent interface:
//*
//*     doCase() method
//*
//*  This table is a Degenerate Table with no columns, so the index row
//*  is not needed to locate the row.  The table is empty.
//**************************************************************************

public class SNM_PlaceHldrTbl extends SNM_DegenTable
{


  public SNM_PlaceHldrTbl(int iTNum)
  {
    // inherited SNM_DegenTable constructor
    super(iTNum, 0, placeHldrMask);

    SNM_SaThread.saLog.write(1,"SNM_PlaceHldrTable constructed "+" tblNum="+iTNum+"\n");
  }


  public void doCase(int iColNum, int iRow, SNM_Result snmr)
  {

    SNM_SaThread.saLog.write(5,"SNM_PlaceHldrTbl.doCase("+iColNum+" "+iRow+")\n");
    snmr.setSubAgntRc(0);
    switch(iColNum)
     {
        default:
          SNM_SaThread.saLog.write(0, "SNM_PlaceHldrTbl, error in case, iColNum="+iColNum+ "\n");

          snmr.setType(4);
          // Every request fails with error code 16, because the table only fills a gap in the
          // table numbering.
          snmr.setSnmpRc(16);
          snmr.setSubAgntRc(2);
          snmr.setObjValue(null);
     }
    SNM_SaThread.saLog.write(5,"SNM_PlaceHldrTbl.doCase result:\n"+snmr.asString());
    return;


  }

}
