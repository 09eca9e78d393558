// Stand-in for the bridge host's Cognos model import bridges (ids CognosRnFrameworkManager1 and
// CognosRnFrameworkManager2): reads a model specification
//   <project name="..."><namespace name="..."><querySubject name="..."><queryItem name="..."/>
// (namespaces may nest) into one design package per namespace, a class per query subject and an
// attribute per query item.
package MITI.bridges.cognos.spec;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModel;
import MITI.util.Log;

import org.w3c.dom.Element;

public class CognosModelSpecImport extends SpecImport {
    protected String rootTag() {
        return "project";
    }

    protected void read(Element root, MIRModel model, Log log) {
        for (Element ns : children(root, "namespace")) {
            MIRDesignPackage pkg = new MIRDesignPackage();
            model.addChildPackage(pkg);
            readNamespace(ns, pkg);
        }
    }

    private void readNamespace(Element ns, MIRDesignPackage pkg) {
        pkg.setName(ns.getAttribute("name"));
        for (Element child : children(ns, "namespace")) {
            MIRDesignPackage childPkg = new MIRDesignPackage();
            pkg.addChildPackage(childPkg);
            readNamespace(child, childPkg);
        }
        for (Element qs : children(ns, "querySubject")) {
            MIRClass c = new MIRClass();
            c.setName(qs.getAttribute("name"));
            pkg.addModelElement(c);
            short position = 0;
            for (Element qi : children(qs, "queryItem")) {
                MIRAttribute a = new MIRAttribute();
                a.setName(qi.getAttribute("name"));
                a.setPosition(position++);
                c.addFeature(a);
            }
        }
    }
}
