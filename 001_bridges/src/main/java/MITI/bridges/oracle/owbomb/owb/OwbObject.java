package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRElement;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class OwbObject {
  public static final int smcMaxNameLen = 30; // Max length for a name
  public static final int smcMaxDescLen = 2000; // Max length for a description

  public static final int smcStateSucc = 0; // State code for success processing
  public static final int smcStateFail = 1; // State code for failed processing
  public static final int smcStateWait = 2; // State code for waiting processing
  public static final String[] smcStates = {"Success", "Fail", "Wait"}; // State names
  /**
   * Indexed as [parent][child] by the state codes themselves, so the codes must stay 0, 1 and 2.
   * Example: a failed branch with a waiting child gives [1][2] = Wait, so waiting always wins over
   * failure.
   */
  public static final int[][]  smcStatesPriority = { // Prioritization for mixed state of children, indexed by [parent][child]
    {smcStateSucc, smcStateFail, smcStateWait}, // When success parent, result is the child state
    {smcStateFail, smcStateFail, smcStateWait}, // When failed parent, result is failed unless the child is waiting
    {smcStateWait, smcStateWait, smcStateWait}  // When waiting parent, result is waiting
  };

  protected int imvNodeValidState = smcStateWait; // Validation state of each node only (without children)
  protected int imvBranValidState = smcStateWait; // Validation state of branch (node and all children)
  protected int imvNodeProcState  = smcStateWait; // Process state of each node only (without children)
  protected int imvBranProcState  = smcStateWait; // Process state of branch (node and all children)
  protected ArrayList imvMessages = new ArrayList();

  protected OwbObject imvOwner;
  protected ArrayList imvChild = new ArrayList();
  protected OwbEngine imvEngine;
  protected String    imvName;        // Name of created Owb object
  protected String    imvDescription; // Description to create in Owb object
  protected MIRElement imvMirElement;

  public OwbObject (OwbObject aOwner, OwbEngine aEngine, String aName) {
    imvOwner  = aOwner;
    imvEngine = aEngine;
    imvName   = aName;
    if (Common.smvIsDebug) {
      Common.logMsg("Retrieve : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
  }

  public OwbObject (OwbObject aOwner, OwbEngine aEngine, MIRElement aMirElement) {
    // The MIR element must not be null here, because its name is read before any check.
    this(aOwner, aEngine, aMirElement.getName());
    // An empty or null MIR name is replaced by the class default and logged. The engine adjustment
    // then applies to both kinds of name.
    if (imvName==null || imvName.length()==0) {
      String defName = getDefName();
      Common.logMsg(Common.MSG_ID_NAME_EMPTY, new Object[] {"MIR element name ", defName}, (byte) 2);
      imvName = defName;
    }
    imvName = imvEngine.adjOwbName(imvName);
    imvDescription  = imvEngine.adjOwbDesc(aMirElement.getDescription());
    imvMirElement   = aMirElement;
  }

  /**
   * Add a reprocessing warning message to the object
   * @param msg - message to add
   */
  public void addMessage(String msg) {
    imvMessages.add(msg);
  }

  /**
   * Build and return a list of all object's reprocessing messages with short
   * messages. This is suitable for logging into log. It should be called only
   * after all reprocessing is done.
   * @return list of warning messages
   */
  public ArrayList getMessages() {
    ArrayList result;
    int i;

    result = new ArrayList(imvMessages.size());
    String desc = "'"+getOwbObjectName()+"' - ["+getOwbPath()+"]";
    for (i=0; i<imvMessages.size(); i++) {
      // The prefix depends on this node's process state, so this must be called after processing
      // is finished. Any message on a still-waiting node is dropped from the result.
      switch (imvNodeProcState) {
        case OwbObject.smcStateSucc: result.add(Common.smvMessages.getMessage(Common.MSG_ID_OBJECT_HAS_WARNING, desc, (String)imvMessages.get(i), (byte) 2)); break;
        case OwbObject.smcStateFail: result.add(Common.smvMessages.getMessage(Common.MSG_ID_OBJECT_IS_SKIPPED, desc, (String)imvMessages.get(i), (byte) 2)); break;
        // There should be no waiting at that stage
        case OwbObject.smcStateWait: break;
      }
    }
    return result;
  }

  public OwbObject getOwner() {
    return imvOwner;
  }

  public String getName() {
    return imvName;
  }

  /**
   * Return default name if name is empty for the current class
   * @return default name
   */
  public abstract String getDefName();

  /**
   * Return user basic name for the current class (for messages and logging)
   * @return class user name
   */
  public abstract String getOwbObjectName();

  /**
   * Return a validation state of the node itself
   * @return the node validation state
   */
  public int getNodeValidState() {
    return imvNodeValidState;
  }

  /**
   * Return a validation state of the whole branch
   * @return the branch validation state
   */
  public int getBranValidState() {
    return imvBranValidState;
  }

  /**
   * Return a processing state of the node itself
   * @return the node processing state
   */
  public int getNodeProcState() {
    return imvNodeProcState;
  }

  /**
   * Return a processing state of the whole branch
   * @return the branch processing state
   */
  public int getBranProcState() {
    return imvBranProcState;
  }

  /**
   * Return the Owb path of the object
   * @return the Owb path built from owner names
   */
  public String getOwbPath() {
    // Example: a root "P" with a child "M" gives the path "/P/M".
    return imvOwner!=null?
    imvOwner.getOwbPath()+"/"+imvName:
    "/"+imvName;
  }

  /**
   * Return the MIR path of the object
   * @return the MIR path built from owner MIR element names
   */
  public String getMirPath() {
    return imvOwner!=null?
    imvOwner.getMirPath()+"/"+(imvMirElement!=null?imvMirElement.getName(): "<NoName>"):
    "/"+(imvMirElement!=null?imvMirElement.getName(): "<NoName>");
  }
  /**
   * Return a set of child names with comma as delimiter
   * @return string with all child names
   */
  public String getChildNamesList() {
    String result = "";
    for (int i=0; i<imvChild.size(); i++) {
      // The comma goes only between names, so no children gives "" and one child gives just its
      // name.
      if (result.length()>0) {
        result += ",";
      }
      result += ((OwbObject)imvChild.get(i)).getName();
    }
    return result;
  }

  /**
   * @return first implicit or explicit owner of Owb Project type
   */
  public OwbProject getOwnerProject() {
    return (OwbProject)findOwner(OwbProject.class);
  }

  /**
   * @return first implicit or explicit owner of Owb Module type
   */
  public OwbModule getOwnerModule() {
    return (OwbModule)findOwner(OwbModule.class);
  }
  /**
   * @return first implicit or explicit owner of Owb Table type
   */
  public OwbTable getOwnerTable() {
    return (OwbTable)findOwner(OwbTable.class);
  }
  /**
   * @return first implicit or explicit owner of Owb View type
   */
  public OwbView getOwnerView() {
    return (OwbView)findOwner(OwbView.class);
  }

  /**
   * @return first implicit or explicit owner of Owb RecordSet type
   */
  public OwbRecordSet getOwnerRecSet() {
    return (OwbRecordSet)findOwner(OwbRecordSet.class);
  }
  /**
   * @return first implicit or explicit owner of Owb Dimension type
   */
  public OwbDimension getOwnerDimension() {
    return (OwbDimension)findOwner(OwbDimension.class);
  }

  /**
   * @return first implicit or explicit owner of Owb Cube type
   */
  public OwbCube getOwnerCube() {
    return (OwbCube)findOwner(OwbCube.class);
  }

  /**
   * Find first implicit or explicit owner by type defined by own argument
   * @return owner searched by class type
   */
  public OwbObject findOwner(Class aType) {
    // This node itself counts as an owner, so a table asking for its owner table returns itself.
    if (aType.isAssignableFrom(this.getClass())) {
      return this;
    }
    return imvOwner!=null?imvOwner.findOwner(aType): null;
  }

  /**
   * Find an object with Owb path for the current class
   * @param aSrcPath - Owb path
   * @param aNum - position in the path to start from
   * @return an object or null
   */
  public OwbObject findOwbObject(String aSrcPath, int aNum) {
    int     i;
    String  name;
    OwbObject result;

    if (aSrcPath == null || aSrcPath.length()==0) {
      return null;
    }
    // Skip all extra '/' delimiters and collect a name at that level
    name = "";
    // Example: with path "a//b/" and start 0, the name is "a" and i stops at 3. The next level
    // then reads "b" and ends at the path length.
    for (i=aNum; i<aSrcPath.length() && aSrcPath.charAt(i)=='/'; i++);
    for (; i<aSrcPath.length() && aSrcPath.charAt(i)!='/'; i++) {
      name += aSrcPath.charAt(i);
    }
    // Skip all extra trailing '/' delimiters
    for (; i<aSrcPath.length() && aSrcPath.charAt(i)=='/'; i++);
    // ".." moves up to the owner and continues from the same position. On a root node, ".." is
    // looked up as an ordinary child name.
    if (name.compareToIgnoreCase("..")==0 && imvOwner!=null) {
      result = imvOwner.findOwbObject(aSrcPath, i);
      // Continue the search from the owner level
      return result;
    }
    result = findChildOwbObject(name);
    // When the path is used up, the child found at this level is returned, or null if there is no
    // such child.
    if (i==aSrcPath.length()) {
      // Found at deepest level
      return result;
    }
    // Found an object at deeper level
    return result!=null? result.findOwbObject(aSrcPath, i): null;
  }

  /**
   * Find the end position of the name in the path
   */
  static public int skipName(String aSrcPath, int aNum) {
    int i;

    // A null path gives position 0. Otherwise the result is the index just after the name, or the
    // path length.
    if (aSrcPath == null) {
      return 0;
    }
    // Skip all extra '/' delimiters and a name at that level
    for (i=aNum; i<aSrcPath.length() && aSrcPath.charAt(i)=='/'; i++);
    for (; i<aSrcPath.length() && aSrcPath.charAt(i)!='/'; i++);
    return i;
  }

  /**
   * Find first child by its name, ignoring case
   * @return a child object
   */
  public OwbObject findChildOwbObject(String aName) {
    int i;
    OwbObject child;

    for (i=0; i<imvChild.size(); i++) {
      child = (OwbObject)imvChild.get(i);
      // The name comparison ignores case, so "A" and "a" name the same child.
      if (child.getName().compareToIgnoreCase(aName)==0) {
        return child;
      }
    }
    return null;
  }

  /**
   * Find first object by their class and name
   * @param aType - class for search
   * @param aName - name to search. Class can be inherited from and match to
   * defined parameter's class.
   * @return the found object
   */
  public OwbObject findOwbObject(Class aType, String aName) {
    int i;
    OwbObject result;

    // A null name matches any object of the type. The search is depth-first, and this node is
    // checked before its children.
    if (aType.isAssignableFrom(this.getClass()) && (aName==null || imvName.compareToIgnoreCase(aName)==0)) {
      return this;
    }
    for (i=0; i<imvChild.size(); i++) {
      result = ((OwbObject)imvChild.get(i)).findOwbObject(aType, aName);
      if (result!=null) {
        return result;
      }
    }
    return null;
  }

  /**
   * Find first object by their class and a referenced MIR element
   * @param aType - class for search
   * @param aMirElement - MIR element defining an object. Class can be inherited
   * from and match to defined parameter's class.
   * @return the found object
   */
  public OwbObject findOwbObject(Class aType, MIRElement aMirElement) {
    int i;
    OwbObject result;

    // A null element matches any object of the type. Otherwise the match is by reference identity,
    // not by equality.
    if (aType.isAssignableFrom(this.getClass()) && (aMirElement==null || imvMirElement==aMirElement)) {
      return this;
    }
    for (i=0; i<imvChild.size(); i++) {
      result = ((OwbObject)imvChild.get(i)).findOwbObject(aType, aMirElement);
      if (result!=null) {
        return result;
      }
    }
    return null;
  }

  /**
   * Adjust all duplicate names with unique name using sequence number
   * @param aOwbClass - class of Owb objects for uniquenes
   * @param aNames - hash map with current used names
   */
  public void adjNamesUniquenessForOwb(Class aOwbClass, HashMap aNames) {

    // If a node type is switched on for uniqueness
    if (getClass()==aOwbClass) {
      // The result is limited to smcMaxNameLen, which is 30 characters.
      String newName = Util.makeNameUnique(aNames, imvName, smcMaxNameLen);
      if (newName.compareTo(imvName)!= 0) {
        Common.logMsg(Common.MSG_ID_NAME_NOT_UNIQUE, new Object[] {imvName, newName}, (byte) 2);
        imvName = newName;
      }
    }
    // Process all children
    for (int i=0; i<imvChild.size(); i++) {
      ((OwbObject)imvChild.get(i)).adjNamesUniquenessForOwb(aOwbClass, aNames);
    }
  }

  /**
   * Adjust node references in branch
   */
  public void adjustNodeRefsForMir() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Adjust node refs of : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
  }

  /**
   * Adjust node references in branch
   */
  public void adjustNodeRefsForOwb() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Adjust node refs of : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
  }

  /**
   * Validate a current state of the node. This is called before it will be created
   * if we create MIR, or before processing thru API if we create Owb
   * @return the result of validation
   */
  public int validNodeForMir() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Validate node : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
    return smcStateSucc;
  }

  /**
   * Validate a current state of the node. This is called before it will be created
   * if we create MIR, or before processing thru API if we create Owb
   * @return the result of validation
   */
  public int validNodeForOwb() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Validate node : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
    return smcStateSucc;
  }

  /**
   * Execute a custom functional logic before the object children will be created
   */
  public void beforeChildProcessForMir() throws Exception {
    return;
  }

  /**
   * Execute a custom functional logic after the object children will be created
   */
  public void afterChildProcessForMir() throws Exception {
    return;
  }

  /**
   * Execute a custom functional logic before the object children will be processed in Owb
   */
  public void beforeChildProcessForOwb() throws Exception {
    return;
  }

  /**
   * Execute a custom functional logic after the object children will be processed in Owb
   */
  public void afterChildProcessForOwb() throws Exception {
    return;
  }

  /**
   * Process the object for MIR creation
   * @return object process state
   */
  public int processNodeForMir() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Process node : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
    // An invalid node always fails, whatever state its owner is in.
    if (imvNodeValidState!=smcStateSucc) {
      addMessage("The object is not valid.");
      return smcStateFail;
    }
    if (imvOwner!=null) {
      // A node follows its owner's own node state, not the owner's branch state. A failed owner
      // fails the node, and a waiting owner makes the node wait too.
      switch (imvOwner.getNodeProcState()) {
        case OwbObject.smcStateFail: {
          addMessage("The owner object fail.");
          return smcStateFail;
        }
        case OwbObject.smcStateWait:
          return smcStateWait;
      }
    }
    return smcStateSucc;
  }

  /**
   * Process the object for Owb creation
   * @return object process state
   */
  public int processNodeForOwb() throws Exception {
    if (Common.smvIsDebug) {
      Common.logMsg("Process node : " + getOwbPath()+" - Class : "+getClass().getName(), (byte) 0);
    }
    // Same owner rules as processNodeForMir.
    if (imvNodeValidState!=smcStateSucc) {
      addMessage("The object is not valid");
      return smcStateFail;
    }
    if (imvOwner!=null) {
      switch (imvOwner.getNodeProcState()) {
        case OwbObject.smcStateFail: {
          addMessage("The owner object fail.");
          return smcStateFail;
        }
        case OwbObject.smcStateWait:
          return smcStateWait;
      }
    }
    return smcStateSucc;
  }

  /**
   * Adjust node references in branch
   */
  public void adjustBranchRefsForMir() throws Exception {
    // Adjust the node itself
    try {
      // Failures are logged rather than thrown, so one node's error never stops its siblings from
      // being adjusted.
      adjustNodeRefsForMir();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    // Adjust all children
    for (int i=0; i<imvChild.size(); i++) {
      try {
        ((OwbObject)imvChild.get(i)).adjustBranchRefsForMir();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
    }
    return;
  }

  /**
   * Adjust node references in branch
   */
  public void adjustBranchRefsForOwb() throws Exception {
    // Adjust the node itself
    try {
      adjustNodeRefsForOwb();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    // Adjust all children
    for (int i=0; i<imvChild.size(); i++) {
      try {
        ((OwbObject)imvChild.get(i)).adjustBranchRefsForOwb();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
    }
    return;
  }

  /**
   * Validate the object and all its children to create MIR
   * @return number of nodes validated
   */
  public int validateBranchForMir() throws Exception {
    int result=0;
    // Validate the node itself
    if (imvNodeValidState==smcStateWait) {
      try {
        imvNodeValidState = validNodeForMir();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
      // The count includes only nodes that left the Wait state in this call. A zero count means
      // this pass made no progress.
      if (imvNodeValidState!=smcStateWait) {
        result++;
      }
    }
    // The branch state is rebuilt on every call, starting from the node's own state, before the
    // children are combined into it.
    imvBranValidState = imvNodeValidState;
    // Validate all children
    for (int i=0; i<imvChild.size(); i++) {
      OwbObject child = (OwbObject)imvChild.get(i);
      // Children whose branch is no longer waiting are skipped, so no child is validated twice.
      if (child.getBranValidState()==smcStateWait) {
        // Sub-branch of child is not validated yet
        try {
          result += child.validateBranchForMir();
        }
        catch (Exception e) {
          Common.logMsg(e, (byte) 2);
        }
        // Each child's branch state is combined with the running branch state through the priority
        // table.
        imvBranValidState = smcStatesPriority[imvBranValidState][child.getBranValidState()];
      }
    }
    return result;
  }

  /**
   * Validate the object and all its children to create Owb
   * @return number of nodes validated
   */
  public int validateBranchForOwb() throws Exception {
    int result=0;
    // Validate the node itself
    if (imvNodeValidState==smcStateWait) {
      try {
        imvNodeValidState = validNodeForOwb();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
      if (imvNodeValidState!=smcStateWait) {
        result++;
      }
    }
    imvBranValidState = imvNodeValidState;
    // Validate all children
    for (int i=0; i<imvChild.size(); i++) {
      OwbObject child = (OwbObject)imvChild.get(i);
      if (child.getBranValidState()==smcStateWait) {
        // Sub-branch of child is not validated yet
        try {
          result += child.validateBranchForOwb();
        }
        catch (Exception e) {
          Common.logMsg(e, (byte) 2);
        }
        imvBranValidState = smcStatesPriority[imvBranValidState][child.getBranValidState()];
      }
    }
    return result;
  }

  /**
   * Process the object and all its children for MIR creation
   * @return number of nodes processed
   */
  public int processBranchForMir() throws Exception {
    int result=0;
    // Process the node itself
    if (imvNodeProcState==smcStateWait) {
      try {
        imvNodeProcState = processNodeForMir();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
      // Counts nodes that left Wait in this call. The caller can stop repeating passes once the
      // count is zero.
      if (imvNodeProcState!=smcStateWait) {
        result++;
      }
    }
    // Node process state should not be change for children processing
    try {
      // The hook runs on every pass, even when the node was already processed on an earlier pass.
      beforeChildProcessForMir();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    // Set after the before-hook and before the children are combined, so the branch state starts
    // from the node's own state.
    imvBranProcState = imvNodeProcState;
    // Process all children
    for (int i=0; i<imvChild.size(); i++) {
      OwbObject child = (OwbObject)imvChild.get(i);
      if (child.getBranProcState()==smcStateWait) {
        // Sub-branch of child is not processed yet
        try {
          // An exception from a child sub-branch is logged, and the remaining siblings are still
          // processed.
          result += child.processBranchForMir();
        }
        catch (Exception e) {
          Common.logMsg(e, (byte) 2);
        }
        imvBranProcState = smcStatesPriority[imvBranProcState][child.getBranProcState()];
      }
    }
    // Node process state should not be change for children processing
    try {
      afterChildProcessForMir();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    return result;
  }

  /**
   * Process the object and all its children for Owb creation
   * @return number of nodes processed
   */
  public int processBranchForOwb() throws Exception {
    int result=0;
    // Process the node itself
    if (imvNodeProcState==smcStateWait) {
      try {
        imvNodeProcState = processNodeForOwb();
      }
      catch (Exception e) {
        Common.logMsg(e, (byte) 2);
      }
      if (imvNodeProcState!=smcStateWait) {
        result++;
      }
    }
    // Node process state should not be change for children processing
    try {
      beforeChildProcessForOwb();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    imvBranProcState = imvNodeProcState;
    // Process all children
    for (int i=0; i<imvChild.size(); i++) {
      OwbObject child = (OwbObject)imvChild.get(i);
      if (child.getBranProcState()==smcStateWait) {
        // Sub-branch of child is not processed yet
        try {
          result += child.processBranchForOwb();
        }
        catch (Exception e) {
          Common.logMsg(e, (byte) 2);
        }
        imvBranProcState = smcStatesPriority[imvBranProcState][child.getBranProcState()];
      }
    }
    // Node process state should not be change for children processing
    try {
      afterChildProcessForOwb();
    }
    catch (Exception e) {
      Common.logMsg(e, (byte) 2);
    }
    return result;
  }

  /**
   * Iterate thru own branch of children and select node by validation state
   * @param aValidState - validation state to select
   * @param aObjects - list to fill with found objects
   * @return found objects list
   */
  public ArrayList selectNodesByValidState(int aValidState, ArrayList aObjects) {
    // Matches on the node state, not the branch state. Nodes are added in pre-order, parent before
    // its children.
    if (imvNodeValidState== aValidState) {
      // Record this node object to the list
      aObjects.add(this);
    }
    for (int i=0; i<imvChild.size(); i++) {
      ((OwbObject)imvChild.get(i)).selectNodesByValidState(aValidState, aObjects);
    }
    return aObjects;
  }

  /**
   * Iterate thru own branch of children and select node by process state
   * @param aProcState - process state to select
   * @param aObjects - list to fill with found objects
   * @return found objects list
   */
  public ArrayList selectNodesByProcessState(int aProcState, ArrayList aObjects) {
    if (imvNodeProcState== aProcState) {
      // Record this node object to the list
      aObjects.add(this);
    }
    for (int i=0; i<imvChild.size(); i++) {
      ((OwbObject)imvChild.get(i)).selectNodesByProcessState(aProcState, aObjects);
    }
    return aObjects;
  }

  /**
   * Iterate thru own branch of children and select node containing reprocessing messages
   * @param aObjects - list to fill with found objects
   * @return found objects list
   */
  public ArrayList selectNodesWithMessages(ArrayList aObjects) {
    // Only nodes that hold messages are added, in pre-order.
    if (imvMessages.size()>0) {
      // Record this node object to the list
      aObjects.add(this);
    }
    for (int i=0; i<imvChild.size(); i++) {
      ((OwbObject)imvChild.get(i)).selectNodesWithMessages(aObjects);
    }
    return aObjects;
  }
}
