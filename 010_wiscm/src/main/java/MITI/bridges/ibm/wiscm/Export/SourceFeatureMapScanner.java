/*
 * Mirrors the classifier scanner at feature level. For each feature map targeting dstFeature,
 * every source feature's exported counterpart is paired with the destination's counterpart and
 * passed to the subclass. Any pair the subclass rejects is logged as a warning with both feature
 * names and type names.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.MainObject;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.Iterator;

public abstract class SourceFeatureMapScanner {
    public void scanSourceFeatureMaps(MIRFeature dstFeature, Messages messages, ExportUtil exportUtil) {
	MainObject dst = exportUtil.getMdsObject(dstFeature);

	for (Iterator featureMapIt = dstFeature.getDestinationOfFeatureMapIterator(); featureMapIt.hasNext();) {
	    MIRFeatureMap featureMap = (MIRFeatureMap)featureMapIt.next();
	    for (Iterator featureIt = featureMap.getSourceFeatureIterator(); featureIt.hasNext();) {
		MIRFeature srcFeature = (MIRFeature)featureIt.next();
		// Lookup yields null for features that were never registered, so the subclass must handle
		// a null src or dst.
		MainObject src = exportUtil.getMdsObject(srcFeature);
		if (!recreateLinks(src, dst)) {
                   messages.getLog().addMessage(
                           messages.getMessages().getMessage(Messages.WRN_CANNOT_EXPORT_FEATURE_MAP,
                                   srcFeature.getName(), MIRElementType.getName(srcFeature.getElementType()),
                                   dstFeature.getName(), MIRElementType.getName(dstFeature.getElementType()),
                                   (byte) 2) );
		}
	    }
	}
    }

    /**
     * False means the link was not created; scanning continues with the next source feature.
     */
    protected abstract boolean recreateLinks(MainObject src, MainObject dst);
}
