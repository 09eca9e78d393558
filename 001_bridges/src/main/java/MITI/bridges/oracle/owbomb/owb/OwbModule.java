/*
 * Represents one module of a warehouse project and converts it in either direction between OWB
 * (through OMB script commands) and the MIR metadata model. The first constructor reads a module
 * from OWB, and can also read its tables, views, dimensions and cubes. The second constructor
 * builds the same child nodes from the objects of a MIR data package. processNodeForMir creates
 * the MIR packages under the owner project's model and catalog, and processNodeForOwb issues the
 * OMBCREATE for the module. beforeChildProcessForOwb and afterChildProcessForOwb switch the OMB
 * context into the module and back under the same condition, so children are created inside it.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Common;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationTask;
import MITI.util.MIRIterator;

import java.util.HashMap;

public final
class OwbModule extends OwbObject
{
    public static final String smcDefName      = "MODULE";
    public static final String smcOwbObjectName = "OWB Module";

    public static final int smcModuleTypeData = 0;
    public static final int smcModuleTypeOlap = 1;

    public static final int smcModuleHostOracle  = 0;
    public static final int smcModuleHostGataway = 1;

    protected MIRDesignPackage      imvMirDesignPackage;
    protected MIRDatabaseSchema     imvMirDatabaseSchema;
    protected MIROlapSchema         imvMirOlapSchema;
    protected MIRTransformationTask imvMirTransformationTask;
    protected MIRTransformation     imvMirTransformation;
    protected MIRDataPackage        imvMirDataPackage;

    protected int imvModuleType = smcModuleTypeData;
    /**
     * Set from the smcModuleHost constants. It selects which OMB object type the description is
     * read from, and whether dimensions and cubes are listed.
     */
    protected int imvModuleHost; // ORACLE: .. or GATEWAY:

    public
    OwbModule(OwbObject parent, OwbEngine engine, String objName, int needChild, int moduleHost)
        throws Exception
    {
        super(parent, engine, objName);
        imvModuleHost = moduleHost;
        // A host value matching neither case leaves the description as the superclass set it.
        switch(imvModuleHost)
        {
            case smcModuleHostOracle:
                // Only the first returned line is kept as the description. An empty result array
                // would throw here.
                imvDescription = imvEngine.execOmbQuery(
                        "OMBRETRIEVE ORACLE_MODULE  '" + imvName + "' GET PROPERTIES (DESCRIPTION)")[0];
                break;
            case smcModuleHostGataway:
                imvDescription = imvEngine.execOmbQuery(
                        "OMBRETRIEVE GATEWAY_MODULE '" + imvName + "' GET PROPERTIES (DESCRIPTION)")[0];
                break;
        }


        // Zero reads no children. A positive depth is reduced by one before the call, so 2 passes
        // 1. A negative value is passed on unchanged.
        if (needChild != 0)
        {
            retrieveChild(needChild > 0 ? (needChild - 1) : needChild );
        }
    }

    public
    void retrieveChild(int needChild)
        throws Exception
    {
        String[] objLst;
        // Moving the OMB context into the module makes the OMBLIST commands below return this
        // module's objects. The matching OMBCC '..' at the end returns to the parent.
        imvEngine.execOmbQuery("OMBCC '" + imvName + "'");
        objLst = imvEngine.execOmbQuery("OMBLIST TABLES");
        for (int i = 0; i < objLst.length; i ++)
        {
            // A failure on one object is logged at level 2 and that object is skipped, so the rest
            // of the module is still read.
            try {
                imvChild.add(new OwbTable(this, imvEngine, objLst[i]));
            } catch (Exception ex) {
                Common.logMsg(Common.MSG_ID_CANNOT_RETRIVE, new Object[] {"OWB table", objLst[i]},
                        (byte) 2, ex);
            }
        }
        objLst = imvEngine.execOmbQuery("OMBLIST VIEWS");
        for (int i = 0; i < objLst.length; i ++)
        {
            try {
                imvChild.add(new OwbView(this, imvEngine, objLst[i]));
            } catch (Exception ex) {
                Common.logMsg(Common.MSG_ID_CANNOT_RETRIVE, new Object[] {"OWB view", objLst[i]},
                        (byte) 2, ex);
            }
        }

        // Only Oracle-hosted modules are asked for dimensions and cubes. Gateway modules
        // contribute tables and views only.
        if (imvModuleHost == smcModuleHostOracle)
        {
            objLst = imvEngine.execOmbQuery("OMBLIST DIMENSIONS");
            for (int i = 0; i < objLst.length; i ++)
            {
                try {
                    imvChild.add(new OwbDimension(this, imvEngine, objLst[i]));
                } catch (Exception ex) {
                    Common.logMsg(Common.MSG_ID_CANNOT_RETRIVE, new Object[] {"OWB dimension", objLst[i]},
                            (byte) 2, ex);
                }
            }
            objLst = imvEngine.execOmbQuery("OMBLIST CUBES");
            for (int i = 0; i < objLst.length; i ++)
            {
                try {
                    imvChild.add(new OwbCube(this, imvEngine, objLst[i]));
                } catch (Exception ex) {
                    Common.logMsg(Common.MSG_ID_CANNOT_RETRIVE, new Object[] {"OWB cube", objLst[i]},
                            (byte) 2, ex);
                }
            }
        }
        // Restores the parent context so the caller's next OMB commands run where it expects.
        imvEngine.execOmbCommand("OMBCC '..'");
    }

    /**
     * Builds the node from MIR rather than OWB, so no OMB query is issued here. Child nodes are
     * created directly from the package contents.
     */
    public
    OwbModule(OwbObject parent, OwbEngine engine, MIRDataPackage dataPackage)
        throws Exception
    {
        super(parent, engine, dataPackage);

        imvMirDataPackage = dataPackage;

        // Only an OLAP schema package switches the type. Every other data package keeps the
        // default data type.
        if (imvMirDataPackage instanceof MIROlapSchema)
        {
            imvModuleType = smcModuleTypeOlap;
        }

        MIRModelObject mirModelElemenet;
        for (MIRIterator mirIter = imvMirDataPackage.getModelObjectIterator();
                mirIter.hasNext();)
        {
            Object nextObj = mirIter.next();
            // Entries that are not model objects are skipped without a log message.
            if (!(nextObj instanceof MIRModelObject))
                continue;

            mirModelElemenet = (MIRModelObject)nextObj;
            try {
                // The checks run in this order and the first match wins. Model objects of any
                // other kind produce no child and no log message.
                if (mirModelElemenet instanceof MIRClass)
                    imvChild.add(new OwbTable(this, imvEngine, (MIRClass)mirModelElemenet));
                else if (mirModelElemenet instanceof MIRSQLViewEntity)
                    imvChild.add(new OwbView(this, imvEngine, (MIRSQLViewEntity)mirModelElemenet));
                else if (mirModelElemenet instanceof MIRDimension)
                    imvChild.add(new OwbDimension(this, imvEngine, (MIRDimension)mirModelElemenet));
                else if (mirModelElemenet instanceof MIRCube)
                    imvChild.add(new OwbCube(this, imvEngine, (MIRCube)mirModelElemenet));
                
            } catch (Exception _ex) {
                // The element's name goes into the log so the failing object can be identified.
                // The loop then continues with the next object.
                Common.logMsg(Common.MSG_ID_CANNOT_RETRIVE,
                        new Object[]{"MIRModelElement",
                            ((MIRModelElement)mirModelElemenet).getName()}, (byte) 2, _ex);
            }
        }
    }

    public
    MIRDesignPackage getMirDesignPackage()
    {
        return imvMirDesignPackage;
    }

    public
    MIROlapSchema getMirOlapSchema()
    {
        return imvMirOlapSchema;
    }

    public
    MIRDatabaseSchema getMirDatabaseSchema()
    {
        return imvMirDatabaseSchema;
    }

    public
    MIRTransformationTask getMirTransformationTask()
    {
        return imvMirTransformationTask;
    }

    public
    MIRTransformation getMirTransformation()
    {
        return imvMirTransformation;
    }

    public
    MIRDataPackage getMirDataPackage()
    {
        return imvMirDataPackage;
    }

    public
    String getDefName()
    {
        return smcDefName;
    }

    public
    String getOwbObjectName()
    {
        return smcOwbObjectName;
    }


    /**
     * Returns smcModuleTypeOlap only when the node was built from a MIROlapSchema. Otherwise it
     * returns smcModuleTypeData.
     */
    public
    int getModuleType()
    {
        return imvModuleType;
    }

    public
    void beforeChildProcessForOwb()
        throws Exception
    {
        // The context changes only for a node in state 0 with children. afterChildProcessForOwb
        // tests the same condition, so the enter and leave commands stay paired as long as neither
        // value changes in between.
        if (getNodeProcState() == 0 && imvChild.size() > 0)
            imvEngine.execOmbCommand("OMBCC '" + getName() + "'");
    }

    public
    void afterChildProcessForOwb()
        throws Exception
    {
        if (getNodeProcState() == 0 && imvChild.size() > 0)
            imvEngine.execOmbCommand("OMBCC '..'");
    }

    public
    void adjustNodeRefsForMir()
        throws Exception
    {
        super.adjustNodeRefsForMir();
    }

    public
    void adjustNodeRefsForOwb()
        throws Exception
    {
        // Each call below receives its own empty map, so no recorded name carries over from one
        // class to the next.
        super.adjustNodeRefsForOwb();
        // !!! tables !!!!!!
        adjNamesUniquenessForOwb(OwbTable.class
                ,new HashMap<String,String>());
        adjNamesUniquenessForOwb(OwbView.class
                ,new HashMap<String,String>());
        adjNamesUniquenessForOwb(OwbDimension.class
                ,new HashMap<String,String>());
        adjNamesUniquenessForOwb(OwbCube.class
                ,new HashMap<String,String>());

        adjNamesUniquenessForOwb(OwbIndex.class
                ,new HashMap<String,String>());
        adjNamesUniquenessForOwb(OwbConstr.class
                ,new HashMap<String,String>());
    }

    public
    int validNodeForMir()
        throws Exception
    {
        // Adds no checks of its own. Any nonzero result from the superclass is returned unchanged,
        // and otherwise the result is 0.
        int valRes = super.validNodeForMir();
        if (valRes != 0)
            return valRes;

        return 0;
    }

    public
    int validNodeForOwb()
        throws Exception
    {
        int valRes = super.validNodeForOwb();
        if (valRes != 0)
            return valRes;
        return 0;
    }

    public
    int processNodeForMir()
        throws Exception
    {
        // A nonzero superclass result stops processing before any MIR object is created.
        int prcRes = super.processNodeForMir();
        if (prcRes != 0)
            return prcRes;

        // The owner project supplies the model and database catalog that this module's packages
        // are attached to.
        OwbProject portOwbProject = getOwnerProject();
        MIRModel                  portMirModel   = portOwbProject.getMirModel();
        MIRDatabaseCatalog        portMirDbCatalog = portOwbProject.getMirDatabaseCatalog();


        // The design package and the database schema are created and attached for every module,
        // with or without children.
        imvMirDesignPackage = new MIRDesignPackage();
        imvMirDesignPackage.setName(imvName);
        imvMirDesignPackage.setDescription(imvDescription);
        imvMirDesignPackage.setDesignLevel((byte) 0);
        imvMirDesignPackage.setUserDefined(true);
        portMirModel.addChildPackage(imvMirDesignPackage);

        imvMirDatabaseSchema = new MIRDatabaseSchema();
        imvMirDatabaseSchema.setName(imvName);
        imvMirDatabaseSchema.setDescription(imvDescription);
        imvMirDatabaseSchema.setDesignLevel((byte) 0);
        portMirDbCatalog.addChildPackage(imvMirDatabaseSchema);

        // The OLAP schema is always created and named, so getMirOlapSchema returns it even when it
        // is not attached to the model.
        imvMirOlapSchema = new MIROlapSchema();
        imvMirOlapSchema.setName(imvName);
        imvMirOlapSchema.setDescription(imvDescription);
        
        // the OLAP schema and transformation are only added when the module holds dimensions or cubes
        if (findOwbObject(OwbDimension.class
                ,(String) null) != null
            || findOwbObject(OwbCube.class
                ,(String) null) != null )
        {
            portMirModel.addChildPackage(imvMirOlapSchema);

            // The transformation is wrapped in a task and attached to the design package. When
            // there are no dimensions or cubes, this method leaves these two fields unset.
            imvMirTransformation = new MIRTransformation();
            imvMirTransformation.setName(imvName);

            imvMirTransformationTask = new MIRTransformationTask();
            imvMirTransformationTask.setName(imvName);
            imvMirTransformationTask.addTransformation(imvMirTransformation);
            imvMirDesignPackage.addTransformationTask(imvMirTransformationTask);

        }
        return 0;
    }

    public
    int processNodeForOwb()
        throws Exception
    {
        int prcRes = super.processNodeForOwb();
        if (prcRes != 0)
            return prcRes;


        // A module without child nodes produces no OMB command. Whatever the host value, the
        // module is created as an ORACLE_MODULE, with its description passed through adjOwbDesc
        // before it is quoted.
        if (imvChild.size() > 0)
        {
            imvEngine.execOmbCommand("OMBCREATE ORACLE_MODULE '" + imvName
                            + "' SET PROPERTIES (DESCRIPTION) VALUES ('" + imvEngine.adjOwbDesc(imvDescription) + "')");
        }

        return 0;
    }
}
