/*
 * Represents one processing link held by a MapNode. The node's processNode calls process on each
 * link that is not yet processed, then folds getIsProcessed into its own completion flag. The base
 * process marks the link done with a success result, and subclasses build on it.
 */
package MITI.bridges.mapping;

public abstract class MapLink extends MapObject{

   // -------------------------------------------------------------------------
   //   Fields
   // -------------------------------------------------------------------------
   protected MapNode   imvOwner;
   protected MapObject imvRefObject;
   /**
    * Once true, MapNode.processNode skips this link on later passes; while false, the owning node
    * stays unfinished and retries the link on its next call.
    */
   protected boolean   imvIsProcessed;
   protected int       imvResult;

   // -------------------------------------------------------------------------
   //   Ctor/Dtor
   // -------------------------------------------------------------------------
   public MapLink ( MapNode imvOwner ){
      this.imvOwner      = imvOwner;
      this.imvRefObject  = null;
      this.imvIsProcessed= false;
      this.imvResult     = 0;   
   }


   // -------------------------------------------------------------------------
   //   Accessors
   // -------------------------------------------------------------------------
   public MapNode getOwner(){
   return(imvOwner);
   }   
   
   public MapObject getRefObject(){
   return(imvRefObject);
   }   

   public boolean getIsProcessed(){
   return(imvIsProcessed);
   }

   public int getResult(){
   return(imvResult);
   }

   // -------------------------------------------------------------------------
   //   Processing
   // -------------------------------------------------------------------------
   
   public int process(){
   // The returned count, 0 here, is what MapNode.processNode adds to its running total; it is kept
   // apart from imvResult, which this base version sets to smcResultSucc (1).
   int lvResult = 0;   
   
      // Base implementation: mark the link as successfully processed.
      this.imvIsProcessed = true;
      this.imvResult      = smcResultSucc;
      
   return (lvResult);   
   }


}
