/*
 * Imports models and reports from a report repository server into a MIR directory. It queries
 * objects through a CognosDriver, writes each object's XML specification to a temporary file, and
 * converts that file with another Java bridge through MIRNativeConvert. run must be called first:
 * it stores the log and message catalog in shared fields, parses the options, connects, and then
 * takes one of three paths. Browser mode only mirrors the repository tree as products.
 * Multiple-model mode mirrors the tree, imports the requested subset plus one level of dependents,
 * stitches reports to their models and drops empty products; otherwise only the first matching
 * model is imported and returned.
 */
package MITI.bridges.cognos.repository.common;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.BridgeMessages.BridgeMessageArray;
import MITI.bridges.BridgeMessages.BridgeMessageId;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.mimb.MIRNativeConvert;
import MITI.sdk.MIRDirectory;
import MITI.sdk.MIRMappingFormat;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelFormat;
import MITI.sdk.MIRProduct;
import MITI.sdk.MIRVersion;
import MITI.tools.stitcher.Stitcher;
import MITI.util.AbstractLog;
import MITI.util.EscapedStringTokenizer;
import MITI.util.Log;
import MITI.util.MIRIterator;
import MITI.util.Message;
import MITI.util.MessageType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class CognosRepositoryImport implements JavaImportBridge {
	/**
	 * Each id is a distinct object used only as a key; messageArray pairs it with a text template
	 * whose {0} and {1} slots are filled from the extra arguments given to messages.getMessage.
	 */
	protected static BridgeMessageId MSG_CONNECTING = new BridgeMessageId();
	protected static BridgeMessageId ERR_MALFORMED_URL = new BridgeMessageId();
	protected static BridgeMessageId ERR_SERVICE_EXCEPTION = new BridgeMessageId();
	protected static BridgeMessageId MSG_PORT_INITIALIZED = new BridgeMessageId();
	protected static BridgeMessageId MSG_LOGGING_IN = new BridgeMessageId();
	protected static BridgeMessageId ERR_LOGON_FAILED = new BridgeMessageId();
	protected static BridgeMessageId MSG_LOGON_SUCCESSFUL = new BridgeMessageId();
	protected static BridgeMessageId MSG_CONNECTED_TO_SERVICE = new BridgeMessageId();
	protected static BridgeMessageId ERR_FAILED_TO_RESOLVE_PATH = new BridgeMessageId();
	protected static BridgeMessageId MSG_FETCHING_MODELS = new BridgeMessageId();
	protected static BridgeMessageId MSG_FETCHING_COMPLETED = new BridgeMessageId();
	protected static BridgeMessageId MSG_PROCESSING_OBJECT = new BridgeMessageId();
	protected static BridgeMessageId MSG_USING_TEMPORARY_FILE = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_USING_OTHER_BRIDGE = new BridgeMessageId();
	protected static BridgeMessageId MSG_REPORT_MODEL_CONNECTION = new BridgeMessageId();
	protected static BridgeMessageId WRN_STITCHING_FAILED = new BridgeMessageId();
	protected static BridgeMessageId WRN_CONNECTED_MODEL_NOT_FOUND = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORT_COMPLETED = new BridgeMessageId();
	protected static BridgeMessageId ERR_NO_OBJECTS_IN_SEARCH_PATH = new BridgeMessageId();
	protected static BridgeMessageId MSG_FETCHING_STRUCTURE = new BridgeMessageId();
	protected static BridgeMessageId ERR_NO_OBJECTS_FOUND = new BridgeMessageId();
	protected static BridgeMessageId ERR_GENERAL_EXCEPTION = new BridgeMessageId();
	protected static BridgeMessageId ERR_EXCEPTION_STACK_TRACE = new BridgeMessageId();
	protected static BridgeMessageId MSG_REPOSITORY_ACCESS_IS_VERIFIED = new BridgeMessageId();
	protected static BridgeMessageId MSG_CONNECTING_AS_ANONYMOUS = new BridgeMessageId();
	protected static BridgeMessageId ERR_QUERY_FAILED = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_MODELS_DONE = new BridgeMessageId();
	protected static BridgeMessageId WRN_MORE_THAN_ONE_MODEL = new BridgeMessageId();
	protected static BridgeMessageId MSG_OBJECT_IGNORED = new BridgeMessageId();
	protected static BridgeMessageId MSG_STITCHING_MODELS = new BridgeMessageId();
	protected static BridgeMessageId MSG_DONE_STITCHING_MODELS = new BridgeMessageId();
	protected static BridgeMessageId WRN_CANT_GET_REPORT_MODEL_CONNECTION = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_MULTIPLE_MODELS_IS_DISABLED = new BridgeMessageId();
	protected static BridgeMessageId MSG_FOUND_OBJECT = new BridgeMessageId();
	protected static BridgeMessageId MSG_FOUND_PACKAGE = new BridgeMessageId();
	protected static BridgeMessageId MSG_FOUND_FOLDER = new BridgeMessageId();
	protected static BridgeMessageId MSG_FETCHING_REPOSITORY_STRUCTURE = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_DEPENDENT_OBJECTS = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_MODELS_ONLY = new BridgeMessageId();
	protected static BridgeMessageId MSG_IMPORTING_REPORTS_ONLY = new BridgeMessageId();
	protected static BridgeMessageId WRN_REPORT_DOESNT_HAVE_MODEL_REF = new BridgeMessageId();

	/**
	 * Template table handed out by getMessages. Each row pairs one id above with its text, and the
	 * placeholders line up with the arguments at the getMessage calls; for example,
	 * MSG_PROCESSING_OBJECT takes the object name, then its path.
	 */
	private static BridgeMessageArray messageArray = new BridgeMessageArray(new Object[][] {
				{MSG_CONNECTING, "Connecting to Cognos Server at \"{0}\"..."},
				{ERR_MALFORMED_URL, "Malformed URL."},
				{ERR_SERVICE_EXCEPTION, "General Cognos ReportNet service exception: {0}"},
				{MSG_PORT_INITIALIZED, "Cognos ReportNet client initialized."},
				{MSG_LOGGING_IN, "Attempting to logon to a namespace \"{0}\" with user name \"{1}\"..."},
				{ERR_LOGON_FAILED, "Logon failed. Cognos RN message: {0}"},
				{MSG_LOGON_SUCCESSFUL, "Logon is successful."},
				{ERR_FAILED_TO_RESOLVE_PATH, "Failed to resolve path: \"{0}\"."},
				{MSG_FETCHING_MODELS, "Fetching objects using search path \"{0}\"..."},
				{MSG_FETCHING_COMPLETED, "Fetching completed."},
				{MSG_PROCESSING_OBJECT, "Processing object \"{0}\" with path \"{1}\"."},
				{MSG_USING_TEMPORARY_FILE, "Bridge will use temporary file \"{0}\" to parse Cognos objects."},
				{MSG_IMPORTING_USING_OTHER_BRIDGE, "Importing objects using \"{0}\" bridge..."},
				{MSG_REPORT_MODEL_CONNECTION, "Report \"{0}\" model connection: \"{1}\"."},
				{WRN_STITCHING_FAILED, "Stitching failed."},
				{WRN_CONNECTED_MODEL_NOT_FOUND, "Model connected to the report is not found."},
				{MSG_IMPORT_COMPLETED, "Import is completed."},
				{ERR_NO_OBJECTS_IN_SEARCH_PATH, "No objects found using search path \"{0}\"."},
				{MSG_FETCHING_STRUCTURE, "Fetching repository structure..."},
				{ERR_NO_OBJECTS_FOUND, "No Cognos ReportNet repository objects found."},
				{ERR_GENERAL_EXCEPTION, "General error: {0}"},
				{ERR_EXCEPTION_STACK_TRACE, "{0}"},
				{MSG_REPOSITORY_ACCESS_IS_VERIFIED, "Repository is accessible."},
				{MSG_CONNECTING_AS_ANONYMOUS, "Using anonymous access to the repository."},
				{ERR_QUERY_FAILED, "Query to the Cognos ReportNet failed. Please verify server URL, repository path syntax and access rights to the Cognos repository. Message from the Cognos service: {0}"},
				{MSG_IMPORTING_MODELS_DONE, "Cognost ReportNet Repository objects import completed."},
				{WRN_MORE_THAN_ONE_MODEL, "Found more than one model to import while the bridge is configured to import a single model. Importing the first model only."},
				{MSG_OBJECT_IGNORED, "Object is skipped."},
				{MSG_STITCHING_MODELS, "Stitching models and reports..."},
				{MSG_DONE_STITCHING_MODELS, "Finished stitching."},
				{WRN_CANT_GET_REPORT_MODEL_CONNECTION, "Cannot get report connection to a model."},
				{MSG_IMPORTING_MULTIPLE_MODELS_IS_DISABLED, "Importing multiple models is disabled."},
				{MSG_FOUND_OBJECT, "Found object \"{0}\" with path \"{1}\"."},
				{MSG_FOUND_PACKAGE, "Found package with path \"{0}\"."},
				{MSG_FOUND_FOLDER, "Found folder with path \"{0}\"."},
				{MSG_FETCHING_REPOSITORY_STRUCTURE, "Fetching repository structure..."},
				{MSG_IMPORTING_DEPENDENT_OBJECTS, "Importing dependent objects..."},
				{MSG_IMPORTING_MODELS_ONLY, "Importing only models."},
				{MSG_IMPORTING_REPORTS_ONLY, "Importing only reports."},
				{WRN_REPORT_DOESNT_HAVE_MODEL_REF, "Report \"{0}\" does not have a reference to a model."}
			});


	// The AccumulatingLog collects messages and exceptions so they can be written
	// to another log at once, with their type labels stripped.
	private static class AccumulatingLog extends AbstractLog {
		/**
		 * Holds Message entries and, for each exception, the Throwable immediately followed by its
		 * Message; writeAll depends on that pairing.
		 */
		private Collection msgList = new LinkedList();

		public AccumulatingLog() {
			// No underlying log is passed on; entries stay in msgList until writeAll copies them
			// out.
			super(null);
		}

		public void addMessage(Message message) {
			msgList.add(message);
		}

		/**
		 * The throwable-then-message order matters, because writeAll reads the element after a
		 * Throwable as its message.
		 */
		public void addException(Throwable ex, Message message) {
			msgList.add(ex);
			msgList.add(message);
		}

		public String getLogText() {
			// Returns empty text; accumulated entries are reachable only through writeAll.
			return "";
		}

		/**
		 * Removes the first label from MessageType.labels that the text starts with, checked in
		 * array order, so at most one leading label goes; text without any label is returned
		 * unchanged.
		 */
		public static String stripType(String messageString) {
			for (int i = 0; i < MessageType.labels.length; i++) {
				if (messageString.indexOf(MessageType.labels[i]) == 0) {
					return messageString.substring(MessageType.labels[i].length());
				}
			}

			// no type label found
			return messageString;
		}

		public static Message copyStripType(Message message) {
			// Builds a new Message with the same context, type and source, so the stored original
			// is left as it is.
			return new Message(message.getContext(), stripType(message.getText()), message.getType(), message.getSource());
		}

		/**
		 * Replays entries in insertion order into aLog; each Throwable consumes the following
		 * entry as its message, which addException always supplies.
		 */
		public void writeAll(Log aLog) {
			Iterator mi = msgList.iterator();

			while (mi.hasNext()) {
				Object item = mi.next();

				if (item instanceof Message) {
					aLog.addMessage(copyStripType((Message)item));
				} else if (item instanceof Throwable) {
					Object nextItem = mi.next();

					aLog.addException(((Throwable)item), copyStripType((Message)nextItem));
				}
			}
		}
	}

	/**
	 * Set by run before any other work; every helper below logs and builds messages through these
	 * two fields.
	 */
	protected Log log;
	protected BridgeMessages messages;

	private List parsePath(String path) {
		List elements = new ArrayList();

		String nextElement = null;
		boolean elementDone = false;

		char currentQuote = 0;

		for (int i = 0; i < path.length(); i++) {
			char currentChar = path.charAt(i);

			// Only a quote seen outside any quote opens one; the other quote kind inside a quoted
			// run is kept as a plain character.
			if ((currentChar == '\'' || currentChar == '\"') && currentQuote == 0) {
				currentQuote = currentChar;
				// Discards text gathered before the quote, such as the "package[@name=" prefix in
				// the example above.
				nextElement = "";

				continue;
			} else if (currentChar == currentQuote && currentQuote != 0) {
				currentQuote = 0;
				// Marks the element finished so a predicate tail such as "]" is not appended.
				elementDone = true;

				continue;
			}

			if (currentChar == '/' && currentQuote == 0) {
				if (nextElement != null) {
					elements.add(nextElement);
					nextElement = null;
					elementDone = false;
				}
			} else {
				if (nextElement == null) {
					nextElement = "";
				}

				if (!elementDone) {
					nextElement += currentChar;
				}
			}
		}

		// The last element has no closing slash, so it is added here.
		if (nextElement != null) {
			elements.add(nextElement);
		}

		return elements;
	}

	private String getPackagePath(String searchPath) {
		String lastElement = null;
		boolean isPackage = false;
		char currentQuote = 0;

		for (int i = 0; i < searchPath.length(); i++) {
			char currentChar = searchPath.charAt(i);

			if ((currentChar == '\'' || currentChar == '\"') && currentQuote == 0) {
				currentQuote = currentChar;

				continue;
			} else if (currentChar == currentQuote && currentQuote != 0) {
				currentQuote = 0;

				continue;
			}

			if (currentChar == '/' && currentQuote == 0) {
				if (isPackage) {
					return searchPath.substring(0, i);
				}

				lastElement = null;
			} else if (currentChar == '[' && currentQuote == 0) {
				if ("package".equals(lastElement)) {
					isPackage = true;
				}
			} else {
				if (lastElement == null) {
					lastElement = "";
				}

				lastElement += currentChar;
			}
		}

		return null;
	}

	/**
	 * Subclasses log in and return the driver that every query goes through; a MIRException from
	 * here is passed through run unchanged.
	 */
	protected abstract CognosDriver cognosConnect(String loginUrl, String namespace, String user, String password) throws MIRException;

	/**
	 * Walks the parsed components from a top-level directory product down through child products
	 * matched by name. With create false it returns null at the first missing component. With
	 * create true it builds missing products: the last one gets type 2 when finalObject is set and
	 * every other new product gets type 5; existing products keep their type.
	 */
	private MIRProduct getProductByPath(String path, String browseUrl, MIRDirectory directory, boolean create, boolean finalObject) throws MIRException {
		List components = parsePath(path);
		MIRProduct currentProduct = null;

		for (int i = 0; i < components.size(); i++) {
			String component = (String)components.get(i);
			MIRProduct nextProduct = null;

			if (currentProduct != null) {
				nextProduct = currentProduct.getChildProduct(component);
			} else {
				nextProduct = directory.getProduct(component);
			}

			if (nextProduct == null) {
				if (!create) {
					return null;
				}

				nextProduct = new MIRProduct();
				nextProduct.setName(component);

				if (i >= components.size() - 1 && finalObject) {
					nextProduct.setProductType((short) 2);
				} else {
					nextProduct.setProductType((short) 5);
				}

				if (currentProduct != null) {
					currentProduct.addChildProduct(nextProduct);
				} else {
					directory.addProduct(nextProduct);
				}

				if (i == 0 && component.equals("content")) {
//					Add empty Folder to repository root (browse url: "/content")
					addProductBrowseUDPs(directory, nextProduct, "Folder", "/" + component + browseUrl);
				}
			}

			currentProduct = nextProduct;
		}

		return currentProduct;
	}

	/**
	 * Resolves the product for path as a final object, then its version named "1.0". An unresolved
	 * product is logged and thrown as ERR_FAILED_TO_RESOLVE_PATH, so with create false a missing
	 * path surfaces as an exception; only a missing version gives null.
	 */
	private MIRVersion getVersionByPath(String path, String browseUrl, MIRDirectory directory, boolean create) throws MIRException {
		MIRProduct product = getProductByPath(path, browseUrl, directory, create, true);

		if (product == null) {
			Message message = messages.getMessage(ERR_FAILED_TO_RESOLVE_PATH, path, (byte) 4);

			log.addMessage(message);
			throw new MIRException(message);
		}

		MIRVersion version = product.getVersion("1.0");

		if (version == null) {
			if (!create) {
				return null;
			}

			version = new MIRVersion();
			version.setName("1.0");
			product.addVersion(version);
		}

		return version;
	}

	/**
	 * Returns the format with the given name under the path's version, and adds it when missing
	 * whatever create says, so even a lookup of an existing path can add an empty format.
	 */
	private MIRModelFormat getModelFormatByPath(String path, String browseUrl, MIRDirectory directory, String format, boolean create) throws MIRException {
		MIRVersion version = getVersionByPath(path, browseUrl, directory, create);
		MIRModelFormat modelFormat = (MIRModelFormat)version.getFormat(format);

		if (modelFormat == null) {
			modelFormat = new MIRModelFormat();
			modelFormat.setName(format);
			version.addFormat(modelFormat);
		}

		return modelFormat;
	}

	/**
	 * The mapping lives on the model's version, in a mapping format named "Stitching " plus the
	 * report path. Each report-and-model pair therefore gets one format and one mapping model,
	 * which later calls reuse.
	 */
	private MIRMappingModel getMappingModelByPath(String reportPath, String modelPath, String browseUrl, MIRDirectory directory) throws MIRException {
		MIRVersion version = getVersionByPath(modelPath, browseUrl, directory, true);
		String formatName = "Stitching " + reportPath;
		MIRMappingFormat mappingFormat = (MIRMappingFormat)version.getFormat(formatName);

		if (mappingFormat == null) {
			mappingFormat = new MIRMappingFormat();
			mappingFormat.setName(formatName);
			version.addFormat(mappingFormat);
		}

		MIRMappingModel mappingModel = mappingFormat.getMappingModel();

		if (mappingModel == null) {
			mappingModel = new MIRMappingModel();
			mappingModel.setName(formatName);
			mappingFormat.addMappingModel(mappingModel);
		}

		return mappingModel;
	}

	/**
	 * Lookup helper: the product chain must already exist, or getVersionByPath throws
	 * MIRException; the result is whatever model the format holds.
	 */
	private MIRModel getModelByPath(String path, String browseUrl, MIRDirectory directory, String format) throws MIRException {
		MIRModelFormat modelFormat = getModelFormatByPath(path, browseUrl, directory, format, false);

		if (modelFormat == null) {
			return null;
		}

		return modelFormat.getModel();
	}

	/**
	 * Splits the "Repository subset" option into search paths with EscapedStringTokenizer; reading
	 * stops at the first empty token, so any tokens after it are ignored.
	 */
	private List convertPathsStringToList(String initialSearchPath) {
		ArrayList paths = new ArrayList();
		EscapedStringTokenizer st = new EscapedStringTokenizer(initialSearchPath);
		String nextPath;

		while ((nextPath = st.getNextToken()) != null) {
			if (nextPath.length() == 0) {
				break;
			}

			paths.add(nextPath);
		}

		return paths;
	}

/*
 * Queries the Cognos server through the driver for each of the given search paths and
 * collects the returned objects. Failed queries are logged and skipped.
 */
	protected ArrayList fetchCognosObjects(CognosDriver driver, Object[] properties, List searchPaths) {
		ArrayList objs = new ArrayList();

		// Each path is queried separately, and results are appended in path order, so an object
		// matched by two paths appears twice.
		for (int currentSearchPathIndex = 0; currentSearchPathIndex < searchPaths.size(); currentSearchPathIndex++) {
			String path = (String)searchPaths.get(currentSearchPathIndex);

			try {
				Object[] qresult = driver.query(path, properties);

				for (int i = 0; i < qresult.length; i++) {
					objs.add(qresult[i]);
				}
			} catch (RemoteException ex) {
				Message msg = messages.getMessage(ERR_QUERY_FAILED, ex.getMessage(), (byte) 3);

				log.addMessage(msg);
			}
		}

		return objs;
	}

	/**
	 * For each report in objs, finds the imported Report model at the report's search path and the
	 * Model at the path it references, then stitches them into a mapping model. Reports without a
	 * reference, or whose model is absent, are logged as warnings and skipped; objects that are
	 * not reports are ignored.
	 */
	private void stitchReportsToModels(CognosDriver driver, ArrayList objs, MIRDirectory directory) throws MIRException {
		// stitch reports to models
		Message msg = messages.getMessage(MSG_STITCHING_MODELS, (byte) 1);
		log.addMessage(msg);

		Stitcher stitcher = new Stitcher(log);

		for (int i = 0; i < objs.size(); i++) {
			Object obj = objs.get(i);

			if (!driver.isReport(obj)) {
				continue;
			}

			String name = driver.getObjectDefaultName(obj);
			String path = driver.getObjectSearchPath(obj);

			// Throws MIRException when the report's path was never turned into products, which
			// ends the whole stitching pass.
			MIRModel reportModel = getModelByPath(path, "//*", directory, "Report");

			String modelPath = driver.getReportModelReference(obj);

			if (modelPath == null) {
				msg = messages.getMessage(WRN_CANT_GET_REPORT_MODEL_CONNECTION, name, (byte) 2);
				log.addMessage(msg);

				continue;
			}

			msg = messages.getMessage(MSG_REPORT_MODEL_CONNECTION, name, modelPath, (byte) 0);
			log.addMessage(msg);

			MIRModel objectModel = null;

			// A missing model path also raises MIRException here; it is swallowed so the case
			// falls through to the not-found warning below.
			try {
				objectModel = getModelByPath(modelPath, "//*", directory, "Model");
			} catch (MIRException ex) {
			}

			if (objectModel != null) {
				MIRMappingModel mappingModel = getMappingModelByPath(path, modelPath, "//*", directory);

				// A null result means stitching failed; otherwise the model's format is linked as
				// the source and the report's format as the destination of the mapping.
				if (stitcher.stitchModels(objectModel, reportModel, true, mappingModel) == null) {
					msg = messages.getMessage(WRN_STITCHING_FAILED, (byte) 2);
					log.addMessage(msg);
				} else {
					MIRModelFormat modelModelFormat = objectModel.getModelFormat();
					MIRModelFormat reportModelFormat = reportModel.getModelFormat();
					MIRMappingFormat mappingFormat = mappingModel.getMappingFormat();

					mappingFormat.addDestinationModelFormat(reportModelFormat);
					mappingFormat.addSourceModelFormat(modelModelFormat);
				}
			} else {
				msg = messages.getMessage(WRN_CONNECTED_MODEL_NOT_FOUND, (byte) 2);
				log.addMessage(msg);
			}
		}

		msg = messages.getMessage(MSG_DONE_STITCHING_MODELS, (byte) 1);
		log.addMessage(msg);
	}

	/**
	 * Records the object kind as the product's native type and the escaped browse url as its
	 * native id.
	 */
	private void addProductBrowseUDPs(MIRDirectory directory, MIRProduct product, String type, String url) {
		product.setNativeType(type);
		product.setNativeId(EscapedStringTokenizer.escapeChar(url));
	}

	/**
	 * Id of the Java bridge that MIRNativeConvert.importFile uses for report specifications;
	 * getModelBridgeId below plays the same role for models.
	 */
	abstract protected String getReportBridgeId();

	abstract protected String getModelBridgeId();

/*
 * Queries the repository using the given search paths, imports each matching model or report
 * through the underlying bridge and returns the first imported model.
 */
	public MIRModel fetchModel(CognosDriver driver, MIRDirectory directory, ArrayList options, 
			List paths, String browseUrl, String tmpFile, boolean collectModels, boolean collectReports, 
			boolean createFormats, boolean failIfNoObjects, 
			ArrayList collectedObjs,
			HashMap dependents, HashSet dependencies) throws MIRException, RemoteException, IOException {
		Object[] properties = driver.getFetchModelProperties();
		Message msg = messages.getMessage(MSG_FETCHING_MODELS, paths, (byte) 1);
		log.addMessage(msg);

		// Query failures are already logged inside fetchCognosObjects; an empty list leads to the
		// no-objects branch below.
		ArrayList objs = fetchCognosObjects(driver, properties, paths);

		msg = messages.getMessage(MSG_FETCHING_COMPLETED, (byte) 1);
		log.addMessage(msg);

		String objName = "";
		String objPath = "";
		MIRModel firstModel = null;

		// Paths imported successfully in this call; used at the end to clear them from
		// dependencies.
		List doneList = new ArrayList();

		if (objs.size() > 0) {
			if (collectedObjs != null) {
				// The caller's list receives every fetched object, imported or not, for later
				// stitching.
				collectedObjs.addAll(objs);
			}

			for (int i = 0; i < objs.size(); i++) {
				Object obj = objs.get(i);

				String name = driver.getObjectDefaultName(obj);
				String path = driver.getObjectSearchPath(obj);
				String xlmDocument = null;
				String javaBridgeId = null;
				String typeFormat = null;

				msg = messages.getMessage(MSG_PROCESSING_OBJECT, name, path, (byte) 1);
				log.addMessage(msg);

				// With createFormats false, once one model has been imported the next eligible
				// object ends the loop. Example: two models found, createFormats false: the first
				// is imported, and the second logs WRN_MORE_THAN_ONE_MODEL and stops processing.
				if (driver.isModel(obj) && collectModels) {
					if (!createFormats && firstModel != null) {
						msg = messages.getMessage(WRN_MORE_THAN_ONE_MODEL, (byte) 2);
						log.addMessage(msg);

						break;
					}

					xlmDocument = driver.getObjectSpecification(obj);
					javaBridgeId = getModelBridgeId();
					typeFormat = "Model";

					// dependents maps a model path to the reports that reference it, as built by
					// fetchRepositoryStructure, so importing a model queues those reports.
					if (dependencies != null && dependents != null) {
						List reports = (List)dependents.get(path);

						if (reports != null) {
							dependencies.addAll(reports);
						}
					}
				} else if (driver.isReport(obj) && collectReports) {
					if (!createFormats && firstModel != null) {
						msg = messages.getMessage(WRN_MORE_THAN_ONE_MODEL, (byte) 2);
						log.addMessage(msg);

						break;
					}

					xlmDocument = driver.getObjectSpecification(obj);
					javaBridgeId = getReportBridgeId();
					typeFormat = "Report";

					// Importing a report queues the model it references; a report without a
					// reference only raises a warning.
					if (dependencies != null) {
						// add model spec to the dependencies list
						String modelPath = driver.getReportModelReference(obj);
						if (modelPath == null) {
							msg = messages.getMessage(WRN_REPORT_DOESNT_HAVE_MODEL_REF, path, (byte) 2);
							log.addMessage(msg);
						} else {
							dependencies.add(modelPath);
						}
					}
				}

				// Only objects that matched a collected kind set javaBridgeId; everything else is
				// logged as skipped.
				if (javaBridgeId != null) {
					Charset cs = Charset.forName("UTF-8");
					// The same temporary file is overwritten for each object, written as UTF-8
					// with an XML declaration ahead of the specification.
					FileOutputStream fos = new FileOutputStream(tmpFile);
					OutputStreamWriter osw = new OutputStreamWriter(fos, cs);
					osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
					osw.write(xlmDocument + "\n");
					osw.close();

					msg = messages.getMessage(MSG_IMPORTING_USING_OTHER_BRIDGE, javaBridgeId, (byte) 1);
					log.addMessage(msg);

					// The copy leaves the caller's options unchanged while adding "Model name" set
					// to the last path element; for "/content/package[@name='Sales']", parsePath
					// gives "content" and "Sales", so the value is "Sales".
					ArrayList<OptionInfo> optionsCopy = new ArrayList<OptionInfo>();
					optionsCopy.addAll(options);
					OptionInfo modelNameOption = new OptionInfo();
					modelNameOption.setName("Model name");
					List pathElements = parsePath(path);
					String pathLast = (String)pathElements.get(pathElements.size() - 1);
					modelNameOption.setValue(pathLast);
					optionsCopy.add(modelNameOption);

					MIRNativeConvert bridge = new MIRNativeConvert();
					// Messages from the nested import are collected, then copied into this log
					// with their type labels stripped in the finally block, even when the import
					// throws.
					AccumulatingLog accLog = new AccumulatingLog();
					MIRModel model = null;

					try {
						model = bridge.importFile(tmpFile, javaBridgeId, optionsCopy, accLog, (short) 0);

						// firstModel becomes the first successfully imported object, whether model
						// or report.
						if (firstModel == null) {
							firstModel = model;
						}

						// Recorded only after importFile returns a model.
						doneList.add(path);

						// With createFormats the model is attached to a format named by kind under
						// the object's product chain, which is created as needed, and the product
						// gets browse data carrying the raw search path.
						if (createFormats) {
							MIRModelFormat modelFormat = getModelFormatByPath(path, browseUrl, directory, typeFormat, true);
							modelFormat.addModel(model);
							addProductBrowseUDPs(directory, modelFormat.getVersion().getProduct(), typeFormat, path);
						}
					} finally {
						accLog.writeAll(log);
					}

					msg = messages.getMessage(MSG_IMPORT_COMPLETED, (byte) 1);
					log.addMessage(msg);
				} else {
					msg = messages.getMessage(MSG_OBJECT_IGNORED, (byte) 0);
					log.addMessage(msg);
				}
			}
		} else {
			// With failIfNoObjects an empty result is logged and thrown; otherwise it is only
			// logged, at a different level, and null is returned.
			if (failIfNoObjects) {
				msg = messages.getMessage(ERR_NO_OBJECTS_IN_SEARCH_PATH, paths, (byte) 4);
				log.addMessage(msg);

				throw new MIRException(msg);
			} else {
				msg = messages.getMessage(ERR_NO_OBJECTS_IN_SEARCH_PATH, paths, (byte) 2);
				log.addMessage(msg);
			}
		}

		// Dependencies imported in this call are removed so the caller re-queries only the rest;
		// being a HashSet, repeated paths are already collapsed.
		if (dependencies != null) {
			// remove processed dependencies
			for (int i = 0; i < doneList.size(); i++) {
				String nextPath = (String)doneList.get(i);

				dependencies.remove(nextPath);
			}
		}

		return firstModel;
	}

/*
 * Fetches the whole repository structure from the Cognos Server and adds folder, package and,
 * when requested, model and report products to the directory.
 */
	public void fetchRepositoryStructure(CognosDriver driver, String path, MIRDirectory directory, 
		boolean includeModels, boolean includeReports, boolean addObjects, HashMap dependentsByModel)
	throws MIRException, RemoteException {
		Object[] properties = driver.getRepositoryStructureProperties();
		Message msg = messages.getMessage(MSG_FETCHING_REPOSITORY_STRUCTURE, (byte) 1);
		log.addMessage(msg);

		List pathsToFetch= new ArrayList(1);
		pathsToFetch.add("//*");
		ArrayList objs = fetchCognosObjects(driver, properties, pathsToFetch);

		msg = messages.getMessage(MSG_FETCHING_COMPLETED, (byte) 1);
		log.addMessage(msg);

		if (objs.size() > 0) {
			for (int i = 0; i < objs.size(); i++) {
				Object obj = objs.get(i);

				String name = driver.getObjectDefaultName(obj);
				String searchPath = driver.getObjectSearchPath(obj);

				// For a model, its enclosing package product is created on first sight, and the
				// model itself only when addObjects and includeModels are both set.
				if (driver.isModel(obj)) {
					String packagePath = getPackagePath(searchPath);

					// Checking with create false first limits the found-package message and browse
					// data to the first model of each package; with path "//model" the browse id
					// is "/content/package[@name='Sales']//model".
					if (getProductByPath(packagePath, path, directory, false, false) == null) {
						msg = messages.getMessage(MSG_FOUND_PACKAGE, packagePath, (byte) 0);
						log.addMessage(msg);
						MIRProduct p = getProductByPath(packagePath, path, directory, true, false);
						addProductBrowseUDPs(directory, p, "Package", packagePath + path);
					}

					if (addObjects && includeModels) {
						msg = messages.getMessage(MSG_FOUND_OBJECT, name, searchPath, (byte) 0);
						log.addMessage(msg);

						// Creates the product chain, version "1.0" and an empty "Model" format so
						// the object can be browsed without being imported.
						MIRModelFormat modelFormat = getModelFormatByPath(searchPath, path, directory, "Model", true);
						MIRProduct p = modelFormat.getVersion().getProduct();
						addProductBrowseUDPs(directory, p, "Model", searchPath);
					}
				} else if (driver.isReport(obj)) {
					if (addObjects && includeReports) {
						msg = messages.getMessage(MSG_FOUND_OBJECT, name, searchPath, (byte) 0);
						log.addMessage(msg);

						MIRModelFormat modelFormat = getModelFormatByPath(searchPath, path, directory, "Report", true);
						MIRProduct p = modelFormat.getVersion().getProduct();
						addProductBrowseUDPs(directory, p, "Report", searchPath);
					}

					// Records, per referenced model path, the search paths of the reports using
					// it; fetchModel later reads this map as its dependents. This runs whether or
					// not reports themselves are included.
					if (dependentsByModel != null) {
						// add object's model path to the dependencies list
						String modelPath = driver.getReportModelReference(obj);

						if (modelPath != null) {
							List reports = (List)dependentsByModel.get(modelPath);

							if (reports == null) {
								reports = new ArrayList();
								dependentsByModel.put(modelPath, reports);
							}

							reports.add(searchPath);
						}
					}

					continue;
				} else if (driver.isFolder(obj)) {
					msg = messages.getMessage(MSG_FOUND_FOLDER, searchPath, (byte) 0);
					log.addMessage(msg);
	
					// Folders become intermediate products, not final ones, with a browse id
					// formed from the folder's search path plus path.
					MIRProduct p = getProductByPath(searchPath, path, directory, true, false);
					addProductBrowseUDPs(directory, p, "Folder", searchPath + path);
				}
			}
		} else {
			// An empty repository query is always fatal here, unlike in fetchModel, where it
			// depends on failIfNoObjects.
			msg = messages.getMessage(ERR_NO_OBJECTS_FOUND, (byte) 4);
			log.addMessage(msg);

			throw new MIRException(msg);
		}
	}

	/**
	 * Post-order check: it prunes every descendant that has no versions and no kept descendants,
	 * then reports whether p itself is unused. Removal waits until iteration ends so the child
	 * iterator is not changed while in use. Example: folder A with child B holding a version and
	 * empty child C: C is removed and A is kept.
	 */
	private boolean checkIfUnused(MIRProduct p) {
		MIRIterator it = p.getChildProductIterator();
		boolean hasVersions = p.getVersionCount() > 0;
		List children = new ArrayList();

		while (it.hasNext()) {
			MIRProduct child = (MIRProduct)it.next();
			boolean unused = checkIfUnused(child);

			if (unused) {
				children.add(child);
			} else {
				hasVersions = true;
			}
		}

		for (int i = 0; i < children.size(); i++) {
			MIRProduct child = (MIRProduct)children.get(i);

			p.removeChildProduct(child);
			child.recursiveDelete(true);
		}
		
		return !hasVersions;
	}

	/**
	 * Applies checkIfUnused to every top-level product and removes those reported unused, again
	 * after iteration. The service product built in run has a version, so it survives.
	 */
	private void stripUnusedProducts(MIRDirectory directory) {
		MIRIterator pi = directory.getProductIterator();

		List unused = new ArrayList();

		while (pi.hasNext()) {
			MIRProduct p = (MIRProduct)pi.next();
			boolean isUnused = checkIfUnused(p);

			if (isUnused) {
				unused.add(p);
			}
		}

		for (int i = 0; i < unused.size(); i++) {
			MIRProduct p = (MIRProduct)unused.get(i);

			directory.removeProduct(p);
			p.recursiveDelete(true);
		}
	}

	/**
	 * Service Request method for the bridge
	 */
	public MIRModel run(ArrayList options, BridgeMessages messages, Log log) throws MIRException {
		this.log = log;
		this.messages = messages;
		log.addResource("Bridges");

// retrieve options
		String loginUrl = "";
		String initialSearchPath = "";
		String tmpFile = null;
		String namespace = "";
		String user = "";
		String password = "";
		// Defaults when an option is absent: multiple models, dependent objects added, both object
		// kinds, no browser mode, no temp-file removal, and empty results not fatal.
		boolean multipleModels = true;
		boolean keepTmpFile = false;
		boolean useBrowserMode = false;
		boolean addDependent = true;
		boolean collectModels = true;
		boolean collectReports = true;
		boolean failIfNoObjects = false;
		
		for (int i = 0, optionsSize = options.size(); i < optionsSize; i++) {
			OptionInfo opt = (OptionInfo)options.get(i);
			String name = opt.getName();
			String value = opt.getValue();

			if (name.equals("Login Server URL")) {
				loginUrl = value;
			} else if (name.equals("Repository subset")) {
				initialSearchPath = value;
			} else if (name.equals("TMP File")) {
				tmpFile = value;
			} else if (name.equals("Login Namespace")) {
				namespace = value;
			} else if (name.equals("Login User")) {
				user = value;
			} else if (name.equals("Login Password")) {
				password = value;
			} else if (name.equals("Import multiple models")) {
				// Only the exact text "True" enables a flag; any other value, including "true",
				// turns it off.
				multipleModels = "True".equals(value);
			} else if (name.equals("Remove temporary XML file")) {
				// This flag comes from "Remove temporary XML file"; when it is true, the finally
				// block in the import below deletes the file.
				keepTmpFile = "True".equals(value);
			} else if (name.equals("Repository browser mode")) {
				// Any value other than "All content" enables browser mode.
				useBrowserMode = !"All content".equals(value);
			} else if (name.equals("Add dependent objects")) {
				addDependent = "True".equals(value);
			} else if (name.equals("Filter objects")) {
				// Both kinds are collected only for "Include all supported objects"; an
				// unrecognized value turns both off, so every fetched object is skipped.
				collectModels = "Include Models only".equals(value) ||
					"Include all supported objects".equals(value);
				collectReports = "Include Reports only".equals(value) ||
					"Include all supported objects".equals(value);
			} else if (name.equals("Fail if query results are empty")) {
				failIfNoObjects = "True".equals(value);
			}
		}

// default of temp file
		if (tmpFile == null) {
			// Without a "TMP File" option a fresh temporary file is made; if that fails, a fixed
			// relative name is used, resolved against the working directory.
			try {
				File file = File.createTempFile("MIR", ".xml");
				tmpFile = file.getAbsolutePath();
			} catch (IOException ioe) {
				tmpFile = "MIRTempFile.xml";
			}
		}

		// The temporary-file message is logged only when the file is not removed afterwards.
		if (!keepTmpFile) {
			log.addMessage(messages.getMessage(MSG_USING_TEMPORARY_FILE, tmpFile, (byte) 0));
		}

		if (collectModels && !collectReports) {
			log.addMessage(messages.getMessage(MSG_IMPORTING_MODELS_ONLY, (byte) 0));
		}
		if (!collectModels && collectReports) {
			log.addMessage(messages.getMessage(MSG_IMPORTING_REPORTS_ONLY, (byte) 0));
		}

		if (!multipleModels) {
			log.addMessage(messages.getMessage(MSG_IMPORTING_MULTIPLE_MODELS_IS_DISABLED, (byte) 0));
		}

		String searchPath = "//*";
		if (!collectModels && collectReports) {
			searchPath = "//report";
		}
		if (collectModels && !collectReports) {
			searchPath = "//model";
		}

		try {
// log in to Cognos Server
			CognosDriver port = cognosConnect(loginUrl, namespace, user, password);

// fetch objects according to search path
			MIRDirectory directory = new MIRDirectory();
			directory.setName(loginUrl);
			directory.setNativeType("Repository");
			directory.setNativeId(searchPath);

			MIRModel firstModel = null;

			// Both structured modes return a placeholder model named after the server URL,
			// attached to a service product, version and format all named
			// "<Repository_Structure_Request>", instead of an imported model.
			if (useBrowserMode || multipleModels) {
				// need to provide an ability to reference repository structure 
				MIRProduct serviceProduct = new MIRProduct();
				serviceProduct.setName("<Repository_Structure_Request>");
				directory.addProduct(serviceProduct);
				MIRVersion serviceVersion = new MIRVersion();
				serviceVersion.setName("<Repository_Structure_Request>");
				serviceProduct.addVersion(serviceVersion);
				MIRModelFormat serviceFormat = new MIRModelFormat();
				serviceFormat.setName("<Repository_Structure_Request>");
				serviceVersion.addFormat(serviceFormat);
			
				// model record that the repository structure and objects are attached to
				firstModel = new MIRModel();
				firstModel.setName(loginUrl);
				serviceFormat.addModel(firstModel);
			}

			if (useBrowserMode) {
				// Browser mode adds the tree with an empty format for each allowed object and
				// imports nothing; when multiple models are disabled, the tree is then pruned to
				// branches that hold objects.
				fetchRepositoryStructure(port, searchPath, directory, collectModels, collectReports, true, null);

				if (!multipleModels) {
					// remove any products that don't have objects
					stripUnusedProducts(directory);
				}
			} else if (multipleModels) {
				ArrayList fetchedObjects = new ArrayList();
				List nestSearchPath;

				HashMap reportsByModel = null;
				HashSet deps = null;

				// Dependency tracking needs both the report-by-model map filled during the
				// structure pass and the set filled by fetchModel; without addDependent both stay
				// null and tracking is off.
				if (addDependent) {
					reportsByModel = new HashMap();
					deps = new HashSet();
				}

				// With addObjects false, only folders and packages are created here; products for
				// objects come from the import below.
				fetchRepositoryStructure(port, searchPath, directory, collectModels, collectReports, false, reportsByModel);

				nestSearchPath = convertPathsStringToList(initialSearchPath);

				// Imports every object matching the subset, with formats created; fetchedObjects
				// keeps them for stitching, and deps receives references not yet imported.
				fetchModel(port, directory, options, nestSearchPath, 
					searchPath, tmpFile, collectModels, collectReports, true, failIfNoObjects, fetchedObjects, reportsByModel, deps);
				
				if (deps != null && deps.size() > 0) {
					log.addMessage(messages.getMessage(MSG_IMPORTING_DEPENDENT_OBJECTS, (byte) 1));

					nestSearchPath = new ArrayList();
					nestSearchPath.addAll(deps);
					fetchModel(port, directory, options, nestSearchPath, 
						"//*", tmpFile, true, true, true, true, fetchedObjects, null, null);
				}

				// Stitching needs both kinds present; objects fetched in both passes are
				// considered.
				if (collectReports && collectModels) {
					stitchReportsToModels(port, fetchedObjects, directory);
				}

				// Runs after import, so products that received formats have versions and are kept,
				// while folders and packages without imported objects are removed.
				stripUnusedProducts(directory);
			} else {
				List nestSearchPath = convertPathsStringToList(initialSearchPath);
				// Single-model mode: formats are not created, the first imported model is
				// returned, and an empty query result throws.
				firstModel = fetchModel(port, directory, options, nestSearchPath, searchPath, tmpFile, collectModels, collectReports, false, true, null, null, null);
			}

			Message msg = messages.getMessage(MSG_IMPORTING_MODELS_DONE, (byte) 1);
			log.addMessage(msg);

			return firstModel;
		} catch (MIRException mex) {
			throw mex;
		} catch (Throwable ex) {
			// Any other failure is logged with its text and one message per stack frame. The last
			// message logged, the final frame or the general one when there are no frames, becomes
			// the thrown exception.
			Message msg = messages.getMessage(ERR_GENERAL_EXCEPTION, ex.toString(), (byte) 4);

			log.addMessage(msg);

			for (int i = 0; i < ex.getStackTrace().length; i++) {
				StackTraceElement elem = ex.getStackTrace()[i];

				msg = messages.getMessage(ERR_EXCEPTION_STACK_TRACE, elem.toString(), (byte) 4);
				log.addMessage(msg);
			}

			throw new MIRException(msg);
		} finally {
			// Runs on success and failure alike, deleting the file only when the removal option
			// was "True".
			if (keepTmpFile == true) {
				new File(tmpFile).delete();
			}
		}
	}

	/**
	 * Gives the framework the template list built in messageArray.
	 */
	public ArrayList getMessages() {
		return messageArray.messages;
	}
}
