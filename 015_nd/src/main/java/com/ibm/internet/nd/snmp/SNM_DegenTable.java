package com.ibm.internet.nd.snmp;

/**
 Defines the SNM Degenerate Mib Table.
 Treated like a table(except that it is not a table),
 because it is a short
 list of switch vaiables that behave in a but like
 table columns, except that they are not all in a single
 group. Each column value usually is a
 flag that indicates something in some way.
 Hence, a Structure of 1 columnn.
 */


public abstract class SNM_DegenTable extends  SNM_Table implements SNM_SaInterface

{
	/**
	 * Degenerate tables pass a mask instead of row and vector sizes, since they have no index
	 * vector of their own.
	 */
	public SNM_DegenTable(int iTblNum, int i1stColNum, int [] mask)
	{  super(iTblNum, i1stColNum, mask);
		// Scalars have no rows, so the add and delete index calls below only log.
		SNM_SaThread.saLog.write(1,"SNM_DegenTable constructed\n");
	}

	/**
	 * Collects the value of a single column into the result.
	 * Implemented by each degenerate table.
	 */
	public abstract void doCase(int iColNum, int iRowNum, SNM_Result result);

	/**
	 * addIndexEntry
	 *<p>
	 * Method for adding index entri6es for
	 * the sub agent adapter interace
	 * Nothing to do.
	 *
	 * @param  String sIndexEntry
	 *<p>
	 **********************************************************/
	public void addIndexEntry (String sIndexEntry)
	{
		// Reaching this means a caller treated a scalar group as a row table.
		SNM_SaThread.saLog.write(0,"SNM_DegenTable.addIndexEntry, Should never get here Address=" +
				sIndexEntry + "\n");
	}

	/**
	 * delIndexEntry
	 *<p>
	 * Method for deleting index entri6es for
	 * the sub agent adapter interace
	 * Nothing to do.
	 *
	 * @param  String sIndexEntry
	 *<p>
	 **********************************************************/
	public void delIndexEntry (String sIndexEntry)
	{
		// The message says addIndexEntry even though this is the delete path.
		SNM_SaThread.saLog.write(0,"SNM_DegenTable.addIndexEntry, Should never get here Address=" +
				sIndexEntry + "\n");
	}


	//***********************************************************************
   // method: get
   //
   // Snmp subagent invokes this method to get the value of data represented
   // by the table entry specified.
   //
   // Possible Returns
   //  -- 15 = no such object/ example wrong type in TLV
   //       (client asking for a type that is at node, but is not a table,
   //        or not the right node
   //  -- 16 = general error
	 //
	 // Cases
	 // NoSuchObject-1/column out of range
	 // NoSuchObject-2/oid length or table mask does not match

   //********************************************************************
    public void get(Oid subIndexOid, SNM_Result result)
    {
      // Exceptions are only logged, leaving the result unset for the caller.
      try
      {
         // A scalar Oid here has 15 elements: 13 for the table prefix, then the column, then a
         // trailing 0.
         SNM_SaThread.saLog.write(3,"SNM_DegenTable.get " + subIndexOid.asString() + "\n");

	 //-----------------------------------------------------------
	 // Make sure the oid has the length of a scalar in this table
	 // and matches the table mask
	 //-----------------------------------------------------------
	 if (subIndexOid.length() != 15 || 0 != subIndexOid.match(tblMask, 13))
	 {  // then object does not exist
	     // Code 15 is "no such object" for a wrong length or prefix; code 16 below is used for a
	     // nonzero instance.
	     SNM_SaThread.saLog.write(4,"SNM_DegenTable.get noSuchObject-2 \n");
	     result.setSubAgntRc(1);
	     result.setType(15);
	     result.setSnmpRc(15);

	   }// end if oid match
	  else // match correct (index len is 1
	  {  // get Column Number
	     // get column ,index from subIndexOid
	    // check if get can be done
	    int iColNum = 0;
	    // Column numbering starts at 1, and iLastColNum is the highest valid column.
	    iColNum = subIndexOid.elem(14);
	    if (iColNum < 1 || iColNum > iLastColNum )
	    {  // then object does not exist
		   SNM_SaThread.saLog.write(4,"SNM_DegenTable.get noSuchObject-1 \n");
		   result.setSubAgntRc(1);
		  result.setType(15);
		   result.setSnmpRc(15);
	   }
	   else // valid column and valid Row
	   {
	          //------------------------------------------------
                // Just check for an index of 0, the last element
                //-----------------------------------------------
                int iRow = subIndexOid.elem(15);
                // Scalars exist only at instance 0; any other instance value is rejected.
                if (iRow != 0)
		{  // then object does not exist
		   result.setSubAgntRc(1);
		   result.setType(16);
		   result.setSnmpRc(16);
		}
		else// valid table/col/Row combination
		{  // Do the doCase Stuff
		  SNM_SaThread.saLog.write(4,"SNM_DegenTable.get calling doCase\n");
		   // doCase always receives row 0 here, since that is the only accepted instance.
		   doCase(iColNum, iRow, result);
		}
	   } // end valid size column
       } //end else
	} // end of try
	      catch (Exception e)
		{
		 SNM_SaThread.saLog.write(0,"SNM_DegenTable.get exception= " + e +"\n");
		}
     } // end of get


	/*********************************************************************************
	 * Method: getNext
	 *<p>
	 * For Degeneerate Tables (Tables with no structure) We make a special method
		    * for Get Next. We check to see if Get Next in or out of a table scope. if
		    * in scope we get the next, which is the value of the option.
		    * Next of any option is essentially next option. If out of the local scope,
		    * we mark the result invalid, becasue we have no idea what is to the "right"
		    * of the this object.
	 *
	 * @param oid
	 * @param result
	 *<p>
	 **********************************************************************************/
	public void getNext(Oid oid, SNM_Result result)
	{
		// The oid is padded or truncated in place; the adjusted copy is what gets stored in the
		// result.
		try
		{ 
                   // The oid may be shorter than 15 (a parent node), longer (a deeper node) or
                   // exact; each case is brought to 15 before matching.
                   SNM_SaThread.saLog.write(3,"SNM_DegenTable.getNext " + oid.asString() + "\n");

			// first, see if the oid needs padding. It could be passed in
			// to test for out of scope or parent of this table
			if (oid.length() < 15) oid.pad(-1,15);

			// also, see it needs truncation to check scope
			if (oid.length() > 15) oid = oid.concat( new Oid(),16);

			// set when the oid is outside this table
			boolean bInvalid = false;

			//init to default input retun values.
			// By default do a a get
			int iColNum = oid.elem(14);
			// A padded oid carries -1 here, which the lo-bound case treats as "not yet visited".
			int iRowNum = oid.elem(15);

			// 9999 is an initial value that match never returns, so it shows in the trace if a
			// match was skipped.
			int matchVal = 9999;
			int innerMatchVal = 9999;

			// Comparison starts at element 14 against {last column, 0}; -2 means an exact hit on
			// the last scalar.
			matchVal = oid.match(maskLast_0, 14);
			// a table without columns is treated as out of scope
			if (iLastColNum == 0) matchVal = 1;

			// This switch relies on fall-through: the inner switch's default has no break and
			// continues into the outer break.
			switch (matchVal)
			{  
				// A query for the last column with no instance becomes a get on instance 0.
				case -2:
					oid.elemAtSetTo(15,0);
					break;  // exit this switch and do get
				// -1 means the oid is before the end of this table, so it is placed against the
				// first column.
				case -1:
					// This second comparison, against {1, 0}, finds where the oid sits relative to
					// the first column.
					innerMatchVal = oid.match(mask1_0, 14);
					switch (innerMatchVal)
					{   case -2:
							oid.elemAtSetTo(15,0);
							break;  // exit this switch and do get

						// Before column 1: move to column 1, instance 0.
						case -1: // 1 < low_bound
							iColNum = 1;
							oid.elemAtSetTo(14, iColNum);
							oid.elemAtSetTo(15, 0); // put last element zero
							break;  // exit this switch and do get

						// Inside the column range: the next column is iColNum+1 at instance 0, for
						// example column 2 becomes 3.0.
						case 0:
						case 2:
							// low bound <  > hi_bound
							iColNum = iColNum + 1;
							oid.elemAtSetTo(14, iColNum);
							oid.elemAtSetTo(15, 0); // put last element zero
							break;

						// On column 1 exactly, a padded -1 instance means column 1 itself is next,
						// and instance 0 or more means column 2.
						case 1:  // colNum == lo_bound
							if (iRowNum < 0)
							{ // oid was padded, so do a get on this column
								oid.elemAtSetTo(15,0);
								break;  // exit this switch and do get

							} // end if Last of Data Tree
							else  // expect number (1..)
							{ // Record for this case
								iColNum = iColNum + 1;
								oid.elemAtSetTo(14, iColNum);
								oid.elemAtSetTo(15, 0); // put last element zero
								break;  // exit this switch and do get
							} // end else of not Last of Data tree.  (more data)*
					// The default is reached only from unmatched inner values; after logging it
					// falls to the outer break.
					default:
					SNM_SaThread.saLog.write(0,"SNM_DegenTable.getNext error in innerCase, invalid innerMatchVal" +
							innerMatchVal + "\n");
									}
							break;
						// 0, 1 or 2 mean at or past the last column, so the next object lies
						// outside this group and no get is done.
						case 0:
						case 1:
						case 2:
						// bInvalid stops the doCase call below, and sub-agent code -1 tells the
						// caller to continue in the next group.
						bInvalid = true;
						// set selection flage to something invalid and test in if-check before do doCase
						result.setSubAgntRc(-1);
							break;  // exit this switch, no get is done
						// An unexpected outer match value is logged only; bInvalid stays false, so
						// a get still runs on the unchanged oid.
						default:
							SNM_SaThread.saLog.write(0,"SNM_DegenTable.getNext error in outer Case, invalid matchVal" +
									matchVal + "\n");
							break;
			} //end of switch(matchVal)

			// The oid in this trace is the adjusted one that the get will use.
			SNM_SaThread.saLog.write(4,"SNM_DegenTable.getNext. matchVal=" + matchVal +
										   "  innerMatchVal=" + innerMatchVal + "  oid=" +
											oid.asString() + "\n");



		// unless out of scope, do a get on the adjusted oid
		 if (true != bInvalid)
		   {
			// The adjusted oid is stored first, so the response names the object that was actually
			// read.
			result.setOid(oid);
			doCase(iColNum, 0, result);
			// Sub-agent code 3 from doCase is turned into -1, so the walk moves on rather than
			// ending in an error.
			if (3 == result.getSubAgntRc())
			result.setSubAgntRc(-1);
			 }

		 }catch (Exception e)
		 {
			 SNM_SaThread.saLog.write(0,"SNM_DegenTable.getNext exception= " + e+"\n");
		}

	}


		 /**
		  * This array is built during field initialisation, before the constructor body runs; it
		  * holds whatever iLastColNum is at that point, and a later change is not reflected here.
		  */
		 private int [] maskLast_0 ={iLastColNum, 0};
		 private int [] mask1_0 ={1, 0};


	} // end of class SNM_DegenTable


// end of file
