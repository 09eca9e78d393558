// Stand-in for the bridge host's stitcher: links the items of a report model to the model items they
// use. Each report data item (an attribute whose user-defined property "Expression" names model items
// as [namespace].[query subject].[query item]) gets a feature map from those model attributes, held in
// one classifier map per report query (from the model classes used) in the mapping model.
package MITI.tools.stitcher;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.util.Log;
import MITI.util.MIRIterator;
import MITI.util.Message;
import MITI.util.MessageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Stitcher {
    private static final Pattern REFERENCE = Pattern.compile("\\[([^\\]]*)\\]\\.\\[([^\\]]*)\\]\\.\\[([^\\]]*)\\]");
    private final Log log;

    public Stitcher(Log log) {
        this.log = log;
    }

    /**
     * Stitches report to source into mapping; with replace set, the classifier maps mapping already
     * holds are dropped first. Returns mapping, or null when no report item refers to a source item.
     */
    public MIRMappingModel stitchModels(MIRModel source, MIRModel report, boolean replace, MIRMappingModel mapping) {
        if (replace)
            for (MIRIterator it = mapping.getClassifierMapIterator(); it.hasNext();)
                ((MIRObject) it.next()).delete(true);
        Map<String, MIRAttribute> items = new HashMap<>();
        for (MIRIterator it = source.getChildPackageIterator(); it.hasNext();)
            index((MIRObject) it.next(), items);
        int maps = 0;
        List<MIRClass> queries = new ArrayList<>();
        for (MIRIterator it = report.getChildPackageIterator(); it.hasNext();)
            classes((MIRObject) it.next(), queries);
        for (MIRClass query : queries) {
            MIRClassifierMap classifierMap = null;
            for (MIRIterator fi = query.getFeatureIterator(); fi.hasNext();) {
                MIRAttribute item = (MIRAttribute) fi.next();
                Object expression = item.getProperties().get("Property Expression");
                if (expression == null)
                    continue;
                MIRFeatureMap featureMap = null;
                for (Matcher m = REFERENCE.matcher(expression.toString()); m.find();) {
                    MIRAttribute used = items.get(m.group(1) + "\n" + m.group(2) + "\n" + m.group(3));
                    if (used == null) {
                        log.addMessage(new Message("Stitcher: " + m.group() + " of report item \"" + item.getName()
                            + "\" is not in model \"" + source.getName() + "\".", MessageType.WARNING, (byte) 0));
                        continue;
                    }
                    if (classifierMap == null) {
                        classifierMap = new MIRClassifierMap();
                        classifierMap.setName(query.getName());
                        classifierMap.addDestinationClassifier(query);
                        mapping.addClassifierMap(classifierMap);
                    }
                    if (featureMap == null) {
                        featureMap = new MIRFeatureMap();
                        featureMap.setName(item.getName());
                        featureMap.addDestinationFeature(item);
                        classifierMap.addFeatureMap(featureMap);
                        maps++;
                    }
                    classifierMap.addSourceClassifier(used.getClassifier());
                    featureMap.addSourceFeature(used);
                }
            }
        }
        if (maps == 0) {
            log.addMessage(new Message("Stitcher: no item of report \"" + report.getName() + "\" refers to model \""
                + source.getName() + "\".", MessageType.WARNING, (byte) 0));
            return null;
        }
        return mapping;
    }

    /** Indexes the attributes of the classes under a package (and its child packages) by [package].[class].[attribute]. */
    private static void index(MIRObject pkg, Map<String, MIRAttribute> items) {
        if (!(pkg instanceof MIRDesignPackage))
            return;
        for (MIRIterator it = ((MIRDesignPackage) pkg).getModelElementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof MIRClass)
                for (MIRIterator fi = ((MIRClass) element).getFeatureIterator(); fi.hasNext();) {
                    Object feature = fi.next();
                    if (feature instanceof MIRAttribute)
                        items.putIfAbsent(pkg.getName() + "\n" + ((MIRClass) element).getName() + "\n"
                            + ((MIRAttribute) feature).getName(), (MIRAttribute) feature);
                }
        }
        for (MIRIterator it = ((MIRDesignPackage) pkg).getChildPackageIterator(); it.hasNext();)
            index((MIRObject) it.next(), items);
    }

    private static void classes(MIRObject pkg, List<MIRClass> out) {
        if (!(pkg instanceof MIRDesignPackage))
            return;
        for (MIRIterator it = ((MIRDesignPackage) pkg).getModelElementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof MIRClass)
                out.add((MIRClass) element);
        }
        for (MIRIterator it = ((MIRDesignPackage) pkg).getChildPackageIterator(); it.hasNext();)
            classes((MIRObject) it.next(), out);
    }
}
