package com.ibm.internet.nd.snmp;

/**
 * Thrown when an Oid element is read or set at a position outside 1..length().
 */
public class OidOutOfBoundsException extends Exception
{
    public OidOutOfBoundsException(String s)
    {
        super(s);
    }
}
