/*
 * Mirrors one warehouse module as a tree node. The constructor enters the module's OMB context and
 * builds child nodes for its tables and views. For Oracle-hosted modules only, it also builds its
 * dimensions and cubes, each split into ROLAP or MOLAP by its STORAGE property, then steps back to
 * the parent context. processNode later turns the module into model objects hung under the owning
 * project's design package, catalog and model. The getters return null for any object processNode
 * has not created.
 */
package MITI.bridges.oracle.owbomb.mapimport;

import MITI.bridges.mapping.MapNode;
import MITI.bridges.oracle.owbomb.mapimport.base.OwbMapNode;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTask;

import java.util.ArrayList;

public final class OwbModule extends OwbMapNode
{
	public static final String smcOwbObjectTagOracle  = "ORACLE_MODULE";
	public static final String smcOwbObjectTagGateway = "GATEWAY_MODULE";

	/**
	 * Host system codes passed in by OwbProject; only the Oracle code enables dimension and cube
	 * loading and maps to ORACLE_MODULE in getOwbTag.
	 */
	public static final int smcHostSystemOracle  = 0;
	public static final int smcHostSystemGataway = 1;
	
	// Owb side
	protected String imvDescription;
	// Model side
	protected MIRDesignPackage       imvMirDesignPackage;
	protected MIRDatabaseSchema      imvMirDatabaseSchema;
	protected MIROlapSchema          imvMirOlapSchema;
    protected MIRTransformationTask  imvMirTransformationTask;
    protected MIRTransformation      imvMirTransformation;
    
	protected int imvHostSystem;

	public OwbModule(OwbProject pOwbProject, OwbEngine pOwbEngine, String pName, int pHostSystem) throws Exception
	{
		super(pOwbProject, pOwbEngine, pName);

		imvHostSystem = pHostSystem;
		
		// Get information from OMB
		imvEngine.execOmbQuery("OMBCC '" + imvName + "'");
		// Tables
		String[] vQueryResult = imvEngine.execOmbQuery("OMBLIST TABLES");
		for (int i = 0; i < vQueryResult.length; ++i)
		{
			// A table that fails to load is logged and skipped so the rest of the module still
			// loads; an exception from the listing query itself is not caught here.
			try {imvChild.add(new OwbTable(this, imvEngine, vQueryResult[i]));}
			catch (Exception ex) {logException(ex);}
		}
		
		// Views
		vQueryResult = imvEngine.execOmbQuery("OMBLIST VIEWS");
		
		for (int i = 0; i < vQueryResult.length; ++i)
		{
			try {imvChild.add(new OwbView(this, imvEngine, vQueryResult[i]));}
			catch (Exception ex) {logException(ex);}
		}
		// Olap only from Oracle modules
		if (imvHostSystem == smcHostSystemOracle)
		{
			// Dimensions
			vQueryResult = imvEngine.execOmbQuery("OMBLIST DIMENSIONS");
			for (int i = 0; i < vQueryResult.length; ++i)
			{
				// getStorageType gives 0 only for RELATIONAL and 1 (MOLAP) for AW and also for a
				// missing or unrecognised value, so every listed dimension lands in one of the two
				// cases unless the command throws.
				try {switch (OwbRecordSet.getStorageType(imvEngine.execOmbCommand("OMBRETRIEVE DIMENSION '" + vQueryResult[i] + "' GET PROPERTIES (STORAGE)")))
					{
						case OwbRecordSet.smcStorageRolap: imvChild.add(new OwbRolapDimension(this, imvEngine, vQueryResult[i])); break;
						case OwbRecordSet.smcStorageMolap: imvChild.add(new OwbMolapDimension(this, imvEngine, vQueryResult[i])); break;
					}
				}
				catch (Exception ex) {logException(ex);}
			}
			// Cubes
			vQueryResult = imvEngine.execOmbQuery("OMBLIST CUBES");
			for (int i = 0; i < vQueryResult.length; ++i)
			{
				try {switch (OwbRecordSet.getStorageType(imvEngine.execOmbCommand("OMBRETRIEVE CUBE '" + vQueryResult[i] + "' GET PROPERTIES (STORAGE)")))
					{
						case OwbRecordSet.smcStorageRolap: imvChild.add(new OwbRolapCube(this, imvEngine, vQueryResult[i])); break;
						case OwbRecordSet.smcStorageMolap: imvChild.add(new OwbMolapCube(this, imvEngine, vQueryResult[i])); break;
					}
				}
				catch (Exception ex) {logException(ex);}
			}
		}
		
		// Undoes the OMBCC into the module, so OwbProject's loop, which works from the project
		// context, can enter the next module by its relative name.
		imvEngine.execOmbCommand("OMBCC '..'");
	}
    
    public MIRDesignPackage getMirDesignPackage() {return imvMirDesignPackage;}
	public MIRDatabaseSchema getMirDatabaseSchema() {return imvMirDatabaseSchema;}
	public MIROlapSchema getMirOlapSchema() {return imvMirOlapSchema;}
	public MIRTransformationTask getMirTransformationTask() {return imvMirTransformationTask;}
	public MIRTransformation getMirTransformation() {return imvMirTransformation;}

    // on definit le libelle OWB de ce type de noeud
	public String getOwbTag()
	{
		switch (imvHostSystem)
		{
			case smcHostSystemOracle:  return smcOwbObjectTagOracle;
			case smcHostSystemGataway: return smcOwbObjectTagGateway;
			// Any host value other than the two codes yields an empty tag.
			default:                   return "";
		}
	}

    // on effectue les transfert d'informations de ce noeud vers le FMIR
	public int processNode()
	{
		// on effectue les operations de base sur ce noeud
		int vResult = super.processNode();
		
		// si le traitement a reussi
		if (imvIsNodeProcessed && imvResult == 1)
		{
			// Relies on the owning project's processNode having already built its model, design
			// package and catalog; if it has not, these are null and the add calls below throw.
			OwbProject vOwbProject = findOwnerProject();
			MIRModel vMirModel = vOwbProject.getMirModel();
			MIRDesignPackage vMirProjectDesignPackage = vOwbProject.getMirDesignPackage();
			MIRDatabaseCatalog vMirDatabaseCatalog = vOwbProject.getMirDatabaseCatalog();
			
			// transfert des informations
			// Design Package
			imvMirDesignPackage = new MIRDesignPackage();
			imvMirDesignPackage.setName(getName());
			imvMirDesignPackage.setDescription(imvDescription);
			imvMirDesignPackage.setDesignLevel((byte) 0);
			vMirProjectDesignPackage.addChildPackage(imvMirDesignPackage);
			// Database Schema
			imvMirDatabaseSchema = new MIRDatabaseSchema();
			imvMirDatabaseSchema.setName(getName());
			imvMirDatabaseSchema.setDescription(imvDescription);
			imvMirDatabaseSchema.setDesignLevel((byte) 0);
			vMirDatabaseCatalog.addChildPackage(imvMirDatabaseSchema);
			// OLAP schema
			imvMirOlapSchema = new MIROlapSchema();
			// The OLAP schema object is always created and returned by getMirOlapSchema, but it
			// joins the model only in the MOLAP case below.
			imvMirOlapSchema.setName(getName());
			imvMirOlapSchema.setDescription(imvDescription);
			
			// the OLAP schema and transformation task only exist when the module holds both MOLAP dimensions and MOLAP cubes
			if ( (findInBranch(new ArrayList(),
							new MapNode.FindByClass(OwbMolapDimension.class))
										.size() > 0) &&
				(findInBranch(new ArrayList(),
							new MapNode.FindByClass(OwbMolapCube.class))
										.size() > 0))
			{
			    vMirModel.addChildPackage(imvMirOlapSchema);
			    
			    // Transformation Task
			    imvMirTransformation = new MIRTransformation();
			    imvMirTransformation.setName(getName());
			    imvMirTransformationTask = new MIRTransformationTask();
			    imvMirTransformationTask.setName(getName());
			    imvMirTransformationTask.addTransformation(imvMirTransformation);
			    imvMirDesignPackage.addTransformationTask(imvMirTransformationTask);
			}
			// Raises the base result by one only when this node's own step ran and succeeded.
			++vResult;
		}
		return vResult;
	}
}
