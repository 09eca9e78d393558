package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRVersion;

// root node: lists the projects of the OWB repository
public final class OwbRepository extends OwbObject {

  public static final    String        smcDefName = "REPOSITORY";
  public static final    String        smcOwbObjectName = "OWB Repository";
  public static final    String        smcDummyPrj = "PUBLIC_PROJECT";


  /**
   * A live level of 0 builds an empty root. A positive level counts down one per level, so 1 lists
   * the projects without their modules; a negative level loads everything.
   */
  public OwbRepository( OwbEngine theEngine, int theLiveLevel) throws MIRException {
    super( null, theEngine, "OwbRepository");
    if( theLiveLevel != 0) {
      retrieveChild( theLiveLevel > 0 ? theLiveLevel - 1 : theLiveLevel);
    }
  }

  public void retrieveChild( int theLiveLevel) throws MIRException {
    // get repository projects
    String[] anOwbChildNames = imvEngine.execOmbQuery( "OMBLIST PROJECTS");
    for( int i = 0; i < anOwbChildNames.length; i++) {
      // The project named by smcDummyPrj is skipped, with the name compared ignoring case.
      if( anOwbChildNames[i].compareToIgnoreCase( smcDummyPrj) != 0) {
        try {
          // A project whose retrieval throws is logged and left out, so the other projects still
          // load.
          imvChild.add( new OwbProject( this, imvEngine, anOwbChildNames[i], theLiveLevel));
        } catch( Exception e) {
          // log '{?}' '{?}' excluded from bridge processing
          Common.logMsg( Common.MSG_ID_CANNOT_RETRIVE, new Object[] { "OWB project", anOwbChildNames[i]}, (byte) 2, e);
        }
      }
    }
  }

  public String getDefName() {
    return smcDefName;
  }

  public String getOwbObjectName() {
    return smcOwbObjectName;
  }

  // adjust node's references to other nodes
  public void adjustNodeRefsForMir() throws Exception{
    // super class method
    super.adjustNodeRefsForMir();
  }

  public void adjustNodeRefsForOwb() throws Exception{
    // super class method
    super.adjustNodeRefsForOwb();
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

    return 0;
  }

  // builds OWB objects and structures
  public int processNodeForOwb() throws Exception{
    // super class method
    int aResult = super.processNodeForOwb();
    if( aResult != 0) {
      return aResult;
    }

    return 0;
  }

  /**
   * Builds a browse directory of all projects and returns the model placed at its bottom. Every
   * child is cast to OwbProject, which holds because retrieveChild adds only projects.
   */
  public MIRModel mapToMirModelBrowse() {
    if( Common.smvIsDebug) {
      Common.logMsg( "Process OWB repository into MIRModel: " + imvName, (byte) 0);
    }

    MIRDirectory              aMirDirectory = null;
    MIRProduct                aMirProduct = null;
    MIRVersion                aMirVersion = null;
    MIRModelFormat            aMirFormat = null;
    MIRModel                  aMirModel = null;

    // build repository directory structure
    aMirDirectory = new MIRDirectory();
    aMirDirectory.setName( imvName);
    for( int i=0; i<imvChild.size(); i++) {
      (((OwbProject)imvChild.get(i))).mapToMirModelBrowse( aMirDirectory);
    }

    // bottom level: one MIRProduct->Version->Format->Model structure marking the structure request
    aMirDirectory.addProduct( aMirProduct = new MIRProduct());
    aMirProduct.setName( "<Repository_Structure_Request>");
    aMirProduct.addVersion( aMirVersion = new MIRVersion());
    aMirVersion.setName( "<Repository_Structure_Request>");
    aMirVersion.addFormat( aMirFormat = new MIRModelFormat());
    aMirFormat.setName( "<Repository_Structure_Request>");
    aMirFormat.addModel( aMirModel = new MIRModel());
    aMirModel.setName( imvName);

    return aMirModel;
  }

}
