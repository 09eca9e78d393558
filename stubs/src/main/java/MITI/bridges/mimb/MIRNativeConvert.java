// Stand-in for the bridge host: the runner. Runs an import bridge on Name=Value options, then an
// export bridge on the model, or prints the model as MIX XML on standard output. Messages go to
// standard error.
//
//   java MITI.bridges.mimb.MIRNativeConvert <ImportBridge> [Name=Value ...] [-export <ExportBridge> [Name=Value ...]]
//
// A bridge is a class name or an id listed in a MITI/bridges/mimb/bridges.properties resource
// (id=class name; every such resource on the class path is read, so a module can add its own).
package MITI.bridges.mimb;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.validation.MIRValidation;
import MITI.util.Log;
import MITI.util.Message;
import MITI.util.MessageType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

public class MIRNativeConvert {
    public static final String REGISTRY = "MITI/bridges/mimb/bridges.properties";
    private static final Properties bridges = new Properties();

    static {
        try {
            for (Enumeration<URL> e = MIRNativeConvert.class.getClassLoader().getResources(REGISTRY); e.hasMoreElements();)
                try (InputStream in = e.nextElement().openStream()) {
                    bridges.load(in);
                }
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Registers (or replaces) the class of bridge id. */
    public static synchronized void register(String id, String className) {
        bridges.setProperty(id, className);
    }

    /** The class name registered for id, else id itself. */
    public static synchronized String bridgeClass(String id) {
        return bridges.getProperty(id, id);
    }

    /**
     * Runs the import bridge registered as bridgeId on file: options are handed on with their
     * File option set to file. With validationLevel above 0 the model is also validated at that
     * level, and a model with broken links fails.
     */
    public MIRModel importFile(String file, String bridgeId, ArrayList options, Log log, short validationLevel)
            throws MIRException {
        ArrayList<OptionInfo> opts = new ArrayList<>();
        for (Object o : options)
            if (!"File".equalsIgnoreCase(((OptionInfo) o).getName()))
                opts.add((OptionInfo) o);
        opts.add(new OptionInfo("File", file));
        MIRModel model = runImport(bridgeId, opts, log);
        if (validationLevel > 0 && !MIRValidation.validate(model, (byte) validationLevel, log))
            throw fail(log, "The model imported by " + bridgeId + " from " + file + " has broken links", null);
        return model;
    }

    public static MIRModel runImport(String bridge, ArrayList options, Log log) throws MIRException {
        JavaImportBridge b = (JavaImportBridge) create(bridge, log);
        return b.run(options, new BridgeMessages(0, b.getMessages()), log);
    }

    public static void runExport(String bridge, MIRModel model, ArrayList options, Log log) throws MIRException {
        JavaExportBridge b = (JavaExportBridge) create(bridge, log);
        b.run(model, options, new BridgeMessages(0, b.getMessages()), log);
    }

    private static Object create(String bridge, Log log) throws MIRException {
        String className = bridgeClass(bridge);
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            throw fail(log, "Cannot load the bridge " + className + ": " + e, e);
        }
    }

    private static MIRException fail(Log log, String text, Throwable cause) {
        Message m = new Message(text, MessageType.FATAL, (byte) 0);
        log.addMessage(m);
        return new MIRException(m, cause);
    }

    /** Runs the command line (syntax above); returns the process exit code: 0 done, 1 bridge failed, 2 usage. */
    public static int run(String[] args, Log log) {
        String importBridge = null, exportBridge = null;
        ArrayList<OptionInfo> importOptions = new ArrayList<>(), exportOptions = new ArrayList<>();
        for (String arg : args) {
            if (arg.equals("-export") && exportBridge == null && importBridge != null) {
                exportBridge = "";
            } else if (importBridge == null) {
                importBridge = arg;
            } else if ("".equals(exportBridge)) {
                exportBridge = arg;
            } else if (arg.indexOf('=') > 0) {
                (exportBridge == null ? importOptions : exportOptions)
                    .add(new OptionInfo(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)));
            } else {
                importBridge = null;
                break;
            }
        }
        if (importBridge == null || "".equals(exportBridge)) {
            System.err.println("usage: MIRNativeConvert <ImportBridge> [Name=Value ...] [-export <ExportBridge> [Name=Value ...]]");
            return 2;
        }
        try {
            MIRModel model = runImport(importBridge, importOptions, log);
            if (model == null) {
                // A bridge returns no model when it failed; its messages are in the log already.
                log.addMessage(new Message("The import bridge " + importBridge + " produced no model", MessageType.FATAL, (byte) 0));
                return 1;
            }
            if (exportBridge != null)
                runExport(exportBridge, model, exportOptions, log);
            else
                new MIRMIXExport((byte) 1).run(System.out, model, log);
            return 0;
        } catch (MIRException e) {
            // the host reports the bridge's exception unless the bridge logged it already
            if (e.getMessageObject() != null && !String.valueOf(log.getLogText()).contains(e.getMessage()))
                log.addMessage(e.getMessageObject());
            return 1;
        } catch (RuntimeException e) {
            log.addException(e, new Message("The bridge failed: " + e, MessageType.FATAL, (byte) 0));
            return 1;
        }
    }

    public static void main(String[] args) {
        System.exit(run(args, new MIRBridgeLib.StandardOutLog(System.err)));
    }
}
