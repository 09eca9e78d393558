/*
 * Imports the structure of a Crystal/BusinessObjects enterprise repository into a MIR directory
 * through the Crystal SDK InfoStore. run reads four login options and calls importMetadata, which
 * logs on, builds a directory holding a structure model, the personal and corporate category
 * trees, the folder tree and object packages, then attaches documents to their folders and links
 * categories to documents, serializes the result and logs off in a finally block. The folders and
 * documents hashtables carry repository ids to the MIR products created so far, so later steps
 * depend on earlier ones: documents need their parent folders registered, and category content
 * needs the documents. run validates the directory and returns the structure model, or null on any
 * failure.
 */
package MITI.bridges.bo.repository1100.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROutStreamNoID;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRRepositoryObject;
import MITI.sdk.MIRVersion;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.validation.MIRValidation;
import MITI.util.Log;
import MITI.util.Message;

import com.businessobjects.sdk.plugin.desktop.category.ICategory;
import com.businessobjects.sdk.plugin.desktop.webi.IWebi;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Import bridge whose instance fields hold one run's session and lookup tables; folders and
 * documents are never cleared, so a second run on the same instance starts with the previous run's
 * entries.
 */
public class MIRBoRepository1100Import implements JavaImportBridge {
    
    /* Bridge option names */
    private static final String OptionLoginServer              = "Repository name";
    /**
     * These names, with the server option above, are compared exactly against each OptionInfo name
     * in run; options with other names are ignored.
     */
    private static final String OptionLoginMethod              = "Repository authentication mode";
    private static final String OptionLoginUser                = "Repository user name";
    private static final String OptionLoginPassword            = "Repository user password";
    
    /* Native type names */
    private static final String OBJECT_TYPE_REPOSITORY         = "Repository";
    /**
     * Native type strings stored on the created MIR objects with setNativeType; the category type
     * is used both for imported categories and for the root category containers.
     */
    private static final String OBJECT_TYPE_CATEGORY           = "Category";
    private static final String OBJECT_TYPE_FOLDER             = "Folder";
    private static final String OBJECT_TYPE_DOCUMENT           = "Document";
    /**
     * Document native types chosen in importDocument from the SI_KIND values "Webi" and
     * "CrystalReport".
     */
    private static final String OBJECT_TYPE_WEBI               = "WebIntelligence Document";
    private static final String OBJECT_TYPE_CRYSTAL            = "Crystal Report";
    private static final String OBJECT_TYPE_OBJECTPACKAGE      = "Object Package";

    /**
     * Names of the top-level containers importMetadata creates itself; they are not repository
     * objects and get no repository ID.
     */
    private static final String OBJECT_NAME_CATEGORIES         = "Categories";          /* Root category name */
    private static final String OBJECT_NAME_PERSONAL_CATEGORIES = "Personal Categories";/* Root personal category name */
    private static final String OBJECT_NAME_CORPORATE_CATEGORIES = "Corporate Categories";/* Root corporate category name */
    private static final String OBJECT_NAME_FOLDERS            = "Folders";             /* Root folder name */

    /**
     * Each document product gets exactly one version, carrying this name.
     */
    private static final String DEFAULT_VERSION_NAME           = "1.0";                 /* Version name of imported documents */    
    
    private Log log;
    private BridgeMessages msg;
    
    /**
     * Passed with getMessages to the BridgeMessages constructor in main.
     */
    private static int offset = 7900;
    /**
     * Each id is paired with its text in messageArray; {0} and {1} are filled from the msg.log
     * arguments, e.g. ERR_LOGIN_FAILED receives userName then server.
     */
    static private BridgeMessages.BridgeMessageId ERR_WRONG_AUTH_METHOD   = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageId ERR_EXPIRED_PASSWORD    = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageId ERR_LOGIN_FAILED        = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageId STS_LOGIN_SUCCESS       = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageId DBG_TRACE               = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageId ERR_LOGIN_ERROR         = new BridgeMessages.BridgeMessageId();
    static private BridgeMessages.BridgeMessageArray messageArray         = new BridgeMessages.BridgeMessageArray( new Object[][] {
        { ERR_WRONG_AUTH_METHOD,   "Login failed: the authentication method {0} is not supported" }, 
        { ERR_EXPIRED_PASSWORD,    "Login failed: password is expired"},
        { ERR_LOGIN_FAILED,        "Failed to login as {0} on server {1}" },
        { STS_LOGIN_SUCCESS,       "Successfully logged in as {0} on server {1}" },
        { DBG_TRACE,               "{0}" },
        { ERR_LOGIN_ERROR,         "{0}" } });
    /**
     * main passes this list to BridgeMessages so the ids above can be logged through msg.
     */
    public ArrayList getMessages() {
        return messageArray.messages;
    }
    
    /**
     * Set by login and cleared by logout; every query method reads iStore, so they can only run
     * between the two, as importMetadata arranges.
     */
    private IEnterpriseSession enterpriseSession = null;
    private IInfoStore         iStore            = null;
    private IUserInfo          userInfo          = null;
    /**
     * Structure model created in importMetadata; run returns this field rather than the directory.
     */
    private MIRModel           model             = null;
    private MIRDirectory       directory         = null;
    /**
     * Maps repository ids to products: folders and object packages are registered under Long keys,
     * categories under Integer keys, and each lookup uses the same key type as the matching
     * registration.
     */
    private Hashtable          folders           = new Hashtable();
    /**
     * Document products keyed by Integer id, filled by setupDocument and read by
     * importCategoryContent.
     */
    private Hashtable          documents         = new Hashtable();


    
    /**
     * Maps the option value to an SDK authentication type, opens a session and fetches the
     * InfoStore; returns true only when a session exists and the password is not expired, logging
     * the reason otherwise.
     */
    private boolean login (String server, String userName, String password, String authMethodName) {
        String secAuthType = "";
        // Case-sensitive: "Enterprise" and "LDAP" are the only accepted values, and the empty
        // default from run is rejected here.
        if (authMethodName.equals("Enterprise"))
            secAuthType = "secEnterprise";  /* Enterprise */
        else if (authMethodName.equals("LDAP"))
            secAuthType = "secLDAP";        /* LDAP */
        else {
            msg.log(ERR_WRONG_AUTH_METHOD, authMethodName, (byte) 3);
            return false;
        }
        try {
            // A session opened here stays in enterpriseSession even if a later check fails;
            // importMetadata's finally calls logout, which logs it off.
            enterpriseSession = CrystalEnterprise.getSessionMgr().logon(userName, password, server, secAuthType);
            if (enterpriseSession == null)          /* Test authentication success */
                return false;
            userInfo = enterpriseSession.getUserInfo();
            // All later queries go through this InfoStore service.
            iStore = (IInfoStore)enterpriseSession.getService("InfoStore");
            // A password expiry value of 0 is treated as an expired password and fails the login.
            if (userInfo.getPasswordExpiry() == 0) {   /* Expired password */
                msg.log(ERR_EXPIRED_PASSWORD, (byte) 3);
                return false;
            }
        }
        catch (SDKException e) { 
            // ERR_LOGIN_ERROR's template is just {0}, so the exception text is the whole message.
            msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);
            return false;
        }
        return true;
    }
    
  
    /**
     * Can be called after a failed or skipped login: the null check skips logoff when no session
     * was opened; always returns true.
     */
    private boolean logout ( ) {
        iStore = null;
        userInfo = null;
        if (enterpriseSession != null) {
            enterpriseSession.logoff();
            enterpriseSession = null;
        }
        return true;
    }
    
    
    /**
     * Looks up the single folder with SI_ID folderId and imports its subtree with isRoot true, so
     * its children hang directly under parentFolder; returns parentFolder, or null when no such
     * folder exists.
     */
    private MIRProduct importFolders (int folderId, MIRProduct parentFolder) {
        // The id is quoted as a string literal inside the query text.
        final String query = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION" + " FROM CI_INFOOBJECTS" + 
                " WHERE ( SI_ID = '"  + folderId + "'" +
                " AND SI_KIND='" + OBJECT_TYPE_FOLDER + "'" +
                " )";
        
        IInfoObjects iFolders = null;
        try {
            iFolders = iStore.query(query);
        }
        catch (SDKException e) {
            // Query failures are wrapped in RuntimeException and reach the generic Exception
            // handler in run, which logs them and returns null.
            throw new RuntimeException(e);
        }
        
        if (iFolders != null) {
            Iterator it = iFolders.iterator();
            if (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                return importFolder((IFolder)infoObject, parentFolder, true);	/* There is only one, we do not put it in a while */
            }
        }
        return null;
    }
    
    
    /**
     * Recursively builds the folder tree below folder; with isRoot the given parentFolder stands
     * for folder itself: nothing new is created, it is only registered under the folder's id.
     */
    private MIRProduct importFolder (IFolder folder, MIRProduct parentFolder, boolean isRoot) {
        MIRProduct mirFolder = null;
        if (isRoot) {
            mirFolder = parentFolder;
            // Registering the root under its own id lets documents stored directly in that folder
            // find parentFolder in importDocument.
            folders.put(new Long(folder.getID()), mirFolder);
        }
        else {
            mirFolder = new MIRProduct();
            mirFolder.setName(folder.getTitle());
            mirFolder.setDescription(folder.getDescription());
            // The repository id becomes the MIR ID, so the hashtable key below and the product's
            // ID agree.
            mirFolder.setID(folder.getID());
            mirFolder.setNativeType(OBJECT_TYPE_FOLDER);
            folders.put(new Long(mirFolder.getID()), mirFolder);
            if (parentFolder != null)
                addChildProduct (parentFolder, mirFolder);
        }
        // Children are selected by parent id and kind, so recursion depth follows the folder
        // nesting one query per folder.
        final String query1 = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION" + " FROM CI_INFOOBJECTS" + 
            " WHERE SI_PARENTID = '"  + folder.getID() + "'" + 
            " AND SI_KIND = '" + OBJECT_TYPE_FOLDER + "'";
        IInfoObjects iChildFolders = null;
        try {
            iChildFolders = iStore.query(query1);
        }
        catch (SDKException e) {
            throw new RuntimeException(e);
        }
        if (iChildFolders  != null) {
            Iterator it = iChildFolders.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                // The return value is not needed: the child attaches itself to mirFolder inside
                // the call.
                importFolder((IFolder)infoObject, mirFolder, false);
            }
        }
        return mirFolder;
    }
    
    
    /**
     * Imports every ObjectPackage in the repository regardless of location, attaching each to an
     * already registered parent; returns null in all cases and must run after importFolders so
     * those parents exist.
     */
    private MIRProduct importObjectPackages () {
        final String query = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION" + " FROM CI_INFOOBJECTS" + 
                " WHERE SI_KIND='ObjectPackage'";
        IInfoObjects iObjectPackages = null;
        try {
            iObjectPackages = iStore.query(query);
        }
        catch (SDKException e) {
        }
        if (iObjectPackages != null) {
            Iterator it = iObjectPackages.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                // A package whose parent is another package is attached only if that parent came
                // earlier in this iteration.
                importObjectPackage((IObjectPackage)infoObject);
            }
        }
        return null;
    }
    
    
    private void importObjectPackage (IObjectPackage ObjectPackage) {
        /* The type of ObjectPackage is a type of folder */
        MIRProduct mirObjectPackage = new MIRProduct();
        mirObjectPackage.setName(ObjectPackage.getTitle());
        mirObjectPackage.setDescription(ObjectPackage.getDescription());
        mirObjectPackage.setID(ObjectPackage.getID());
        mirObjectPackage.setNativeType(OBJECT_TYPE_OBJECTPACKAGE);
        // Registered even when its parent is not found, so documents inside it still resolve in
        // importDocument although the package is not in the tree.
        folders.put(new Long(mirObjectPackage.getID()), mirObjectPackage);
        
        int parentId = ObjectPackage.getParentID();
        MIRProduct parent = (MIRProduct) folders.get(new Long(parentId));
        if (parent != null)
            addChildProduct (parent, mirObjectPackage);
    }
    
    
    /**
     * Adds child under parent; when addChildProduct returns false because of a name collision, the
     * child is renamed to a name unique among the parent's current children and added again,
     * without checking the second result.
     */
    private void addChildProduct (MIRProduct parent, MIRProduct child) {
        if (! parent.addChildProduct(child)) {
            /* Name collision: rename the child to a unique name and add it again */
            child.setName(MIRObject.getUniqueName(child.getName(), parent.getChildProductIterator(), null, null));
            parent.addChildProduct(child);
        }
    }
    

    /**
     * Imports the categories of kind categoryType whose parent id is folderId, each with its
     * subtree, under parentFolder; returns null in all cases.
     */
    private MIRProduct importCategories (int folderId, String categoryType, MIRProduct parentFolder) {
        final String query = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION" + " FROM CI_INFOOBJECTS" + 
                " WHERE (SI_PARENTID = '"  + folderId + "'" +
                " AND SI_KIND='" + categoryType + "')";
       
        IInfoObjects iCategories = null;
        try {
        iCategories = iStore.query(query);
        }
        catch (SDKException e) {
            throw new RuntimeException(e);
        }
        
        if (iCategories != null) {
            Iterator it = iCategories.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                importCategory((ICategory)infoObject, parentFolder, categoryType);
            }
        }
        return null;
    }
    

    /**
     * Creates a product for category, attaches it under parentFolder, then recurses into child
     * categories of the same kind, so personal and corporate trees stay separate; returns the new
     * product.
     */
    private MIRProduct importCategory (ICategory category, MIRProduct parentFolder, String categoryType) {
        MIRProduct mirCategory = null;
        mirCategory = new MIRProduct();
        mirCategory.setName(category.getTitle());
        mirCategory.setDescription(category.getDescription());
        mirCategory.setID(category.getID());
        mirCategory.setNativeType(OBJECT_TYPE_CATEGORY);
        // Integer key, matching the Integer lookup in importCategoryContent.
        folders.put(new Integer(category.getID()), mirCategory);
        if (parentFolder != null)
            addChildProduct (parentFolder, mirCategory);
        final String query1 = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION" + " FROM CI_INFOOBJECTS" + 
            " WHERE SI_PARENTID = '"  + category.getID() + "'" + 
            " AND SI_KIND = '" + categoryType + "'";
        IInfoObjects iChildCategories = null;
        try {
            // When this query throws, iChildCategories stays null and the category is kept without
            // children.
            iChildCategories = iStore.query(query1);
        }
        catch (SDKException e) {
        }
        if (iChildCategories != null) {
            Iterator it = iChildCategories.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                importCategory((ICategory)infoObject, mirCategory, categoryType);
            }
        }
        return mirCategory;
    }

    
    private int getUniverseRootFolderID () {
        final String query = "SELECT SI_ID, SI_NAME, SI_PARENTID" + " FROM CI_APPOBJECTS" + 
            " WHERE SI_PARENTID = '95' AND SI_KIND = 'Folder' AND SI_NAME = 'Universes'";
        IInfoObjects iFolders = null;
        try {
            iFolders = iStore.query(query);
        }
        catch (SDKException e) {
        }
        if (iFolders  != null && iFolders.size() > 0) {
            IInfoObject infoObject = (IInfoObject) iFolders.get(0);
            return infoObject.getID();
        }
        return -1;
    }

    
    private MIRProduct importUniverses (int folderId, MIRProduct parentFolder) {
        final String query = "SELECT SI_ID, SI_NAME, SI_PARENTID" + " FROM CI_INFOOBJECTS" + 
            " WHERE (SI_PARENTID = '"  + folderId + "'" + ")";
        IInfoObjects iFolders = null;
        try {
            iFolders = iStore.query(query);
        }
        catch (SDKException e) {
        }
        if (iFolders != null) {
            Iterator it = iFolders.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();

            }
        }
        return null;
    }

      
    /**
     * Fetches every Crystal report and Web Intelligence document with all properties and hands
     * each to importDocument; a query failure propagates as RuntimeException.
     */
    private void importDocuments () {
        final String query = "SELECT *" + " FROM CI_INFOOBJECTS" + 
            " WHERE (SI_KIND='CrystalReport' OR SI_KIND='Webi' )";
        IInfoObjects iDocuments = null;
        try {
            iDocuments = iStore.query(query);
        }
        catch (SDKException e) {
            throw new RuntimeException(e);
        }
        if (iDocuments != null) {
            Iterator it = iDocuments.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                importDocument(infoObject);
            }
        }
    }
    
    
   /**
    * Attaches one document under its registered parent folder or object package, looked up with a
    * Long key; documents whose kind cannot be read, whose parent was not registered, or whose kind
    * is neither Webi nor CrystalReport are skipped without a message.
    */
   private void importDocument (IInfoObject infoObject) {
      String kind = "";
       try {
            kind = infoObject.getKind();
        }
        catch (SDKException e) {
            return;
        }
        int parentId = infoObject.getParentID();
        MIRProduct parent = (MIRProduct) folders.get(new Long(parentId));
        if (parent == null) {
            return;               /* The parent folder was not imported */
        }
        if (kind.equals("Webi")) {
            // Example: a Webi document whose parent id is a registered folder becomes a child
            // product of that folder with native type OBJECT_TYPE_WEBI.
            setupDocument ( parent, infoObject.getTitle(),  infoObject.getDescription(),  infoObject.getID(), OBJECT_TYPE_WEBI );
        }
        else if (kind.equals("CrystalReport")) {
            setupDocument ( parent, infoObject.getTitle(),  infoObject.getDescription(),  infoObject.getID(), OBJECT_TYPE_CRYSTAL );
        }        
    }
    
    
   private void dumpDocumentCategories (IInfoObject infoObject, String kind) {
       ICategoryContent iCategoryContent = null;
       IReport iReport = null;
       IWebi iWebi = null;
       if (kind.equals("CrystalReport"))
           iReport = (IReport) infoObject;
       else if (kind.equals("Webi"))
           iWebi = (IWebi) infoObject;
       else
           return;          /* The kind of this document is not handled */
       iCategoryContent =  (ICategoryContent) infoObject;
       Set categorySet = null;
       try {
           categorySet = iCategoryContent.getCorporateCategories();
       } catch (SDKException e) {
       }
       if (categorySet != null) {
           Iterator it = categorySet.iterator();
           while (it.hasNext()) {
               Object obj = it.next();
               String objectClass = obj.getClass().getName();
               System.out.println(objectClass);
           }
       }
       try {
           categorySet = iCategoryContent.getPersonalCategories();
       } catch (SDKException e) {
       }
       if (categorySet != null) {
           Iterator it = categorySet.iterator();
           while (it.hasNext()) {
               Object obj = it.next();
               String objectClass = obj.getClass().getName();
               System.out.println(objectClass);
           }
       }
    }
   
    
    private void setRepositoryObjectProperty (MIRRepositoryObject object, String propertyName, String propertyValue) {
        MIRBridgeLib.setPropertyValue(MIRBridgeLib.fetchPropertyType(directory, object.getElementType(), propertyName, (byte) 0, "Native Repository", "", "SQL_VARCHAR", true), propertyValue, object);
    }
    

    /**
     * Builds the chain document product, version "1.0", format, model under parent and records the
     * product in documents; the returned model is ignored by importDocument.
     */
    private MIRModel setupDocument (MIRProduct parent, String name, String description, int id, String nativeType) {
        MIRModel mirModel = new MIRModel();
        mirModel.setName(name);
        mirModel.setDescription(description);
        MIRProduct mirDocument = new MIRProduct();
        mirDocument.setID(id);
        mirDocument.setName(name);
        mirDocument.setProductType((short) 0);
        mirDocument.setDescription(description);
        // addChildProduct may rename the product on a collision, while the model and format keep
        // the original name.
        addChildProduct (parent, mirDocument);
        mirDocument.setNativeType(nativeType);
        String nativeId = "";
        // Both handled types use the decimal repository id as native id, e.g. id 1234 gives
        // "1234"; any other type would keep the empty string.
        if (nativeType.equals(OBJECT_TYPE_CRYSTAL))
            nativeId = new Integer(id).toString();
        else if (nativeType.equals(OBJECT_TYPE_WEBI))
            nativeId = new Integer(id).toString();
        mirDocument.setNativeId(nativeId);
        MIRVersion mirVersion = new MIRVersion();
        mirVersion.setName(DEFAULT_VERSION_NAME);
        mirDocument.addVersion(mirVersion);
        MIRModelFormat mirModelFormat = new MIRModelFormat();
        mirModelFormat.setName(name);
        mirModelFormat.setDescription(mirModel.getDescription());
        mirVersion.addFormat(mirModelFormat);
        mirModelFormat.addModel(mirModel);
        // Integer key so the Integer ids from a category's document set match in
        // importCategoryContent.
        documents.put(new Integer(id), mirDocument);
        return mirModel;
    }
    

    /**
     * Reads every category of the given kind with its SI_DOCUMENTS list and links it to imported
     * documents; must run after importCategories and importDocuments, and a query failure ends it
     * without linking anything.
     */
    private void importCategoriesContent (String categoryType) {
        final String query = "SELECT SI_DOCUMENTS, SI_ID, SI_NAME, SI_PARENTID" + " FROM CI_INFOOBJECTS" + 
            " WHERE SI_KIND='" + categoryType + "'";
        IInfoObjects iCategories = null;
        try {
            iCategories = iStore.query(query);
        }
        catch (SDKException e) {
            return;
        }
        if (iCategories != null) {
            Iterator it = iCategories.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                importCategoryContent((ICategory) infoObject);
            }
        }
    }
    
    
    /**
     * Adds a reference from an imported category to each of its imported documents; categories not
     * in folders and documents not in documents are skipped.
     */
    private void importCategoryContent (ICategory iCategory) {
        MIRProduct parentCategory = (MIRProduct) folders.get(new Integer(iCategory.getID()));
        if (parentCategory == null) {
            return;               /* The category was not imported */
        }        
        Set docIDs = null;
        try {
            docIDs = iCategory.getDocuments();
        } catch (SDKException e) {
            return;
        }
        if (docIDs != null) {
            Iterator it = docIDs.iterator();
            while (it.hasNext()) {
                // The ids in the document set are cast to Integer, the same key type used by
                // setupDocument.
                Integer docID = (Integer) it.next();
                MIRProduct childProduct = (MIRProduct) documents.get(docID);
                if (childProduct != null)       /* Connect the category to the document through a reference */
                    parentCategory.addReferencedComponent(childProduct);    /* Return value not checked */
            }
        }
    }
    
    
    /**
     * Runs the whole import between login and logout; on a failed login it logs ERR_LOGIN_FAILED
     * and returns the directory field unchanged, which is null for a fresh instance.
     */
    private MIRDirectory importMetadata(String server, String userName, String password, String authMethodName) 
    throws MIRException {
        MIRVersion          mirVersion = null;
        try {

        if (! login(server, userName, password, authMethodName)) {	/* Report details and done */
            msg.log(ERR_LOGIN_FAILED, userName, server, (byte) 3);
            /* Leave directory = null, nothing else happens after */
        }
        else {
            msg.log(STS_LOGIN_SUCCESS, userName, server, (byte) 1);
            directory = new MIRDirectory();
            // The directory is named after the server option.
            directory.setName(server);		/* There is exactly one directory in this repository */
            directory.setNativeType(OBJECT_TYPE_REPOSITORY);
            
            /* One particular model is filled with the repository structure. */
            MIRProduct mirProduct = new MIRProduct();
            // The structure product, version, format and model all share this name; model is the
            // object run hands back.
            mirProduct.setName("<Repository_Structure_Request>");
            directory.addProduct(mirProduct);
            mirVersion = new MIRVersion();
            mirVersion.setName("<Repository_Structure_Request>");
            mirProduct.addVersion(mirVersion);
            MIRModelFormat mirModelFormat = new MIRModelFormat();
            mirModelFormat.setName("<Repository_Structure_Request>");
            mirVersion.addFormat(mirModelFormat);
            model = new MIRModel();
            model.setName("<Repository_Structure_Request>");
            mirModelFormat.addModel(model);
            
            /* Categories */
            MIRProduct rootCategories = new MIRProduct();
            rootCategories.setName(OBJECT_NAME_CATEGORIES);
            rootCategories.setNativeType(OBJECT_TYPE_CATEGORY);
            // The root containers are added with the product's own addChildProduct, bypassing the
            // rename logic, since their names differ.
            directory.addProduct(rootCategories);
            MIRProduct rootPersonalCategories = new MIRProduct();
            rootPersonalCategories.setName(OBJECT_NAME_PERSONAL_CATEGORIES);
            rootPersonalCategories.setNativeType(OBJECT_TYPE_CATEGORY);
            rootCategories.addChildProduct(rootPersonalCategories);
            // Categories are created here but linked to documents only by importCategoriesContent,
            // after importDocuments has registered them.
            importCategories (47, "PersonalCategory", rootPersonalCategories);
            MIRProduct rootCorporateCategories = new MIRProduct();
            rootCorporateCategories.setName(OBJECT_NAME_CORPORATE_CATEGORIES);
            rootCorporateCategories.setNativeType(OBJECT_TYPE_CATEGORY);
            rootCategories.addChildProduct(rootCorporateCategories);
            importCategories (45, "Category", rootCorporateCategories);
            
            /* Folders */
            MIRProduct rootFolder = new MIRProduct();
            rootFolder.setName(OBJECT_NAME_FOLDERS);
            rootFolder.setNativeType(OBJECT_TYPE_FOLDER);
            directory.addProduct(rootFolder);            
            // Imported with isRoot, so the repository's root folder is merged into the "Folders"
            // product instead of appearing below it.
            importFolders (23, rootFolder);
            
            /* Object packages */
            importObjectPackages();
            
            /* Documents */
            importDocuments();
            
            /* Categories content */
            importCategoriesContent("PersonalCategory");
            importCategoriesContent("Category");
            
            /* Output the result of the import */
            boolean xml_output = true; 
            // Writes the directory to a fixed XML file; serialize only prints its errors, so a
            // write failure does not stop the import.
            serialize(directory, log, xml_output);
        }
        } finally {
        // Runs on success, on failed login and on runtime exceptions, closing any session login
        // opened.
        logout();
        }
        
        return directory;
    }

    
    private void dump () {
        System.out.println("CI_INFOOBJECTS");
        final String query1 = "SELECT SI_ID, SI_KIND" + " FROM CI_INFOOBJECTS ORDER BY SI_KIND ASC";
        dumpObjects(query1);
        System.out.println("CI_APPOBJECTS");
        final String query2 = "SELECT SI_ID, SI_KIND" + " FROM CI_APPOBJECTS ORDER BY SI_KIND ASC";
        dumpObjects(query2);
    }
  

    private void dumpObjects (String query) {
        IInfoObjects iFolders = null;
        try {
            iFolders = iStore.query(query);
        }
        catch (SDKException e) {
        }
        if (iFolders != null) {
            Iterator it = iFolders.iterator();
            while (it.hasNext()) {
                IInfoObject infoObject = (IInfoObject) it.next();
                dumpObject(infoObject);
            }
        }
    }
    
    
    private void dumpObject (IInfoObject infoObject) {
        try {
            msg.log(DBG_TRACE, infoObject.getKind() + " "+ infoObject.getID() + " \'" + infoObject.getTitle() + "\' " + infoObject.getParentID(), (byte) 5);
        }
        catch (SDKException e) {
            System.out.println(e.toString());
            return;
        }
    }
    
    
    private void dumpObjectProperties (IInfoObject infoObject) {
        System.out.println(infoObject.getTitle());
        IProperties iProperties = infoObject.properties();
        iProperties.keySet().iterator();
        Iterator veiP = iProperties.entrySet().iterator();
        while (veiP.hasNext()) {
            Map.Entry property = (Map.Entry) veiP.next();
            Object key = property.getKey();
            IProperty value = (IProperty) property.getValue();
            Object valueValue = value.getValue();
            System.out.println("key=" + key + " id=" + value.getID().intValue() + " toString=" + value.toString() + " valueClass=" + valueValue.getClass().getName()  + " valueValue=" + valueValue);
        }
    }
    
    
    /**
     * Collects the login options, runs the import and validates the directory; returns the
     * structure model, or null on failed login, failed validation or any exception, each exception
     * logged with its message and every stack frame at severity 3.
     */
    public MIRModel run(ArrayList options, BridgeMessages msg, Log log) {
        String server = "";
        String userName = "";
        String password = "";
        String authMethodName = "";
        // This local shadows the directory field; importMetadata's return value is assigned to it.
        MIRDirectory directory = null;
        
        this.msg = msg;
        this.log = log;
        // Routes msg to the log before login issues its first msg.log call.
        msg.setLog(log);
        
        // Missing options keep the empty defaults; a repeated option name overwrites the earlier
        // value.
        for (int i = 0; i < options.size(); i++) {
            OptionInfo option = (OptionInfo) options.get(i);
            String optname = option.getName();
            if (optname.compareTo(OptionLoginServer) == 0)
                server = option.getValue();
            else if (optname.compareTo(OptionLoginMethod) == 0)
                authMethodName = option.getValue();
            else if (optname.compareTo(OptionLoginUser) == 0)
                userName = option.getValue();
            else if (optname.compareTo(OptionLoginPassword) == 0)
                password = option.getValue();
        }
        
        try {
            directory = importMetadata(server, userName, password, authMethodName);
            if (directory == null)
                return null;
            // Validates the whole directory, not only the returned model.
            boolean validationResult = MIRValidation.validate(directory, MIRValidation.VALID_DEBUG, log);
            if (! validationResult)
            	return null;
        }
        catch (MIRException e) { 
            log.addMessage(new Message("MIRException: " + e.getMessage(), (byte) 3, (byte) 1));
            StackTraceElement [] stElems = e.getStackTrace();
            for (int i = 0; i < stElems.length; i ++) {
                StackTraceElement stElem = stElems[i];
                log.addMessage(new Message(stElem.toString(), (byte) 3, (byte) 1));
            }
            return null;
        }
        catch (Exception e) {
            log.addMessage(new Message("Exception: " + e.getMessage(), (byte) 3, (byte) 1));
            StackTraceElement [] stElems = e.getStackTrace();
            for (int i = 0; i < stElems.length; i ++) {
                StackTraceElement stElem = stElems[i];
                log.addMessage(new Message(stElem.toString(), (byte) 3, (byte) 1));
            }
            e.printStackTrace();
            return null;
        }
        
        // The model belongs to the structure product added to the directory, to which the imported
        // trees are also attached.
        return model;
    }

    
    /**
     * Writes object as MIX XML with output level 1 and default values disabled when asXML is true,
     * otherwise as a binary stream; any Throwable is printed and swallowed, and the stream is
     * closed in finally with close errors ignored.
     */
    private static void serialize (MIRObject object, Log log, boolean asXML) {
        OutputStream  stream = null;
        try {
            if (asXML) {
                stream = new FileOutputStream("C:\\Temp\\borepo.xml");
                byte output_level = (byte) 1;
                MIRMIXExport miExport = new MIRMIXExport(output_level);
                boolean lineage = false;
                miExport.setDefaultValuesStatus(lineage);
                miExport.run(stream, object, log);
            }
            else {
                stream = new MIROutStreamNoID(new FileOutputStream("C:\\Temp\\borepo.mim"));
                ((MIROutStreamNoID)stream).writeObject(object);
            }
        }
        catch (Throwable th) {
            th.printStackTrace();
            System.out.println("Throwable: " + th.toString());
        }
        finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            }
            catch (IOException e2) {
            }
        }
    }    
    
    /**
     * Stand-alone entry point: builds the four login options under the names run expects, creates
     * a standard-out log and message table, and runs one import, printing any Throwable before
     * "Done".
     */
    public static void main (String[] args) {
        
        if ((1 == args.length) && (0 == args[0].compareTo("."))) {
        }
        
        ArrayList options = new ArrayList();
        OptionInfo option;
        option = new OptionInfo();
        option.setName(OptionLoginServer);
        option.setDefaultValue("");
        option.setValue("repository.example");
        options.add(option);
        option = new OptionInfo();
        option.setName(OptionLoginMethod);
        option.setDefaultValue("");
        option.setValue("Enterprise");
        options.add(option);
        option = new OptionInfo();
        option.setName(OptionLoginUser);
        option.setDefaultValue("");
        option.setValue("Administrator");
        options.add(option);
        option = new OptionInfo();
        option.setName(OptionLoginPassword);
        option.setDefaultValue("");
        option.setValue("");
        options.add(option);
        
        try {
            MIRBridgeLib.StandardOutLog log = new MIRBridgeLib.StandardOutLog();
            MIRBoRepository1100Import mirbri = new MIRBoRepository1100Import();
            // The message table built from the class's own messages and offset becomes the msg
            // that run uses for every log call.
            mirbri.run(options, new BridgeMessages(offset, mirbri.getMessages()), log);
        }
        catch (Throwable th) {
            th.printStackTrace();
            System.out.println("Throwable: " + th.toString());
        }
        System.out.println("Done");
    }
    
}
