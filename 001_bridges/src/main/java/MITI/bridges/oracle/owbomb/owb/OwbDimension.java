/*
 * Represents a warehouse dimension in both directions of the bridge. One constructor reads it
 * through OMB queries and the other builds it from a MIRDimension. Each fills imvChild with
 * attributes, then levels, then hierarchies, and records a failed child as a message without
 * aborting. adjustNodeRefsForMir turns the key names gathered at read time into attribute objects.
 * processNodeForMir creates the MIRDimension and, for storage type 0, a classifier map that the
 * attribute children fill with feature maps. On the OWB side, validNodeForOwb requires a valid
 * level and processNodeForOwb creates the dimension and clears its hierarchies.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIROlapSchema;
import MITI.util.MIRIterator;

import java.util.HashMap;

public final class OwbDimension  extends OwbRecordSet {
	
	final static public String smcDefName = "DIMENSION";
	final static public String smcOwbObjectName = "OWB Dimension";
	final static public String smcOwbObjectTag = "DIMENSION";
	
	/**
	 * Resolved from imvRefSurrogateKeyName in adjustNodeRefsForMir; stays null when the name is
	 * blank or no attribute matches.
	 */
	protected OwbDimensionAttribute imvRefSurrogateKey;
	/**
	 * Parallel to imvRefBusinessKeyNames: slot i holds the attribute for name i, or null when that
	 * name is blank or unmatched.
	 */
	protected OwbDimensionAttribute[] imvRefBusinessKeys;
	protected String imvRefSurrogateKeyName;
	protected String[] imvRefBusinessKeyNames;
	protected MIRDimension imvMirDim;	
	protected MIRClassifierMap imvMirClassifierMap;
	/**
	 * Handed to the attribute children, which pass it to Util.makeNameUnique, so the MIR names
	 * they generate are all checked against this one map.
	 */
	protected HashMap imvAttrNamesHash = new HashMap();
	/**
	 * Storage type 0 enables the surrogate key lookup, the classifier map and feature maps; any
	 * other value skips all three.
	 */
	protected int imvStorageType;	

	public OwbDimension(OwbObject owner, OwbEngine engine, String name ) throws MIRException {
		super(owner, engine, name);
		//
		String[] colPropValues = imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + getName() + "' GET PROPERTIES (DESCRIPTION,STORAGE)");
		// Indexes 0 and 1 follow the order of the property list in the query above.
		imvDescription = colPropValues[0];
		imvStorageType = getStorageType(colPropValues[1]);
		//
		String[] dimAttrs = imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + getName() + "' GET DIMENSION_ATTRIBUTES");
		// The loop index becomes the attribute's position, and a failed attribute still uses up
		// its index, so positions can have gaps.
		for (int i = 0; i < dimAttrs.length; i++){
			try {
				imvChild.add(new OwbDimensionAttribute(this, engine, dimAttrs[i], i));
			} catch (Exception e) {
				addMessage("Can not retrieve dimension attribute: '" + dimAttrs[i] + "'");
			} 
		}
		//
		String[] levels = imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + getName() + "' GET LEVELS");
		for (int i = 0; i < levels.length; i++){
			try {
				imvChild.add(new OwbDimensionLevel(this, engine, levels[i]));
			} catch (Exception e) {
				addMessage("Can not retrieve dimension level: '" + levels[i] + "'");
			} 
		}
		//
		String[] hierarchies = imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + getName() + "' GET HIERARCHIES");
		for (int i = 0; i < hierarchies.length; i++){
			try {
				imvChild.add(new OwbDimensionHierarchy(this, engine, hierarchies[i]));
			} catch (Exception e) {
				addMessage("Can not retrieve dimension hierarchy: '" + hierarchies[i] + "'");
			} 
		}
		//
		imvRefBusinessKeyNames=imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + getName() + "' GET BUSINESS_KEYS",'[',']');
		if( imvRefBusinessKeyNames != null ) {
			for( int i = 0; i < imvRefBusinessKeyNames.length; i++ ) {
				if( imvRefBusinessKeyNames[i] == null || imvRefBusinessKeyNames[i].length() == 0 ) {
					addMessage("Some bussiness key is not defined");
				}
			}
		} else {
			addMessage("Bussiness keye is not defined");
		}
		//
		if( imvStorageType == 0 ) {
			imvRefSurrogateKeyName=imvEngine.execOmbCommand(
					"OMBRETRIEVE DIMENSION '" + getName() + "' GET SURROGATE_KEY");
			if( imvRefSurrogateKeyName == null || imvRefSurrogateKeyName.length() == 0 ) {
				addMessage("The dimension surogate key is not defined");
			}
		}
	}
	
	public OwbDimension(OwbObject owner, OwbEngine engine, MIRDimension dim) throws MIRException {
		super(owner, engine, dim);
		// 
		imvMirDim = dim;
		imvDescription = imvEngine.adjOwbDesc(imvMirDim.getDescription());
		// A dimension that is the destination of at least one classifier map gets storage type 0;
		// otherwise it gets 1.
		imvStorageType = (imvMirDim.getDestinationOfClassifierMapCount() > 0)
				? 0
						: 1;
		//
		int pos = 0;
		// pos advances for every feature, not only dimension attributes, so each attribute keeps
		// its index within the full feature list.
		for( MIRIterator iter = imvMirDim.getFeatureIterator(); iter.hasNext(); pos++ ){
			Object obj = iter.next();
			if( obj instanceof MIRDimensionAttribute ) {
				MIRDimensionAttribute mirDimAttr = (MIRDimensionAttribute)obj; 
				try {
					OwbDimensionAttribute attr = new OwbDimensionAttribute(this, imvEngine, mirDimAttr, pos);
					imvChild.add(attr);
				} catch (Exception e) {
					addMessage("Can not retrieve dimension attribute: '" + mirDimAttr.getName() + "'");
				} 
			}
		}		
		//
		for( MIRIterator iter = imvMirDim.getLevelIterator(); iter.hasNext(); ){
			Object obj = iter.next();
			if( obj instanceof MIRLevel ) {
				MIRLevel mirLevel = (MIRLevel)obj; 
				try {
					OwbDimensionLevel level= new OwbDimensionLevel(this, imvEngine, mirLevel);
					imvChild.add(level);
				} catch (Exception e) {
					addMessage("Can not retrieve dimension level: '" + mirLevel.getName() + "'");
				} 
			}
		}		
		//
		for( MIRIterator iter = imvMirDim.getHierarchyIterator(); iter.hasNext(); ){
			Object obj = iter.next();
			if( obj instanceof MIRHierarchy ) {
				MIRHierarchy mirHir = (MIRHierarchy)obj; 
				try {
					OwbDimensionHierarchy hir = new OwbDimensionHierarchy(this, imvEngine, mirHir);
					imvChild.add(hir);
				} catch (Exception e) {
					addMessage("Can not retrieve dimension hierarchy: '" + mirHir.getName() + "'");
				} 
			}
		}
		//
		for( int i = 0; i < imvChild.size(); i++ ) {
			Object child = imvChild.get(i);
			if( child != null && child instanceof OwbDimensionAttribute ) {
				OwbDimensionAttribute sonChild = (OwbDimensionAttribute)child;
				OwbDimensionAttribute baseChild = findBaseOwbDimensionAttribute(sonChild);
				sonChild.setOwbBaseDimensionAttribute(baseChild);
			}
		}
	}
	
	public MIRDimension getMirDimension() {
		return imvMirDim;
	}

	public MIRClassifier getMirClassifier() {
		return imvMirDim;
	}

	public MIRClassifierMap getMirClassifierMap() {
		return imvMirClassifierMap;
	}

	public String getDefName() {
		return smcDefName;
	}
	
	public String getOwbObjectName() {
		return smcOwbObjectName;
	}
	
	public String getRecSetTag() {
		return smcOwbObjectTag;
	}
	
	public HashMap getAttrNamesHash() {
		return imvAttrNamesHash;
	}

	public int getStorageType() {
		return imvStorageType;
	}

	public void adjustNodeRefsForMir() throws Exception {
		super.adjustNodeRefsForMir();
		//
		if( (imvRefSurrogateKeyName != null) && (imvRefSurrogateKeyName.length() > 0) ) {
			// Name lookup runs here rather than in the constructor, because the attribute children
			// must exist before findOwbObject can match them.
			imvRefSurrogateKey = (OwbDimensionAttribute)findOwbObject(OwbDimensionAttribute.class, imvRefSurrogateKeyName);
			if( imvRefSurrogateKey != null ) {
				imvRefSurrogateKey.setKeyType(OwbDimensionAttribute.smcKeyTypeSurrogate);
			} else {
				addMessage("Can not find surrogate key: '" + imvRefSurrogateKeyName + "'");
			} 
		}
		//
		if( imvRefBusinessKeyNames != null ) {
			imvRefBusinessKeys = new OwbDimensionAttribute[imvRefBusinessKeyNames.length];
			for( int i = 0; i < imvRefBusinessKeyNames.length; i++ ) {
				// Blank names are skipped, which leaves a null slot in imvRefBusinessKeys; the
				// constructor has already reported them.
				if( (imvRefBusinessKeyNames[i] == null) || (imvRefBusinessKeyNames[i].length() == 0) ) {
					continue;
				}
				imvRefBusinessKeys[i] = (OwbDimensionAttribute)findOwbObject(
						OwbDimensionAttribute.class, imvRefBusinessKeyNames[i]);
				if( imvRefBusinessKeys[i] != null ) {
					imvRefBusinessKeys[i].setKeyType(OwbDimensionAttribute.smcKeyTypeBussiness);
				} else {
					addMessage("Can not find business key: '" + imvRefBusinessKeyNames[i] + "'");
				} 
			}
		}
	}

	public void adjustNodeRefsForOwb() throws Exception {
		super.adjustNodeRefsForOwb();
	}

	public int validNodeForMir() throws Exception {
		int r = super.validNodeForMir();
		if( r != 0 ){
			return r;
		}
		//
		return 0;
	}

	public int validNodeForOwb() throws Exception {
		int r = super.validNodeForOwb();
		if( r != 0 ){
			return r;
		}
		//
		if( (imvMirDim != null) && imvMirDim.getUserDefined() ) {
			boolean bFoundLevel = false;
			for( int i = 0; i < imvChild.size(); i++ ) {
				Object child = imvChild.get(i);
				if( (child == null) || !(child instanceof OwbDimensionLevel) ) {
					continue;
				}
				// 0 = valid, 2 = invalid, anything else is postponed
				switch( ((OwbDimensionLevel)child).getNodeValidState() ) {
				case 0:
					bFoundLevel = true;
					break;
				case 2:
					return 2;
				default:
					break;
				}
			}
			// Returns 1 when no level is valid, including when every level is postponed. An
			// invalid level returns 2 as soon as it is seen, even after a valid one.
			if( !bFoundLevel ) {
				addMessage("The dimension does not have a valid level.");
				return 1;
			}
		}
		return 0;
	}

	public void afterChildProcessForMir() throws Exception {
		if( imvMirDim != null ) {
			int pos = 0;
			// Positions are renumbered 0, 1, 2… in iterator order; pos counts every entry, so a
			// non-feature entry still takes a number.
			for( MIRIterator iter = imvMirDim.getFeatureIterator(); iter.hasNext(); pos++ ) {
				Object obj = iter.next();
				if( obj != null && obj instanceof MIRFeature ) {
					((MIRFeature)obj).setPosition((short)pos);
				}
			}
		}
	}

	public int processNodeForMir() throws Exception  {
		int r = super.processNodeForMir();
		if( r != 0 ){
			return r;
		}
		//
		OwbModule owner = getOwnerModule();
		MIRDesignPackage designPkg = owner.getMirDesignPackage();
		MIROlapSchema olapSchema = owner.getMirOlapSchema();
		//
		imvMirDim  = new MIRDimension();		
		imvMirDim.setName(imvName);
		imvMirDim.setDescription(imvDescription);
		// Marking the dimension user-defined is what lets validNodeForOwb and processNodeForOwb
		// act on it later.
		imvMirDim.setUserDefined(true);
		designPkg.addModelElement(imvMirDim);
		olapSchema.addModelObject(imvMirDim);
		//
		if( (imvStorageType == 0)
				&& (owner.getMirTransformation() != null) ) {
			imvMirClassifierMap = new MIRClassifierMap();
			imvMirClassifierMap.setName(getName());
			imvMirClassifierMap.addDestinationClassifier(imvMirDim);
		}
		//
		return 0;
	}

	public int processNodeForOwb() throws Exception {
		int r = super.processNodeForOwb();
		if( r != 0 ) {
			return r;
		}
		//
		if( (imvMirDim == null) || !imvMirDim.getUserDefined() ) {
			imvMessages.clear();
			return 0;			
		}
		//
		imvEngine.execOmbCommand(
				"OMBCREATE DIMENSION '" + imvName + "'" +
				" SET PROPERTIES (DESCRIPTION,STORAGE) VALUES ('" +
				imvDescription +"','"+
				getStorageStr(imvStorageType) + "')" );
		//
		// Delete hierarchies
		String[] hir = imvEngine.execOmbQuery(
				"OMBRETRIEVE DIMENSION '" + imvName + "' GET HIERARCHIES");
		// Every hierarchy the newly created dimension reports is deleted, so it ends this step
		// with none.
		for( int i = 0; i < hir.length; i++ ) {
			imvEngine.execOmbCommand(
					"OMBALTER DIMENSION '" + imvName + "'" + " DELETE HIERARCHY '"+ hir[i] + "'");
		}
		return 0;
	}

	/**
	 * obj is appended verbatim after DIMENSION_ATTRIBUTE, so the caller supplies the attribute
	 * name and the GET clause.
	 */
	public String[] execRetrieve(String obj) throws Exception {
		return imvEngine.execOmbQuery("OMBRETRIEVE DIMENSION '"
				+ imvName + "' DIMENSION_ATTRIBUTE "+ obj);
	}
	
	/**
	 * Example: attributes A1 and A2 both have original name X. For A1 no sibling has a base yet,
	 * so A1 returns itself. For A2, A1 now has a base, so A2 gets A1.
	 */
	private OwbDimensionAttribute findBaseOwbDimensionAttribute(OwbDimensionAttribute child) {
		for( int i = 0; i < imvChild.size(); i++ ) {
			Object sonChild = imvChild.get(i);
			if( (sonChild == null) || !(sonChild instanceof OwbDimensionAttribute) ) {
				continue;
			}
			OwbDimensionAttribute sonDimAttr = (OwbDimensionAttribute)sonChild;
			if( (child.getOriginalName().compareTo(sonDimAttr.getOriginalName()) == 0)
					&& (sonDimAttr.getOwbBaseDimensionAttribute() != null) )
			{
				return sonDimAttr;
			}
		}
		return child;
	}

}
