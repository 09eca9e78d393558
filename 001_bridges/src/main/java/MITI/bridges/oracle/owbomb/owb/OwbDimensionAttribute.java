/*
 * Represents one dimension attribute, either read by name with a column index or built from a
 * MIRDimensionAttribute. When exporting to MIR, it makes one MIRDimensionAttribute for each level
 * attribute registered through addOwbDimensionLevelAttribute. Each is kept at the same index, so
 * getMirDimensionAttribute can find it by level attribute. For storage type 0, each is linked to
 * its implementing column by a feature map. When writing to OWB, only the base attribute for an
 * original name issues the ADD command, followed by a key-role command chosen through setKeyType.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.bridges.oracle.owbomb.Util;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.ArrayList;
import java.util.HashMap;

public final class OwbDimensionAttribute  extends OwbColumn {

	public static final String smcDefName = "ATTRIBUTE";
	public static final String smcOwbObjectName = "OWB Attribute";
	public static final int smcKeyTypeUndef = 0;
	public static final int smcKeyTypeSurrogate = 1;
	public static final int smcKeyTypeBussiness = 2;
	
	/**
	 * Level attributes that use this attribute; entry i lines up with
	 * imvMirDimensionAttributes[i].
	 */
	protected ArrayList imvOwbDimensionLevelAttributes;
	
	protected MIRDimensionAttribute[] imvMirDimensionAttributes;
	protected MIRDimensionAttribute imvMirDimensionAttribute;
	protected MIRFeature imvSrcMirFeature;
	/**
	 * Set by the owning dimension to this for the first attribute with each original name. It
	 * stays null for attributes read by name, so those never write to OWB.
	 */
	protected OwbDimensionAttribute imvOwbBaseDimensionAttribute;
	
	protected String imvOriginalName;	
	protected int imvKeyType = smcKeyTypeUndef;
	
	public OwbDimensionAttribute(OwbObject owner, OwbEngine engine, String name, int index) throws Exception {
		super(owner, engine, name, index);
		imvOwbDimensionLevelAttributes = new ArrayList();
	}

	public OwbDimensionAttribute(OwbObject owner, OwbEngine engine, MIRDimensionAttribute dimAttr, int index) throws Exception {
		super(owner, engine, dimAttr, index);
		//
		imvMirDimensionAttribute = dimAttr;
		imvOriginalName = imvMirDimensionAttribute.getOriginalName();
		// A blank original name falls back to this attribute's own name, so base matching and the
		// OWB commands always have a name.
		if( imvOriginalName == null || imvOriginalName.length() == 0 ){
			imvOriginalName = getName();
		}
		//
		if( getOwnerDimension().getStorageType() != 0 ) {
			return;
		}
		imvSrcMirFeature = OwbColumn.getSrcFeature(imvMirDimensionAttribute);
		if( imvSrcMirFeature == null ) {
			addMessage("Can not find source feature.");
		}
	}

	public MIRDimensionAttribute getMirDimensionAttribute(OwbDimensionLevelAttribute owbDimLvlAttr) {
		for( int i = 0; i < imvOwbDimensionLevelAttributes.size(); i++ ) {
			// Matches by identity, not equality. The result is null until processNodeForMir has
			// built the array.
			if( (OwbDimensionLevelAttribute)imvOwbDimensionLevelAttributes.get(i) != owbDimLvlAttr ) {
				continue;
			}
			return imvMirDimensionAttributes != null ? imvMirDimensionAttributes[i] : null;
		}
		return null;
	}

	public String getDefName() {
		return smcDefName;
	}

	public String getOwbObjectName() {
		return smcOwbObjectName;
	}

	public void addOwbDimensionLevelAttribute(OwbDimensionLevelAttribute owbDimLvlAttr) {
		imvOwbDimensionLevelAttributes.add(owbDimLvlAttr);
	}
	
	public MIRFeature getSrcMirFeature() {
		return imvSrcMirFeature;
	}

	public void setOwbBaseDimensionAttribute(OwbDimensionAttribute attr) {
		imvOwbBaseDimensionAttribute = attr;
	}

	public MIRDimensionAttribute getMirDimensionAttribute() {
		return imvMirDimensionAttribute;
	}

	public OwbDimensionAttribute getOwbBaseDimensionAttribute() {
		return imvOwbBaseDimensionAttribute;
	}

	public void setKeyType(int keyType) {
		this.imvKeyType = keyType;
	}

	public int getKeyType() {
		return imvKeyType;
	}

	public String getOriginalName() {
		return imvOriginalName;
	}

	public void adjustNodeRefsForMir() throws Exception {
		super.adjustNodeRefsForMir();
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
		return 0;
	}

	public int processNodeForMir() throws Exception {
		int r = super.processNodeForMir();
		if( r != 0 ){
			return r;
		}
		//
		OwbDimension owner = getOwnerDimension();
		MIRDimension mirDim = owner.getMirDimension();
		MIRDerivedType mirType = buildMIRDerivedType();
		HashMap hash = owner.getAttrNamesHash();
		MIRClassifierMap clMap = owner.getMirClassifierMap();
		// The array is sized to the list, and null list entries leave null slots, so index i stays
		// aligned with level attribute i.
		imvMirDimensionAttributes = new MIRDimensionAttribute[imvOwbDimensionLevelAttributes.size()];
		for( int i = 0; i < imvOwbDimensionLevelAttributes.size(); i++ ) {
			OwbDimensionLevelAttribute owbDimLvlAttr = (OwbDimensionLevelAttribute)imvOwbDimensionLevelAttributes.get(i);
			if( owbDimLvlAttr == null ) {
				continue;
			}
			OwbDimensionLevel owbParent = (OwbDimensionLevel)owbDimLvlAttr.getOwner();
			OwbRecordSet owbRecordSet = owbParent.getRefOwbRecordsSet();
			OwbColumn owbCol = owbDimLvlAttr.getOwbImplColumn();
			//
			String uniqueName = Util.makeNameUnique( hash, 
					owbParent.getName()+"_"+getName(),
					30 );
			imvMirDimensionAttributes[i]  = new MIRDimensionAttribute();
			imvMirDimensionAttributes[i].setName(uniqueName);
			imvMirDimensionAttributes[i].setOriginalName(imvName);
			imvMirDimensionAttributes[i].addType(mirType);
			imvMirDimensionAttributes[i].setDescription(imvDescription);
			imvMirDimensionAttributes[i].setDesignLevel((byte) 0);
			mirDim.addFeature(imvMirDimensionAttributes[i]);
			//
			if( getOwnerDimension().getStorageType() == 0 ) {
				// A feature map needs the dimension's classifier map, the level's record set and
				// its implementing column; if any is missing, the attribute is still added without
				// a mapping.
				if ((clMap != null) && (owbRecordSet != null) && (owbCol != null) )
				{
					MIRFeatureMap featMap = new MIRFeatureMap();
					featMap.setName(
							imvMirDimensionAttributes[i].getName()+"_"+
							owbCol.getMirStructuralFeature().getName());					
					featMap.addClassifierMap(clMap);
					featMap.addDestinationFeature(imvMirDimensionAttributes[i]);
					featMap.addSourceFeature(owbCol.getMirStructuralFeature());
					clMap.addFeatureMap(featMap);
				}
			}
		}
		return 0;
	}

	public int processNodeForOwb() throws Exception {
		int r = super.processNodeForOwb();
		if( r != 0 ) {
			return r;
		}
		// Non-base attributes share an original name with their base, so skipping them adds each
		// original name to OWB only once.
		if( imvOwbBaseDimensionAttribute != this ){
			return 0;
		}
		OwbDimension owner = getOwnerDimension();
		String[] propsNamesValues = getPropsNamesValues();
		String propsNames = propsNamesValues[0];
		String propsValues=	propsNamesValues[1];
		//
		String strCmd = "OMBALTER DIMENSION '" + owner.getName() + "'" +
				" ADD DIMENSION_ATTRIBUTE '" + getOriginalName() + "'";
		// The SET PROPERTIES clause is added only when getPropsNamesValues returned at least one
		// property name.
		if( propsNames.length() > 0 ) {
			strCmd += " SET PROPERTIES (" + propsNames + ")" +
					" VALUES (" + propsValues + ")";
		}
		imvEngine.execOmbCommand(strCmd);
		//Special property setting
		switch( imvKeyType ) {
		case smcKeyTypeSurrogate:
			// The surrogate key role is set only for storage type 0.
			if( getOwnerDimension().getStorageType() == 0 ) {
				imvEngine.execOmbCommand(
						"OMBALTER DIMENSION '" + owner.getName() + "'" +
						" MODIFY DIMENSION_ATTRIBUTE '" + getOriginalName() + "'" +
						" SET AS SURROGATE_KEY");
			}
			break;
		case smcKeyTypeBussiness:
		default:
			imvEngine.execOmbCommand(
					"OMBALTER DIMENSION '" + owner.getName() + "'" +
					" MODIFY DIMENSION_ATTRIBUTE '" + getOriginalName() + "'" +
					" SET AS BUSINESS_KEY");
			break;
		}
		return 0;
	}	

}
