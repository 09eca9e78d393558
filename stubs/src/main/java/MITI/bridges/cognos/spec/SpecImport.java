// Stand-in for the bridge host: base of its Cognos specification import bridges (the nested bridges a
// Cognos repository import runs on each model or report it fetches). Reads the XML file named by the
// "File" option; the model is named by the "Model name" option, else by the root element's name.
package MITI.bridges.cognos.spec;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRModel;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.MessageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SpecImport implements JavaImportBridge {
    /** The root element a specification of this kind has. */
    protected abstract String rootTag();

    /** Fills model from the specification's root element. */
    protected abstract void read(Element root, MIRModel model, Log log) throws MIRException;

    public MIRModel run(ArrayList options, BridgeMessages messages, Log log) throws MIRException {
        String file = OptionInfo.getOptionValue(options, "File");
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file)).getDocumentElement();
        } catch (Exception e) {
            throw fail(log, "Cannot read the specification " + file + ": " + e.getMessage(), e);
        }
        if (!root.getTagName().equals(rootTag()))
            throw fail(log, "The specification " + file + " is not a <" + rootTag() + "> but a <" + root.getTagName() + ">", null);
        String name = OptionInfo.getOptionValue(options, "Model name");
        MIRModel model = new MIRModel();
        model.setName(name != null && name.length() > 0 ? name : root.getAttribute("name"));
        read(root, model, log);
        log.addMessage(new Message("Imported " + rootTag() + " \"" + model.getName() + "\".", MessageType.STATUS, (byte) 0));
        return model;
    }

    public ArrayList getMessages() {
        return new ArrayList();
    }

    /** The child elements of parent with the given tag, in document order. */
    protected static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(tag))
                result.add((Element) n);
        return result;
    }

    protected static MIRException fail(Log log, String text, Throwable cause) {
        Message m = new Message(text, MessageType.FATAL, (byte) 0);
        log.addMessage(m);
        return new MIRException(m, cause);
    }
}
