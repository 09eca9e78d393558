package MITI.bridges.oracle.owbomb.mapimport.base;

import MITI.bridges.mapping.MapNode;
import MITI.bridges.oracle.owbomb.base.MirOwbMapNode;
import MITI.bridges.oracle.owbomb.mapimport.OwbIndex;
import MITI.bridges.oracle.owbomb.mapimport.OwbModule;
import MITI.bridges.oracle.owbomb.mapimport.OwbMolapCube;
import MITI.bridges.oracle.owbomb.mapimport.OwbMolapCubeDimension;
import MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimension;
import MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimensionHierarchy;
import MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimensionLevel;
import MITI.bridges.oracle.owbomb.mapimport.OwbProject;
import MITI.bridges.oracle.owbomb.mapimport.OwbRecordSet;
import MITI.bridges.oracle.owbomb.mapimport.OwbTable;
import MITI.bridges.oracle.owbomb.mapimport.OwbView;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;

import java.util.ArrayList;

/**
 * Represents generic instance of Oracle OWB mapping.
 * @publish
 */
public abstract class OwbMapNode extends MirOwbMapNode
{

	/**
	 * Creates an instance
	 *
	 * @param imvOwner Owner instance, instance of OwbMapNode if any. 
	 * @param imvEngine Top parent - import engine.
	 * @param imvName Name of element.
	 * @publish
	 */
	public OwbMapNode(OwbMapNode imvOwner, OwbEngine imvEngine, String imvName)
	{
		super(imvOwner,imvEngine);
		// The name is kept here and is the value the case-insensitive name search compares
		// against.
		this.imvName = imvName;
	}
	
	/**
	 * Name of this element.
	 *
	 * @return Name of this element.
	 * @publish
	 */
	public String getName() {
		return imvName;
	}
	 
    /**
     * Retrieves the type of the node, as it apears in Oracle Owb
     * @return type of this node.
     * @publish
     */
    public abstract String getOwbTag();  
	
	/**
	 * Class-specific search parameter matching a node by class and name.
	 *
	 * @publish
	 */
	public static class FindByParentClassAndName extends MapNode.FindParams
	{
		public Class imvClass ;  //can pass MirOwbXXX or OwbXXX classes means that cast is possible
		public String imvName ;

	    public FindByParentClassAndName(Class imvClass, String imvName) {
	        this.imvClass = imvClass;
	        this.imvName = imvName;
	    }
	}

	public boolean compare(MapNode.FindParams aParams) {
		if(aParams instanceof FindByParentClassAndName) {
			FindByParentClassAndName dobp = (FindByParentClassAndName)aParams ;
			// Matches when the node's runtime class is the given class or a subclass of it, and
			// the name is equal ignoring case, so "Sales" matches "SALES". A null imvName in the
			// params throws NullPointerException here.
			return dobp.imvClass.isAssignableFrom(getClass()) 
					&& dobp.imvName.compareToIgnoreCase(getName())==0 ;
		} else {
			// Any other search parameter type is handled by the base class, so the standard
			// MapNode searches keep working on these nodes.
			return super.compare(aParams) ;
		}
	}
	
	 /**
     * Finds the owner by class. It deeply finds a first instance of the class provided.
     *
     * @return Returns an instance matching the class derived from this node owner.
     * @publish
     */
	public OwbMapNode findOwnerByClass(Class aClass) {
        // This list is only a starting value, because findInPath returns the list that is then
        // used, which may be null.
        ArrayList anInfo1 = new ArrayList();
        anInfo1 = this.findInPath(anInfo1, new MapNode.FindByClass(aClass));
        // Only the first hit is returned, and null when no node on the path matches, so callers
        // must check for null.
        if (anInfo1 != null && anInfo1.size() > 0)
           return (OwbMapNode)anInfo1.get(0);
        else
           return null;
	 }
	
	/**
     * Finds the owner Project. It deeply finds a first instance of the OwbProject class derived from this node owner.
     *
     * @return Returns an instance of OwbProject derived from this node owner.
     * @publish
     */
	public OwbProject findOwnerProject() {
		// The Class is looked up by name once and cached in a static field. The check-then-assign
		// is unsynchronized, so two threads may both look it up; both get the same Class, so the
		// cache stays consistent.
		return (OwbProject)findOwnerByClass(owbProjectClass==null?(owbProjectClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbProject")):owbProjectClass);
	}

	/**
     * Finds the owner Module. It deeply finds a first instance of the OwbModule class derived from this node owner.
     *
     * @return Returns an instance of OwbModule derived from this node owner.
     * @publish
     */
	public OwbModule findOwnerModule() {
		return (OwbModule)findOwnerByClass(owbModuleClass==null?(owbModuleClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbModule")):owbModuleClass);
	}


	/**
     * Finds the owner RecordSet. It deeply finds a first instance of the OwbRecordSet class derived from this node owner.
     *
     * @return Returns an instance of OwbRecordSet derived from this node owner.
     * @publish
     */
	public OwbRecordSet findOwnerRecordSet() {
		return (OwbRecordSet)findOwnerByClass(owbRecordSetClass==null?(owbRecordSetClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbRecordSet")):owbRecordSetClass);
	}

	/**
     * Finds the owner Table. It deeply finds a first instance of the OwbTable class derived from this node owner.
     *
     * @return Returns an instance of OwbTable derived from this node owner.
     * @publish
     */
	public OwbTable findOwnerTable() {
		return (OwbTable)findOwnerByClass(owbTableClass==null?(owbTableClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbTable")):owbTableClass);
	}

	/**
     * Finds the owner Index. It deeply finds a first instance of the OwbIndex class derived from this node owner.
     *
     * @return Returns an instance of OwbIndex derived from this node owner.
     * @publish
     */
	public OwbIndex findOwnerIndex() {
		return (OwbIndex)findOwnerByClass(owbIndexClass==null?(owbIndexClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbIndex")):owbIndexClass);
	}

	/**
     * Finds the owner View. It deeply finds a first instance of the OwbView class derived from this node owner.
     *
     * @return Returns an instance of OwbView derived from this node owner.
     * @publish
     */
    public OwbView findOwnerView() {
       return (OwbView)findOwnerByClass(owbViewClass==null?(owbViewClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbView")):owbViewClass);
    }

    /**
     * Finds the owner Cube. It deeply finds a first instance of the OwbMolapCube class derived from this node owner.
     *
     * @return Returns an instance of OwbMolapCube derived from this node owner.
     * @publish
     */
    public OwbMolapCube findOwnerCube() {
       return (OwbMolapCube)findOwnerByClass(owbMolapCubeClass==null?(owbMolapCubeClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbMolapCube")):owbMolapCubeClass);
    }

    /**
     * Finds the owner Cube Dimension. It deeply finds a first instance of the OwbMolapCubeDimension class derived from this node owner.
     *
     * @return Returns an instance of OwbMolapCubeDimension derived from this node owner.
     * @publish
     */
    public OwbMolapCubeDimension findOwnerCubeDimension() {
       return (OwbMolapCubeDimension)findOwnerByClass(owbMolapCubeDimensionClass==null?(owbMolapCubeDimensionClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbMolapCubeDimension")):owbMolapCubeDimensionClass);
    }

    /**
     * Finds the owner Dimension. It deeply finds a first instance of the OwbMolapDimension class derived from this node owner.
     *
     * @return Returns an instance of OwbMolapDimension derived from this node owner.
     * @publish
     */
    public OwbMolapDimension findOwnerDimension() {
       return (OwbMolapDimension)findOwnerByClass(owbMolapDimensionClass==null?(owbMolapDimensionClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimension")):owbMolapDimensionClass);
    }
    
    /**
     * Finds the owner Dimension Level. It deeply finds a first instance of the OwbMolapDimensionLevel class derived from this node owner.
     *
     * @return Returns an instance of OwbMolapDimensionLevel derived from this node owner.
     * @publish
     */
    public OwbMolapDimensionLevel findOwnerDimensionLevel() {
       return (OwbMolapDimensionLevel)findOwnerByClass(owbMolapDimensionLevelClass==null?(owbMolapDimensionLevelClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimensionLevel")):owbMolapDimensionLevelClass);
    }

    /**
     * Finds the owner Dimension Hierarchy. It deeply finds a first instance of the OwbMolapDimensionHierarchy class derived from this node owner.
     *
     * @return Returns an instance of OwbMolapDimensionHierarchy derived from this node owner.
     * @publish
     */
    public OwbMolapDimensionHierarchy findOwnerDimensionHierarchy() {
       return (OwbMolapDimensionHierarchy)findOwnerByClass(owbMolapDimensionHierarchyClass==null?(owbMolapDimensionHierarchyClass=classForName("MITI.bridges.oracle.owbomb.mapimport.OwbMolapDimensionHierarchy")):owbMolapDimensionHierarchyClass);
    }
	
	public int processNode() {
		int rc = super.processNode();
		if (imvOwner != null) {
			// A node counts as processed only if its own processing and its owner's both report
			// processed; the AND never turns a false back to true.
			imvIsNodeProcessed &= imvOwner.getIsNodeProcessed();
			if (imvIsNodeProcessed) { 
				// When processed, the owner's result replaces this node's own result, so the whole
				// subtree reports the owner's value.
				imvResult = imvOwner.getResult();
			}
		}		
		return rc;
	}
	
	protected String imvName;
	
	/**
     * @undocumented
     */
    private static Class classForName(String name) {
        try {
            // A misspelled class name fails at runtime rather than at compile time, so the strings
            // in the find methods must track any package or class rename.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an Error with its cause kept, so the find
            // methods need no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
	
	/**
	 * These caches are shared by every node and are filled lazily, each on the first call of its
	 * find method.
	 */
	private static Class owbProjectClass ;
	private static Class owbModuleClass ;
	private static Class owbRecordSetClass ;
	private static Class owbTableClass ;
	private static Class owbIndexClass ;
    private static Class owbViewClass ;
    private static Class owbMolapCubeClass ;
    private static Class owbMolapCubeDimensionClass ;
    private static Class owbMolapDimensionClass ;
    private static Class owbMolapDimensionLevelClass ;
    private static Class owbMolapDimensionHierarchyClass ;	
}
