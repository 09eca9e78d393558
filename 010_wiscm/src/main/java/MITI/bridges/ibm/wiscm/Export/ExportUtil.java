/*
 * Builds an in-memory EMF resource of metadata objects that mirror a source model, then writes it
 * out as XML. Callers create objects through the factories and pass each one to processNewObject.
 * That call adds the object to the resource with a sequential id, copies its name and descriptions
 * (creating alias objects for synonyms) and may tag it with a subtype. A map from source objects
 * to created objects lets later passes, such as the map scanners, find the counterpart of an
 * object already exported. Call save last, after every object is registered.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLBI.ASCLBIFactory;
import ASCLBI.impl.ASCLBIPackageImpl;

import ASCLModel.ASCLModelFactory;
import ASCLModel.Alias;
import ASCLModel.MainObject;
import ASCLModel.impl.ASCLModelPackageImpl;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSynonym;

import com.ascential.xmeta.emf.util.ECoreUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class ExportUtil {
    private ASCLModelFactory modelFactory;
    private ASCLBIFactory biFactory;

    /** MDS XML file */
    private Resource mdsResource;
    /** id sequence generator */
    private int objectId;
    /** Link MIR modelobjects to MDS MainObjects */
    private HashMap mirToMdsObjects;
    /** Is comment splitting to short and long description enabled */
    private boolean doSplitComments;

    /**
     * Ordered table of source type to subtype. processNewObject uses the first entry whose type
     * matches, so an earlier entry wins over later ones that also match; null turns subtyping off.
     */
    private ObjectSubType.Map[] mirToSubTypes = null;

    /**
     * The runtime and model package are initialized before any factory is used. The BI factory is
     * set only when BI tools are installed; otherwise getBiFactory returns null. The resource is
     * bound to the URI of fileName, but save writes to whatever stream it is given.
     */
    public ExportUtil(String fileName, boolean doSplitComments) {
	this.doSplitComments = doSplitComments;
	this.mirToMdsObjects = new HashMap();

	ECoreUtils.initializeXMetaRuntime();

	this.modelFactory = ASCLModelFactory.eINSTANCE;
	ASCLModelPackageImpl.init();

	if (MIRIbmWisCm8XmlExport.BI_TOOLS_INSTALLED) {
	    this.biFactory = ASCLBIFactory.eINSTANCE;
	    ASCLBIPackageImpl.init();
	}

	this.objectId = 0;

	ResourceSet resSet = new ResourceSetImpl();
	this.mdsResource = resSet.createResource(URI.createFileURI(fileName));
    }

    /**
     * Assign id to MDS object
     * @param obj
     */
    public void assignId(EObject obj) {
	// Adding the object at the root of the resource is what gets it serialized. Ids are issued
	// from 1 upward in call order, so the third call gets "3"; a resource that is not XML gets no
	// id.
	mdsResource.getContents().add(obj);
	if (mdsResource instanceof XMLResource) {
	    ((XMLResource)mdsResource).setID(obj, String.valueOf(++objectId));
	}
    }

    /**
     * Return object's physical name or name if physical name is not available
     * @param obj
     */
    private String getModelObjectName(MIRModelObject obj) {
	String result = obj.getPhysicalName(); // Physical name
	if (result == null || result.length() == 0) {
	    result = obj.getName(); // Logical name
	}
	return result;
    }

    /**
     * Takes the first non-empty source in this order: the comment (only for elements of type code
     * 59, which are cast to model objects), then the description, then the value of the first
     * note. Returns null or empty if none of them has text.
     */
    private String getElementDescription(MIRElement elem) {
	String result = null;

	if (elem.isInstanceOf((short) 59)) {
	    result = ((MIRModelObject)elem).getComment();
	}
	if (result == null || result.length() == 0) {
	    result = elem.getDescription();
	}            
	if (result == null || result.length() == 0) {
	    // Only the first note is used
	    for (Iterator it = elem.getNoteIterator(); it.hasNext();) {
		result = ((MIRNote)it.next()).getValue();
		break;
	    }
	}
	return result;
    }

 /**
  * Trims spaces, tabs, CR and LF from both ends. Input that is null or shorter than two characters
  * comes back unchanged, so a lone space stays; text made only of these characters gives the empty
  * string.
  */
 private String stripEdgeSpaces(String source) {
	if (source == null || source.length() < 2) return source;

	int startIdx = 0;
	int endIdx = source.length() - 1;

	while (startIdx < source.length() &&
		(source.charAt(startIdx) == ' ' || 
		source.charAt(startIdx) == '\t' || 
		source.charAt(startIdx) == '\n' || 
		source.charAt(startIdx) == '\r')) {
	    startIdx++;
	}

	while (endIdx >= 0 && 
		(source.charAt(endIdx) == ' ' || 
			source.charAt(endIdx) == '\t' || 
			source.charAt(endIdx) == '\n' || 
			source.charAt(endIdx) == '\r')) {
	    endIdx--;
	}

	if (startIdx > endIdx) {
	    return "";
	} else {
	    return source.substring(startIdx, endIdx + 1);
	}
    }

    private void assignDescriptions(MIRElement elem, MainObject obj) {
	String fullDesc = getElementDescription(elem);

	// Descriptions are set only when some text was found; otherwise any existing descriptions on
	// obj are left as they are, but synonyms are still processed.
	if (fullDesc != null && fullDesc.length() > 0) {
	    String shortDesc = null;
	    String longDesc = null;

	    if (doSplitComments) {
		// Position of the first line break, or the end of the text if there is none
		int newLineIdx = fullDesc.indexOf("\n");
		int returnIdx = fullDesc.indexOf("\r");
		// If only one of LF or CR occurs, max picks the one found, since the other is -1; if both
		// occur, the earlier one wins. For "Title\r\nBody", CR at 5 and LF at 6 give brk 5.
		int brk = (newLineIdx < 0 || returnIdx < 0) ? Math.max(newLineIdx, returnIdx) : Math.min(newLineIdx, returnIdx);
		if (brk < 0) {
		    brk = fullDesc.length();
		}
		// A first line longer than 255 characters is never used as a short description; the whole
		// text goes to the long one and the short one stays null.
		if (brk > 255) {
		    longDesc = fullDesc;
		} else {
		    // Remove any unnecessary spaces
		    shortDesc = stripEdgeSpaces(fullDesc.substring(0, brk));
		    // Continuing the example, short becomes "Title" and long becomes "Body". With no line
		    // break the long description is the empty string, not null.
		    longDesc = stripEdgeSpaces(fullDesc.substring(brk));
		}
	    } else if (fullDesc.length() > 255) {
		longDesc = fullDesc;
	    } else {
		shortDesc = fullDesc;
	    }

	    obj.setLongDescription(longDesc);
	    obj.setShortDescription(shortDesc);
	}

	// Process synonyms
	if (elem.isInstanceOf((short) 59)) {            
	    processSynonyms((MIRModelObject)elem, obj);
	}
    }

    /**
     * Creates one alias per synonym, registered with its own id and linked back to obj. Aliases
     * are not added to the source-to-object map. The recursive assignDescriptions call also
     * exports synonyms of synonyms that pass the type check.
     */
    private void processSynonyms(MIRModelObject elem, MainObject obj) {
	for (Iterator it = elem.getSynonymIterator(); it.hasNext();) {
	    MIRSynonym s = (MIRSynonym)it.next();
	    Alias a = modelFactory.createAlias();
	    assignId(a);
	    a.setName(getModelObjectName(s));
	    assignDescriptions(s, a);
	    a.setOf_MainObject(obj);
	}
    }

    public void processNewObject(MIRModelObject mirObj, MainObject mdsObj) {
	processNewObject(mirObj, mdsObj, true);
    }
    /**
     * The id is assigned before any property is set. A later put for the same source object
     * replaces the earlier map entry; with addToMap false, getMdsObject will not resolve this
     * object.
     */
    public void processNewObject(MIRModelObject mirObj, MainObject mdsObj, boolean addToMap) {
	assignId(mdsObj);
	mdsObj.setName(getModelObjectName(mirObj));
	assignDescriptions(mirObj, mdsObj);
	
	if (addToMap) {
	    this.mirToMdsObjects.put(mirObj, mdsObj);
	}

	if (mirToSubTypes != null) {
	    String subType = null;
	    for (int i=0; i < mirToSubTypes.length; i++) {
		if (mirObj.isInstanceOf(mirToSubTypes[i].getMirType())) {
		    subType = mirToSubTypes[i].getSubType();
		    break;
		}
	    }
	    if (subType != null) {
		mdsObj.setSubtype(subType);
	    }
	}
    }

    /**
     * Writes the whole resource with default options; objects added after this call appear only if
     * save is called again.
     */
    public void save(OutputStream os) throws IOException {
	mdsResource.save(os, null);
    }

    /**
     * Returns null for source objects never registered with addToMap true.
     */
    public MainObject getMdsObject(MIRObject mirObj) {
	return (MainObject)mirToMdsObjects.get(mirObj);
    }

    public ASCLBIFactory getBiFactory() {
        return biFactory;
    }

    public ASCLModelFactory getModelFactory() {
        return modelFactory;
    }

    public ObjectSubType.Map[] getMirToSubTypes() {
        return mirToSubTypes;
    }

    public void setMirToSubTypes(ObjectSubType.Map[] mirToSubTypes) {
        this.mirToSubTypes = mirToSubTypes;
    }
}
