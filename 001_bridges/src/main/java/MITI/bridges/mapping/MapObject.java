/*
 * Common base of map links and nodes, holding the shared result codes: undefined 0, success 1,
 * failure 2.
 */
package MITI.bridges.mapping;

public class MapObject {

   // -------------------------------------------------------------------------
   //   Result constants
   // -------------------------------------------------------------------------
   public static final int smcResultUndef = 0;
   public static final int smcResultSucc  = 1;
   public static final int smcResultFail  = 2;
   
}
