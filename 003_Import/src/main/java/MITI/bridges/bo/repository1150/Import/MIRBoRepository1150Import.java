/*
 * Imports the folders, categories, object packages and documents of a repository reached through
 * the enterprise SDK's InfoStore into a MIR directory. run reads four login options and calls
 * importMetadata. importMetadata logs on and builds fixed Categories and Folders products. It then
 * fills them by querying in a set order: category trees, the folder tree, object packages,
 * documents, and last the links from categories to documents. Later steps find earlier results
 * through the shared folders and documents maps, so that order matters. The session is closed in a
 * finally block, and the directory is written to a file, validated, and the model named
 * <Repository_Structure_Request> is returned.
 */
package MITI.bridges.bo.repository1150.Import;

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
import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClient;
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
 * One instance holds the session, the InfoStore and the lookup maps for a run; the maps are filled
 * and never cleared, so a second run on the same instance sees entries left by the first.
 */
public class MIRBoRepository1150Import implements JavaImportBridge
{
    // Option names
    private static final String OptionLoginServer = "Repository name";
    private static final String OptionLoginMethod = "Repository authentication mode";
    private static final String OptionLoginUser   = "Repository user name";
    private static final String OptionLoginPassword   = "Repository user password";

    private static final String OBJECT_TYPE_REPOSITORY = "Repository";
    private static final String OBJECT_TYPE_CATEGORY = "Category";
    /**
     * Serves both as the native type set on folder products and as the SI_KIND value in the folder
     * queries, so changing it changes what those queries match.
     */
    private static final String OBJECT_TYPE_FOLDER   = "Folder";

    private static final String OBJECT_TYPE_DOCUMENT = "Document";

    private static final String OBJECT_TYPE_WEBI     = "WebIntelligence Document";

    private static final String OBJECT_TYPE_CRYSTAL  = "Crystal Report";

    private static final String OBJECT_TYPE_OBJECTPACKAGE  = "Object Package"; // "ObjectPackage" when checking SI_KIND

    private static final String OBJECT_NAME_CATEGORIES = "Categories";  // not the SI_KIND of the object
    private static final String OBJECT_NAME_PERSONAL_CATEGORIES = "Personal Categories";  // not the SI_KIND of the object
    private static final String OBJECT_NAME_CORPORATE_CATEGORIES = "Corporate Categories";  // not the SI_KIND of the object
    private static final String OBJECT_NAME_FOLDERS = "Folders";        // not the SI_KIND of the object
    private static final String DEFAULT_VERSION_NAME  = "1.0";

    private Log log = null;
    private BridgeMessages msg;

    //////////////////////////////////
    // Messages
    //////////////////////////////////

    private static int offset = 7900;

    private static BridgeMessages.BridgeMessageId ERR_WRONG_AUTH_METHOD= new BridgeMessages.BridgeMessageId();
    private static BridgeMessages.BridgeMessageId ERR_EXPIRED_PASSWORD= new BridgeMessages.BridgeMessageId();
    private static BridgeMessages.BridgeMessageId ERR_LOGIN_FAILED= new BridgeMessages.BridgeMessageId();
    private static BridgeMessages.BridgeMessageId STS_LOGIN_SUCCESS= new BridgeMessages.BridgeMessageId();
    private static BridgeMessages.BridgeMessageId DBG_TRACE= new BridgeMessages.BridgeMessageId();
    private static BridgeMessages.BridgeMessageId ERR_LOGIN_ERROR= new BridgeMessages.BridgeMessageId();

    /**
     * Each message id is paired with its text; {0} and {1} are filled from the arguments given to
     * msg.log, e.g. ERR_LOGIN_FAILED with the user and then the server.
     */
    private static BridgeMessages.BridgeMessageArray messageArray =  new BridgeMessages.BridgeMessageArray(new Object[][] {
            {ERR_WRONG_AUTH_METHOD,       "Login failed: the authentication method {0} is not supported"},
            {ERR_EXPIRED_PASSWORD, "Login failed: password is expired"},
            {ERR_LOGIN_FAILED, "Failed to login as {0} on server {1}"},
            {STS_LOGIN_SUCCESS, "Successfully logged in as {0} on server {1}"},
            {DBG_TRACE, "{0}"},
            {ERR_LOGIN_ERROR, "{0}"},
    });

    /**
     * main builds the BridgeMessages from this list together with offset, which ties the ids above
     * to their texts.
     */
    public ArrayList getMessages()
    {
        return messageArray.messages;
    }

    /**
     * Set by login and cleared by logout; every query goes through iStore, so all import methods
     * must run between those two calls.
     */
    private IEnterpriseSession enterpriseSession = null;
    private IInfoStore iStore = null;
    private IUserInfo userInfo = null;
    /**
     * Created in importMetadata and returned by run when validation passes.
     */
    private MIRModel model = null;
    private MIRDirectory directory = null;

    /**
     * Side table from a MIR product to its ObjectUserData, filled lazily by getObjectUserData and
     * read by computePath.
     */
    private Hashtable ObjectUserDatas = new Hashtable();

   /**
    * An id of 0 marks a product that is not an imported folder, and computePath stops there; an
    * empty path means no path has been cached yet.
    */
   private class ObjectUserData
    {
        public int id;
        public String path = "";
        public ObjectUserData() {id = 0; path = "";}
    }

    /**
     * Looking up an object that has no entry inserts a fresh one with id 0 and an empty path, so
     * the call always returns a usable record.
     */
    private ObjectUserData getObjectUserData(MIRObject object)
    {
        ObjectUserData userData = (ObjectUserData)ObjectUserDatas.get(object);
        if (userData == null)
        {
            userData = new ObjectUserData();
            ObjectUserDatas.put(object, userData);
        }

        return userData;
    }

    /**
     * Returns true only when a session was opened and the password expiry is non-zero. Failures
     * are logged through msg, and the method does not throw for an SDK error.
     */
    private boolean login(String loginServerString, String loginUserString, String loginPasswordString, String loginMethodString)
    {
        boolean bSuccess = false;
        String auth = "";
        String methodString;
       // Only "Enterprise" and "LDAP" are accepted; e.g. "LDAP" becomes "secLDAP". Any other
       // value, including an empty option, is logged and returns false before any SDK call.
       if (loginMethodString.equals("Enterprise"))
            methodString = "secEnterprise";
        else if (loginMethodString.equals("LDAP"))
            methodString = "secLDAP";
        else
        {
            msg.log(ERR_WRONG_AUTH_METHOD, loginMethodString, (byte) 3);
            return bSuccess;
        }

        try
        {
            enterpriseSession = CrystalEnterprise.getSessionMgr().logon(loginUserString, loginPasswordString, loginServerString, methodString);

            if (enterpriseSession != null)
            {
                userInfo = enterpriseSession.getUserInfo();
                iStore = (IInfoStore)enterpriseSession.getService("InfoStore");

                // A zero expiry is treated as an expired password. The session stays open in this
                // case and is closed by logout in importMetadata's finally block.
                if ( userInfo.getPasswordExpiry() != 0 )
                    bSuccess = true;
                else
                {
                    msg.log(ERR_EXPIRED_PASSWORD, (byte) 3);
                    bSuccess = false;
                }
            }
        }
        catch(SDKException e)
        {
            msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);
            bSuccess = false;
        }

        return bSuccess;
    }

    /**
     * Works whether or not login obtained a session, which is why importMetadata can call it
     * unconditionally in finally.
     */
    private boolean logout()
    {
       iStore = null;
        userInfo = null;

        if (enterpriseSession != null)
        {
            enterpriseSession.logoff();
            enterpriseSession = null;
        }

        return true;
    }

    /**
     * Fetches the one folder whose SI_ID equals rootFolder and, if found, imports its whole
     * subtree into repositoryRoot. Returns null when the query fails or matches nothing.
     */
    private MIRProduct importFolders(int rootFolder, MIRProduct repositoryRoot)
    {
        MIRProduct folder = null;

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION FROM CI_INFOOBJECTS WHERE ( SI_ID = '"+rootFolder   + "' AND SI_KIND='" + OBJECT_TYPE_FOLDER + "' )";

        // start with root
        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);}
        if (objs != null)
        {
            Iterator iter = objs.iterator();
            // Only the first result is used; the query selects by ID, so at most one folder is
            // expected.
            if (iter.hasNext())
                folder = importFolder((IFolder)iter.next(), repositoryRoot, true);
        }

        return folder;
    }

    /**
     * folders maps a native ID to its product: folders and object packages under Long keys,
     * categories under Integer keys. A Long key never equals an Integer key, so importDocument's
     * Long lookup finds only folders and packages, and importCategoryContent's Integer lookup
     * finds only categories. documents maps an Integer native ID to a document product.
     */
    private Hashtable folders = new Hashtable();
    private Hashtable documents = new Hashtable();

    /**
     * When top is true, no new product is made and the repository folder is registered under the
     * given parent product. The root therefore keeps user data id 0, and computePath does not
     * include it in paths.
     */
    private MIRProduct importFolder(IFolder fld, MIRProduct parent, boolean top)
    {
        MIRProduct folder = null;

        // the top folder is mapped onto the given parent product itself
        if (top)
        {
            folder = parent;
            folders.put(new Long(fld.getID()), folder);
        }
        else
        {
            folder = new MIRProduct();
            folder.setName(fld.getTitle());
            folder.setDescription(fld.getDescription());
            folder.setID(fld.getID());
                    folder.setNativeType(OBJECT_TYPE_FOLDER);
            folders.put(new Long(folder.getID()), folder);

            if (parent != null)
                addChildProduct(parent, folder);

            // A non-zero id makes this folder part of the paths computePath builds for documents
            // below it.
            ObjectUserData userData = getObjectUserData(folder);
            userData.id = fld.getID();
        }

        // Recursion goes one query per folder, depth first. A query error is logged, and the
        // failed level yields no children.
        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION FROM CI_INFOOBJECTS WHERE SI_PARENTID = '"+fld.getID() + "' AND SI_KIND = '" + OBJECT_TYPE_FOLDER + "'";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
                IInfoObject iInfoObject = (IInfoObject)Iter.next();
                importFolder((IFolder)iInfoObject, folder, false);
            }
        }

        return folder;
    }

    /**
     * Registers every object package in the repository, whatever its location, and attaches each
     * to its parent folder when that folder was imported. Query errors are ignored and leave no
     * packages.
     */
    private MIRProduct importObjectPackages()
    {
        MIRProduct folder = null;

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION FROM CI_INFOOBJECTS WHERE SI_KIND='ObjectPackage'";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
                IInfoObject iInfoObject = (IInfoObject)Iter.next();
                importObjectPackage((IObjectPackage)iInfoObject);
            }
        }

        return folder;
    }

    /**
     * Package products get no user data id, so a path through computePath stops at the package.
     */
    private void importObjectPackage(IObjectPackage objPackage)
    {
    	MIRProduct objPackageProduct = new MIRProduct();
        objPackageProduct.setName(objPackage.getTitle());
        objPackageProduct.setDescription(objPackage.getDescription());
        objPackageProduct.setID(objPackage.getID());
            objPackageProduct.setNativeType(OBJECT_TYPE_OBJECTPACKAGE);
        // Registered before the parent lookup so that documents inside the package can later find
        // it in folders even when the package itself had no imported parent.
        folders.put(new Long(objPackageProduct.getID()), objPackageProduct);
        MIRProduct parent = (MIRProduct)folders.get(new Long(objPackage.getParentID()));
        if (parent != null)
            addChildProduct(parent, objPackageProduct);
    }

    // retries with a unique name when the child cannot be added under its own name
    private void addChildProduct(MIRProduct parent, MIRProduct child)
    {
        // When the first add is refused, the child is renamed to a name that is unique among the
        // parent's current children, and added again. The result of the second add is not checked.
        if (!parent.addChildProduct(child))
        {
        child.setName(MIRObject.getUniqueName(child.getName(), parent.getChildProductIterator(), null, null));
                parent.addChildProduct(child);
        }

    }

    /**
     * Queries the categories of the given kind whose parent is parentCategory, and imports each
     * one as a subtree under repositoryRoot. The return value stays null; results reach callers
     * only through the product tree and the folders map.
     */
    private MIRProduct importCategories(int parentCategory, String categoryKind, MIRProduct repositoryRoot)
    {
        MIRProduct cat = null;

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION FROM CI_INFOOBJECTS WHERE (SI_PARENTID = '"+parentCategory   + "' AND SI_KIND='" + categoryKind + "')";

        // start with root
        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);}

        if (objs != null)
        {
            for (Iterator iter = objs.iterator(); iter.hasNext(); )
                importCategory((ICategory)iter.next(), repositoryRoot, categoryKind);
        }

        return cat;
    }

    /**
     * Creates the category product, attaches it, then recurses depth first with one query per
     * category. A failed child query is ignored, and that category is left without children.
     */
    private MIRProduct importCategory(ICategory category, MIRProduct parent, String categoryKind)
    {
        MIRProduct foundCategory = null;

        foundCategory = new MIRProduct();
        foundCategory.setName(category.getTitle());
        foundCategory.setDescription(category.getDescription());
        foundCategory.setID(category.getID());
        foundCategory.setNativeType(OBJECT_TYPE_CATEGORY);
        // Stored under an Integer key, unlike folders, which is the key type importCategoryContent
        // uses to find it again.
        folders.put(new Integer(category.getID()), foundCategory);

        if (parent != null)
            addChildProduct(parent, foundCategory);

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID, SI_DESCRIPTION FROM CI_INFOOBJECTS WHERE SI_PARENTID = '"+category.getID() + "' AND SI_KIND = '" + categoryKind + "'";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
                IInfoObject iInfoObject = (IInfoObject)Iter.next();
                importCategory((ICategory)iInfoObject, foundCategory, categoryKind);
            }
        }

        return foundCategory;
    }

    /**
     * Returns the ID of the first matching object, or -1 when the query fails or matches nothing.
     */
    private int getUniverseRootFolderID()
    {
        int retval = -1;

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID FROM CI_APPOBJECTS WHERE SI_PARENTID = '95' AND SI_KIND = 'Folder' AND SI_NAME = 'Universes'";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){}

        if (objs != null)
        {
            if (objs.size() > 0)
            {
                IInfoObject obj = (IInfoObject)objs.get(0);
                retval = obj.getID();
            }
        }

        return retval;
    }

    private MIRProduct importUniverses(int rootID, MIRProduct repositoryRoot)
    {
        MIRProduct cat = null;

        String strQuery = "SELECT SI_ID, SI_NAME, SI_PARENTID FROM CI_INFOOBJECTS WHERE (SI_PARENTID = '"+rootID + "')";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
                IInfoObject iInfoObject = (IInfoObject)Iter.next();
            }
        }

        return null;
    }

    /**
     * One query fetches the objects of all three document kinds, and each one is handed to
     * importDocument. It must run after importFolders and importObjectPackages, because parents
     * are looked up in folders.
     */
    private void importDocuments()
    {
        String strQuery = "SELECT * FROM CI_INFOOBJECTS WHERE (SI_KIND='" + "CrystalReport" + "' OR SI_KIND='" + "Webi" + "' OR SI_KIND='" + "FullClient" + "')";

        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){msg.log(ERR_LOGIN_ERROR, e.toString(), (byte) 3);}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
            	IInfoObject iInfoObject = (IInfoObject)Iter.next();
            	importDocument(iInfoObject);
            }
        }
    }

    /**
     * Skips the object when its kind cannot be read, or when its parent is not a folder or package
     * in folders. A document in a folder outside the imported tree is therefore dropped.
     */
    private void importDocument(IInfoObject obj)
    {
        String SI_KIND = "";
        try
        {
            SI_KIND = obj.getKind();
        }
        catch(SDKException e)
        {
            return;
        }

MIRProduct parent = (MIRProduct)folders.get(new Long(obj.getParentID()));
        if (parent == null)
            return;

    // Maps the SI_KIND to a native type: Webi to the WebIntelligence type, CrystalReport to the
    // Crystal type, and FullClient to the generic document type. Any other kind adds nothing.
    if (SI_KIND.equals("Webi"))
    {
        setupDocument(parent, obj.getTitle(), obj.getDescription(), obj.getID(), OBJECT_TYPE_WEBI);
    }
    else if (SI_KIND.equals("CrystalReport"))
    {
        setupDocument(parent, obj.getTitle(), obj.getDescription(), obj.getID(), OBJECT_TYPE_CRYSTAL);
    }
    else if (SI_KIND.equals("FullClient"))
    {
        setupDocument(parent, obj.getTitle(), obj.getDescription(), obj.getID(), OBJECT_TYPE_DOCUMENT);
    }
    }

    /**
     * Prints the class name of each entry in the document's corporate and then personal category
     * sets to standard output. Unknown kinds return early, and SDK errors leave that set
     * unprinted.
     */
    private void dumpDocumentCategories(IInfoObject obj, String document)
    {
        Object doc = null;

        if (document.equals("CrystalReport"))
            doc = (IReport)obj;
        else if (document.equals("Webi"))
            doc = (IWebi)obj;
        else if (document.equals("FullClient"))
            doc = (IFullClient)obj;

        if (doc == null)
            return;

        Set categories = null;
        try
        {
        categories = ((ICategoryContent)doc).getCorporateCategories();
         }
        catch(SDKException e){}
        if (categories != null)
        {
            for (Object value : categories)
            {
              String cn = value.getClass().getName();
                System.out.println(cn);
            }

        }

        try
        {
            categories = ((ICategoryContent)doc).getPersonalCategories();
        }
        catch(SDKException e){}
        if (categories != null)
        {
            for (Object value : categories)
            {
              String cn = value.getClass().getName();
                System.out.println(cn);
            }

        }

    }

    /**
     * Resolves a property type through the directory for the object's element type and name, then
     * sets the string value on the object. The directory field must already exist, as it does only
     * after importMetadata has created it.
     */
    private void setRepositoryObjectProperty(MIRRepositoryObject repositoryObject, String propertyName, String propertyValue)
    {
        MIRBridgeLib.setPropertyValue(
                MIRBridgeLib.fetchPropertyType(directory, repositoryObject.getElementType(), propertyName, (byte) 0, "Native Repository", "", "SQL_VARCHAR", true),
                propertyValue, repositoryObject);
    }


    /**
     * Builds the chain document product, version "1.0", format, and model under parent, and
     * registers the product in documents under its native ID. The model is returned, but only the
     * product is kept in a map.
     */
    private MIRModel setupDocument(MIRProduct parent, String name, String description, int nativeID, String nativeType)
    {
       MIRModel foundModel = new MIRModel();
        foundModel.setName(name);
        foundModel.setDescription(description);

        MIRProduct subobject = new MIRProduct();
        subobject.setID(nativeID);
        subobject.setName(name);
            subobject.setProductType((short) 0);
        subobject.setDescription(description);
        // The product is attached, and possibly renamed, before its native id is computed.
        // computePath needs the parent link and caches the final name.
        addChildProduct(parent, subobject);
        subobject.setNativeType(nativeType);
        // Crystal and WebIntelligence documents use their numeric ID as text, e.g. 4021 becomes
        // "4021". Generic documents use their folder path from computePath instead.
        String id = "";
        if (nativeType.equals(OBJECT_TYPE_CRYSTAL))
            id = (new Integer(nativeID)).toString();
        else if (nativeType.equals(OBJECT_TYPE_DOCUMENT))
            id = computePath(subobject);
        else if (nativeType.equals(OBJECT_TYPE_WEBI))
            id = (new Integer(nativeID)).toString();
        subobject.setNativeId(id);

        MIRVersion version = new MIRVersion();
        version.setName(DEFAULT_VERSION_NAME);
        subobject.addVersion(version);

        MIRModelFormat format = new MIRModelFormat();
        format.setName(name);
        format.setDescription(foundModel.getDescription());
        version.addFormat(format);

            format.addModel(foundModel);
            // An existing entry for the same ID would be replaced here; importCategoryContent
            // links categories to whatever product is stored at that point.
            documents.put(new Integer(nativeID), subobject);

            return foundModel;
    }

    /**
     * Requests SI_DOCUMENTS together with the identity columns so each returned category carries
     * its document list for importCategoryContent. A query error returns without linking anything.
     */
    private void importCategoriesContent(String categoryType)
    {
        String strQuery = "SELECT SI_DOCUMENTS, SI_ID, SI_NAME, SI_PARENTID FROM CI_INFOOBJECTS WHERE SI_KIND='" + categoryType + "'";

        IInfoObjects objs = null;

        try
        {
            objs = iStore.query(strQuery);
        }
        catch(SDKException e){return;}

        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext(); )
            {
                ICategory category = (ICategory)Iter.next();
                importCategoryContent(category);
            }
        }
    }

    /**
     * Adds each document product listed in the category as a referenced component of the category
     * product; the document stays under its folder. IDs with no imported document are skipped, and
     * so is a category that was not imported.
     */
    private void importCategoryContent(ICategory category)
    {
        MIRProduct categoryProduct = (MIRProduct)folders.get(new Integer(category.getID()));
        if (categoryProduct == null)
            return;

        Set objectIDs = null;
        try
        {
            objectIDs = category.getDocuments();
        }
        catch(SDKException e){return;}

        if (objectIDs != null)
        {
        for (Iterator iter2 = objectIDs.iterator(); iter2.hasNext(); )
        {
            Integer documentID = (Integer)iter2.next();
            MIRProduct model = (MIRProduct)documents.get(documentID);
            if (model != null)
                categoryProduct.addReferencedComponent(model);
        }
        }
    }

    /**
     * login, building the tree, and serialize all run inside try, and finally always calls logout,
     * even when an import step throws. When login fails, only the failure message is logged and
     * the directory field is returned unchanged, which for a fresh instance is null.
     */
    private MIRDirectory importMetadata(String loginServerString, String loginUserString, String loginPasswordString, String loginMethodString) throws MIRException
    {
        try {
        boolean bSuccess = login(loginServerString, loginUserString, loginPasswordString, loginMethodString);

        if (!bSuccess)
            msg.log(ERR_LOGIN_FAILED, loginUserString, loginServerString, (byte) 3);
        else
        {
            msg.log(STS_LOGIN_SUCCESS, loginUserString, loginServerString, (byte) 1);

            directory = new MIRDirectory();
            directory.setName(loginServerString);
            directory.setNativeType(OBJECT_TYPE_REPOSITORY);

                        // This product, version, format and model chain holds the model that run
                        // returns.
                        MIRProduct subobject = new MIRProduct();
            subobject.setName("<Repository_Structure_Request>");
            directory.addProduct(subobject);

                MIRVersion version = new MIRVersion();
                version.setName("<Repository_Structure_Request>");
                subobject.addVersion(version);

                MIRModelFormat format = new MIRModelFormat();
                format.setName("<Repository_Structure_Request>");
                version.addFormat(format);

                model = new MIRModel();
                model.setName("<Repository_Structure_Request>");
                format.addModel(model);

            MIRProduct categories = new MIRProduct();
            categories.setName(OBJECT_NAME_CATEGORIES);
            categories.setNativeType(OBJECT_TYPE_CATEGORY);
            directory.addProduct(categories);

            {
                MIRProduct personalCategories = new MIRProduct();
                personalCategories.setName(OBJECT_NAME_PERSONAL_CATEGORIES);
                personalCategories.setNativeType(OBJECT_TYPE_CATEGORY);
                categories.addChildProduct(personalCategories);

                // Personal categories are imported from children of the fixed parent ID 47 with
                // kind PersonalCategory, and corporate categories from children of 45 with kind
                // Category.
                importCategories(47, "PersonalCategory", personalCategories);

                MIRProduct corporateCategories = new MIRProduct();
                corporateCategories.setName(OBJECT_NAME_CORPORATE_CATEGORIES);
                corporateCategories.setNativeType(OBJECT_TYPE_CATEGORY);
                categories.addChildProduct(corporateCategories);

                importCategories(45, "Category", corporateCategories);
            }

            // This local product shadows the folders field; the import methods below fill the
            // field map, not this product's name.
            MIRProduct folders = new MIRProduct();
            folders.setName(OBJECT_NAME_FOLDERS);
                    folders.setNativeType(OBJECT_TYPE_FOLDER);
            directory.addProduct(folders);

            // The folder with SI_ID 23 becomes the top folder, mapped onto the Folders product
            // itself.
            importFolders(23, folders);

            // Packages need the folders already registered, documents need folders and packages,
            // and the category links need both categories and documents, so this order must be
            // kept.
            importObjectPackages();
            importDocuments();

            importCategoriesContent("PersonalCategory");
            importCategoriesContent("Category");

         // Writes the finished directory as XML through serialize before the session is closed.
         serialize(directory, log, true);
        }
        } finally {
        logout();
        }

        return directory;
    }

    /**
     * Builds the slash-separated path from the nearest ancestor with id 0 and caches it. For
     * example, with a top folder, then Sales (id 100), then Q1 (id 101), then a document named
     * Report, the result is "Sales/Q1/Report". Because of the cache, a rename after the first call
     * does not change the path.
     */
    private String computePath(MIRProduct object)
    {
        ObjectUserData userData = getObjectUserData(object);
        if (userData.path.length() == 0)
        {
            MIRProduct parent = object.getParentProduct();

            if ((parent != null) && (getObjectUserData(parent).id != 0))
                userData.path = computePath(parent) + "/";

            userData.path = userData.path + object.getName();
        }

        return userData.path;
    }

    /**
     * Logs the kind, ID, title and parent of every object in both tables through dumpObjects.
     */
    private void dump()
    {
        System.out.println("CI_INFOOBJECTS");
        dumpObjects("SELECT SI_ID, SI_KIND FROM CI_INFOOBJECTS ORDER BY SI_KIND ASC");
        System.out.println("CI_APPOBJECTS");
        dumpObjects("SELECT SI_ID, SI_KIND FROM CI_APPOBJECTS ORDER BY SI_KIND ASC");
    }

    private void dumpObjects(String query)
    {
        IInfoObjects objs = null;
        try
        {
            objs = iStore.query(query);
        }
        catch(SDKException e){}
        if (objs != null)
        {
            for (Iterator Iter = objs.iterator(); Iter.hasNext();)
            {
                IInfoObject obj = (IInfoObject)Iter.next();
                dumpObject(obj);
            }
        }
    }

    /**
     * Each object is traced through DBG_TRACE. If any of its getters throws an SDKException, the
     * error text is printed to standard output instead.
     */
    private void dumpObject(IInfoObject obj)
    {
        String message = "";
        try
        {
            message = obj.getKind() + " " + obj.getID() + " " +  "'" + obj.getTitle() + "'" + " " + obj.getParentID();
            msg.log(DBG_TRACE, message, (byte) 5);
        }
        catch(SDKException e)
        {
            message = e.toString();
            System.out.println(message);
        }
    }

    /**
     * Prints the title, then one line per property with its key, numeric ID, string form, value
     * class and value.
     */
    private void dumpObjectProperties(IInfoObject object)
    {
        System.out.println(object.getTitle());
        IProperties properties = object.properties();
    Iterator iter = properties.keySet().iterator();
    for (Object obj : properties.entrySet())
    {
        Map.Entry e = (Map.Entry) obj;
        Object key = e.getKey();

        IProperty property = (IProperty)e.getValue();
        Object value = property.getValue();
        System.out.println("key="+key+" id="+property.getID().intValue()+" toString="+property.toString()+" valueClass="+value.getClass().getName()+" valueValue="+value);

    }
    }

    /**
     * Stores the messages and log for the other methods, collects the login options, and imports.
     * Returns the model only when validation of the whole directory succeeds. Every failure path
     * logs and returns null rather than throwing.
     */
    public MIRModel run(ArrayList opts, BridgeMessages msgs, Log logger)
    {
    this.msg = msgs;
    this.log = logger;
    msgs.setLog(logger);

        MIRDirectory directory = null;
        String loginServerString = "";
        String loginUserString = "";
        String loginPasswordString = "";
        String loginMethodString = "";

        OptionInfo oi;
        // Options are matched by exact name and unknown ones are ignored. A missing option stays
        // "", and an empty method makes login fail with ERR_WRONG_AUTH_METHOD.
        for (int lcv1 = 0; lcv1 < opts.size(); lcv1++)
        {
            oi = (OptionInfo)opts.get(lcv1);
            String optionName = oi.getName();
            if (optionName.compareTo(OptionLoginServer) == 0)
                loginServerString = oi.getValue();
            else if (optionName.compareTo(OptionLoginMethod) == 0)
                loginMethodString = oi.getValue();
            else if (optionName.compareTo(OptionLoginUser) == 0)
                loginUserString = oi.getValue();
            else if (optionName.compareTo(OptionLoginPassword) == 0)
                loginPasswordString = oi.getValue();
        }

        try

        {
            directory = importMetadata(loginServerString, loginUserString, loginPasswordString, loginMethodString);

            if (directory == null)
                return null;

            // Validates the whole directory, not only the returned model, so a fault anywhere in
            // the imported tree makes run return null.
            boolean valid = MIRValidation.validate(directory, MIRValidation.VALID_DEBUG, log);
            if (valid)
            {
                return model;
            }
            return null;
        }
        catch (MIRException e)
        {
            // The message and then each stack frame are added as separate log messages.
            log.addMessage(new Message("MIRException: "+e.getMessage(), (byte) 3, (byte) 1));
            StackTraceElement[]se = e.getStackTrace();
            for (int lcv45=0; lcv45 < se.length; lcv45++)
            {
                StackTraceElement element = se[lcv45];
                log.addMessage(new Message(element.toString(), (byte) 3, (byte) 1));
            }
            return null;
        }
        catch (Exception e)
        {
        	log.addMessage(new Message("Exception: "+e.getMessage(), (byte) 3, (byte) 1));
            StackTraceElement[]se = e.getStackTrace();
            for (int lcv46=0; lcv46 < se.length; lcv46++)
            {
                StackTraceElement element = se[lcv46];
                log.addMessage(new Message(element.toString(), (byte) 3, (byte) 1));
            }

		e.printStackTrace();

        return null;
        }
    }

    /**
     * With useXML true, the object is exported as XML through MIRMIXExport; otherwise it is
     * written with MIROutStreamNoID. Any Throwable is printed rather than thrown, and the stream
     * is closed in finally whenever it was opened.
     */
    private static void serialize(MIRObject object, Log log, boolean useXML)
    {
        OutputStream os = null;

        try
        {
            if (useXML)
            {
                os = new FileOutputStream("C:\\Temp\\borepo.xml");
                MIRMIXExport export = new MIRMIXExport((byte) 1);
                export.setDefaultValuesStatus(false);
                export.run(os, object, log);
            }
            else
            {
                os = new MIROutStreamNoID(new FileOutputStream("C:\\Temp\\borepo.mim"));
                ((MIROutStreamNoID)os).writeObject(object);
           }
        }

        catch (Throwable e)
        {
            e.printStackTrace();
            System.out.println("Throwable: "+e.toString());
        }
        finally
        {
            try
            {
                // os is still null when opening the file failed, so there is nothing to close
                // then; close errors are ignored.
                if (os != null)
                    os.close();
            }
            catch(IOException e)
            {
            }
        }
    }

    /**
     * Builds the same four options run expects, creates the message set from getMessages and
     * offset, and runs one import that logs to standard output, printing "Done" afterwards.
     */
    public static void main (String[] argImpl)
    {

        if ((argImpl.length == 1) && (argImpl[0].compareTo(".") == 0))
        {
        }

        ArrayList args = new ArrayList();

        OptionInfo info;

        info = new OptionInfo();
        info.setName(OptionLoginServer);
        info.setDefaultValue("");
           info.setValue("bo-server.example");
        args.add(info);

        info = new OptionInfo();
        info.setName(OptionLoginMethod);
        info.setDefaultValue("");
        info.setValue("Enterprise");
        args.add(info);

        info = new OptionInfo();
        info.setName(OptionLoginUser);
        info.setDefaultValue("");
        info.setValue("Administrator");
        args.add(info);

        info = new OptionInfo();
        info.setName(OptionLoginPassword);
        info.setDefaultValue("");
        info.setValue("");
        args.add(info);

            try
            {
            	Log log = new MIRBridgeLib.StandardOutLog();

            	MIRBoRepository1150Import boRepoImport = new MIRBoRepository1150Import();
            	BridgeMessages msgs = new BridgeMessages(offset, boRepoImport.getMessages());
                boRepoImport.run(args, msgs, log);
            }
            catch(Throwable e)
            {
                e.printStackTrace();
                System.out.println("Throwable: "+e.toString());
            }
           System.out.println("Done");
    }
}
