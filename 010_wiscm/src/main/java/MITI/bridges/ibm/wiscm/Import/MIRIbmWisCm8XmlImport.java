/*
 * Converts an XMI file of ASCL objects (databases, data files, schemas, collections, fields, keys,
 * indexes and stored procedures) into a MIR model. run loads the file through EMF.
 * processMdsObjects then walks the top-level data stores, given directly or hosted by a host
 * system: a database descends into schemas and their sub-schemas, then into collections and
 * procedures, and a file goes straight to its collections. mdsToMirObjects maps source objects to
 * the MIR objects built from them, so that indexes, keys and foreign keys can find attributes,
 * classes and candidate keys made earlier, while baseTypes keeps one base type per MIR type name.
 * Foreign keys are queued and converted only after every store has been walked. Catalogs, schemas
 * and record files each get a parallel design package, and a name clash keeps the clashing name as
 * physical name and switches to a unique one.
 */
package MITI.bridges.ibm.wiscm.Import;

import ASCLModel.Alias;
import ASCLModel.CandidateKey;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataFile;
import ASCLModel.DataGroup;
import ASCLModel.DataItemBase;
import ASCLModel.DataItemDef;
import ASCLModel.DataSchema;
import ASCLModel.DataStore;
import ASCLModel.DataValues;
import ASCLModel.Database;
import ASCLModel.ForeignKey;
import ASCLModel.HostSystem;
import ASCLModel.Index;
import ASCLModel.IndexMember;
import ASCLModel.Key;
import ASCLModel.KeyComponent;
import ASCLModel.MainObject;
import ASCLModel.ParamUsageEnum;
import ASCLModel.ParameterDef;
import ASCLModel.StoredProcedure;
import ASCLModel.TypeCodeEnum;
import ASCLModel.ValueList;
import ASCLModel.ValueRange;
import ASCLModel.ValueRule;
import ASCLModel.impl.ASCLModelPackageImpl;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseCatalog;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRRecordFileSchema;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTypeValue;
import MITI.util.Log;

import com.ascential.xmeta.emf.util.ECoreUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * IBM WISCM 8 xml import bridge.
 */
public class MIRIbmWisCm8XmlImport implements JavaImportBridge {

    //-------------------------------------------------------------------------
    // Message Identification and definition
    //-------------------------------------------------------------------------
    static BridgeMessages.BridgeMessageId MSG_START_PROCESSING = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId ERR_FAILED_TO_LOAD_FILE = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_IMPORT_COMPLETED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId MSG_MDS_FILE_LOADED = new BridgeMessages.BridgeMessageId();
    static BridgeMessages.BridgeMessageId WRN_UNKNOWN_KEY_TYPE = new BridgeMessages.BridgeMessageId();

    /**
     * Pairs each message id with its format text; {0} is filled from the argument passed to
     * messages.getMessage at the call site, such as the file name or the exception message.
     */
    static BridgeMessages.BridgeMessageArray messageArray = new BridgeMessages.BridgeMessageArray(new Object[][]{
            {MSG_START_PROCESSING, "Started importing file: \"{0}\"",},
            {ERR_FAILED_TO_LOAD_FILE, "Failed to load import file: {0}",},
            {MSG_IMPORT_COMPLETED, "Import completed.",},
            {MSG_MDS_FILE_LOADED, "Import file is loaded.",},
            {WRN_UNKNOWN_KEY_TYPE, "Found unknown key type {0}. Skipping it.",},
    });
    /**
     * Used to make sure that names are not null and not empty.
     */
    public static final String NO_NAME = "<no name>";
    /**
     * Log
     */
    private Log log;
    /**
     * Source of the bridge messages
     */
    private BridgeMessages messages;
    /**
     * MIR model that the bridge builds
     */
    private MIRModel model;

    /**
     * EMF resource loaded from the import file in run; its top-level contents are the starting
     * point of processMdsObjects.
     */
    private Resource mdsResource;
    /**
     * Cache of MIRBaseType by MIR type name, filled by getBaseType so that each name produces one
     * base type, added to the model once.
     */
    private HashMap baseTypes;
    /**
     * Maps data item definitions to their derived types, table collections to MIRClass, table
     * fields to MIRAttribute and candidate keys to MIRCandidateKey. Indexes, keys and foreign keys
     * resolve their fields and targets only through this map, so view collections and view fields,
     * which are never put here, cannot be resolved.
     */
    private HashMap mdsToMirObjects;
    /**
     * Foreign keys met while walking table collections; they are converted in processMdsObjects
     * once every store is done, because the referenced candidate key must already be in
     * mdsToMirObjects by then.
     */
    private ArrayList postponedForeignKeys;

    public MIRIbmWisCm8XmlImport() {
        super();
        baseTypes = new HashMap();
    }


    /**
     * Runs before the resource is created so the XMeta runtime and the ASCL model package are
     * initialized before EMF reads the file; it also gives each run a fresh object map and foreign
     * key queue.
     */
    private void initializeEnvironment() {
        ECoreUtils.initializeXMetaRuntime();
        ASCLModelPackageImpl.init();
        mdsToMirObjects = new HashMap();
        postponedForeignKeys = new ArrayList();
    }

    /**
     * Builds the comment as short description, a newline, then long description; for example short
     * "Cust" and long "Customer master" give "Cust\nCustomer master". With no long description the
     * short one is used as is, which may be null or empty.
     */
    private void processDescriptions(MainObject mo, MIRModelObject mmo) {
        String shortDescr = mo.getShortDescription();
        String longDescr = mo.getLongDescription();
        if (longDescr != null && longDescr.length() > 0) {
            if (shortDescr != null && shortDescr.length() > 0) {
                shortDescr = shortDescr + "\n";
            }
            // When only the long description is present (the short one null or empty), the
            // comment is the long text alone.
            shortDescr = (shortDescr == null ? "" : shortDescr) + longDescr;
        }
        mmo.setComment(shortDescr);
        //Also process synonyms (aliases)
        processAliases(mo, mmo);
    }

    /**
     * Each alias becomes a MIRSynonym on the target; processDescriptions is called on the alias
     * itself, so the alias's own descriptions and aliases are carried into the synonym, recursing
     * through nested aliases.
     */
    private void processAliases(MainObject mo, MIRModelObject mmo) {
        Iterator iter = mo.getHas_Alias().iterator();
        while (iter.hasNext()) {
            Alias al = (Alias) iter.next();
            MIRSynonym syn = new MIRSynonym();
            syn.setName(al.getName());
            // Process the descriptions as well
            processDescriptions(al, syn);
            mmo.addSynonym(syn);
        }
    }

    /**
     * Replaces a null or empty name by NO_NAME; only design packages go through this, while their
     * catalog, schema or record file counterparts keep the source name as given.
     */
    private void makeNameNonEmpty(MIRElement me) {
        if (me.getName() == null || me.getName().length() == 0) {
            me.setName(NO_NAME);
        }
    }

    /**
     * Treats a missing optional number such as length, scale or sequence as 0.
     */
    private int getIntValue(Integer integer) {
        if (integer == null) {
            return 0;
        }
        return integer.intValue();
    }

    /**
     * Creates the database schema inside the catalog and a design package of the same name inside
     * the given design package, then converts each data collection and stored procedure of the
     * schema; other data group kinds are skipped. Sub-schemas are not visited here;
     * processSubSchemas does that.
     */
    private void processSchema(DataSchema schema, MIRDatabaseCatalog dc, MIRDesignPackage dp, String prefix) {
        MIRDatabaseSchema mdbs = new MIRDatabaseSchema();
        mdbs.setName(prefix + schema.getName());
        mdbs.setDesignLevel((byte) 2);
        // A false result means the name clashed with a sibling: the clashing name is kept as
        // physical name and a unique name built by MIRObject.getUniqueName is used for the second
        // add. The same pattern recurs for the other adds below.
        if (dc.addChildPackage(mdbs) == false) {
            mdbs.setPhysicalName(mdbs.getName());
            mdbs.setName(MIRObject.getUniqueName(mdbs.getName(),
                    dc.getChildPackageIterator(), "", ""));
            dc.addChildPackage(mdbs);
        }
        //Also create the corresponding design package.
        MIRDesignPackage ndp = new MIRDesignPackage();
        ndp.setName(prefix + schema.getName());
        makeNameNonEmpty(ndp);
        if (dp.addChildPackage(ndp) == false) {
            ndp.setPhysicalName(ndp.getName());
            ndp.setName(MIRObject.getUniqueName(ndp.getName(),
                    dp.getChildPackageIterator(), "", ""));
            dp.addChildPackage(ndp);
        }
        Iterator iter = schema.getContains_DataGroup().iterator();
        while (iter.hasNext()) {
            DataGroup dg = (DataGroup) iter.next();
            if (dg instanceof DataCollection) {
                DataCollection dcol = (DataCollection) dg;
                processDataCollection(dcol, mdbs, ndp);
            } else if (dg instanceof StoredProcedure) {
                StoredProcedure dsp = (StoredProcedure) dg;
                processStoredProcedure(dsp, mdbs, ndp);
            }
        }
    }


    /**
     * Returns the cached base type for a MIR type name, creating it on first use with data type
     * and physical name from MIRBaseTypeList and adding it to the model.
     */
    private MIRBaseType getBaseType(String mirType) {
        MIRBaseType bt = (MIRBaseType) baseTypes.get(mirType);
        if (bt == null) {
            bt = new MIRBaseType();
            bt.setName(mirType);
            bt.setDataType(MIRBaseTypeList.getDataTypeName(mirType));
            bt.setPhysicalName(MIRBaseTypeList.getDataTypeName(mirType));
            model.addType(bt);
            baseTypes.put(mirType, bt);
        }
        return bt;
    }

    /**
     * Resolves the MIR type of a field or item definition. A converted definition is reused
     * through mdsToMirObjects, and a field based on a definition returns that definition's type.
     * Any other item gets a new derived type built from its native type, length, scale and allowed
     * values, which derives from the definition it is based on or else from the base type of its
     * MIR data type.
     */
    private MIRConcreteType getDerivedType(DataItemBase ditem) {
        TypeCodeEnum type = ditem.getTypeCode();
        String mirType = DataTypeConverter.getMirType(ditem);
        //If the element has invalid data type, there is nothing to convert.
        if (mirType.equals("undefined") == true) {
            // Every item whose type converts to "undefined" shares the single base type of that
            // name and gets no derived type, value rules or bounds.
            return getBaseType(mirType);
        }
        MIRDerivedType tmpConcreteType = null;
        if (ditem instanceof DataItemDef) {
            // A definition already converted returns the same derived type, so all fields based on
            // it share one type.
            tmpConcreteType = (MIRDerivedType) mdsToMirObjects.get(ditem);
            if (tmpConcreteType != null) {
                return tmpConcreteType;
            }
        }
        //A data field based on a data item definition gets no type of its own,
        //it uses the type of that definition instead.
        boolean basedOnDataItemDef = false;
        // Only a data field can skip type creation; a definition based on another definition still
        // gets its own type, linked to the base one below.
        if (ditem instanceof DataField) {
            if (ditem.getBasedOn_DataItemDef() != null) {
                basedOnDataItemDef = true;
            }
        }
        if (basedOnDataItemDef == false) {
            tmpConcreteType = new MIRDerivedType();
            String nativeType = ditem.getNativeType();
            // Without a native type name the type code name is used as the derived type's name.
            if (nativeType == null || nativeType.length() == 0) {
                nativeType = type.getName();
            }
            tmpConcreteType.setName(nativeType);
            tmpConcreteType.setDataType(mirType);
            // Maximum length and fraction digits become length and scale, with missing values as
            // 0; for example a decimal with maximum length 10 and 2 fraction digits gives length
            // 10, scale 2.
            tmpConcreteType.setLength(getIntValue(ditem.getMaximumLength()));
            tmpConcreteType.setScale(getIntValue(ditem.getFractionDigits()));
            model.addType(tmpConcreteType);
            if (ditem instanceof DataItemDef) {
                // The definition is registered before its base definition is resolved below, so
                // later lookups of this definition find this type.
                mdsToMirObjects.put(ditem, tmpConcreteType);
            }
            //typeValues
            //processing the values validatedbyvalues aggregate:
            DataValues dv = ditem.getValidatedBy_DataValues();
            // A value range sets lower and upper bounds. A value list turns each ValueRule member
            // into a type value, with the rule code as value, the rule type as stereotype and the
            // sequence as position; other list members are ignored.
            if (dv != null) {
                if (dv instanceof ValueRange) {
                    ValueRange vr = (ValueRange) dv;
                    tmpConcreteType.setLowerBound(vr.getMinimumValue());
                    tmpConcreteType.setUpperBound(vr.getMaximumValue());
                } else if (dv instanceof ValueList) {
                    Iterator iter = ((ValueList) dv).getContains_DataValues().iterator();
                    while (iter.hasNext()) {
                        DataValues dvl = (DataValues) iter.next();
                        if (dvl instanceof ValueRule) {
                            ValueRule vrule = (ValueRule) dvl;
                            MIRTypeValue tv = new MIRTypeValue();
                            tv.setName(dvl.getName());
                            tv.setValue(vrule.getRuleCode());
                            tv.setStereotype(vrule.getRuleType());
                            tv.setPosition((short) getIntValue(vrule.getSequence()));
                            //Process the description of the type value.
                            processDescriptions(dvl, tv);
                            tmpConcreteType.addTypeValue(tv);
                        }
                    }
                }
            }

        }
        //Items based on a data item definition derive from the type of that definition
        DataItemDef baseItem = ditem.getBasedOn_DataItemDef();
        // The base definition's type is resolved first, recursively through any chain of
        // definitions.
        if (baseItem != null) {
            MIRConcreteType baseMirType = getDerivedType(baseItem);
            // Reached only when the item is not a data field: its own type is marked user defined,
            // takes the item's default value and the base definition's descriptions and aliases,
            // and derives from the base definition's type.
            if (tmpConcreteType != null) {
                tmpConcreteType.setUserDefined(true);
                //The default value of the item is set on its own type
                tmpConcreteType.setInitialValue(ditem.getDefaultValue());
                processDescriptions(baseItem, tmpConcreteType);
                tmpConcreteType.addDerivedFromConcreteType(baseMirType);
            } else {
                // A field based on a definition returns the definition's type, so the field's own
                // length, scale, native type and values are not used.
                return baseMirType;
            }
        } else {
            // With no base definition the type was created above, and it derives from the shared
            // base type of its MIR data type.
            tmpConcreteType.addDerivedFromConcreteType(getBaseType(tmpConcreteType.getDataType()));
        }
        return tmpConcreteType;
    }

    /**
     * Converts one collection into a SQL view entity when IsView is TRUE, and otherwise into a
     * MIRClass, so a null IsView counts as a table. Only tables and their fields are registered in
     * mdsToMirObjects, which keeps view columns out of index and key resolution.
     */
    private void processDataCollection(DataCollection dcol, MIRDataPackage dp, MIRDesignPackage ndp) {
        MIRClassifier mirc = null;
        if (Boolean.TRUE.equals(dcol.getIsView())) {
            mirc = new MIRSQLViewEntity();
            ( (MIRSQLViewEntity) mirc).setViewStatement(dcol.getViewExpression());
            ( (MIRSQLViewEntity) mirc).setViewStatementType((byte) 0);
        } else {
            mirc = new MIRClass();
            mdsToMirObjects.put(dcol, mirc);
        }
        mirc.setName(dcol.getName());
        processDescriptions(dcol, (MIRModelObject) mirc);
        mirc.setDesignLevel((byte) 2);
        mirc.setStereotype(dcol.getSubtype());

        if (ndp.addModelElement(mirc) == false) {
            mirc.setPhysicalName(mirc.getName());
            mirc.setName(MIRObject.getUniqueName(mirc.getName(),
                    ndp.getModelElementIterator(), "", ""));
            ndp.addModelElement(mirc);
        }
        // The classifier is added to the data package, a schema or record file, as well as to the
        // design package.
        dp.addModelObject(mirc);

        for (Iterator iter_df = dcol.getContains_DataField().iterator(); iter_df.hasNext(); ) {
            DataField df = (DataField) iter_df.next();
            MIRStructuralFeature msf = null;
            if (Boolean.TRUE.equals(dcol.getIsView())) {
                msf = new MIRSQLViewAttribute();
            } else {
                msf = new MIRAttribute();
                mdsToMirObjects.put(df, msf);
            }
            msf.setName(df.getName());
            // The field's sequence gives the feature position; a missing sequence becomes 0, cast
            // to short.
            msf.setPosition((short) getIntValue(df.getSequence()));
            processDescriptions(df, msf);
            msf.setDesignLevel((byte) 2);

            if (mirc.addFeature(msf) == false) {
                msf.setPhysicalName(msf.getName());
                msf.setName(MIRObject.getUniqueName(msf.getName(),
                        mirc.getFeatureIterator(), "", ""));
                mirc.addFeature(msf);
            }

            // Type resolution follows naming and adding the feature; getDerivedType decides
            // whether the field shares its definition's type.
            MIRConcreteType type = getDerivedType(df);
            msf.addType(type);

            //Set the primary properties to data field.
            if (df.getOf_DataItemDef() == null) {
                // The default value is put on the feature only for fields not linked through
                // Of_DataItemDef.
                msf.setInitialValue(df.getDefaultValue());
            }
            // Only an explicit TRUE nullable flag makes the feature optional; null means required.
            msf.setOptional(Boolean.TRUE.equals(df.getIsNullable()));

            if (mirc.addFeature(msf) == false) {
                msf.setPhysicalName(msf.getName());
                msf.setName(MIRObject.getUniqueName(msf.getName(),
                        mirc.getFeatureIterator(), "", ""));
                mirc.addFeature(msf);
            }
        }
        //If the collection is instance of MIRClass, setting indexes and keys,
        //otherwise it is a view.
        if (mirc.isInstanceOf((short) 13) == true) {
            // Indexes and keys are converted only for tables; those of views are ignored.
            MIRClass cl = (MIRClass) mirc;

            // Now traverse into indexes of data collection
            for (Iterator iter_di = dcol.getHas_Index().iterator(); iter_di.hasNext(); ) {
                Index ix = (Index) iter_di.next();
                MIRIndex mix = createIndex(ix);
                cl.addIndex(mix);
            }
            // Now traverse into key of data collection
            for (Iterator iter_dk = dcol.getHas_Key().iterator(); iter_dk.hasNext(); ) {
                Key key = (Key) iter_dk.next();
                if (key instanceof CandidateKey) {
                    cl.addKey(createCandidateKey((CandidateKey) key));
                } else if (key instanceof ForeignKey) {
                    // Foreign keys wait until all collections exist; see processMdsObjects.
                    postponedForeignKeys.add(key);
                } else {
                    // Keys that are neither candidate nor foreign are logged by their toString and
                    // skipped.
                    log.addMessage(messages.getMessage(WRN_UNKNOWN_KEY_TYPE, key.toString(), (byte) 2));
                }
            }
        }
    }

    /**
     * Builds an index that is unique only when IsUnique is TRUE. Each member takes its sequence as
     * position and the attribute of its field from mdsToMirObjects; a member whose field was not
     * converted as a table attribute is still added, with no attribute.
     */
    private MIRIndex createIndex(Index ix) {
        MIRIndex mix = new MIRIndex();
        mix.setName(ix.getName());
        processDescriptions(ix, mix);
        mix.setDesignLevel((byte) 2);
        if (Boolean.TRUE.equals(ix.getIsUnique())) {
            mix.setUnique(true);
        }
        for (Iterator di = ix.getHas_IndexMember().iterator(); di.hasNext(); ) {
            IndexMember md = (IndexMember) di.next();
            MIRIndexMember mmd = new MIRIndexMember();
            mmd.setDesignLevel((byte) 2);
            mmd.setPosition((short) getIntValue(md.getSequence()));
            DataField atr = md.getUses_DataField();
            MIRAttribute at = (MIRAttribute) mdsToMirObjects.get(atr);
            if (at != null) {
                mmd.addAttribute(at);
            }
            mix.addIndexMember(mmd);
        }
        return mix;
    }

    /**
     * Adds the attribute of each component's used field to the key, skipping components whose
     * field has no MIRAttribute in mdsToMirObjects.
     */
    private void processKeyComponents(Key k, MIRKey mk) {
        for (Iterator ki = k.getHas_KeyComponent().iterator(); ki.hasNext(); ) {
            KeyComponent kc = (KeyComponent) ki.next();
            DataField uf = kc.getUses_DataField();
            MIRAttribute atr = (MIRAttribute) mdsToMirObjects.get(uf);
            if (atr != null) {
                mk.addAttribute(atr);
            }
        }
    }

    /**
     * Registers the key before anything else so foreign keys processed later can find it. A
     * primary key is marked unique and set as primary key of the class of its owning collection,
     * which processDataCollection registered before converting the keys.
     */
    private MIRCandidateKey createCandidateKey(CandidateKey ck) {
        MIRCandidateKey mk = new MIRCandidateKey();
        mk.setName(ck.getName());
        processDescriptions(ck, mk);
        mk.setDesignLevel((byte) 2);
        mdsToMirObjects.put(ck, mk);
        if (Boolean.TRUE.equals(ck.getIsPrimary())) {
            mk.setUniqueKey(true);
            DataCollection dc = ck.getOf_DataCollection();
            MIRClass cmirClass = (MIRClass) mdsToMirObjects.get(dc);
            cmirClass.addPrimaryCandidateKey(mk);
        }
        processKeyComponents(ck, mk);
        return mk;
    }

    /**
     * Converts a queued foreign key, returning without adding anything when it references no
     * candidate key or one that was never converted, such as a view's key. The key goes on the
     * referencing class, and an association is built in that class's design package with two 0..1
     * roles. The source role sits on the referenced key's class, and the other role, on the
     * referencing class, carries the foreign key.
     */
    private void processForeignKey(ForeignKey fk) {
        CandidateKey rck = fk.getReferences_CandidateKey();
        if (rck == null) {
            return;
        }
        MIRForeignKey mfk = new MIRForeignKey();
        mfk.setName(fk.getName());
        processDescriptions(fk, mfk);
        mfk.setDesignLevel((byte) 2);
        MIRCandidateKey mck = (MIRCandidateKey) mdsToMirObjects.get(rck);
        if (mck == null) {
            return;
        }
        mfk.addCandidateKey(mck);
        // The referenced side is the class owning the referenced candidate key, not the class
        // looked up from the foreign key's own collection.
        MIRClass cirClass = mck.getAssociatedClass();

        DataCollection dc = fk.getOf_DataCollection();
        MIRClass mirc = (MIRClass) mdsToMirObjects.get(dc);
        mirc.addKey(mfk);

        MIRAssociation ja = new MIRAssociation();
        ja.setAggregation(false);
        mirc.getDesignPackage().addModelElement(ja);

        MIRAssociationRole jar = new MIRAssociationRole();
        ja.addAssociationRole(jar);
        cirClass.addAssociationRole(jar);
        jar.setMultiplicity("0..1");
        jar.setSource(true);

        jar = new MIRAssociationRole();
        ja.addAssociationRole(jar);
        mirc.addAssociationRole(jar);
        jar.setMultiplicity("0..1");
        jar.setSource(false);

        jar.addForeignKey(mfk);
        processKeyComponents(fk, mfk);

        //Add the rolenamemaps, this is important for foreign keys.
        for (Iterator ki = fk.getHas_KeyComponent().iterator(); ki.hasNext(); ) {
            KeyComponent kc = (KeyComponent) ki.next();
            DataField uf = kc.getUses_DataField();
            DataField rf = kc.getReferences_DataField();

            // Each component pairs a referenced field as source with a using field as destination;
            // a pair is mapped only when both were converted as table attributes.
            MIRAttribute rat = (MIRAttribute) mdsToMirObjects.get(rf);
            MIRAttribute uat = (MIRAttribute) mdsToMirObjects.get(uf);
            if (rat != null && uat != null) {
                MIRAssociationRoleNameMap rm = new MIRAssociationRoleNameMap();
                rm.addSourceAttribute(rat);
                rm.addDestinationAttribute(uat);
                mfk.addAssociationRoleNameMap(rm);
            }
        }

    }

    /**
     * Adds the procedure to the data package and to the design package, then one argument per
     * parameter definition. Each argument gets its own new, uncached derived type, with length
     * from the display size and scale from the fraction digits, derived from the base type; an
     * "undefined" type uses the shared base type instead.
     */
    private void processStoredProcedure(StoredProcedure sp, MIRDataPackage dp, MIRDesignPackage ndp) {
        MIRStoredProcedure misp = new MIRStoredProcedure();
        misp.setName(sp.getName());
        processDescriptions(sp, misp);
        misp.setDesignLevel((byte) 2);
        dp.addModelObject(misp);

        // On a clash, uniqueness is checked against the design package's model elements.
        if (ndp.addStoredProcedure(misp) == false) {
            misp.setPhysicalName(misp.getName());
            misp.setName(MIRObject.getUniqueName(misp.getName(),
                    ndp.getModelElementIterator(), "", ""));
            ndp.addStoredProcedure(misp);
        }

        for (Iterator iter_df = sp.getHas_ParameterDef().iterator(); iter_df.hasNext(); ) {
            ParameterDef pd = (ParameterDef) iter_df.next();
            MIRArgument arg = new MIRArgument();
            arg.setName(pd.getName());
            processDescriptions(pd, arg);
            arg.setPosition((short) getIntValue(pd.getSequence()));
            // IN, OUT, INOUT and RETURN usages map to kinds 1 to 4; for any other usage this code
            // sets no kind.
            if (pd.getUsage().equals(ParamUsageEnum.IN_LITERAL)) {
                arg.setKind((byte) 1);
            } else if (pd.getUsage().equals(ParamUsageEnum.OUT_LITERAL)) {
                arg.setKind((byte) 2);
            } else if (pd.getUsage().equals(ParamUsageEnum.INOUT_LITERAL)) {
                arg.setKind((byte) 3);
            } else if (pd.getUsage().equals(ParamUsageEnum.RETURN_LITERAL)) {
                arg.setKind((byte) 4);
            }
            //Creating the datatypes for arguments.
            MIRConcreteType conType = null;
            String mirType = DataTypeConverter.getMirType(pd);
            //If the element has unknown data type, there is nothing to convert.
            if (mirType.equals("undefined") == true) {
                conType = getBaseType(mirType);
            } else {
                conType = new MIRDerivedType();
                ((MIRDerivedType) conType).setDataType(mirType);
                ((MIRDerivedType) conType).setLength(getIntValue(pd.getDisplaySize()));
                ((MIRDerivedType) conType).setScale(getIntValue(pd.getFractionDigits()));
                ( (MIRDerivedType) conType).addDerivedFromConcreteType(getBaseType(mirType));
                model.addType((MIRDerivedType) conType);
            }
            arg.addType(conType);
            misp.addArgument(arg);

        }


    }

    /**
     * Walks the whole sub-schema tree depth first, adding every sub-schema flat to the same
     * catalog and design package with a path prefix; for example schema A with sub-schema B
     * holding C gives schemas "A\B" and "A\B\C" next to "A".
     */
    private void processSubSchemas(DataSchema schema, MIRDatabaseCatalog dc, MIRDesignPackage dp, String prefix) {
        String newprefix = prefix + schema.getName() + "\\";
        Iterator iter_ds = schema.getHasSub_DataSchema().iterator();
        while (iter_ds.hasNext()) {
            DataSchema ds = (DataSchema) iter_ds.next();
            processSchema(ds, dc, dp, newprefix);
            processSubSchemas(ds, dc, dp, newprefix);
        }
    }

    /**
     * Turns a database into a catalog carrying DBMS as system type, store type as stereotype and
     * its version, plus a design package of the same name directly under the model. It then
     * converts every schema with an empty prefix, followed by that schema's sub-schemas.
     */
    private void processDatabase(Database database) {
        MIRDatabaseCatalog dc = new MIRDatabaseCatalog();
        dc.setDesignLevel((byte) 2);
        dc.setName(database.getName());
        dc.setSystemType(database.getDBMS());
        dc.setStereotype(database.getStoreType());
        dc.setNativeVersion(database.getVersion());
        processDescriptions(database, dc);
        if (model.addChildPackage(dc) == false) {
            dc.setPhysicalName(dc.getName());
            dc.setName(MIRObject.getUniqueName(dc.getName(),
                    model.getChildPackageIterator(), "", ""));
            model.addChildPackage(dc);
        }
        //Also create the corresponding design package.
        MIRDesignPackage dp = new MIRDesignPackage();
        dp.setName(database.getName());
        makeNameNonEmpty(dp);
        if (model.addChildPackage(dp) == false) {
            dp.setPhysicalName(dp.getName());
            dp.setName(MIRObject.getUniqueName(dp.getName(),
                    model.getChildPackageIterator(), "", ""));
            model.addChildPackage(dp);
        }

        Iterator iter = database.getHas_DataSchema().iterator();
        while (iter.hasNext()) {
            DataSchema schema = (DataSchema) iter.next();
            processSchema(schema, dc, dp, "");
            processSubSchemas(schema, dc, dp, "");
        }
    }

    /**
     * A data file becomes a record file schema with a sibling design package; with no schema
     * level, its collections are converted directly into them.
     */
    private void processDataFile(DataFile file) {
        MIRRecordFileSchema rs = new MIRRecordFileSchema();
        rs.setDesignLevel((byte) 2);
        rs.setName(file.getName());
        processDescriptions(file, rs);
        if (model.addChildPackage(rs) == false) {
            rs.setPhysicalName(rs.getName());
            rs.setName(MIRObject.getUniqueName(rs.getName(),
                    model.getChildPackageIterator(), "", ""));
            model.addChildPackage(rs);
        }
        //Also create the corresponding design package.
        MIRDesignPackage dp = new MIRDesignPackage();
        dp.setName(file.getName());
        makeNameNonEmpty(dp);
        if (model.addChildPackage(dp) == false) {
            dp.setPhysicalName(dp.getName());
            dp.setName(MIRObject.getUniqueName(dp.getName(),
                    model.getChildPackageIterator(), "", ""));
            model.addChildPackage(dp);
        }
        Iterator iter = file.getContains_DataCollection().iterator();
        while (iter.hasNext()) {
            DataCollection dcol = (DataCollection) iter.next();
            processDataCollection(dcol, rs, dp);
        }
    }

    /**
     * Only databases and data files are converted; other store kinds are ignored.
     */
    private void processDataStore(DataStore store) {
        if (store instanceof Database) {
            processDatabase((Database) store);
        } else if (store instanceof DataFile) {
            processDataFile((DataFile) store);
        }

    }

    /**
     * Visits the resource's top-level objects: data stores are converted directly and host systems
     * through their hosted stores, and anything else is skipped. The queued foreign keys are
     * handled last, in the order they were found.
     */
    private void processMdsObjects() {
        Iterator iter = mdsResource.getContents().iterator();
        while (iter.hasNext()) {
            EObject mo = (EObject) iter.next();
            if (mo instanceof DataStore) {
                processDataStore((DataStore) mo);
            } else if (mo instanceof HostSystem) {
                HostSystem hs = (HostSystem) mo;
                Iterator diter = hs.getHosts_DataStore().iterator();
                while (diter.hasNext()) {
                    DataStore store = (DataStore) diter.next();
                    processDataStore(store);
                }
            }
        }
        //At the end process the postponed foreign keys to build the associations.
        for (int i = 0; i < postponedForeignKeys.size(); i++) {
            ForeignKey fk = (ForeignKey) postponedForeignKeys.get(i);
            processForeignKey(fk);
        }
    }

    //------------------------------------------------------------------------------
    // Bridge objects
    //------------------------------------------------------------------------------

    /**
     * Returns a list of messages that can be shown to user.
     *
     * @return a list of <code>BridgeMessage</code> messages generated by bridge during its run.
     */
    public ArrayList getMessages() {
        // Returns the static list built by messageArray.
        return messageArray.messages;
    }


/**
 * This method is responsible for running the conversion of the bridge.
 *
 * @param argOptions a <code>ArrayList</code> containing
 *                   the option information used by the bridge.
 * @param argMessages     message object to handle message retrieval for internationalization
 * @param argLogger         Used to log error and status messages back to the GUI
 * @return a <code>MIRModel</code> object instance generated by the bridge.
 * @exception MIRException if the import file cannot be loaded.
 * @see MIRModel
 */
    public MIRModel run(ArrayList argOptions,
            BridgeMessages argMessages,
            Log argLogger) throws MIRException {
        // Log and messages are stored first because every later step logs through them.
        log = argLogger;
        messages = argMessages;
        String osFileName = null;
        int cargOptions = argOptions.size();
        for (int i = 0; i < cargOptions; i++) {
            OptionInfo option = (OptionInfo) argOptions.get(i);
            String name = option.getName();
            String value = option.getValue();
            // Only the File option is read; if it appears more than once the last value wins, and
            // if absent the file name stays null.
            if (name.equals("File")) {
                osFileName = value;
            }
        }
        log.addMessage( messages.getMessage( MSG_START_PROCESSING,osFileName, (byte) 1));

        initializeEnvironment();

        try {
            URI uri = URI.createFileURI(osFileName);
            mdsResource = new XMIResourceFactoryImpl().createResource(uri);
            // Loading with null options uses the resource defaults; any IO or runtime failure is
            // rethrown as a MIRException carrying the exception message.
            mdsResource.load(null);
        } catch (IOException | RuntimeException e) {
            throw new MIRException(messages.getMessage( ERR_FAILED_TO_LOAD_FILE, e.getMessage(), (byte) 4));
        }
        log.addMessage( messages.getMessage( MSG_MDS_FILE_LOADED, (byte) 1));
        model = new MIRModel();
        processMdsObjects();
        // When the model has no name, it is named after the file without its last extension; for
        // example "C:\data\sales.v2.xml" gives "sales.v2". A dot at index 0 keeps the whole name,
        // so ".xml" stays ".xml".
        if (model.getName() == null || model.getName().length() == 0) {
            String fileshortname = new File(osFileName).getName();
            int index = fileshortname.lastIndexOf(".");
            if (index > 0) {
                fileshortname = fileshortname.substring(0, index);

            }
            model.setName(fileshortname);
        }
        log.addMessage( messages.getMessage( MSG_IMPORT_COMPLETED, (byte) 1));
        return model;
    }
}
