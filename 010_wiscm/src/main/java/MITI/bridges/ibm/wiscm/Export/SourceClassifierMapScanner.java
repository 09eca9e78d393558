/*
 * Walks every classifier map whose destination is the given classifier. For each source classifier
 * in a map, it asks the subclass to rebuild the link between the exported counterparts. Both
 * counterparts are looked up through ExportUtil, so the classifiers must already be processed. A
 * false return logs a warning that names both classifiers and their types.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.MainObject;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElementType;

import java.util.Iterator;

public abstract class SourceClassifierMapScanner {
    public void scanSourceClassifierMaps(MIRClassifier dstClassifier, Messages messages, ExportUtil exportUtil) {
	MainObject dst = exportUtil.getMdsObject(dstClassifier);

	for (Iterator classifierMapIt = dstClassifier.getDestinationOfClassifierMapIterator(); classifierMapIt.hasNext();) {
	    MIRClassifierMap classifierMap = (MIRClassifierMap)classifierMapIt.next();
	    for (Iterator classifierIt = classifierMap.getSourceClassifierIterator(); classifierIt.hasNext();) {
		MIRClassifier srcClassifier = (MIRClassifier)classifierIt.next();
		// src or dst is null when that classifier was never put in the export map, and
		// recreateLinks receives it as is.
		MainObject src = exportUtil.getMdsObject(srcClassifier);
		if (!recreateLinks(src, dst)) {
		   messages.getLog().addMessage(
		           messages.getMessages().getMessage(Messages.WRN_CANNOT_EXPORT_CLASSIFIER_MAP,
		                   srcClassifier.getName(), MIRElementType.getName(srcClassifier.getElementType()),
		                   dstClassifier.getName(), MIRElementType.getName(dstClassifier.getElementType()),
		                   (byte) 2) );
		}
	    }
	}
    }

    /**
     * Return false when the link cannot be represented; the caller then logs a warning and carries
     * on.
     */
    protected abstract boolean recreateLinks(MainObject src, MainObject dst);
}
