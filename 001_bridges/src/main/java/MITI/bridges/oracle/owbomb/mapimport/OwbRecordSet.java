package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;

/**
 * Abstract base for nodes whose parent is a module, with helpers that convert between the OMB
 * STORAGE text and the two storage codes, which index smcStorageStr.
 */
public abstract class OwbRecordSet extends OwbMapNode
{
	public static final int smcStorageRolap = 0;
	public static final int smcStorageMolap = 1;
	public static final String[] smcStorageStr = {"RELATIONAL", "AW"};

	public OwbRecordSet(OwbModule pParentModule, OwbEngine pEngine, String pName) {super(pParentModule, pEngine, pName);}

	/**
	 * Match ignores case, so "aw" gives 1 and "Relational" gives 0; null or any other text falls
	 * back to MOLAP (1).
	 */
	public static int getStorageType(String pStorage)
	{
		if (pStorage != null)
		{
			for (int i = 0; i < smcStorageStr.length; ++i)
			{if (smcStorageStr[i].compareToIgnoreCase(pStorage) == 0) return i;}
		}
		return smcStorageMolap;
	}
	/**
	 * A negative code maps to "AW"; a code of 2 or more falls outside the array and throws.
	 */
	public static String getStorageStr(int pStorage)
	{
		if (pStorage >= 0) return smcStorageStr[pStorage];
		else               return smcStorageStr[smcStorageMolap];
	}
}
