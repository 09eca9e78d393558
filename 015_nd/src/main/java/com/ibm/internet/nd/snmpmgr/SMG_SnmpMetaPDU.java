package com.ibm.internet.nd.snmpmgr;

import com.ibm.internet.nd.manager.MGR_Utilities;

import java.io.Serializable;
import java.util.Vector;

/**
 *	SnmpMetaPDU is an abstract class that is subclassed to implement
 *	different types of PDUs.
 **/


abstract public class SMG_SnmpMetaPDU
	implements Serializable
{
	public int version;
	public SMG_OctetString communityString;
	public Vector varBindList;

	/**
	 * One shared SMG_Null serves all PDUs.
	 */
	protected static SMG_Null nullInstance = new SMG_Null();

	// Value types
	public static final int INTEGER_TYPE = -1;
	public static final int COUNTER_TYPE = -2;
	public static final int COUNTER64_TYPE = -3;
	public static final int GAUGE_TYPE = -4;
	public static final int TIMETICKS_TYPE = -5;
	public static final int IPADDRESS_TYPE = -6;
	public static final int OID_TYPE = -7;
	public static final int OCTET_TYPE = -8;
	public static final int IMPLEN_OCTET_TYPE = -9;

	/**
	 *	Constructs the PDU object with default values.
	 */
	protected SMG_SnmpMetaPDU()
	{
		version = 0;
		communityString = null;
		varBindList = new Vector();
	}

	/**
	 *	Constructs the PDU object with user community names
	 *	and a Vector containing the VarBinds.
	 *	The Vector is used directly, not copied.
	 */
	protected SMG_SnmpMetaPDU(int v, String c, Vector vb)
	{
		version = v;
		// The true flag is passed the same way getIndex builds octet strings from Strings.
		communityString = new SMG_OctetString(c, true);
		varBindList = vb;
	}

	/**
	 *	Constructs the PDU object with a Vector containing VarBinds.
	 */
	protected SMG_SnmpMetaPDU( Vector vb )
	{
		version = 0;
		communityString = null;
		// The given Vector is kept, not copied, so changes by the caller show through.
		varBindList = vb;
	}

	/**
	 *	Copy constructor.
	 */
	protected SMG_SnmpMetaPDU( SMG_SnmpMetaPDU obj )
	{
		version=obj.version;
		// A null community string stays null in the copy.
		if(obj.communityString != null)
			communityString = new SMG_OctetString(obj.communityString);
		varBindList = new Vector();

		for(int i=0;i<obj.varBindListSize();i++)
		{
			// Each varbind is copied, so the new PDU shares no varbind objects with the source.
			SMG_SnmpVarBind vb = new SMG_SnmpVarBind(obj.varBindAt(i));
			varBindList.addElement(vb);
		}
	}

	public boolean equals( SMG_SnmpMetaPDU pdu )
	{
		boolean rc = true;
		if (version != pdu.version)
			return( false);
		// Two PDUs without a community string compare as equal on that field.
		if (communityString == null ? pdu.communityString != null
		                            : communityString.equals(pdu.communityString) == false)
			return(false);
		if (varBindList.size() != pdu.varBindListSize())
			return(false);
		for( int i=0; i < varBindList.size() && rc == true; i++ )
		{
			rc = ((SMG_SnmpVarBind) varBindList.elementAt( i )).equals( pdu.varBindAt(i));
		}
		return( rc );
	}



/**
 *	Returns a String representation of the varBindList.
 */
	public String varBindListToString()
	{
		StringBuffer tmp = new StringBuffer("(");
		if (!varBindList.isEmpty())
		{
			for( int i=0; i < varBindList.size(); i++ )
			{
				if (i == 0)
					tmp.append( varBindList.elementAt(i).toString());
				else
					tmp.append( ", "+ varBindList.elementAt(i).toString());
			}
		}
		tmp.append(")");
		return(tmp.toString());
	}


	public void trim()
	{
		// Removes the last varbind; throws when the list is empty.
		varBindList.removeElementAt( varBindList.size()-1 );
	}

/**
 *  Deletes varbind @ index
 *  @param index  the index of the varbind to be deleted
 */
	public void delete_vb( int index ) throws ArrayIndexOutOfBoundsException
	{
		varBindList.removeElementAt( index );
	}
/**
 *  returns a Vector of SMG_snmpVarBind's
 *  @return Vector of varBinds.
 */
	public Vector get_vblist()
	{
		// Returns the live list, so edits affect this PDU.
		return varBindList;
	}
/**
 *  sets the varbind list with the supplied vector of varbinds
 *  @param Vector containing varbinds
 */
	public void set_vblist( Vector vbl )
	{
		varBindList = vbl;
	}
/**
 *  returns the varBind @ Vector index.
 *  @param index the index of varbind to return
 *  @return returns varBind @ index
 */
	public SMG_SnmpVarBind get_vb( int index ) throws ArrayIndexOutOfBoundsException
	{
		return( (SMG_SnmpVarBind) varBindList.elementAt( index ));
	}

/**
 *  inserts varBind into varBind list @ index element
 *  @param vb  the varbind to insert
 *  @param index the index to insert into
 */
	public void get_vb( SMG_SnmpVarBind vb, int index ) throws ArrayIndexOutOfBoundsException
	{
		varBindList.insertElementAt( vb, index );
	}
/**
 *  gets the number of varbinds in vblist
 *  @return int - the number of varbinds
 */
	public int get_vb_count()
	{
		return( varBindList.size() );
	}
	public void deleteVarBindList()
	{
		varBindList = new Vector();
	}
	
	public SMG_SnmpVarBind firstVarBind()
	{
		// Throws NoSuchElementException on an empty list.
		return (SMG_SnmpVarBind)varBindList.firstElement();
	}

	public int varBindListSize()
	{
		return( varBindList.size() );
	}

/**
 *
 *  @param index  The index of the desired SMG_SnmpVarBind
 *	@return Returns a SMG_SnmpVarBind object, null if index is too large.
 */
	public SMG_SnmpVarBind varBindAt( int index )
	{
		// Negative indexes are not caught here and throw.
		if( varBindList.size() > index )
			return (SMG_SnmpVarBind)varBindList.elementAt( index );
		else
			return null;
	}

	public Vector varBindList()
	{
		return( varBindList );
	}
/**
 *  Adds a SMG_SnmpVarBind to the varBindList.
 *  @param vb  desired SnmpVarBind field when a PDU is sent.
 */

	public void addVarBind( SMG_SnmpVarBind vb )
	{
		varBindList.addElement( vb );
	}

	/**
	 *	Adds a SMG_SnmpVarBind to the end of the varBindList
	 *	and returns the new size of the list.
	 *  @param vb  desired SnmpVarBind field when a PDU is sent.
	 */
	public int addVarBindReturnIndex( SMG_SnmpVarBind vb )
	{
		varBindList.addElement( vb );
		// The returned value is the new size, i.e. the new element's index plus one.
		return( varBindList.size() );
	}

	/**
	 *	Inserts a SMG_SnmpVarBind to the varBindList at the
	 *	specified position.
	 *  @param vb  desired SnmpVarBind field when PDU is sent.
	 *  @param index where to put vb in the varBindList
	 */
	public void insertVarBindAt( SMG_SnmpVarBind vb, int index )
	{
		varBindList.insertElementAt( vb, index );
	}

	public void insertVarBindAt( String oid_string, Serializable var, int index )
	{
		SMG_OID o =	new SMG_OID( oid_string );
		SMG_SnmpVarBind vb = new SMG_SnmpVarBind( o, var );
		varBindList.insertElementAt( vb, index );
	}

	/**
	 *	Adds a VarBind with the given value to the end of the
	 *	Vector varBindList.
	 *
	 *	@param	oid_string	String representation of oid
	 */
	public void addVarBind( String oid_string, Serializable var )
	{
		addVarBind( new SMG_OID(oid_string), var );
	}

	/**
	 *	Adds a VarBind with the given value to the end of the
	 *	Vector varBindList.
	 */
	public void addVarBind( SMG_OID o,
				Serializable var )
	{
		SMG_SnmpVarBind vb = new SMG_SnmpVarBind( o, var );
		varBindList.addElement( vb );
	}

	/**
	 *	Adds a VarBind to the varBindList with
	 *	a value of SPECIAL_VALUE. Should be used when basically you
	 *	only have an oid to put in the request.
	 */
	public void addVarBind( String oid_string )
	{
		addVarBind( new SMG_OID(oid_string) );
	}

	/**
	 *	Adds a VarBind to the varBindList with
	 *	a value of SPECIAL_VALUE. Should be used when basically you
	 *	only have an oid to put in the request.
	 */
	public void addVarBind( SMG_OID o )
	{
		SMG_SnmpVarBind vb = new SMG_SnmpVarBind( o );
		varBindList.addElement( vb );
	}

	/**
	 *	Remove the SnmpVarBind object at the specified
	 *	index position from the Vector of varBindList.
	 *
	 *	@param	index	int position to remove element
	 */
	public void removeVarBindAt( int index )
	{
		varBindList.removeElementAt( index );
	}

	/**
	 *	Remove the specified SMG_SnmpVarBind object
	 *	from the Vector of varBindList.
	 *
	 *	@param	vb		SnmpVarBind to remove
	 */
	public void removeVarBind( Object vb )
	{	
		varBindList.removeElement( vb );
	}

	/**
	 *	Sets the Vector object varBindList to the
	 *	value of the variable passed in.
	 */
	public void setVarBindList( Vector vb )
	{
		varBindList = vb;
	}
	
	/** 
	*	Get the index for some typical use like table instrumentation.
	*  Often an index is a set of other varBinds.
	*  This reduces the varBinds to an integer array.
	*	It is the caller's responsibility to assure that elements of index are correct.
	*  @param index actually the varbinds to get.
	*  @param format the type of the varbinds
	*  @return an int array representing the index.
	*/
               			
	public static int[] getIndex( Serializable[] index, int[] format )
	{
		return( getIndex( index, format, null, null ));
	}

	public static int[] getIndex( Serializable[] index, int[] format,
	                              int[] sizes, Object[] instrumentationMappers )
	{
		Vector vec = new Vector();
		// Holds at most eight expanded parts; more throw ArrayIndexOutOfBoundsException.
		Serializable newIndex[] = { null, null, null,
		                   null, null,null,
		                   null, null };
		// the format of each part after expansion and the number of parts
		int newFormat[] = format;
		int count = format.length;

		// pad the index with nulls up to the length of format
		Serializable[] tempIndex;
		// A short index is padded so each format entry has a slot; missing trailing parts count as
		// absent.
		if ( index.length<format.length )
		{
			tempIndex = new Serializable[format.length];
			for( int p=0 ; p<format.length ; p++ )
			{
				if( p<index.length )
					tempIndex[p] = index[p];
				else
					tempIndex[p] = null;
			}
		}
		else
			tempIndex = index;

		// if we aren't passed any sizes then assume fully expanded
		if(sizes != null)
		{
			// we need to expand complex indexes another layer
			int pos=0;
			count=0;
			newFormat = new int[newIndex.length];
			for(int j=0;j<format.length;j++)
			{
				// When sizes is given, instrumentationMappers must be too, with one entry per
				// format slot.
				if(instrumentationMappers[j] == null)
					newIndex[pos++] = tempIndex[j];
				else if (tempIndex[j] != null )
				{
					Serializable[] fillin = ((SMG_InstrumentationMapper) instrumentationMappers[j]).
													toInstr( tempIndex[j] );

					// A mapped part expands into several slots, so pos can move ahead of j.
					for(int s=0;s<fillin.length;s++)
						newIndex[pos++]=fillin[s];

				}
				else 
				{
					// An absent mapped part still takes sizes[j] null slots so later parts stay
					// aligned.
					for(int s=0;s<sizes[j];s++)
						newIndex[pos++]=null;
				}
				// each expanded part takes the format of its slot
				while(count<pos)
					newFormat[count++]=format[j];
			}
		}
		else
		{
			for (int j=0; j<format.length; j++)
				newIndex[j] = tempIndex[j];
		}

		boolean more_nulls = false;
		for( int i=0; i<count; i++ )
		{
			// Nulls may only trail: index parts that are all present, e.g. [1, null], give {1},
			// but [null, 1] throws.
			if( newIndex[i] == null || newIndex[i] instanceof SMG_Null )
			{
				more_nulls = true;
				continue;
			}
			if( more_nulls == true )
				throw( new RuntimeException( "SnmpMetaPDU: getIndex received a null index that preceeded non-null indexes" ));

			if( newIndex[i] instanceof Integer )
				vec.addElement( newIndex[i] );

			else if( newIndex[i] instanceof SMG_OctetString || newIndex[i] instanceof String )
			{
				if( newIndex[i] instanceof String )
						newIndex[i] = new SMG_OctetString(((String) newIndex[i] ), true );

				// Octet strings without implied length are prefixed with their length
				if( newFormat[i] == OCTET_TYPE )
					vec.addElement(new Integer(((SMG_OctetString) newIndex[i] ).value.length ));

				for( int j=0; j < ((SMG_OctetString) newIndex[i] ).value.length; j++ )
				{
						// convert to unsigned
						int temp = 0xFF & (int) ((SMG_OctetString) newIndex[i] ).value[j];
						vec.addElement(new Integer(temp));
				}
			}
			else if( newIndex[i] instanceof SMG_IPAddress )
			{
				byte[] temp = ((SMG_IPAddress) newIndex[i] ).getBytes();
				vec.addElement(new Integer( 0xFF & (int) temp[0] ));
				vec.addElement(new Integer( 0xFF & (int) temp[1] ));
				vec.addElement(new Integer( 0xFF & (int) temp[2] ));
				vec.addElement(new Integer( 0xFF & (int) temp[3] ));
			}
			else if( newIndex[i] instanceof SMG_OID )
			{
				long[] temp = ((SMG_OID) newIndex[i] ).value;
				// OIDs are always length-prefixed, e.g. 1.3 gives 2,1,3, and each arc is cut to
				// int.
				vec.addElement(new Long( temp.length ));
				for( int j = 0; j < temp.length; j++ )
					vec.addElement(new Long( temp[j] ));
			}
			else if( newIndex[i] instanceof SMG_Counter )
			{
				// Counter-type values are cut to int, so large values wrap.
				vec.addElement(new Integer(( int) ((SMG_Counter) newIndex[i]).value ));
			}
			else if( newIndex[i] instanceof SMG_Counter64 )
			{
				vec.addElement(new Integer(( int) ((SMG_Counter64) newIndex[i]).value ));
			}
			else if( newIndex[i] instanceof SMG_Gauge )
			{
				vec.addElement(new Integer(( int) ((SMG_Gauge) newIndex[i]).value ));
			}
			else if( newIndex[i] instanceof SMG_TimeTicks )
			{
				vec.addElement(new Integer(( int) ((SMG_TimeTicks) newIndex[i]).value ));
			}
			else if( newIndex[i] instanceof SMG_SpecialValue )
			{
				// A special value cancels the whole index, so null is returned.
				vec.removeAllElements();
				break;
			}
			else
			{
				MGR_Utilities.LOGMSG( 1, "SMG", "SnmpMetaPDU: getIndex received bad type " + newIndex[i].getClass() );
				vec.removeAllElements();
				break;
			}
		}

		// no usable index values
		int iialr_size = vec.size();
		// null means no usable index, whether from empty input, a special value or an unsupported
		// type.
		if(iialr_size == 0)	return(null);

		// Convert the Vector of numbers into a native int[]
		int[] rc = new int[iialr_size];

		for( int i=0; i<iialr_size; i++ )
			rc[i] = ((Number) vec.elementAt(i)).intValue();

		return( rc );
	}

	/**
	 * Used in GETNEXT processing to get the lexically previous oid.
	 * @param oid to adjust
	 * @return the previous SMG_OID
	 */
	public static SMG_OID getPreviousOID( SMG_OID oid )
	{
		SMG_OID rc = null;
		int i = oid.value.length-1;
		if( oid.value[i] < 1 )
		{
			i--;
			// Skip the trailing zeros
			while( oid.value[i] == 0 )
				i--;
			long[] value = new long[i+1];
			for( int x=i; x >=0; x-- )
			{
				value[x] = oid.value[x];
				rc = new SMG_OID( value, true );
			}
		}
		else
		{
			// Otherwise the last arc is lowered by one, e.g. 1.3.5 gives 1.3.4.
			rc = new SMG_OID( oid );
			rc.value[i] = oid.value[i]-1;
		}
		return( rc );
	}
}
