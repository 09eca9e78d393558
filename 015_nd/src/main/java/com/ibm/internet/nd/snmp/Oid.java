package com.ibm.internet.nd.snmp;

import java.util.StringTokenizer;

/**
 * Ordered sequence of integer elements. The public API numbers them from 1, while the internal
 * array numbers them from 0.
 */
public class Oid
{
    // NOTE:  Zeroith element is element 1

    private int[] oidArray;

    /**
     * constructor creating an Oid using a String
     *
     * @param oidstr  string in oid format (for example: "1.3.6.1.2.1")
    */
    public Oid(String oidstr)
    {
        StringTokenizer sTokenizer;

        // convert any ':' to '.'  (no-op if none present)
        oidstr = oidstr.replace(':', '.');
        // Empty tokens are skipped, so "1..3" and ".1.3" both give two elements, and "" gives an
        // empty Oid.
        sTokenizer = new StringTokenizer(oidstr, ".");

        // allocate oid
        oidArray = new int[sTokenizer.countTokens()];

        for (int i = 0;  sTokenizer.hasMoreTokens(); i++)
        {
            // A non-numeric or out-of-range element throws NumberFormatException; negative values
            // such as "-1" are accepted.
            oidArray[i] = Integer.parseInt(sTokenizer.nextToken());
        }
    }

    /**
     * Default  constructor
     *
    */
     public Oid()
    {
        oidArray = new int[0];
    }

    /**
     * constructor creating an Oid using an int value
     *
     * @param intoid  integer value
    */
    public Oid(int intoid)
    {
        oidArray = new int[1];
        oidArray[0] = intoid;
    }

    /**
     * constructor creating an Oid  as a copy of another Oid
     *
     * @param source  an Oid object to copy into new object
    */
     public Oid(Oid source)
    {
        // Copies the array, so the new Oid does not share storage with its source.
        oidArray = new int[source.length()];
        System.arraycopy(source.oidArray,0,oidArray,0,source.length());
    }


    /**
     * constructor creating an Oid  from an array
     *
     * @param source  an array of integers to copy into the object
    */
     public Oid(int[] source)
    {
        oidArray = new int[source.length];
        System.arraycopy(source,0,oidArray,0,source.length);
    }


    /**
     * constructor creating an Oid  by catenating two other Oids
     *
     * @param firstpart an Oid object that will form the first part of the new Oid
     * @param lastpart an Oid object that will form the last part of the new Oid
    */
     public Oid(Oid firstpart, Oid lastpart)
    {
        oidArray = new int[firstpart.length()+lastpart.length()];
        System.arraycopy(firstpart.oidArray,0,oidArray,0,firstpart.length());
        System.arraycopy(lastpart.oidArray,0,oidArray,firstpart.length(),lastpart.length());
    }

    /**
     * Concatenate an Oid within the Oid value
     *
     * @param ext an Oid object to be concatenated at the replaceover position
     * @param replaceover position to begin concatenation of ext
     *
     * @return returns the current Oid object with the ext concatenated at the replaceover position
    */
    public Oid concat(Oid ext, int replaceover)
    {
        // The position is capped at length + 1, so ext is appended after the last element when
        // replaceover is larger than the length.
        if (replaceover > oidArray.length + 1) replaceover=oidArray.length + 1;
        // A replaceover below 1 gives a negative size or copy length and throws an array
        // exception.
        int[] workoid = new int[(replaceover-1) + ext.oidArray.length];
        System.arraycopy(oidArray,0,workoid,0,(replaceover-1));
        System.arraycopy(ext.oidArray,0,workoid,(replaceover-1),ext.length());
        oidArray = workoid;
        return this;
    }


    /**
     * Extends the Oid to newLength elements, filling the added elements with padValue.
     * Nothing changes if the Oid already has at least newLength elements.
     *
     * @param padValue  value stored in each added element
     * @param newLength the length to extend the Oid to
     *
     * @return returns the current Oid object
    */
    public Oid pad(int padValue, int newLength)
    {
        // Never shortens the Oid; for example, 1.3 pad(0, 4) gives 1.3.0.0.
        if (newLength > oidArray.length)
        {
            int[] workoid = new int[newLength];
            System.arraycopy(oidArray,0,workoid,0,oidArray.length);
            for (int loopiterator = oidArray.length; loopiterator < newLength; loopiterator++)
                workoid[loopiterator] = padValue;
            oidArray = workoid;
        }
        return this;
    }


    /**
     * @return the size of the Oid, which is the same as how many integers
     * are found within the .nnn.nnn.nnn part of the OID
    */

    public int  length()
    {

        return oidArray.length;
    }


    /**
     * return the integer at elem index within the Oid, this is a 1 based integer
     * so if the passed value is 1, element 0 is returned.

     * @param elem index of the element to be returned
     *
     * @return the integer at elem index within the Oid and returns that value,
     * ## ##   .nnn.nnn.nnn
     *         ^
     *         the first number is element 1
     *
     * @exception Throws exception if elem is less than 1 or greater than the value returned by length.

     */
    public int  elem  (int elem) throws OidOutOfBoundsException
    {
        // Positions are 1-based, so the valid range is 1 through length().
        if ( elem <= 0 || elem > length() )
            throw new OidOutOfBoundsException("elem, Invalid attempt to access " + asString() + " ,elem=" + elem + "\n");

        // translate elem to our one based array numbering
        return oidArray[elem -1];
    }



    /**
     * Sets the integer found at elem index within the Oid to the passed value.
     * ## ##   .nnn.nnn.nnn
     *         ^
     * the first number is element 1
     *
     * @param elem  integer index of the value in Oid to set
     * @param val   integer value to set the index of the Oid.
     *
     * @exception Throws exception if elem is less than 1 or greater than the value returned by length.
     *
     */
    public void    elemAtSetTo(int elem,int val ) throws OidOutOfBoundsException
    {
        if ( elem <= 0 || elem > length() )
            throw new OidOutOfBoundsException("elemAtSetTo, Invalid attempt to set " + asString() + " ,elem=" + elem + "\n");
        // translate elem to our one based array numbering
        oidArray[elem-1] = val;
    }


    /**
     * Inequality comparison of this Oid object against another Oid.
     * @param y an Oid object to compare against this Oid object
     *
     * @return true if the OID values compare that this object is lexicongraphically
     *              less than the object found in the argument.
     *         false if the  OID values compare that this object is lexicongraphically
     *               greater than or equal to the object found in the argument.
     */
    public boolean    lessThan(Oid y)
    {
        boolean compResult;
        boolean decided;
        int     endCompIndex;
        int     loopiterator;

        compResult = false;
        decided = false;
        endCompIndex = 0;

        if (  oidArray.length <= y.oidArray.length ) {
            endCompIndex = oidArray.length;
        } else {
            endCompIndex = y.oidArray.length;
        }
        // Only the shared prefix is compared; the lengths decide the result when that prefix is
        // equal.
        for(loopiterator=0; loopiterator<endCompIndex; loopiterator++) {
// The loop must exit after first 'less than' comparison
            if (  oidArray[loopiterator] < y.oidArray[loopiterator] ) {
                compResult = true;
                decided = true;
                break;
            }
            if (  oidArray[loopiterator] > y.oidArray[loopiterator] ) {
                compResult = false;
                decided = true;
                break;
            }
        }

        // common prefix is equal: the shorter Oid is the lesser one
        if (  !decided && y.oidArray.length > oidArray.length ) {
            compResult = true;
        }
        return compResult;
    }


    /**
     * Inequality comparison of this Oid object against another Oid.
     *
     * @param y an Oid object to compare against this Oid object
     *
     * @return true if: the OID values compare that this object is lexicongraphically
     *                  less than the object found in the argument.
     *         or if: the OID values compare that this object is lexicongraphically
     *                  equal to the object found in the argument.
     *         or if this object is shorter than the object in the argument
     *            ie: 1.2 is assumed to be less than 1.2.3
     * @return false if this object's values are lexicongraphically greater than
     *         the object in the argument.
     *         ie: 1.2.3 is greater than 1.2.1.2.3.4 since 3 is greater than 1
     *
     */
    public boolean    lessThanOrEq(Oid y)
    {
        boolean compResult;
        boolean decided;
        int     endCompIndex;
        int     loopiterator;

        compResult = false;
        decided = false;
        endCompIndex = 0;

        if (  oidArray.length <= y.oidArray.length ) {
            endCompIndex = oidArray.length;
        } else {
            endCompIndex = y.oidArray.length;
        }

        for(loopiterator=0; loopiterator<endCompIndex; loopiterator++) {

            if (  oidArray[loopiterator] < y.oidArray[loopiterator] ) {
                compResult = true;
                decided = true;
                break;
            }
            if (  oidArray[loopiterator] > y.oidArray[loopiterator] ) {
                compResult = false;
                decided = true;
                break;
            }
        }
        // common prefix is equal: less or equal unless this Oid is longer
        if (  !decided && y.oidArray.length >= oidArray.length ) {
            compResult = true;
        }
        return compResult;
    }


    /**
     * testing for equality of this Oid object against another Oid.
     * @param y an Oid object to compare against this Oid object
     *
     * @return true if the OID values compare that this object is equal to the
     *              object in the argument.
     *         false if this object's value does not compare as equal to the object in the argument
     */
    public boolean equals(Oid y)
    {
        boolean compResult = true;
        if ( oidArray.length == y.oidArray.length  ) {
            for (int loopiterator = 0; loopiterator < y.oidArray.length ; loopiterator++)
            {
                if ( oidArray[loopiterator]  != y.oidArray[loopiterator] )
                {
                    compResult = false;
                    break;
                }
            }
        } else {
            compResult = false;
        }
        return compResult;
    }


    /**
     * Comparison of this Oid object against another Oid for relative size.
     *
     * @param n an Oid object to compare against this Oid object
     *
     * @return true  OID values compare that this object is lexicongraphically greater than
     *               the object found in the argument.
     *         false if the  OID values compare that this object is lexicongraphically less than or equal to
     *               the object found in the argument.
    */
    public boolean   grtrThan(Oid n)
    {
        // For example, 1.2.3 is greater than 1.2 and also greater than 1.2.1.9.
        return !lessThanOrEq(n);
    }


    /**
     * Compares this object against an Oid expressed as an array, looking at the objects
     * values as lexicongraphically lesser, greater, or equal.
     *
     * The value of elemno indicates the starting index of the Oid value to compare.
     * FWIW, the Oid val.2.3.4 has the first value of index 1.
     *
     * @param val an integer array of Oid element values.
     *            Note the only Oid wildcard recognized is the unnamed wildcard representing
     *            a unspecific value.  In this case it's -999;
     *
     * @param elemno is the starting index of the first element of this Oid object to
     * compare against val.  FWIW, the Oid val.2.3.4 has the first value of index 1.
     *
     * @return 0  if this object's OID values compare equal to the array val.
     *         >0 if this object's value is greater at some position of val,
     *            the value returned is that 1 based position in val.
     *         <0 if this object's value is less, or this object is too short, at some
     *            position of val, the value returned is that 1 based position negated.
     */
    public int    match(int[] val, int elemno)
    {
        int  matchres, curelem, curval;
        matchres = 0;   // assume they are equal
        // translate elemno to our zero based array numbering
        curelem = elemno -1;
        for (curval = 0; curval < val.length; curval++)
        {
        switch (val[curval])
            {
            // A -999 wildcard matches any value but still needs the element to exist, so a short
            // Oid still gives a negative result.
            case -999:
            // This test is false for every position when elemno is below 1, and reading
            // oidArray[curelem] later then throws ArrayIndexOutOfBoundsException.
            if (oidArray.length < curelem + 1)
                    matchres = -1 * (curval+1);
                break;
            default:
            if (oidArray.length < curelem + 1)
                {
                    matchres = -1 * (curval+1);
                    break;
                }
            if (oidArray[curelem] > val[curval])
                {
                    matchres = curval+1;
                    break;
                }
            if (oidArray[curelem] < val[curval])
                {
                    matchres = -1 * (curval+1);
                    break;
                }
            }
            // Stops at the first position that differs, which is the one the result reports.
            if (matchres != 0) break;
            curelem++;
        }
        return matchres;
    }


    /**
     * Comparison of this Oid object against an Oid for relative size.
     *
     * @param val is an Oid object that is a sequence value
     *            Note the only Oid wildcard recognized is the unnamed wildcard representing
     *            a unspecific value.  In this case it's -999;
     *
     * @param elemno is the starting index of the first element of this Oid object to
     * compare against val.  FWIW, the Oid val.2.3.4 has the first value of index 1.
     *

     * @return the same result as match(int[], int) for the elements of val.
     */
    public int    match(Oid val, int elemno)
    {
        return match(val.oidArray,elemno);
    }

    public void printOid()
    {
        int loopiterator;

        // Leaves loopiterator on the last index, which the println below depends on.
        for (loopiterator = 0; loopiterator < oidArray.length - 1; loopiterator++)
        {
            System.out.print("" + oidArray[loopiterator] + "." );
        }
       if (oidArray.length > 0)
            System.out.println(oidArray[loopiterator]);
       else
           System.out.println("null OID");
    }

    public String asString()
    {
        // Gives "" for an empty Oid, whereas printOid prints "null OID" for it.
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < oidArray.length; i++)
        {
            if (i>0)
                s.append('.');
            s.append(oidArray[i]);
        }
        return s.toString();
    }

}
