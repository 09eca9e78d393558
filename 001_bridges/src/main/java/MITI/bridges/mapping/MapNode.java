/*
 * Builds a tree of mapping nodes, each owning child nodes and MapLink objects, with searches and a
 * resumable depth-first processing pass. Searches take a FindParams subclass that compare tests
 * against a node: findInPath walks up the owner chain, findInChild checks direct children and
 * findInBranch walks the whole subtree. processBranch runs processNode on the node's links, then
 * the beforeChildProcess hook, each unfinished child's branch and afterChildProcess. Completion
 * flags are ANDed from links and children, so a later call retries only the parts that did not
 * finish. Caught exceptions go to the subclass's logException, and text notes go to imvMessages.
 */
package MITI.bridges.mapping;

import java.util.ArrayList;

public abstract class MapNode extends MapObject{

   // -------------------------------------------------------------------------
   //   Find parameters
   // -------------------------------------------------------------------------
   public static class FindParams{
         /**
          * A plain FindParams, or any subclass that compare does not test for, matches no node.
          */
         public FindParams ( ){
         }
   }
   
   public static class FindAll
     extends FindParams{
         public FindAll ( ){
         }
   }   
   
   public static class FindByParentClass
     extends FindParams{
      /**
       * Matches nodes whose runtime class is this class or a subtype of it, as tested by
       * isAssignableFrom.
       */
      public Class imvClass;   
         public FindByParentClass ( Class imvClass ){
         this.imvClass = imvClass;
         }
   }
 
   public static class FindByClass
     extends FindParams{
      /**
       * Matches only when the node's runtime class is exactly this class; subclasses do not match.
       */
      public Class imvClass;   
         public FindByClass ( Class imvClass ){
         this.imvClass = imvClass;
         }
   }
   
   
   // -------------------------------------------------------------------------
   //   Fields
   // -------------------------------------------------------------------------
   protected MapNode imvOwner;
   /**
    * Entries are treated as MapNode children; the find methods add an internal-error message for
    * any null or non-MapNode entry and go on with the next one.
    */
   protected ArrayList imvChild;
   /**
    * MapLink objects run by processNode; a null or non-MapLink entry adds a message and is
    * skipped.
    */
   protected ArrayList imvLinks;
   
   /**
    * True once this node's links and every child branch have finished; processBranch does nothing
    * while it is set.
    */
   protected boolean imvIsBranchProcessed;
   protected boolean imvIsNodeProcessed;
   protected int imvResult;

   /**
    * Collects text notes such as the internal-error strings for wrongly typed entries; getMessages
    * returns this same list, not a copy.
    */
   protected ArrayList imvMessages;


   // -------------------------------------------------------------------------
   //   Ctor/Dtor
   // -------------------------------------------------------------------------
   public MapNode ( MapNode imvOwner ){
      this.imvOwner              = imvOwner;
      this.imvChild              = new ArrayList();
      this.imvLinks              = new ArrayList();
      this.imvIsBranchProcessed  = false;
      this.imvIsNodeProcessed    = false;
      this.imvResult             = 0;
      this.imvMessages           = new ArrayList();
   }

   // -------------------------------------------------------------------------
   //   Accessors
   // -------------------------------------------------------------------------
   public MapObject getOwner(){
   return(imvOwner);
   }   
   
   public ArrayList getChild(){
   return(imvChild);
   }

   public boolean getIsBranchProcessed(){
   return(imvIsBranchProcessed);
   }   

   public boolean getIsNodeProcessed(){
   return(imvIsNodeProcessed);
   }   

   public int getResult(){
   return(imvResult);
   }   

   public void addMessage( String imvMessage ){
      this.imvMessages.add(imvMessage);
   }
   
   public ArrayList getMessages(){
      return(imvMessages);
   }


   /**
    * Receives each exception caught during search or processing, so one failing child, link or
    * hook does not end the loop it occurs in.
    */
   abstract public void logException( Exception lvException );
   
   // -------------------------------------------------------------------------
   //   Search
   // -------------------------------------------------------------------------
   
   public boolean compare( FindParams lvFindParams ){
   // Unrecognized or plain FindParams leave this false. Example: FindByParentClass for MapNode
   // matches every node, while FindByClass for MapNode matches none, since MapNode is abstract and
   // no instance has it as its runtime class.
   boolean lvMatch = false;
      if( lvFindParams instanceof FindAll ){
         lvMatch = true;
      }else if( lvFindParams instanceof FindByParentClass ){
         lvMatch = ((FindByParentClass)lvFindParams).imvClass.isAssignableFrom(this.getClass());
      }else if( lvFindParams instanceof FindByClass ){
         lvMatch = ((FindByClass)lvFindParams).imvClass == this.getClass();
      }
   return(lvMatch);
   }
   
   public ArrayList findInPath( ArrayList imvResult, FindParams lvFindParams ){
      // Results are ordered from this node up to the root, because this node is tested before the
      // recursion into its owner; a node without an owner ends the walk.
      if( this.compare(lvFindParams) ){
         imvResult.add(this);
      }
      if( this.imvOwner!= null ){
         this.imvOwner.findInPath(imvResult,lvFindParams);
      }   
   return(imvResult);
   }
   
   public ArrayList findInChild( ArrayList imvResult, FindParams lvFindParams ){
      // Only direct children are tested, not this node or deeper descendants; an exception from
      // compare is logged and the loop goes on.
      for( int i = 0; i< this.imvChild.size(); i++){
         MapObject lvChild = (MapObject)this.imvChild.get(i);
         if( lvChild != null && lvChild instanceof MapNode){
            try{
               if (  ((MapNode)lvChild).compare(lvFindParams)){
                  imvResult.add((MapNode)lvChild);
               }
            }catch( Exception lvException){
                  this.logException( lvException );
            }
         }else{
            this.addMessage("Internall error. MapNode instance expected.");
         }
      }
   return(imvResult);
   }

   public ArrayList findInBranch( ArrayList imvResult, FindParams lvFindParams ){
   
      // Matches come in pre-order: for a root with children A and B, a matching root comes first,
      // then matches from A's subtree, then those from B's.
      if( this.compare(lvFindParams) ){
         imvResult.add(this);
      }      
      for( int i = 0; i< this.imvChild.size(); i++){
         MapObject lvChild = (MapObject)this.imvChild.get(i);
         if( lvChild != null && lvChild instanceof MapNode){
            try{
               ((MapNode)lvChild).findInBranch( imvResult, lvFindParams );
            }catch( Exception lvException){
                  this.logException( lvException );
            }
         }else{
            this.addMessage("Internall error. MapNode instance expected.");
         }
      }
   return(imvResult);
   }
   

   // -------------------------------------------------------------------------
   //   Processing
   // -------------------------------------------------------------------------

   public void beforeChildProcess() {
      // Subclass hook; processBranch calls it after the node's own links and before the children,
      // even when some links did not finish.
      return;
   }

   public void afterChildProcess() {
      // Subclass hook, called after every child of this pass has been visited.
      return;
   }

   public int processNode(){
   int lvResult = 0;   
      
      if( !this.imvIsNodeProcessed ){
         // Setting the flag before the loop lets the AND below clear it if any link stays
         // unprocessed; links that are already done are skipped and leave the flag as it is.
         this.imvIsNodeProcessed = true; 

         for ( int i=0; i < this.imvLinks.size(); i++){
            Object lvLinkObj = this.imvLinks.get(i);
            if( lvLinkObj==null || !(lvLinkObj instanceof MapLink) ){
               this.addMessage("Internall error. MapLink instance expected.");
               continue;
            }else{
               MapLink mvLink = (MapLink)lvLinkObj;
               if( !mvLink.getIsProcessed() ){
                  try{
                     // Adds up the counts returned by each link's process.
                     lvResult = lvResult + mvLink.process();
                  }catch( Exception lvException ){
                     this.logException(lvException);
                  }   
                // A link that threw still counts by its own flag. Example: with three links where
                // the second stays unprocessed, the node flag ends false, and the next call runs
                // only that second link.
                this.imvIsNodeProcessed = this.imvIsNodeProcessed & mvLink.getIsProcessed() ;
               }
            }
         }   
      }
         
   return(lvResult);
   }
   
   public int processBranch(){
   int lvResult = 0;   

      if( !this.imvIsBranchProcessed ){
         
         // The node's links run first; a node whose links did not all finish still goes on to its
         // children, but its branch cannot be marked complete.
         if( !this.imvIsNodeProcessed ){
            lvResult = lvResult + this.processNode(); 
         }
         // The branch flag starts as the node flag and is then ANDed with each child's branch flag
         // below.
         this.imvIsBranchProcessed = this.getIsNodeProcessed();   

         try{   
            this.beforeChildProcess();   
         }catch( Exception lvException ){
            this.logException(lvException);
         }   

         for( int i = 0; i< this.imvChild.size(); i++){
            Object lvChildObj = this.imvChild.get(i);
            if( lvChildObj==null || !(lvChildObj instanceof MapObject) ){
               this.addMessage("Internall error. MapNode instance expected.");
            continue;
            }else{            
               MapNode lvChild = (MapNode)lvChildObj;
               // Children that are already complete are skipped and do not affect the flag, so
               // repeated calls revisit only unfinished subtrees, and the two hooks run again on
               // each such call.
               if( !lvChild.getIsBranchProcessed() ){
                  try{
                     lvResult = lvResult + lvChild.processBranch();   
                  }catch( Exception lvException ){
                  this.logException(lvException);
                  }
                  this.imvIsBranchProcessed = this.imvIsBranchProcessed & lvChild.getIsBranchProcessed();
               }
            }
         }
   
         try{   
            this.afterChildProcess();
         }catch( Exception lvException ){
            this.logException(lvException);
         }
         
      }   
   
   // Returns the sum of link counts from this node and from every subtree processed in this call.
   return(lvResult);   
   }
}
