// Stand-in for the bridge host's Cognos report import bridge (id CognosRnReportStudio): reads a report
// specification
//   <report name="..."><query name="..."><dataItem name="..." expression="[ns].[qs].[qi]"/>
// into a design package named after the report, a class per query and an attribute per data item;
// each attribute keeps its expression in the user-defined property "Expression".
package MITI.bridges.cognos.spec;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyType;
import MITI.util.Log;

import org.w3c.dom.Element;

public class CognosReportSpecImport extends SpecImport {
    /** The attribute element type code (MIRElementType of MIRAttribute). */
    private static final short ATTRIBUTE = 14;

    protected String rootTag() {
        return "report";
    }

    protected void read(Element root, MIRModel model, Log log) {
        MIRPropertyType expression = MIRBridgeLib.fetchPropertyType(model, ATTRIBUTE, "Expression", (byte) 0, null, "", "STRING", true);
        MIRDesignPackage pkg = new MIRDesignPackage();
        pkg.setName(root.getAttribute("name"));
        model.addChildPackage(pkg);
        for (Element query : children(root, "query")) {
            MIRClass c = new MIRClass();
            c.setName(query.getAttribute("name"));
            pkg.addModelElement(c);
            short position = 0;
            for (Element item : children(query, "dataItem")) {
                MIRAttribute a = new MIRAttribute();
                a.setName(item.getAttribute("name"));
                a.setPosition(position++);
                c.addFeature(a);
                MIRBridgeLib.setPropertyValue(expression, item.getAttribute("expression"), a);
            }
        }
    }
}
