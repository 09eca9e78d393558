/*
 * Models one OWB project as a tree node that is built either from live OMB queries or from an
 * input MIR model, and turns it into a MIR model or into OMB commands. The live constructor reads
 * the description and business name, and retrieveChild then moves the engine's working location
 * into the project. There it adds the Oracle modules as OwbModule type 0 and the gateway modules
 * as type 1, then steps back out. The model constructor builds modules from nested MIRDataPackages
 * and folds each type 1 module into the type 0 module of the same name. The exec* methods drive
 * the inherited branch passes stage by stage. The OMB working location is engine state shared by
 * all nodes, so each OMBCC into the project must be matched by an OMBCC '..'.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRVersion;
import MITI.util.EscapedStringTokenizer;
import MITI.util.MIRIterator;
import MITI.util.Message;

import java.util.ArrayList;
import java.util.HashMap;

// OWB project node: holds the project modules and maps the project to/from a MIR model
public final class OwbProject extends OwbObject {

  /**
   * Returned by getDefName; smcOwbObjectName prefixes this node's path in the cycle log lines, as
   * "OWB Project - <path>".
   */
  public static final    String        smcDefName = "PROJECT";
  public static final    String        smcOwbObjectName = "OWB Project";

  protected              String        imvBusinessName;

  /**
   * Only the live constructor allocates these two maps here; getBaseTypes and getDerivedTypes
   * return the stored reference as is.
   */
  protected              HashMap       imvBaseTypes;
  protected              HashMap       imvDerivedTypes;

  // result of reverse engineering or input model
  protected              MIRModel      imvMirModel;
  protected              MIRMetadataOrigin  imvMirMetadataOrigin;
  /**
   * Null until mapToMirModel runs; it then holds the catalog that was added as the model's child
   * package.
   */
  protected              MIRDatabaseCatalog imvMirDatabaseCatalog;

  public OwbProject( OwbObject       theOwner,
                     OwbEngine       theEngine,
                     String          theName,
                     int             theLiveLevel)
                   throws Exception {
    super(null, theEngine, theName);
    imvBaseTypes = new HashMap();
    imvDerivedTypes = new HashMap();
    // retrieve project info
    String[] aQueryRes = imvEngine.execOmbQuery( "OMBRETRIEVE PROJECT '" + theName +
                                                 "' GET PROPERTIES (DESCRIPTION,BUSINESS_NAME)");
    // Results follow the order of the GET PROPERTIES list: index 0 is DESCRIPTION and index 1 is
    // BUSINESS_NAME. A shorter result throws out of the constructor, and
    // OwbRepository.retrieveChild then logs the project and skips it.
    imvDescription = aQueryRes[0];
    imvBusinessName = aQueryRes[1];
    // A live level of 0 stops retrieval at the project. A positive level counts down by one per
    // tree level, so 2 retrieves the modules with level 1. A negative level is passed on unchanged
    // and never runs out.
    if( theLiveLevel != 0) {
      retrieveChild( theLiveLevel > 0 ? theLiveLevel - 1 : theLiveLevel);
    }
  }

  /**
   * Uses an absolute path into the project, so it works from any current location, and it leaves
   * the location at the repository level through '..'. If one of the OMBLIST queries throws, the
   * '..' is skipped and the location stays inside the project.
   */
  public void retrieveChild( int theLiveLevel) throws MIRException {
    // change current working location
    imvEngine.execOmbQuery( "OMBCC '/" + imvName + "'");
    // get project modules
    String[] anOwbChildNames;
    anOwbChildNames = imvEngine.execOmbQuery( "OMBLIST ORACLE_MODULES");
    for( int i = 0; i < anOwbChildNames.length; i++) {
      try {
        // A module that fails to build is logged with severity 2 and skipped, so the other modules
        // are still retrieved. The last argument, 0, is the module type that the model constructor
        // later treats as the main data module.
        imvChild.add( new OwbModule( this, imvEngine, anOwbChildNames[i], theLiveLevel, 0));
      } catch( Exception e) {
        // log '{?}' '{?}' excluded from bridge processing
        Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB module", anOwbChildNames[i]}, (byte) 2, e);
      }
    }
    anOwbChildNames = imvEngine.execOmbQuery( "OMBLIST GATEWAY_MODULES");
    for( int i = 0; i < anOwbChildNames.length; i++) {
      try {
        // Gateway modules get type 1, the same type whose children the model constructor moves
        // into a same-named type 0 module.
        imvChild.add( new OwbModule( this, imvEngine, anOwbChildNames[i], theLiveLevel, 1));
      } catch( Exception e) {
        // log '{?}' '{?}' excluded from bridge processing
        Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB module", anOwbChildNames[i]}, (byte) 2, e);
      }
    }
    // back ('..') to current working project
    imvEngine.execOmbCommand( "OMBCC '..'");
  }

  public OwbProject( OwbEngine theEngine, MIRModel theMirModel) throws Exception {
    super( null, theEngine, theMirModel);

    imvMirModel = theMirModel;

    // Flattens data packages from every depth of the model into this project's direct child list
    // before the folding below.
    retriveChild( imvMirModel);

    // find OLAP modules
    for( int i = 0; i < imvChild.size(); i++) {
      Object anObject = imvChild.get( i);
      if( anObject != null && anObject instanceof OwbModule) {
        OwbModule aModule = (OwbModule) anObject;
        if( aModule.getModuleType() == 1) {
          // find main data module with the same name
          OwbModule aMainModule = null;
          // The inner loop does not stop at the first hit, so if several type 0 modules match
          // ignoring case, the last one wins.
          for( int j = 0; j < imvChild.size(); j++) {
            Object anOther = imvChild.get( j);
            if( anOther != null && anOther instanceof OwbModule
                && ((OwbModule) anOther).getModuleType() == 0
                && ((OwbModule) anOther).getName().compareToIgnoreCase( aModule.getName()) == 0) {
              aMainModule = (OwbModule) anOther;
            }
          }

          // move all OLAP children to the main module
          if( aMainModule != null) {
            for( int j = 0; j < aModule.imvChild.size(); j++) {
              OwbObject aChild = (OwbObject) aModule.imvChild.get( j);
              // The owner is reset so that references from the moved nodes follow their new
              // parent; the folded module itself is dropped from the project.
              aChild.imvOwner = aMainModule;
              aMainModule.imvChild.add( aChild);
            }
            // The slot is nulled instead of removed so that index i and the list size stay valid
            // during the outer loop; instanceof already rejects null slots.
            imvChild.set( i, null);
          } else {
            // With no match, the type 1 module stays a child as it is and the node records a
            // message, which is reported after processing.
            addMessage( "Can not find main data module for OLAP module: '" + aModule.getName() + "'");
          }
        }
      }
    }

    // copy remaining children
    ArrayList aList = new ArrayList( imvChild.size());
    for( int i = 0; i < imvChild.size(); i++) {
      Object anObject = imvChild.get( i);
      if( anObject != null) {
        aList.add( anObject);
      }
    }
    imvChild = aList;
  }


  /**
   * Recurses only through MIRDataPackage children, so a non-data package and everything below it
   * are ignored. If building a module fails, a message is recorded and the recursion still
   * descends into that package.
   */
  protected void retriveChild( MIRPackage theMirPackage) {
    MIRIterator anIterator = theMirPackage.getChildPackageIterator();
    while( anIterator.hasNext()) {
      Object aChild = anIterator.next();
      if( aChild instanceof MIRDataPackage) {
        MIRDataPackage aDataPackage = (MIRDataPackage) aChild;
        try {
          imvChild.add( new OwbModule( this, imvEngine, aDataPackage));
        } catch( Exception e) {
          addMessage( "Can not retrieve child data package: '" + aDataPackage.getName() + "'");
        }
        retriveChild( aDataPackage);
      }
    }
  }

  public MIRModel getMirModel() {
    return imvMirModel;
  }

  public String getDefName() {
    return smcDefName;
  }

  public String getOwbObjectName() {
    return smcOwbObjectName;
  }

  public MIRDatabaseCatalog getMirDatabaseCatalog() {
    return imvMirDatabaseCatalog;
  }

  /**
   * Uses a relative path, so the current location must already be the repository level. This runs
   * only when the node's processing state is 0, and it pairs with afterChildProcessForOwb.
   */
  public void beforeChildProcessForOwb() throws Exception {
    // change current working location
    if( getNodeProcState() == 0) {
      imvEngine.execOmbCommand( "OMBCC '" + imvName + "'");
    }
  }

  /**
   * Commits the project's changes before stepping back to the repository level, so the commit
   * covers the work done by all children under this project.
   */
  public void afterChildProcessForOwb() throws Exception {
    // change current working location
    if( getNodeProcState() == 0) {
      // commit current project
      Common.logMsg(Common.MSG_ID_PROCESS_COMMIT, new Object[] { imvName}, (byte) 0);
      imvEngine.execOmbCommand( "OMBCOMMIT");
      // back ('..') to repository
      imvEngine.execOmbCommand( "OMBCC '..'");
    }
  }

  // adjust node's references to other nodes
  public void adjustNodeRefsForMir() throws Exception{
    // super class method
    super.adjustNodeRefsForMir();
  }

  /**
   * Applies the inherited adjustments first. It then checks module names for uniqueness within
   * this project only, since a new name map is created for each call.
   */
  public void adjustNodeRefsForOwb() throws Exception{
    // super class method
    super.adjustNodeRefsForOwb();

    // all modules in OWB project must have unique names
    Class aModuleClass = OwbModule.class;
    HashMap aModuleNames = new HashMap();
    adjNamesUniquenessForOwb( aModuleClass, aModuleNames);
  }

  // check if node valid to build MIR model metadata objects
  public int validNodeForMir() throws Exception{
    // super class method
    int aResult = super.validNodeForMir();
    if( aResult != 0) {
      return aResult;
    }

    return 0;
  }

  // check if node valid to build OWB objects and structures
  public int validNodeForOwb() throws Exception{
    // super class method
    int aResult = super.validNodeForOwb();
    if( aResult != 0) {
      return aResult;
    }

    return 0;
  }

  // builds MIR model objects
  public int processNodeForMir() throws Exception{
    // super class method
    int aResult = super.processNodeForMir();
    if( aResult != 0) {
      return aResult;
    }

    // map project to MIR model
    mapToMirModel();

    return 0;
  }

  // builds OWB objects and structures
  public int processNodeForOwb() throws Exception{
    // super class method
    int aResult = super.processNodeForOwb();
    if( aResult != 0) {
      return aResult;
    }

    // Only the description is sent, passed through adjOwbDesc; the business name read at retrieval
    // is not part of the created project.
    imvEngine.execOmbCommand( "OMBCREATE PROJECT '" + imvName + "' SET PROPERTIES (DESCRIPTION" +
                              ") VALUES ('" + imvEngine.adjOwbDesc( imvDescription) + "')");

    return 0;
  }

  /**
   * Replaces imvMirModel, including a model passed to the model constructor, with a new model that
   * holds one metadata origin and one ORACLE catalog with an empty name.
   */
  public void mapToMirModel() {
    imvMirModel = new MIRModel();
    imvMirModel.setName( imvName);
    imvMirModel.setDescription( imvDescription);

    // --- metadata origin
    MIRMetadataOrigin aMirMetadataOrigin = new MIRMetadataOrigin();
    // Missing info
    aMirMetadataOrigin.setEncoding( "");
    // Defined info
    aMirMetadataOrigin.setVendorName( "Oracle");
    aMirMetadataOrigin.setToolName( "Oracle Warehouse Builder");
    aMirMetadataOrigin.setToolVersion( "10.2");
    aMirMetadataOrigin.setFormatName( "");
    aMirMetadataOrigin.setFormatVersion( "");
    aMirMetadataOrigin.setBridgeName( "MIROracleWarehouseBuilderOmb");
    aMirMetadataOrigin.setBridgeVersion( "");
    aMirMetadataOrigin.setSource( "");
    aMirMetadataOrigin.setResourceType( "");
    imvMirModel.addMetadataOrigin( aMirMetadataOrigin);

    // create top level (physical) database catalog object - project
    imvMirDatabaseCatalog = new MIRDatabaseCatalog();
    imvMirDatabaseCatalog.setName( "");
    imvMirDatabaseCatalog.setDescription( imvDescription);
    imvMirDatabaseCatalog.setSystemType( "ORACLE");
    imvMirModel.addChildPackage( imvMirDatabaseCatalog);
  }
  
  /**
   * Called by OwbRepository.mapToMirModelBrowse for each project. It adds one
   * Product→Version→Format chain named after the project, with the native id set to the name
   * escaped by EscapedStringTokenizer.escapeChar.
   */
  public void mapToMirModelBrowse( MIRDirectory theMirDirectory) {
    MIRProduct                aMirProduct = null;
    MIRVersion                aMirVersion = null;
    MIRModelFormat            aMirFormat = null;
    
    theMirDirectory.addProduct( aMirProduct = new MIRProduct());
    aMirProduct.setName( imvName);
    aMirProduct.setProductType( (short) 0);
    aMirProduct.addVersion( aMirVersion = new MIRVersion());
    aMirVersion.setName( "<Repository_Structure_Request>");
    aMirVersion.addFormat( aMirFormat = new MIRModelFormat());
    aMirFormat.setName( imvName);
    aMirProduct.setNativeType( "Project");
    aMirProduct.setNativeId( EscapedStringTokenizer.escapeChar( imvName));
  }

  // builds OWB objects and structures ( i.e. exports model to OWB)
  public void mapToOwbModel( ArrayList theChangeList) throws MIRException {
    // set up project root as current working location
    imvEngine.execOmbQuery( "OMBCC '/" + imvName + "'");

    // back ('..') to repository
    imvEngine.execOmbCommand( "OMBCC '..'");
  }

  public HashMap getBaseTypes() {
    return imvBaseTypes;
  }
  public HashMap getDerivedTypes() {
    return imvDerivedTypes;
  }


  /**
   * Entry points that start the inherited reference adjustment over the whole branch rooted at
   * this project.
   */
  public void execAdjustRefsForMir() throws Exception{
    adjustBranchRefsForMir();
  }

  public void execAdjustRefsForOwb() throws Exception{
    adjustBranchRefsForOwb();
  }

  /**
   * Runs validation passes while the branch state is 2, logging each stage with the number of
   * nodes handled. If a pass handles 0 nodes, the nodes still in state 2 cannot progress, so they
   * are listed as cyclic references and the loop stops. Example: 5 nodes, then 0, gives stage 1
   * with 5, stage 2 with 0, then the cycle list.
   */
  public void execValidateForMir() throws Exception {
    // validate nodes
    int aStage = 0;
    int aNumOk;
    while( getBranValidState() == 2) {
      aNumOk = validateBranchForMir();
      Common.logMsg( Common.MSG_ID_PROCESS_STAGE,
                     // 1: stage index
                     new Object[] { new Integer( aStage + 1),
                                    // 2: count processed (ok) nodes
                                    new Integer( aNumOk)}, (byte) 0);

      if( aNumOk == 0) {
        // cycle
        Common.logMsg( Common.MSG_ID_CYCLIC_REF_LIST, new Object[] { }, (byte) 2);
        // list all cyclic referenced nodes
        ArrayList aList = selectNodesByValidState( 2, new ArrayList());
        for( int i = 0, aSize = aList.size(); i < aSize; i++) {
          OwbObject aNode = (OwbObject) aList.get( i);
          Common.logMsg( aNode.getOwbObjectName() + " - " + aNode.getOwbPath(), (byte) 2);
        }
        break;
      }

      aStage++;
    }
  }

  /**
   * Same staged loop and cycle report as execValidateForMir, but it runs the OWB validation pass.
   */
  public void execValidateForOwb() throws Exception {
    // validate nodes
    int aStage = 0;
    int aNumOk;
    while( getBranValidState() == 2) {
      aNumOk = validateBranchForOwb();
      Common.logMsg( Common.MSG_ID_PROCESS_STAGE,
                     // 1: stage index
                     new Object[] { new Integer( aStage + 1),
                                    // 2: count processed (ok) nodes
                                    new Integer( aNumOk)}, (byte) 0);

      if( aNumOk == 0) {
        // cycle
        Common.logMsg( Common.MSG_ID_CYCLIC_REF_LIST, new Object[] { }, (byte) 2);
        // list all cyclic referenced nodes
        ArrayList aList = selectNodesByValidState( 2, new ArrayList());
        for( int i = 0, aSize = aList.size(); i < aSize; i++) {
          OwbObject aNode = (OwbObject) aList.get( i);
          Common.logMsg( aNode.getOwbObjectName() + " - " + aNode.getOwbPath(), (byte) 2);
        }
        break;
      }

      aStage++;
    }
  }


  /**
   * Same staged loop over the processing state. It returns imvMirModel, which processNodeForMir
   * sets only when this node itself is processed. If it is not, the constructor's model or null is
   * returned.
   */
  public MIRModel execProcessForMir() throws Exception {
    // process node to build MIR metadata model
    int aStage = 0;
    int aNumOk;
    while( getBranProcState() == 2) {
      aNumOk = processBranchForMir();
      Common.logMsg( Common.MSG_ID_PROCESS_STAGE,
                     // 1: stage index
                     new Object[] { new Integer( aStage + 1),
                                    // 2: count processed (ok) nodes
                                    new Integer( aNumOk)}, (byte) 0);

      if( aNumOk == 0) {
        // cycle
        Common.logMsg( Common.MSG_ID_CYCLIC_REF_LIST, new Object[] { }, (byte) 2);
        ArrayList aList = selectNodesByProcessState( 2, new ArrayList());
        for( int i = 0, aSize = aList.size(); i < aSize; i++) {
          OwbObject aNode = (OwbObject) aList.get( i);
          // cyclic referenced object
          Common.logMsg( aNode.getOwbObjectName() + " - " + aNode.getOwbPath(), (byte) 2);
        }
        break;
      }

      aStage++;
    }

    // Node messages are reported after the loop ends, including when it stopped on a cycle.
    ArrayList aList = selectNodesWithMessages( new ArrayList());
    if( aList.size() > 0) {
      // nodes with messages
      Common.logMsg( Common.MSG_ID_PROCESSED_WITH_MSG, new Object[] { }, (byte) 2);
      for( int i = 0; i < aList.size(); i++) {
        OwbObject aNode = (OwbObject) aList.get( i);
        ArrayList aMsgList = aNode.getMessages();
        for( int j = 0; j < aMsgList.size(); j++) {
          Common.logMsg( (Message) aMsgList.get( j));
        }
      }
    }
    // return project MIR model
    return imvMirModel;
  }

  /**
   * OWB counterpart of execProcessForMir, with the same stage loop, cycle listing and message
   * report, but it returns nothing.
   */
  public void execProcessForOwb() throws Exception {
    // process node to build OWB objects and structures
    int aStage = 0;
    int aNumOk;
    while( getBranProcState() == 2) {
      aNumOk = processBranchForOwb();

      Common.logMsg( Common.MSG_ID_PROCESS_STAGE,
                     // 1: stage index
                     new Object[] { new Integer( aStage + 1),
                                    // 2: count processed (ok) nodes
                                    new Integer( aNumOk)}, (byte) 0);

      if( aNumOk == 0) {
        // cycle
        Common.logMsg( Common.MSG_ID_CYCLIC_REF_LIST, new Object[] { }, (byte) 2);
        ArrayList aList = selectNodesByProcessState( 2, new ArrayList());
        for( int i = 0, aSize = aList.size(); i < aSize; i++) {
          OwbObject aNode = (OwbObject) aList.get( i);
          // cyclic referenced object
          Common.logMsg( aNode.getOwbObjectName() + " - " + aNode.getOwbPath(), (byte) 2);
        }
        break;
      }

      aStage++;
    }

    ArrayList aList = selectNodesWithMessages( new ArrayList());
    if( aList.size() > 0) {
      // nodes with messages
      Common.logMsg( Common.MSG_ID_PROCESSED_WITH_MSG, new Object[] { }, (byte) 2);
      for( int i = 0; i < aList.size(); i++) {
        OwbObject aNode = (OwbObject) aList.get( i);
        ArrayList aMsgList = aNode.getMessages();
        for( int j = 0; j < aMsgList.size(); j++) {
          Common.logMsg( (Message) aMsgList.get( j));
        }
      }
    }
  }

}
