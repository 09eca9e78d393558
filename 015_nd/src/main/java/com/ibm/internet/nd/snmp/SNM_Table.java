package com.ibm.internet.nd.snmp;

import java.util.Vector;

abstract public class SNM_Table
    implements SNM_SaInterface
{
    protected int iTblNum;
    protected int i1stColNum;
    protected int iLastColNum;
    protected int[] tblMask;
    protected int[] entryMask;
    protected Vector indexVctr;
    protected int iIndexLen;

    //------------------------------------------------------------------------------ 
    public SNM_Table(
        int tablenum,
        int firstcolnum,
        int lastcolnum,
        int indexcapacity,
        int indexlen)
    {
        iTblNum = tablenum;
        i1stColNum = firstcolnum;
        iLastColNum = lastcolnum;
        tblMask = new int[0];
        // Entry mask is "1.<first column>", compared at element 14 to find where a get-next starts
        // in this table.
        entryMask = new int[2]; // OID of x.y format
        entryMask[0] = 1;       // first element always 1
        entryMask[1] = i1stColNum;
        // Holds index Oids in ascending order; get-next relies on that order to find the next
        // greater index.
        indexVctr = new Vector<Oid>(indexcapacity);
        iIndexLen = indexlen;
        SNM_SaThread.saLog.write(1, "SNM_Table constructed\n");
    }
   
    //------------------------------------------------------------------------------ 
    // Constructor for degenerate tables: firstcolnum=1, the index vector and
    // the entry mask are left empty.
    //------------------------------------------------------------------------------ 
    public SNM_Table(int iTableNum, int iLastColNum, int[] tblmask)
    {
        iTblNum = iTableNum;
        i1stColNum = 1;
        this.iLastColNum = iLastColNum;
        tblMask = tblmask;
        indexVctr = new Vector<Oid>(0);
        iIndexLen = 0;
        entryMask = new int[0];
        SNM_SaThread.saLog.write(1, "SNM_Table constructed from degenTable subclass\n");
    }
  
    /**
     * colnum is 1..iLastColNum and index is a position in indexVctr, both checked by the callers
     * below.
     */
    public abstract void doCase(int colnum, int index, SNM_Result result);
    public abstract void addIndexEntry(String szIndex);
    public abstract void delIndexEntry(String szIndex);

    //------------------------------------------------------------------------------ 
    // Column number is at element 15 and the index starts at element 16.
    // Answers noSuchObject for an invalid column or a too short Oid and
    // noSuchInstance for an unknown index.
    //------------------------------------------------------------------------------ 
    public void get(Oid oid, SNM_Result result)
    {
        try
        {
            SNM_SaThread.saLog.write(3, "SNM_Table.get " + oid.asString() + "\n");
       
            int colnum = -1;
            int index=-1;
           
            // if oid length = 15 its suffix can't match so don't even try
            if (oid.length() >= 16)
            {
                colnum = oid.elem(15);
                index = indexMatch(oid,16);   
              
                // if oid doesn't match column or index, set response to NO_SUCH_OBJECT or NO_SUCH_INSTANCE

                if ((colnum<1)||(colnum>iLastColNum))
                {
                    SNM_SaThread.saLog.write(4, "SNM_Table.get noSuchObject-1\n");

                    result.setSubAgntRc(1);
                    result.setType(15);
                    result.setSnmpRc(15);
                  
                }
                else if(index<0)
                {
                    SNM_SaThread.saLog.write(4, "SNM_Table.get noSuchInstance\n");

                    result.setSubAgntRc(1);
                    result.setType(16);
                    result.setSnmpRc(16);                          
                }
                else
                {
                    SNM_SaThread.saLog.write(4, "SNM_Table.get calling doCase\n");
                    doCase(colnum, index, result);
                }  // end else 
              
            }
            else
            {
                SNM_SaThread.saLog.write(4, "SNM_Table.get noSuchObject-2\n");

                result.setSubAgntRc(1);
                result.setSnmpRc(15);
                result.setType(15);
            }
        } // end try
        
        catch(Exception e)
        {
            // Any exception is only logged; the result keeps whatever was set before it.
            SNM_SaThread.saLog.write(0,"SNM_Table.get exception= "+e+"\n");
        }  
    } // end method
   
    //------------------------------------------------------------------------------ 
    // Finds the next object in this table.  The Oid is compared against the
    // entry mask to decide where the search starts; if the table has no next
    // object (or is empty), the sub agent rc is set to -1 so the caller can
    // continue with the next table.
    //------------------------------------------------------------------------------ 
    public void getNext(Oid oid, SNM_Result result)
    {
        try
        {
            SNM_SaThread.saLog.write(3, "SNM_Table.getNext " + oid.asString() + "\n");

            boolean notOurTable = false;
           
            // pad the oid up to the index position
            if ( oid.length() < 16 )
                oid.pad(-1, 16);
          
            int matchVal = oid.match(entryMask,14);
          
            // if the table's index vector is empty ignore the oid 
            // and return prematurely
            if (indexVctr.size() == 0)
                matchVal = 1;
          
            switch (matchVal)
            {
                // Column before the first: start at the first column with index -1, which is
                // before every stored index.
                case -2: 
                {
                    oid.elemAtSetTo(15,i1stColNum);
                    oid.elemAtSetTo(16,-1);  
                    notOurTable = false;
                  
                    break;
                }
                // Entry element itself is before "1": force it to 1 and start at the first column.
                case -1: 
                {
                    oid.elemAtSetTo(14,1);
                    oid.elemAtSetTo(15,i1stColNum);
                    oid.elemAtSetTo(16,-1);
                    notOurTable = false;
                  
                    break;
                }
                case 0:  
                {
                    notOurTable = false;
                    break;
                }
                case 1:  
                {
                    result.setSubAgntRc(-1);
                    notOurTable = true;
                    break; 
                }
                // Within the entry but the column may be past the last one; only then is the table
                // done.
                case 2:  
                {
                    if (oid.elem(15) > iLastColNum)
                    {
                        result.setSubAgntRc(-1);
                        notOurTable = true;
                    }
                    else
                        notOurTable = false;
               
                    break;
                }
                default:
                {
                    SNM_SaThread.saLog.write(0,
                                            "SNM_Table.getNext error in case, " +
                                                    "invalid matchVal" + matchVal + "\n");
                }
            }  // end switch (matchVal)

            SNM_SaThread.saLog.write(4, "SNM_Table.getNext matchVal=" + 
                                     matchVal + "  oid=" + oid.asString() + "\n");
               
            if (notOurTable == false)
            {
                int colnum = oid.elem(15);
                // Returns the first stored index greater than the Oid's, or -1 when none is
                // greater.
                int index = indexGrtrThan(oid,16); // this is the "incremental" part...
               
                if (index == -1)
                {
                    if (colnum < iLastColNum)
                    {
                        // column done, continue with first index of the next column
                        colnum += 1;
                        index = 0;
                        oid.elemAtSetTo(15,colnum);           
                        // indexVctr is not empty here (empty tables were sent to case 1), so
                        // element 0 exists.
                        oid.concat((Oid)indexVctr.elementAt(index),16);
                        result.setOid(oid);

                        SNM_SaThread.saLog.write(4, "SNM_Table.getNext calling doCase.1\n  oid=" +
                                                 oid.asString() + "\n");
                        doCase(colnum, index, result);
                    }
                    else
                    {                       
                        // last column done, let the caller try the next table
                        SNM_SaThread.saLog.write(4, "SNM_Table.getNext NOT_FOUND_CONT \n");
                        result.setSubAgntRc(-1);  // row + subtable done
                    }
                }  // end if index == -1
                else
                {
                    oid.concat((Oid)indexVctr.elementAt(index),16);
                    result.setOid(oid);

                    SNM_SaThread.saLog.write(4, "SNM_Table.getNext calling doCase.2\n  oid=" + 
                                             oid.asString() + "\n");
                    doCase(colnum, index, result);
                }  // end else index > -1

            }  // end if notOurTable
               
        } // end try
       
        catch(Exception e)
        {
            SNM_SaThread.saLog.write(0,"SNM_Table.getNext exception= "+e+"\n");
        }  
    } // end method
   
    //------------------------------------------------------------------------------ 
    // inserts the Oid into the index vector keeping it sorted; duplicates are ignored
    //------------------------------------------------------------------------------ 
    protected void addSortedIndex(Oid newOid)
    {       
        // is the receiving table empty?
        if (indexVctr.size() == 0)
        {
            indexVctr.addElement(newOid);
            SNM_SaThread.saLog.write(5, "SNM_Table.addSortedIndex," + 
                                     "1stIndex newOid=" + newOid.asString() + "\n");
            return;
        }
        
        boolean inserted = false;
        Oid indexOid;

        for (int i = 0; i < indexVctr.size(); i++)
        {
            indexOid = (Oid)indexVctr.elementAt(i);
            if (newOid.equals(indexOid))
            {
                SNM_SaThread.saLog.write(5, "SNM_Table.addSortedIndex, newOid==indexOid" + 
                                        ", index=" + i + " newOid=" + newOid.asString() + "\n");
                inserted = true;
                break;
            }

            if (newOid.lessThan(indexOid))
            {
                indexVctr.insertElementAt(newOid, i);
                SNM_SaThread.saLog.write(5, "SNM_Table.addSortedIndex," +
                                         "index=" + i + " newOid=" + 
                                         newOid.asString() + "\n");
                inserted = true;
                break;
            }
        } // end for

        if (inserted == false)
        {
            indexVctr.addElement(newOid);
            SNM_SaThread.saLog.write(5, "SNM_Table.addSortedIndex, at end" +
                                    " newOid=" + newOid.asString() + "\n");
        }
        
    }  // end addSortedIndex Oid method
    
    //------------------------------------------------------------------------------ 
    protected void removeIndex(Oid newOid)
    {
        Oid indexOid; 

        for (int i = 0; i < indexVctr.size(); i++)
        {
            indexOid = (Oid)indexVctr.elementAt(i);
            if (newOid.equals(indexOid))
            {
                indexVctr.removeElementAt(i);
                SNM_SaThread.saLog.write(5, "SNM_Table.delSortedIndex,"+
                                        "index="+i+" delOid="+newOid.asString()+"\n");
                break;
            }
        }
    } // end removeIndex method

    //------------------------------------------------------------------------------ 
    // the elements of the Oid from 'start' on are the index
    //------------------------------------------------------------------------------ 
    protected int indexMatch(Oid oid, int start)
    {
        Oid indexOid;
        int index = -1;
       
        for (int i = 0; i < indexVctr.size(); i++) 
        {
            indexOid = (Oid)indexVctr.elementAt(i);

            SNM_SaThread.saLog.write(5, "SNM_Table.indexMatch indexOid=" + 
                                     indexOid.asString() + "\n");

            // oid length must be exactly correct and the start elements must match
            if (oid.length() - start + 1 == indexOid.length())
            {
                if (0 == oid.match(indexOid, start))
                    index = i;
            }

            if (index > -1)
                break;
        }

        return index;
    }  // end indexMatch method

    //------------------------------------------------------------------------------ 
    // this method returns the next greater index than oid
    //------------------------------------------------------------------------------ 
    protected int indexGrtrThan(Oid oid, int start)
    {
        Oid indexOid;
        int index = -1;
       
        for (int i = 0; i < indexVctr.size(); i++)
        {
            indexOid = (Oid)indexVctr.elementAt(i);

            SNM_SaThread.saLog.write(5, "SNM_Table.indexGrtrThan indexOid=" + 
                                     indexOid.asString() + "\n");

            // Stops at the first stored index greater than the Oid; this is correct only because
            // the vector is kept sorted.
            if (oid.match(indexOid,start) < 0)
                index = i;

            if (index > -1)
                break;
        }

        return index;
    }  // end indexGrtrThan method
    
}  // end class SNM_Table
