/*
 * Holds the attributes of one native database data type: sizes and constraints as strings, plus
 * two Vectors of native names and default values. The full constructor sets every field and
 * getters read them back; there are no setters, so the no-argument constructor leaves every field
 * null.
 */
package MITI.bridges.ibm.models.common;

import java.util.Vector;

/**
 * Helper class representing a native DB Data type.
 */
public class DBNativeDataType {
	private String primitiveType;
	private String idName;
	/**
	 * Kept as raw strings, never parsed or checked, so a null or non-numeric value passes through
	 * unchanged.
	 */
	private String length, keyConstraint, maxLength, scale, precision;
	private Vector nativeNames, defaultValues;
	
	public DBNativeDataType() {}
	
	public DBNativeDataType(String idName, String primitiveType, String length, String keyConstraint, 
			String maxLength, String scale, String precision, Vector nativeNames, Vector defaultValues) {
		this.primitiveType=primitiveType;
		this.idName=idName;
		this.length=length;
		this.keyConstraint=keyConstraint;
		this.maxLength=maxLength;
		this.scale=scale;
		this.precision=precision;
		// Both Vectors are stored by reference, so later changes the caller makes to them show up
		// here.
		this.nativeNames=nativeNames;
		this.defaultValues=defaultValues;
	}

	public String getPrimitiveType() {
		return primitiveType;
	}
	public String getIdName() {
		return idName;
	}
	public String getLength() {
		return length;
	}
	public String getkeyConstraint() {
		return keyConstraint;
	}
	public String getMaxLength() {
		return maxLength;
	}
	public String getScale() {
		return scale;
	}
	public String getPrecision() {
		return precision;
	}
	public Vector getNativeNames() {
		return nativeNames;
	}
	public Vector getDefaultValues() {
		return defaultValues;
	}
	/**
	 * The index must be within 0 to size minus one, or elementAt throws
	 * ArrayIndexOutOfBoundsException; a null Vector gives NullPointerException.
	 */
	public Object getNativeName (int i) {
		return nativeNames.elementAt(i);
	}
	public Object getDefaultValue (int i) {
		return defaultValues.elementAt(i);
	}
}
