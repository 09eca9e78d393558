/*
 * Exercises Oid by hand. It builds Oids from strings, including an empty one and one ending in the
 * largest int, and prints each whole and element by element. It then joins Oids with the two-Oid
 * constructor and with concat, and runs match before and after changing an element. Finally it
 * reads past the end to show the bounds exception. Any exception stops the run and prints its
 * stack trace to standard error.
 */
package com.ibm.internet.nd.snmp;

/**
 * Test driver for the Oid class
 */
public class OidDrv {



    /**
     * Constructs an OidDrv driver object for testing
     */
    public OidDrv() {
    }


    // test code

    public static void main(String args[])
    {
        OidDrv oD;

        oD      = new OidDrv();

        try {

            String  s1  = "1";
            // An empty string gives a zero-length Oid, which printOid shows as null OID and
            // printElems as [].
            String  s2  = "";
            String  s3  = "1.3.6.1." + Integer.MAX_VALUE;
            String  s4  = "1.3.6.1";
            Oid o1 = new Oid(s1);
            Oid o2 = new Oid(s2);
            Oid o3 = new Oid(s3);
            Oid o4 = new Oid(s4);

            System.out.print(s1 + "==" );
            o1.printOid();
            System.out.print(s2 + "==" );
            o2.printOid();
            System.out.print(s3 + "==" );
            o3.printOid();
            System.out.print(s4 + "==" );
            o4.printOid();

            oD.printElems(o1);
            oD.printElems(o2);
            oD.printElems(o3);
            oD.printElems(o4);

            System.out.println("try 2 oid concatenating constructor");

            Oid o5 = new Oid(o1,o1);
            Oid o6 = new Oid(o3,o4);
            Oid o7 = new Oid(o2,o4);
            Oid o8 = new Oid(o4,o2);

            System.out.println(o1.asString() + "+" + o1.asString()+"="+o5.asString());
            System.out.println(o3.asString() + "+" + o4.asString()+"="+o6.asString());
            System.out.println(o2.asString() + "+" + o4.asString()+"="+o7.asString());
            System.out.println(o4.asString() + "+" + o2.asString()+"="+o8.asString());

            String  s9  = "4.5.6.7";
            Oid o9 = new Oid(s9);

            System.out.println("o4.asString " + o4.asString());
            // Keeps the first element of o4 and appends o9, giving 1.4.5.6.7; concat changes o4
            // itself, so later uses of o4 see five elements.
            System.out.println(o4.concat(o9,2).asString());

            int[] tex = { 1, 0 };

            // Tokens split only on dots, so -1 parses as a negative element.
            String  s10 = "1.2.1.2.3.-1";
            Oid o10 = new Oid(s10);

            // Compares elements 5 and 6 (3 and -1) with {1, 0}; 3 > 1 at the first position, so it
            // prints 1, and after element 6 becomes 0 the result is still 1.
            System.out.println(o10.match(tex,5));
            o10.elemAtSetTo(6,0);
            System.out.println(o10.match(tex,5));

            // o4 now has five elements, so asking for element 6 throws OidOutOfBoundsException,
            // which is caught below.
            o4.elem(o4.length()+1);

        } catch (Exception e)
        {
            e.printStackTrace(System.err);
        };
    }

    /**
     * print the elements of the oid to System.out
      *
      * @param oidV  Oid to print elements of
    */
    public void    printElems(Oid oidV) {
        try {
            System.out.print("[");
            // Elements are numbered from 1, so the loop runs from 1 through length inclusive.
            for (int loopiterator = 1; loopiterator <= oidV.length(); loopiterator++)
            {
                System.out.print(oidV.elem(loopiterator) + " " );
            }
            System.out.println("]");
        } catch (Exception e)
        {
            e.printStackTrace(System.err);
        };
    }
}
