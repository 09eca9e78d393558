/*
 * Root node of the import tree for one warehouse project. The constructor reads the project
 * description, changes the OMB context to the project by absolute path, creates one module node
 * per Oracle module and per gateway module, then steps back out. processNode creates the model
 * with its metadata origin, an Objects design package and an Oracle database catalog. Module nodes
 * fetch these through the getters when they process.
 */
package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;

import java.util.HashMap;

public final class OwbProject extends OwbMapNode
{
	public static final String smcOwbObjectTag = "PROJECT";

	// owb side
	protected String imvDescription;
	// transformation side
	protected HashMap imvBaseTypes    = new HashMap();
	/**
	 * Both type maps are handed out by reference through the getters; nothing in this class fills
	 * them.
	 */
	protected HashMap imvDerivedTypes = new HashMap();
	// model side
	protected MIRModel           imvMirModel;
	protected MIRMetadataOrigin  imvMirMetadataOrigin;
	protected MIRDatabaseCatalog imvMirDatabaseCatalog;
	protected MIRDesignPackage   imvMirDesignPackage;

	public OwbProject(OwbEngine pOwbEngine, String pName) throws Exception
	{
		// Passes no parent, so the project is the root node.
		super(null, pOwbEngine, pName);

		// Charger les caracteristiques du projet
		imvDescription = imvEngine.execOmbCommand("OMBRETRIEVE PROJECT '" + getName() + "' GET PROPERTIES (DESCRIPTION)");
		// move into the project context
		imvEngine.execOmbQuery("OMBCC '/" + imvName + "'");
		// Oracle Modules
		String[] vResultArray = imvEngine.execOmbQuery("OMBLIST ORACLE_MODULES");
		for (int i = 0; i < vResultArray.length; ++i)
		{
			// Each module constructor enters its module and steps back with '..', so the context
			// is the project again before the next module is entered by relative name; a module
			// that fails is logged and skipped.
			try {imvChild.add(new OwbModule(this, imvEngine, vResultArray[i], OwbModule.smcHostSystemOracle));}
			catch (Exception ex) {logException(ex);}
		}
		// Gatway Modules
		vResultArray = imvEngine.execOmbQuery("OMBLIST GATEWAY_MODULES");
		for (int i = 0; i < vResultArray.length; ++i)
		{
			// Gateway modules load only tables and views, because OwbModule skips dimensions and
			// cubes for that host code.
			try {imvChild.add(new OwbModule(this, imvEngine, vResultArray[i], OwbModule.smcHostSystemGataway));}
			catch (Exception ex) {logException(ex);}
		}

		// Leaves the project context entered above.
		imvEngine.execOmbCommand("OMBCC '..'");
	}

	// transformation side
	public HashMap getBaseTypes()    {return imvBaseTypes;}
	public HashMap getDerivedTypes() {return imvDerivedTypes;}
	// model side
	public MIRModel getMirModel() {return imvMirModel;}
	public MIRMetadataOrigin getMirMetadataOrigin() {return imvMirMetadataOrigin;}
	public MIRDatabaseCatalog getMirDatabaseCatalog() {return imvMirDatabaseCatalog;}
	public MIRDesignPackage getMirDesignPackage() {return imvMirDesignPackage;}

	// on definit le libelle OWB de ce type de noeud
	public String getOwbTag() {return smcOwbObjectTag;}

	// on effectue les transfert d'informations de ce noeud vers le FMIR
	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed)
		{
			// Only imvIsNodeProcessed is tested here, and this method sets imvResult to 1 itself,
			// whereas the module and dimension nodes require the base step to have set it.
			imvMirModel = new MIRModel();
			imvMirModel.setName(getName());
			imvMirModel.setDescription(imvDescription);
			
			imvMirMetadataOrigin = new MIRMetadataOrigin();
			imvMirMetadataOrigin.setEncoding("");
			imvMirMetadataOrigin.setVendorName("Oracle");
			imvMirMetadataOrigin.setToolName("Oracle Warehouse Builder");
			imvMirMetadataOrigin.setToolVersion("10.2");
			imvMirMetadataOrigin.setFormatName("");
			imvMirMetadataOrigin.setFormatVersion("");
			imvMirMetadataOrigin.setBridgeName("MIROracleWarehouseBuilderOmb");
			imvMirMetadataOrigin.setBridgeVersion("");
			imvMirMetadataOrigin.setSource("");
			imvMirMetadataOrigin.setResourceType("");
			imvMirModel.addMetadataOrigin(imvMirMetadataOrigin);
			
			// objects design package
			imvMirDesignPackage = new MIRDesignPackage();
			imvMirDesignPackage.setName("Objects");
			imvMirDesignPackage.setDescription(imvDescription);
			imvMirDesignPackage.setUserDefined(true);
			// Modules add their own design packages under this Objects package and their database
			// schemas under the catalog built next.
			imvMirModel.addChildPackage(imvMirDesignPackage);
			
			// database catalog
			imvMirDatabaseCatalog = new MIRDatabaseCatalog();
			imvMirDatabaseCatalog.setName("");
			imvMirDatabaseCatalog.setDescription(imvDescription);
			imvMirDatabaseCatalog.setSystemType("ORACLE");
			imvMirModel.addChildPackage(imvMirDatabaseCatalog);
			
			// Marks success and raises the base result by one, as the other nodes do.
			imvResult = 1;
			++vResult;
		}
		return vResult;
	}
}
