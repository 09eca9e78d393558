package com.ibm.internet.nd.snmpmgr;

import java.io.Serializable;
import java.util.Vector;

/**
* <code>WalkThread</code> is a support class for traversing tables
* represented in the Management Information Base (MIB).
**/

class WalkThread extends Thread
{
	private SMG_TableWalker walker;
	
	public WalkThread(SMG_TableWalker walker)
	{
		this.walker = walker;
	}
				
	/**
	 * Walks the rows under trustedColumn plus index, then merges them into walker.rows and reports
	 * added and deleted rows to every poller. A removed walker or a failed walk leaves the stored
	 * rows untouched.
	 */
	public void run()
	{
		setName("Walker - " + walker.trustedColumn.toString());
		SMG_Queue q = new SMG_Queue(true);
		boolean finished = false;
		boolean rebuild = true;
		SMG_SnmpSession session = walker.session;
		Vector curRows = new Vector();
		SMG_SnmpPDU pdu = session.makePDU();
		pdu.operation = 1;
		// Only OIDs under this base belong to the table, so the walk stops at the first OID
		// outside it.
		SMG_OID base = walker.trustedColumn.concatenate(walker.index);
		pdu.addVarBind(base);
		while (!finished)
		{
			// Checked before each request so that a removed walker stops mid-walk without
			// reporting any row changes.
			if (walker.removed)
			{
				finished = true;
				rebuild = false;
				continue;
			}
			
			session.send(pdu, q);
			SMG_SnmpPDU res = (SMG_SnmpPDU)q.dequeue();
			if (res.errorStatus == 0)
			{
				SMG_OID o = res.varBindAt(0).get_oid();
				if (o.startsWith(base))
				{
					curRows.addElement(o);
					// Reusing the response makes its returned OID the starting point of the next
					// request. The operation is reset because the response carries its own value.
					pdu = res;
					pdu.operation = 1;
				}
				else
				{
					finished = true;
				}
			}
			else
			{
				// Something went wrong
				finished = true;
				rebuild = false;
				// Only status 100 restarts the walk. Any other error ends it with rebuild false,
				// so a partial walk never deletes stored rows.
				if (res.errorStatus == 100)
				{
					// Restart the walk from the beginning
					curRows.removeAllElements();
					pdu = walker.session.makePDU();
					pdu.operation = 1;
					pdu.addVarBind(base);
					try
					{
						// Wait a poll interval longer
						Thread.currentThread().sleep(walker.interval);
					}
					catch (Exception e) { }
					// Rows gathered before the error are discarded above, so the retry begins from
					// an empty list.
					finished = false;
					rebuild = true;
				}
			}
		}

		if (rebuild)
		{
			// Rebuild the current rows at the appropriate indices
			// in the table polling info objects.
			synchronized (walker)
			{
				int j = 0;
				// We might be re-buiding while a poll is trying
				// to occur.  Wait for that to finish.
				while (walker.polling)
				{
					try
					{
						// Wait for the poll to finish
						walker.wait();
					}
					catch (Exception e) { }
				}
				// Cleared for every poller first, so only an addition or deletion below sets it
				// back to true.
				for (int i = 0; i < walker.pollers.size(); i++)
				{
					SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(i);
					// Assume no changes for now in the poller's values
					// Only signal a change if a value change, row
					// addition or row deletion occurs.
					info.anyChanges = false;
				}
				
				// Merges two OID-ordered lists. j indexes walker.rows and each poller's rowCookie,
				// newValues and oldValues, which must stay the same length and in the same order.
				for (int i = 0; i < curRows.size(); )
				{
					if (j >= walker.rows.size())
					{
						// This row is a new addition to the table.  Append
						// it to our stored array.  There are no value
						// changes to report, but we still need to report
						// the row addition.
						SMG_OID rowOID = (SMG_OID)curRows.elementAt(i);
						walker.rows.addElement(rowOID);
						for (int k = 0; k < walker.pollers.size(); k++)
						{
							SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(k);
							// Each new row gets one value slot per polled column, for example
							// three slots for a poller with three OIDs.
							int tsz = ((SMG_TablePoller)info.poller).oids.length;
							info.anyChanges = true;
							info.newValues.addElement(new Serializable[tsz]);
							info.oldValues.addElement(new Serializable[tsz]);
							// Report the addition
							Object o = ((SMG_TablePoller)info.poller).tableRef.rowAdded(info.cookie, rowOID);
							info.rowCookie.addElement(o);
						}
						i++;
						j++;
					}
					else
					{
						// c < 0 means the stored row no longer appears in the walk.
						int c = ((SMG_OID)walker.rows.elementAt(j)).compareTo((SMG_OID)curRows.elementAt(i));
						if (c < 0)
						{
							// The row came before the one just polled,
							// so this row has been removed.  Since
							// nothing has been polled for this row, there
							// are no changes to report, but we still have
							// to report the row deletion.
							for (int k = 0; k < walker.pollers.size(); k++)
							{
								SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(k);
								info.anyChanges = true;
								((SMG_TablePoller)info.poller).tableRef.rowDeleted(info.cookie, info.rowCookie.elementAt(j));
								info.rowCookie.removeElementAt(j);
								info.newValues.removeElementAt(j);
								info.oldValues.removeElementAt(j);
							}
							// Neither i nor j advances after a deletion, because the next stored
							// row has shifted into slot j and must be compared with the same
							// walked row.
							walker.rows.removeElementAt(j);
						}
						else if (c > 0)
						{
							// This row is a new addition to the table.
							// Add it at the appropriate location in our
							// stored array.
							SMG_OID rowOID = (SMG_OID)curRows.elementAt(i);
							// Since this row is new, there are no changes
							// to its values.  However, rowAdded needs to
							// be reported.
							walker.rows.insertElementAt(rowOID, j);
							for (int k = 0; k < walker.pollers.size(); k++)
							{
								SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(k);
								info.anyChanges = true;
								int tsz = ((SMG_TablePoller)info.poller).oids.length;
								info.newValues.insertElementAt(new Serializable[tsz], j);
								info.oldValues.insertElementAt(new Serializable[tsz], j);
								// Report the addition
								Object o = ((SMG_TablePoller)info.poller).tableRef.rowAdded(info.cookie, rowOID);
								info.rowCookie.insertElementAt(o, j);
							}
							i++;
							j++;
						}
						else
						{
							// The rows are the same.... The row still
							// exists, so nothing to report on rows.
							i++;
							j++;
						}
					}
				}
				// Clear out any rows that didn't get visited (deletion
				// of last row)
				while (j < walker.rows.size())
				{
					// Report row deletion
					for (int k = 0; k < walker.pollers.size(); k++)
					{
						SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(k);
						((SMG_TablePoller)info.poller).tableRef.rowDeleted(info.cookie, info.rowCookie.elementAt(j));
						info.anyChanges = true;
						info.newValues.removeElementAt(j);
						info.oldValues.removeElementAt(j);
						info.rowCookie.removeElementAt(j);
					}
					walker.rows.removeElementAt(j);
				}
				// Clear out any rows if the current walk got 0
				// rows and the stored array is NOT empty
				if ((j == 0) && (curRows.size() == 0))
				{
					while (walker.rows.size() > 0)
					{
						// Report row deletion
						for (int k = 0; k < walker.pollers.size(); k++)
						{
							SMG_TablePollingInfo info = (SMG_TablePollingInfo)walker.pollers.elementAt(k);
							info.anyChanges = true;
							((SMG_TablePoller)info.poller).tableRef.rowDeleted(info.cookie, info.rowCookie.elementAt(0));
							info.newValues.removeElementAt(0);
							info.oldValues.removeElementAt(0);
							info.rowCookie.removeElementAt(0);
						}
						walker.rows.removeElementAt(0);
					}
				}
			}
		}
	}
}
