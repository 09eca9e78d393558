/*
 * Builds the JAX-RPC type mapping registry used by the client stubs of the MIMB agent service.
 * Each XML schema type in the service's messages is bound to a Java class and to a serializer that
 * reads and writes it as literal XML. getRegistry starts from the library's standard registry and
 * takes one type mapping from it. For every type it then builds a QName, creates a serializer and
 * passes class, QName and serializer to registerSerializer, which installs the same object for
 * both writing and reading. Classes are resolved by name through loadClass and cached in static
 * fields, so later calls reuse them; a class that cannot be found stops the build with
 * NoClassDefFoundError.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.LiteralFragmentSerializer;
import com.sun.xml.rpc.encoding.literal.LiteralSimpleTypeSerializer;
import com.sun.xml.rpc.encoding.simpletype.XSDAnyURIEncoder;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

/**
 * Registers the literal serializers for the MimbAgent service types.
 */

public class MimbAgent_SerializerRegistry implements SerializerConstants
{
  /**
   * Each static Class field below caches one Java type for getRegistry. It stays null until the
   * first registration that needs it, which fills it through loadClass. Because the fields are
   * static, later calls on any instance reuse the cached Class instead of resolving the name
   * again. Resolving the same name again yields the same Class, so a repeated assignment leaves
   * the cache unchanged.
   */
  static Class deleteLogFileRequestClass;

  static Class mimbErrorResponseClass;

  static Class oemLicenseTokenClass;

  static Class getBridgeInformationResponseClass;

  static Class getMetamodelMappingRequestClass;

  static Class getVersionRequestClass;

  static Class deleteTemporaryFileRequestClass;

  static Class generateTemporaryFileResponseClass;

  static Class currentMajorVersionTypeClass;

  static Class repositoryClass;

  static Class getMetamodelMappingResponseClass;

  static Class subsetClass;

  static Class getBridgeListResponseClass;

  static Class directoryClass;

  static Class setupTypeClass;

  static Class getOemLicenseTokenChallengeRequestClass;

  static Class getVersionResponseClass;

  static Class bridgeSpecificationTypeClass;

  static Class generateTemporaryDirectoryResponseClass;

  /**
   * Shared by seven registrations: MIRClass, MIRSQLViewEntityType, the schema ur-type,
   * MIRDimensionType, MIRDesignPackageType, MIRDiagramType and MIRCubeType. Each binds a different
   * XML type to javax.xml.soap.SOAPElement. Whichever block runs first loads the class, and the
   * other six reuse it.
   */
  static Class soapElementClass;

  static Class getMimbExecutionStatusResponseClass;

  static Class mappingSpecificationClassClass;

  static Class elementMappingTypeClass;

  static Class getTemporaryFileContentRequestClass;

  static Class createLogFileRequestClass;

  static Class typeTypeClass;

  static Class transformTypeClass;

  static Class logTypeClass;

  static Class directionTypeClass;

  static Class messageTypeClass;

  static Class saveBridgeParametersRequestTypeClass;

  static Class validationLevelTypeClass;

  static Class mirDesignPackageClass;

  static Class getTemporaryFileContentTypeClass;

  /**
   * Holds License_Type, which is registered under the XML local name License in the setup
   * namespace. The field name follows the Java class, not the XML name.
   */
  static Class licenseTypeClass;

  static Class createLogFileResponseClass;

  static Class possibleValueClass;

  static Class modelBridgeClass;

  static Class displayNameClass;

  static Class listTemporaryFilesResponseClass;

  static Class fileItemTypeClass;

  static Class runTimeClass;

  static Class databaseClass;

  static Class deleteTemporaryDirectoryRequestClass;

  static Class runMimbExtendedRequestClass;

  static Class getConfigurationOptionsRequestClass;

  static Class bridgeParameterValueClass;

  static Class generateTemporaryFileRequestClass;

  static Class verifyOemLicenseTokenRequestClass;

  static Class generateTemporaryDirectoryRequestClass;

  static Class bridgeParameterTypeClass;

  static Class listTemporaryFilesRequestClass;

  static Class getDirectoryContentRequestClass;

  /**
   * Holds MimbAgentFault_Exception. It is registered under exactly the same QName as the class
   * held in mimbAgentFaultTypeClass, so the two entries differ only in their Java class and
   * serializer.
   */
  static Class mimbAgentFaultExceptionClass;

  static Class startMimbResponseClass;

  /**
   * Holds java.net.URI rather than a type from this package. It backs the entry for the XML Schema
   * anyURI type.
   */
  static Class uriClass;

  static Class runMimbResponseClass;

  static Class getConfigurationDirectoryResponseClass;

  static Class runMimbTypeClass;

  static Class startMimbExtendedRequestClass;

  static Class openModeTypeClass;

  static Class getLogLinesRequestClass;

  static Class verifyOemLicenseTokenResponseClass;

  static Class getOemLicenseTokenResponseClass;

  static Class messageLevelClass;

  static Class subsetTypeClass;

  static Class currentMinorVersionTypeClass;

  static Class javaClass;

  static Class bridgeRunConfigurationTypeClass;

  static Class getBridgeInformationRequestClass;

  static Class tomcatClass;

  static Class bridgeParameterClass;

  static Class getOemLicenseTokenChallengeResponseClass;

  static Class bridgeListTypeClass;

  static Class clientClass;

  static Class mappingTypeTypeClass;

  static Class bridgeIdentifierTypeClass;

  static Class stackTraceLinesClass;

  /**
   * Holds MimbAgentFault_Type, the second Java class registered under the common-namespace
   * MimbAgentFault QName.
   */
  static Class mimbAgentFaultTypeClass;

  static Class mimbTransformationTypeClass;

  static Class startMimbRequestClass;

  static Class appendTemporaryFileTypeClass;

  static Class getOemLicenseTokenRequestClass;

  static Class bridgeTypeClass;

  static Class getMimbExecutionStatusRequestClass;

  static Class getConfigurationDirectoryRequestClass;

  static Class getDirectoryContentResponseClass;

  static Class dataEncodingTypeClass;

  static Class serverClass;

  static Class appendTemporaryFileResponseClass;

  /**
   * The returned registry comes from BasicService's standard factory, so it starts with the
   * library's built-in mappings, and this method only adds entries. Nothing here catches errors. A
   * class missing at run time raises NoClassDefFoundError from loadClass, and a serializer that
   * does not also implement Deserializer raises ClassCastException in registerSerializer. Either
   * way the caller receives no registry.
   */
  public TypeMappingRegistry getRegistry() {
    TypeMappingRegistry registry =
      BasicService.createStandardTypeMappingRegistry();
    registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
    registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
    // Every registration in this method goes into this single mapping. Every serializer below is
    // built with the same encoding-style string that is used as the key here.
    TypeMapping xsdLiteralTM = registry.getTypeMapping("");
    // A QName pairs a schema namespace URI with a local type name. The mapping keys each entry on
    // this name together with the Java class, so the namespace and local name must match the
    // service's schema character for character or the class is never matched to the XML the
    // service exchanges.
    QName qName1 =
      new QName(
        "http://metaintegration.net/integration/log/5",
        "DeleteLogFileRequest");
    // Generated serializers take the QName they handle, the encoding-style string and a final
    // boolean flag. That flag is false here and in every generated-serializer entry except three.
    Serializer xsi1 =
      (Serializer) new DeleteLogFileRequest_LiteralSerializer(qName1, "", false);
    // The conditional calls loadClass only while the cache field is still null, and it stores the
    // result in the same expression. As a result, the argument passed is the cached Class on every
    // later evaluation.
    registerSerializer(
      xsdLiteralTM,
      deleteLogFileRequestClass == null
        ? (deleteLogFileRequestClass =
          loadClass("MITI.sf.client.gen.DeleteLogFileRequest"))
        : deleteLogFileRequestClass,
      qName1,
      xsi1);

    // Belongs to the MIMB Integration namespace rather than the log namespace used just above.
    // Entries from several namespaces are mixed in this one mapping, and the namespace is part of
    // the key.
    QName qName2 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "MimbErrorResponse");
    Serializer xsi2 =
      (Serializer) new MimbErrorResponse_LiteralSerializer(qName2, "", false);
    registerSerializer(
      xsdLiteralTM,
      mimbErrorResponseClass == null
        ? (mimbErrorResponseClass =
          loadClass("MITI.sf.client.gen.MimbErrorResponse"))
        : mimbErrorResponseClass,
      qName2,
      xsi2);

    // The Java class keeps the upper-case OEM prefix while its cache field is named
    // oemLicenseToken, so field names cannot be derived mechanically from class names when adding
    // entries.
    QName qName3 =
      new QName("http://metaintegration.net/integration/common/5", "OEMLicenseToken");
    Serializer xsi3 =
      (Serializer) new OEMLicenseToken_LiteralSerializer(qName3, "", false);
    registerSerializer(
      xsdLiteralTM,
      oemLicenseTokenClass == null
        ? (oemLicenseTokenClass =
          loadClass("MITI.sf.client.gen.OEMLicenseToken"))
        : oemLicenseTokenClass,
      qName3,
      xsi3);

    // From here the same three steps repeat: name, serializer, registration. The blocks do not
    // depend on one another except through shared cache fields, so their order only decides which
    // block fills such a field first.
    QName qName4 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "GetBridgeInformationResponse");
    Serializer xsi4 =
      (Serializer) new GetBridgeInformationResponse_LiteralSerializer(
        qName4,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getBridgeInformationResponseClass == null
        ? (getBridgeInformationResponseClass =
          loadClass("MITI.sf.client.gen.GetBridgeInformationResponse"))
        : getBridgeInformationResponseClass,
      qName4,
      xsi4);

    // The matching response type is registered separately under qName11. Each message direction
    // has its own class and serializer.
    QName qName5 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "GetMetamodelMappingRequest");
    Serializer xsi5 =
      (Serializer) new GetMetamodelMappingRequest_LiteralSerializer(
        qName5,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getMetamodelMappingRequestClass == null
        ? (getMetamodelMappingRequestClass =
          loadClass("MITI.sf.client.gen.GetMetamodelMappingRequest"))
        : getMetamodelMappingRequestClass,
      qName5,
      xsi5);

    // First entry in the license namespace. Its response counterpart is registered under qName18.
    QName qName6 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetVersionRequest");
    Serializer xsi6 =
      (Serializer) new GetVersionRequest_LiteralSerializer(qName6, "", false);
    registerSerializer(
      xsdLiteralTM,
      getVersionRequestClass == null
        ? (getVersionRequestClass =
          loadClass("MITI.sf.client.gen.GetVersionRequest"))
        : getVersionRequestClass,
      qName6,
      xsi6);

    // First entry in the fileaccess namespace, which supplies most of the temporary file and
    // directory message types that follow.
    QName qName7 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "DeleteTemporaryFileRequest");
    Serializer xsi7 =
      (Serializer) new DeleteTemporaryFileRequest_LiteralSerializer(
        qName7,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      deleteTemporaryFileRequestClass == null
        ? (deleteTemporaryFileRequestClass =
          loadClass("MITI.sf.client.gen.DeleteTemporaryFileRequest"))
        : deleteTemporaryFileRequestClass,
      qName7,
      xsi7);

    // Pairs with GenerateTemporaryFileRequest, which is registered further down under qName53.
    QName qName8 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GenerateTemporaryFileResponse");
    Serializer xsi8 =
      (Serializer) new GenerateTemporaryFileResponse_LiteralSerializer(
        qName8,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      generateTemporaryFileResponseClass == null
        ? (generateTemporaryFileResponseClass =
          loadClass("MITI.sf.client.gen.GenerateTemporaryFileResponse"))
        : generateTemporaryFileResponseClass,
      qName8,
      xsi8);

    // First simple-type entry. Instead of a generated structure serializer, the library's
    // LiteralSimpleTypeSerializer is combined with an encoder singleton that converts between the
    // element's text and the Java value of the generated type.
    QName qName9 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "CurrentMajorVersionType");
    // Declared with its concrete type instead of being cast to Serializer. registerSerializer
    // still receives it as a Serializer and casts it to Deserializer, so the library class must
    // implement both interfaces for this line to pass at run time.
    LiteralSimpleTypeSerializer xsi9 =
      new LiteralSimpleTypeSerializer(
        qName9,
        "",
        CurrentMajorVersionType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      currentMajorVersionTypeClass == null
        ? (currentMajorVersionTypeClass =
          loadClass("MITI.sf.client.gen.CurrentMajorVersionType"))
        : currentMajorVersionTypeClass,
      qName9,
      xsi9);

    // First entry in the setup namespace, whose types (Repository, Directory, License, RunTime,
    // Database, Java, Tomcat, Client, Server, ModelBridge) describe installation settings.
    QName qName10 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Repository");
    Serializer xsi10 =
      (Serializer) new Repository_LiteralSerializer(qName10, "", false);
    registerSerializer(
      xsdLiteralTM,
      repositoryClass == null
        ? (repositoryClass = loadClass("MITI.sf.client.gen.Repository"))
        : repositoryClass,
      qName10,
      xsi10);

    // Response side of the metamodel mapping exchange whose request is registered under qName5.
    QName qName11 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "GetMetamodelMappingResponse");
    Serializer xsi11 =
      (Serializer) new GetMetamodelMappingResponse_LiteralSerializer(
        qName11,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getMetamodelMappingResponseClass == null
        ? (getMetamodelMappingResponseClass =
          loadClass("MITI.sf.client.gen.GetMetamodelMappingResponse"))
        : getMetamodelMappingResponseClass,
      qName11,
      xsi11);

    // A complex Subset type in the IntegrationEx namespace. It is distinct from the simple type
    // Subset-type registered under qName73, which has its own class and encoder.
    QName qName12 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "Subset");
    Serializer xsi12 =
      (Serializer) new Subset_LiteralSerializer(qName12, "", false);
    registerSerializer(
      xsdLiteralTM,
      subsetClass == null
        ? (subsetClass = loadClass("MITI.sf.client.gen.Subset"))
        : subsetClass,
      qName12,
      xsi12);

    QName qName14 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "GetBridgeListResponse");
    // One of only three generated serializers built with true as the final argument; the others
    // are MappingSpecificationClass and BridgeType. Changing this flag changes how that serializer
    // is configured for every message that uses the type.
    Serializer xsi14 =
      (Serializer) new GetBridgeListResponse_LiteralSerializer(qName14, "", true);
    registerSerializer(
      xsdLiteralTM,
      getBridgeListResponseClass == null
        ? (getBridgeListResponseClass =
          loadClass("MITI.sf.client.gen.GetBridgeListResponse"))
        : getBridgeListResponseClass,
      qName14,
      xsi14);

    // Setup-namespace type with its own generated serializer. As with the other setup types, the
    // Java class name equals the XML local name.
    QName qName15 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Directory");
    Serializer xsi15 =
      (Serializer) new Directory_LiteralSerializer(qName15, "", false);
    registerSerializer(
      xsdLiteralTM,
      directoryClass == null
        ? (directoryClass = loadClass("MITI.sf.client.gen.Directory"))
        : directoryClass,
      qName15,
      xsi15);

    // Registered like the other setup types. The QName local name SetupType matches the class name
    // exactly.
    QName qName16 =
      new QName("http://metaintegration.net/MIMB/setup/5", "SetupType");
    Serializer xsi16 =
      (Serializer) new SetupType_LiteralSerializer(qName16, "", false);
    registerSerializer(
      xsdLiteralTM,
      setupTypeClass == null
        ? (setupTypeClass = loadClass("MITI.sf.client.gen.SetupType"))
        : setupTypeClass,
      qName16,
      xsi16);

    // Request half of the license challenge exchange. The response is registered under qName81.
    QName qName17 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetOemLicenseTokenChallengeRequest");
    Serializer xsi17 =
      (Serializer) new GetOemLicenseTokenChallengeRequest_LiteralSerializer(
        qName17,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getOemLicenseTokenChallengeRequestClass == null
        ? (getOemLicenseTokenChallengeRequestClass =
          loadClass("MITI.sf.client.gen.GetOemLicenseTokenChallengeRequest"))
        : getOemLicenseTokenChallengeRequestClass,
      qName17,
      xsi17);

    // Completes the version exchange begun by the request under qName6. Both live in the license
    // namespace.
    QName qName18 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetVersionResponse");
    Serializer xsi18 =
      (Serializer) new GetVersionResponse_LiteralSerializer(qName18, "", false);
    registerSerializer(
      xsdLiteralTM,
      getVersionResponseClass == null
        ? (getVersionResponseClass =
          loadClass("MITI.sf.client.gen.GetVersionResponse"))
        : getVersionResponseClass,
      qName18,
      xsi18);

    // Integration-namespace structure with its own generated literal serializer.
    QName qName19 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeSpecificationType");
    Serializer xsi19 =
      (Serializer) new BridgeSpecificationType_LiteralSerializer(
        qName19,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      bridgeSpecificationTypeClass == null
        ? (bridgeSpecificationTypeClass =
          loadClass("MITI.sf.client.gen.BridgeSpecificationType"))
        : bridgeSpecificationTypeClass,
      qName19,
      xsi19);

    // Pairs with GenerateTemporaryDirectoryRequest, registered under qName55.
    QName qName20 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GenerateTemporaryDirectoryResponse");
    Serializer xsi20 =
      (Serializer) new GenerateTemporaryDirectoryResponse_LiteralSerializer(
        qName20,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      generateTemporaryDirectoryResponseClass == null
        ? (generateTemporaryDirectoryResponseClass =
          loadClass("MITI.sf.client.gen.GenerateTemporaryDirectoryResponse"))
        : generateTemporaryDirectoryResponseClass,
      qName20,
      xsi20);

    // MIRClass is not bound to a generated class but to SOAPElement through the library's
    // LiteralFragmentSerializer. Content of this type therefore reaches the caller as an XML
    // element tree to be walked directly, not as a typed Java object.
    QName qName21 =
      new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRClass");
    // LiteralFragmentSerializer takes its arguments in a different order from the generated
    // serializers: QName, boolean, then the encoding-style string.
    Serializer xsi21 =
      (Serializer) new LiteralFragmentSerializer(qName21, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null
        ? (soapElementClass =
          loadClass("javax.xml.soap.SOAPElement"))
        : soapElementClass,
      qName21,
      xsi21);
    

    // First entry in the mimb namespace. The matching request is registered near the end under
    // qName94.
    QName qName22 =
      new QName(
        "http://metaintegration.net/integration/mimb/5",
        "GetMimbExecutionStatusResponse");
    Serializer xsi22 =
      (Serializer) new GetMimbExecutionStatusResponse_LiteralSerializer(
        qName22,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getMimbExecutionStatusResponseClass == null
        ? (getMimbExecutionStatusResponseClass =
          loadClass("MITI.sf.client.gen.GetMimbExecutionStatusResponse"))
        : getMimbExecutionStatusResponseClass,
      qName22,
      xsi22);

    // The cache field ends in ClassClass because the type name itself ends in Class. This is the
    // second entry built with a final argument of true.
    QName qName23 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "MappingSpecificationClass");
    Serializer xsi23 =
      (Serializer) new MappingSpecificationClass_LiteralSerializer(
        qName23,
        "",
        true);
    registerSerializer(
      xsdLiteralTM,
      mappingSpecificationClassClass == null
        ? (mappingSpecificationClassClass =
          loadClass("MITI.sf.client.gen.MappingSpecificationClass"))
        : mappingSpecificationClassClass,
      qName23,
      xsi23);

    QName qName24 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "ElementMappingType");
    // Built from an InterfaceSOAPSerializer class instead of a LiteralSerializer, as are
    // BridgeListType and BridgeIdentifierType. Like every serializer here, it is also cast to
    // Deserializer when registered.
    Serializer xsi24 =
      (Serializer) new ElementMappingType_InterfaceSOAPSerializer(
        qName24,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      elementMappingTypeClass == null
        ? (elementMappingTypeClass =
          loadClass("MITI.sf.client.gen.ElementMappingType"))
        : elementMappingTypeClass,
      qName24,
      xsi24);

    
    // A request type. The similarly named GetTemporaryFileContentType under qName36 is a separate
    // XML type with its own class and serializer.
    QName qName25 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GetTemporaryFileContentRequest");
    Serializer xsi25 =
      (Serializer) new GetTemporaryFileContentRequest_LiteralSerializer(
        qName25,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getTemporaryFileContentRequestClass == null
        ? (getTemporaryFileContentRequestClass =
          loadClass("MITI.sf.client.gen.GetTemporaryFileContentRequest"))
        : getTemporaryFileContentRequestClass,
      qName25,
      xsi25);

    // Log namespace again. The response to this request is registered under qName38.
    QName qName26 =
      new QName(
        "http://metaintegration.net/integration/log/5",
        "CreateLogFileRequest");
    Serializer xsi26 =
      (Serializer) new CreateLogFileRequest_LiteralSerializer(
        qName26,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      createLogFileRequestClass == null
        ? (createLogFileRequestClass =
          loadClass("MITI.sf.client.gen.CreateLogFileRequest"))
        : createLogFileRequestClass,
      qName26,
      xsi26);

    // Simple type encoded through TypeType_Encoder. The Java value and the XML text are converted
    // only by that encoder.
    QName qName27 =
      new QName("http://metaintegration.net/MIMB/Integration/5", "TypeType");
    Serializer xsi27 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName27,
        "",
        TypeType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      typeTypeClass == null
        ? (typeTypeClass = loadClass("MITI.sf.client.gen.TypeType"))
        : typeTypeClass,
      qName27,
      xsi27);

    // The XML local name is Transform-type, with a hyphen, while the Java class is TransformType.
    // This mapping is the only link between the two, so the hyphenated form must be kept here.
    QName qName28 =
      new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Transform-type");
    Serializer xsi28 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName28,
        "",
        TransformType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      transformTypeClass == null
        ? (transformTypeClass = loadClass("MITI.sf.client.gen.TransformType"))
        : transformTypeClass,
      qName28,
      xsi28);

    
    // Common-namespace structure. It is written on one line, but it follows the same lazy-load
    // pattern as the other entries.
    QName qName29 =
      new QName("http://metaintegration.net/integration/common/5", "LogType");
    Serializer xsi29 =
      (Serializer) new LogType_LiteralSerializer(qName29, "", false);
    registerSerializer(
      xsdLiteralTM,
      logTypeClass == null ? (logTypeClass = loadClass("MITI.sf.client.gen.LogType")) : logTypeClass,
      qName29,
      xsi29);
    

    // Second fragment entry bound to SOAPElement. By this point the MIRClass block has already
    // filled soapElementClass on any call that reaches here, so no class is loaded.
    QName qName30 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIRSQLViewEntityType");
    Serializer xsi30 =
      (Serializer) new LiteralFragmentSerializer(qName30, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null ?
      (soapElementClass= loadClass("javax.xml.soap.SOAPElement")) : soapElementClass,
      qName30,
      xsi30);

    // Simple type using DirectionType_Encoder. Like the other encoder-based entries, it has no
    // generated serializer.
    QName qName31 =
      new QName("http://metaintegration.net/MIMB/Integration/5", "DirectionType");
    Serializer xsi31 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName31,
        "",
        DirectionType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      directionTypeClass == null ? (directionTypeClass =
        loadClass("MITI.sf.client.gen.DirectionType")) : directionTypeClass,
      qName31,
      xsi31);

    // Complex MessageType in the common namespace. The simple type MessageLevel, registered under
    // qName72, is a separate entry.
    QName qName32 =
      new QName("http://metaintegration.net/integration/common/5", "MessageType");
    Serializer xsi32 =
      (Serializer) new MessageType_LiteralSerializer(qName32, "", false);
    registerSerializer(
      xsdLiteralTM,
      messageTypeClass == null ? (messageTypeClass =
        loadClass("MITI.sf.client.gen.MessageType")) : messageTypeClass,
      qName32,
      xsi32);

    // Integration-namespace type whose name ends in RequestType. It is registered the same way as
    // the message types.
    QName qName33 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "SaveBridgeParametersRequestType");
    Serializer xsi33 =
      (Serializer) new SaveBridgeParametersRequestType_LiteralSerializer(
        qName33,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      saveBridgeParametersRequestTypeClass == null
        ? (saveBridgeParametersRequestTypeClass =
          loadClass("MITI.sf.client.gen.SaveBridgeParametersRequestType"))
        : saveBridgeParametersRequestTypeClass,
      qName33,
      xsi33);

    // Another simple-type entry, converted through ValidationLevelType_Encoder.
    QName qName34 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "ValidationLevelType");
    Serializer xsi34 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName34,
        "",
        ValidationLevelType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      validationLevelTypeClass == null
        ? (validationLevelTypeClass =
          loadClass("MITI.sf.client.gen.ValidationLevelType"))
        : validationLevelTypeClass,
      qName34,
      xsi34);

    // MIRDesignPackage gets a generated serializer and a typed class, whereas MIRDesignPackageType
    // under qName60 is handled as a raw SOAPElement fragment. The two names are separate entries.
    QName qName35 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIRDesignPackage");
    Serializer xsi35 =
      (Serializer) new MIRDesignPackage_LiteralSerializer(qName35, "", false);
    registerSerializer(
      xsdLiteralTM,
      mirDesignPackageClass == null
        ? (mirDesignPackageClass =
          loadClass("MITI.sf.client.gen.MIRDesignPackage"))
        : mirDesignPackageClass,
      qName35,
      xsi35);

    // Separate XML type from the GetTemporaryFileContentRequest registered above, with its own
    // class.
    QName qName36 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GetTemporaryFileContentType");
    Serializer xsi36 =
      (Serializer) new GetTemporaryFileContentType_LiteralSerializer(
        qName36,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getTemporaryFileContentTypeClass == null
        ? (getTemporaryFileContentTypeClass =
          loadClass("MITI.sf.client.gen.GetTemporaryFileContentType"))
        : getTemporaryFileContentTypeClass,
      qName36,
      xsi36);

    // The XML local name is License, but both the class and the serializer carry a _Type suffix.
    // Lookups by XML name must use License.
    QName qName37 =
      new QName("http://metaintegration.net/MIMB/setup/5", "License");
    Serializer xsi37 =
      (Serializer) new License_Type_LiteralSerializer(qName37, "", false);
    
    registerSerializer(
      xsdLiteralTM,
      licenseTypeClass == null
        ? (licenseTypeClass = loadClass("MITI.sf.client.gen.License_Type"))
        : licenseTypeClass,
      qName37,
      xsi37);

    // Completes the log-file creation pair started under qName26.
    QName qName38 =
      new QName(
        "http://metaintegration.net/integration/log/5",
        "CreateLogFileResponse");
    Serializer xsi38 =
      (Serializer) new CreateLogFileResponse_LiteralSerializer(
        qName38,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      createLogFileResponseClass == null
        ? (createLogFileResponseClass =
          loadClass("MITI.sf.client.gen.CreateLogFileResponse"))
        : createLogFileResponseClass,
      qName38,
      xsi38);

    // Integration-namespace structure registered with its generated literal serializer.
    QName qName39 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "PossibleValue");
    Serializer xsi39 =
      (Serializer) new PossibleValue_LiteralSerializer(qName39, "", false);
    registerSerializer(
      xsdLiteralTM,
      possibleValueClass == null
        ? (possibleValueClass =
          loadClass("MITI.sf.client.gen.PossibleValue"))
        : possibleValueClass,
      qName39,
      xsi39);

    // QNAME_TYPE_URTYPE is the XML Schema ur-type, anyType. Binding it to SOAPElement through the
    // fragment serializer lets values declared with that type be carried as raw element trees.
    QName qName40 = SchemaConstants.QNAME_TYPE_URTYPE;
    Serializer xsi40 =
      (Serializer) new LiteralFragmentSerializer(qName40, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null
        ? (soapElementClass =
          loadClass("javax.xml.soap.SOAPElement"))
        : soapElementClass,
      qName40,
      xsi40);

    // Setup-namespace type. Its cache field is filled on the first call, like the rest.
    QName qName41 =
      new QName("http://metaintegration.net/MIMB/setup/5", "ModelBridge");
    Serializer xsi41 =
      (Serializer) new ModelBridge_LiteralSerializer(qName41, "", false);

    registerSerializer(
      xsdLiteralTM,
      modelBridgeClass == null
        ? (modelBridgeClass =
          loadClass("MITI.sf.client.gen.ModelBridge"))
        : modelBridgeClass,
      qName41,
      xsi41);

    // Integration-namespace type with a generated serializer.
    QName qName42 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "DisplayName");
    Serializer xsi42 =
      (Serializer) new DisplayName_LiteralSerializer(qName42, "", false);
    registerSerializer(
      xsdLiteralTM,
      displayNameClass == null
        ? (displayNameClass =
          loadClass("MITI.sf.client.gen.DisplayName"))
        : displayNameClass,
      qName42,
      xsi42);

    // Response counterpart of ListTemporaryFilesRequest, registered under qName58.
    QName qName45 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "ListTemporaryFilesResponse");
    Serializer xsi45 =
      (Serializer) new ListTemporaryFilesResponse_LiteralSerializer(
        qName45,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      listTemporaryFilesResponseClass == null
        ? (listTemporaryFilesResponseClass =
          loadClass("MITI.sf.client.gen.ListTemporaryFilesResponse"))
        : listTemporaryFilesResponseClass,
      qName45,
      xsi45);

    // Common-namespace structure registered with a generated serializer.
    QName qName46 =
      new QName(
        "http://metaintegration.net/integration/common/5",
        "FileItemType");
    Serializer xsi46 =
      (Serializer) new FileItemType_LiteralSerializer(qName46, "", false);
    registerSerializer(
      xsdLiteralTM,
      fileItemTypeClass == null ? (fileItemTypeClass =
        loadClass("MITI.sf.client.gen.FileItemType")) : fileItemTypeClass,
      qName46,
      xsi46);

    // Setup-namespace type named RunTime, with a matching class and cache field.
    QName qName47 =
      new QName("http://metaintegration.net/MIMB/setup/5", "RunTime");
    Serializer xsi47 =
      (Serializer) new RunTime_LiteralSerializer(qName47, "", false);
    registerSerializer(
      xsdLiteralTM,
      runTimeClass == null ? (runTimeClass =
        loadClass("MITI.sf.client.gen.RunTime")) : runTimeClass,
      qName47,
      xsi47);

    // Setup-namespace type named Database.
    QName qName48 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Database");
    Serializer xsi48 =
      (Serializer) new Database_LiteralSerializer(qName48, "", false);
    registerSerializer(
      xsdLiteralTM,
      databaseClass == null ? (databaseClass =
        loadClass("MITI.sf.client.gen.Database")) : databaseClass,
      qName48,
      xsi48);

    // Fileaccess request whose class is loaded by name on first use.
    QName qName49 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "DeleteTemporaryDirectoryRequest");
    Serializer xsi49 =
      (Serializer) new DeleteTemporaryDirectoryRequest_LiteralSerializer(
        qName49,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      deleteTemporaryDirectoryRequestClass == null
        ? (deleteTemporaryDirectoryRequestClass =
          loadClass("MITI.sf.client.gen.DeleteTemporaryDirectoryRequest"))
        : deleteTemporaryDirectoryRequestClass,
      qName49,
      xsi49);

    // RunMimbExtendedRequest is in the IntegrationEx namespace. StartMimbExtendedRequest, under
    // qName67, belongs to the mimb namespace instead.
    QName qName50 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "RunMimbExtendedRequest");
    Serializer xsi50 =
      (Serializer) new RunMimbExtendedRequest_LiteralSerializer(
        qName50,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      runMimbExtendedRequestClass == null
        ? (runMimbExtendedRequestClass =
          loadClass("MITI.sf.client.gen.RunMimbExtendedRequest"))
        : runMimbExtendedRequestClass,
      qName50,
      xsi50);

    // First entry in the config namespace. GetConfigurationDirectory request and response follow
    // later.
    QName qName51 =
      new QName(
        "http://metaintegration.net/integration/config/5",
        "GetConfigurationOptionsRequest");
    Serializer xsi51 =
      (Serializer) new GetConfigurationOptionsRequest_LiteralSerializer(
        qName51,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getConfigurationOptionsRequestClass == null
        ? (getConfigurationOptionsRequestClass =
          loadClass("MITI.sf.client.gen.GetConfigurationOptionsRequest"))
        : getConfigurationOptionsRequestClass,
      qName51,
      xsi51);

    // Integration-namespace structure with its generated serializer.
    QName qName52 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeParameterValue");
    Serializer xsi52 =
      (Serializer) new BridgeParameterValue_LiteralSerializer(
        qName52,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      bridgeParameterValueClass == null
        ? (bridgeParameterValueClass =
          loadClass("MITI.sf.client.gen.BridgeParameterValue"))
        : bridgeParameterValueClass,
      qName52,
      xsi52);

    // Request counterpart of the response registered under qName8.
    QName qName53 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GenerateTemporaryFileRequest");
    Serializer xsi53 =
      (Serializer) new GenerateTemporaryFileRequest_LiteralSerializer(
        qName53,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      generateTemporaryFileRequestClass == null
        ? (generateTemporaryFileRequestClass =
          loadClass("MITI.sf.client.gen.GenerateTemporaryFileRequest"))
        : generateTemporaryFileRequestClass,
      qName53,
      xsi53);

    // Request half of the token verification pair. The response is under qName70.
    QName qName54 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "VerifyOemLicenseTokenRequest");
    Serializer xsi54 =
      (Serializer) new VerifyOemLicenseTokenRequest_LiteralSerializer(
        qName54,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      verifyOemLicenseTokenRequestClass == null
        ? (verifyOemLicenseTokenRequestClass =
          loadClass("MITI.sf.client.gen.VerifyOemLicenseTokenRequest"))
        : verifyOemLicenseTokenRequestClass,
      qName54,
      xsi54);

    // Request counterpart of the response registered under qName20.
    QName qName55 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "GenerateTemporaryDirectoryRequest");
    Serializer xsi55 =
      (Serializer) new GenerateTemporaryDirectoryRequest_LiteralSerializer(
        qName55,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      generateTemporaryDirectoryRequestClass == null
        ? (generateTemporaryDirectoryRequestClass =
          loadClass("MITI.sf.client.gen.GenerateTemporaryDirectoryRequest"))
        : generateTemporaryDirectoryRequestClass,
      qName55,
      xsi55);

    // Fragment entry: MIRDimensionType values are carried as SOAPElement trees via the shared
    // cached class.
    QName qName56 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIRDimensionType");
    Serializer xsi56 =
      (Serializer) new LiteralFragmentSerializer(qName56, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null ? (soapElementClass =
        loadClass("javax.xml.soap.SOAPElement")) : soapElementClass,
      qName56,
      xsi56);

    // Integration-namespace type registered with a generated literal serializer.
    QName qName57 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeParameterType");
    Serializer xsi57 =
      (Serializer) new BridgeParameterType_LiteralSerializer(qName57, "", false);
    registerSerializer(
      xsdLiteralTM,
      bridgeParameterTypeClass == null
        ? (bridgeParameterTypeClass =
          loadClass("MITI.sf.client.gen.BridgeParameterType"))
        : bridgeParameterTypeClass,
      qName57,
      xsi57);
   

    // Request half of the temporary file listing pair whose response is registered under qName45.
    QName qName58 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "ListTemporaryFilesRequest");
    Serializer xsi58 =
      (Serializer) new ListTemporaryFilesRequest_LiteralSerializer(
        qName58,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      listTemporaryFilesRequestClass == null
        ? (listTemporaryFilesRequestClass =
          loadClass("MITI.sf.client.gen.ListTemporaryFilesRequest"))
        : listTemporaryFilesRequestClass,
      qName58,
      xsi58);

    // First entry in the filebrowse namespace. Its response is under qName96.
    QName qName59 =
      new QName(
        "http://metaintegration.net/integration/filebrowse/5",
        "GetDirectoryContentRequest");
    Serializer xsi59 =
      (Serializer) new GetDirectoryContentRequest_LiteralSerializer(
        qName59,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getDirectoryContentRequestClass == null
        ? (getDirectoryContentRequestClass =
          loadClass("MITI.sf.client.gen.GetDirectoryContentRequest"))
        : getDirectoryContentRequestClass,
      qName59,
      xsi59);

    // Fragment entry, unlike the typed MIRDesignPackage registered under qName35.
    QName qName60 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIRDesignPackageType");
    Serializer xsi60 =
      (Serializer) new LiteralFragmentSerializer(qName60, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null ? (soapElementClass =
        loadClass("javax.xml.soap.SOAPElement")) : soapElementClass,
      qName60,
      xsi60);

    // This QName is registered again under qName88 with MimbAgentFault_Type. The two entries are
    // distinguished only by the Java class in the (class, QName) pair.
    QName qName61 =
      new QName(
        "http://metaintegration.net/integration/common/5",
        "MimbAgentFault");
    Serializer xsi61 =
      (Serializer) new MimbAgentFault_Exception_LiteralSerializer(
        qName61,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      mimbAgentFaultExceptionClass == null
        ? (mimbAgentFaultExceptionClass =
          loadClass("MITI.sf.client.gen.MimbAgentFault_Exception"))
        : mimbAgentFaultExceptionClass,
      qName61,
      xsi61);

    // Response in the mimb namespace, paired with StartMimbRequest under qName90.
    QName qName62 =
      new QName(
        "http://metaintegration.net/integration/mimb/5",
        "StartMimbResponse");
    Serializer xsi62 =
      (Serializer) new StartMimbResponse_LiteralSerializer(qName62, "", false);
    registerSerializer(
      xsdLiteralTM,
      startMimbResponseClass == null
        ? (startMimbResponseClass =
          loadClass("MITI.sf.client.gen.StartMimbResponse"))
        : startMimbResponseClass,
      qName62,
      xsi62);

    // The library's constant for the XML Schema anyURI type, used instead of building the QName by
    // hand.
    QName qName63 = SchemaConstants.QNAME_TYPE_ANY_URI;
    // XSDAnyURIEncoder is the library's encoder for anyURI text, paired here with the same
    // simple-type serializer used for the enumerations.
    Serializer xsi63 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName63,
        "",
        XSDAnyURIEncoder.getInstance());
    // Loads java.net.URI through the same helper, so it follows the same caching rule as the
    // generated classes.
    registerSerializer(
      xsdLiteralTM,
      uriClass == null ? (uriClass =
        loadClass("java.net.URI")) : uriClass,
      qName63,
      xsi63);

    // Integration-namespace response registered with its generated serializer.
    QName qName64 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "RunMimbResponse");
    Serializer xsi64 =
      (Serializer) new RunMimbResponse_LiteralSerializer(qName64, "", false);
    registerSerializer(
      xsdLiteralTM,
      runMimbResponseClass == null
        ? (runMimbResponseClass =
          loadClass("MITI.sf.client.gen.RunMimbResponse"))
        : runMimbResponseClass,
      qName64,
      xsi64);

    // Config-namespace response. Its request is registered under qName95.
    QName qName65 =
      new QName(
        "http://metaintegration.net/integration/config/5",
        "GetConfigurationDirectoryResponse");
    Serializer xsi65 =
      (Serializer) new GetConfigurationDirectoryResponse_LiteralSerializer(
        qName65,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getConfigurationDirectoryResponseClass == null
        ? (getConfigurationDirectoryResponseClass =
          loadClass("MITI.sf.client.gen.GetConfigurationDirectoryResponse"))
        : getConfigurationDirectoryResponseClass,
      qName65,
      xsi65);

    // Integration-namespace type registered with a generated literal serializer.
    QName qName66 =
      new QName("http://metaintegration.net/MIMB/Integration/5", "RunMimbType");
    Serializer xsi66 =
      (Serializer) new RunMimbType_LiteralSerializer(qName66, "", false);
    registerSerializer(
      xsdLiteralTM,
      runMimbTypeClass == null
        ? (runMimbTypeClass = loadClass("MITI.sf.client.gen.RunMimbType"))
        : runMimbTypeClass,
      qName66,
      xsi66);

    // Mimb-namespace extended start request. It is distinct from the IntegrationEx
    // RunMimbExtendedRequest.
    QName qName67 =
      new QName(
        "http://metaintegration.net/integration/mimb/5",
        "StartMimbExtendedRequest");
    Serializer xsi67 =
      (Serializer) new StartMimbExtendedRequest_LiteralSerializer(
        qName67,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      startMimbExtendedRequestClass == null
        ? (startMimbExtendedRequestClass =
          loadClass("MITI.sf.client.gen.StartMimbExtendedRequest"))
        : startMimbExtendedRequestClass,
      qName67,
      xsi67);

    // Simple type converted through OpenModeType_Encoder.
    QName qName68 =
      new QName("http://metaintegration.net/MIMB/Integration/5", "OpenModeType");
    Serializer xsi68 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName68,
        "",
        OpenModeType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      openModeTypeClass == null ? (openModeTypeClass =
        loadClass("MITI.sf.client.gen.OpenModeType")) : openModeTypeClass,
      qName68,
      xsi68);

    // Log-namespace request registered with its generated serializer.
    QName qName69 =
      new QName(
        "http://metaintegration.net/integration/log/5",
        "GetLogLinesRequest");
    Serializer xsi69 =
      (Serializer) new GetLogLinesRequest_LiteralSerializer(qName69, "", false);
    registerSerializer(
      xsdLiteralTM,
      getLogLinesRequestClass == null
        ? (getLogLinesRequestClass =
          loadClass("MITI.sf.client.gen.GetLogLinesRequest"))
        : getLogLinesRequestClass,
      qName69,
      xsi69);

    // Completes the verification pair begun under qName54.
    QName qName70 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "VerifyOemLicenseTokenResponse");
    Serializer xsi70 =
      (Serializer) new VerifyOemLicenseTokenResponse_LiteralSerializer(
        qName70,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      verifyOemLicenseTokenResponseClass == null
        ? (verifyOemLicenseTokenResponseClass =
          loadClass("MITI.sf.client.gen.VerifyOemLicenseTokenResponse"))
        : verifyOemLicenseTokenResponseClass,
      qName70,
      xsi70);

    // Response to the token request registered under qName92.
    QName qName71 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetOemLicenseTokenResponse");
    Serializer xsi71 =
      (Serializer) new GetOemLicenseTokenResponse_LiteralSerializer(
        qName71,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getOemLicenseTokenResponseClass == null
        ? (getOemLicenseTokenResponseClass =
          loadClass("MITI.sf.client.gen.GetOemLicenseTokenResponse"))
        : getOemLicenseTokenResponseClass,
      qName71,
      xsi71);

    // Simple type in the common namespace, separate from the complex MessageType.
    QName qName72 =
      new QName(
        "http://metaintegration.net/integration/common/5",
        "MessageLevel");
    Serializer xsi72 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName72,
        "",
        MessageLevel_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      messageLevelClass == null ? (messageLevelClass =
        loadClass("MITI.sf.client.gen.MessageLevel")) : messageLevelClass,
      qName72,
      xsi72);

    // As with Transform-type, the XML name Subset-type has a hyphen while the class SubsetType
    // does not.
    QName qName73 =
      new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "Subset-type");
    Serializer xsi73 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName73,
        "",
        SubsetType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      subsetTypeClass == null ? (subsetTypeClass =
        loadClass("MITI.sf.client.gen.SubsetType")) : subsetTypeClass,
      qName73,
      xsi73);

    // Minor-version counterpart of the major-version simple type under qName9. Each has its own
    // encoder.
    QName qName74 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "CurrentMinorVersionType");
    Serializer xsi74 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName74,
        "",
        CurrentMinorVersionType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      currentMinorVersionTypeClass == null
        ? (currentMinorVersionTypeClass =
          loadClass("MITI.sf.client.gen.CurrentMinorVersionType"))
        : currentMinorVersionTypeClass,
      qName74,
      xsi74);

    // Fragment entry for MIRDiagramType, carried as a SOAPElement tree.
    QName qName75 =
      new QName("http://metaintegration.net/MIMB/IntegrationEx/5", "MIRDiagramType");
    Serializer xsi75 =
      (Serializer) new LiteralFragmentSerializer(qName75, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null ? (soapElementClass =
        loadClass("javax.xml.soap.SOAPElement")) : soapElementClass,
      qName75,
      xsi75);

    // Setup-namespace type whose class in this package is named Java. The cache field javaClass
    // refers to that class, not to java.lang.
    QName qName76 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Java");
    Serializer xsi76 =
      (Serializer) new Java_LiteralSerializer(qName76, "", false);
    registerSerializer(
      xsdLiteralTM,
      javaClass == null ? (javaClass =
        loadClass("MITI.sf.client.gen.Java")) : javaClass,
      qName76,
      xsi76);

    // Integration-namespace structure registered with its generated literal serializer.
    QName qName77 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeRunConfigurationType");
    Serializer xsi77 =
      (Serializer) new BridgeRunConfigurationType_LiteralSerializer(
        qName77,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      bridgeRunConfigurationTypeClass == null
        ? (bridgeRunConfigurationTypeClass =
          loadClass("MITI.sf.client.gen.BridgeRunConfigurationType"))
        : bridgeRunConfigurationTypeClass,
      qName77,
      xsi77);

    // Request counterpart of the response registered under qName4.
    QName qName78 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "GetBridgeInformationRequest");
    Serializer xsi78 =
      (Serializer) new GetBridgeInformationRequest_LiteralSerializer(
        qName78,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getBridgeInformationRequestClass == null
        ? (getBridgeInformationRequestClass =
          loadClass("MITI.sf.client.gen.GetBridgeInformationRequest"))
        : getBridgeInformationRequestClass,
      qName78,
      xsi78);

    // Setup-namespace type named Tomcat.
    QName qName79 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Tomcat");
    Serializer xsi79 =
      (Serializer) new Tomcat_LiteralSerializer(qName79, "", false);
    registerSerializer(
      xsdLiteralTM,
      tomcatClass == null ? (tomcatClass =
        loadClass("MITI.sf.client.gen.Tomcat")) : tomcatClass,
      qName79,
      xsi79);

    // Integration-namespace type. It is distinct from BridgeParameterType and
    // BridgeParameterValue, which have entries of their own.
    QName qName80 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeParameter");
    Serializer xsi80 =
      (Serializer) new BridgeParameter_LiteralSerializer(qName80, "", false);
    registerSerializer(
      xsdLiteralTM,
      bridgeParameterClass == null
        ? (bridgeParameterClass =
          loadClass("MITI.sf.client.gen.BridgeParameter"))
        : bridgeParameterClass,
      qName80,
      xsi80);

    // Response to the challenge request registered under qName17.
    QName qName81 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetOemLicenseTokenChallengeResponse");
    Serializer xsi81 =
      (Serializer) new GetOemLicenseTokenChallengeResponse_LiteralSerializer(
        qName81,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getOemLicenseTokenChallengeResponseClass == null
        ? (getOemLicenseTokenChallengeResponseClass =
          loadClass("MITI.sf.client.gen.GetOemLicenseTokenChallengeResponse"))
        : getOemLicenseTokenChallengeResponseClass,
      qName81,
      xsi81);

    // Last of the seven fragment entries that share the cached SOAPElement class.
    QName qName82 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIRCubeType");
    Serializer xsi82 =
      (Serializer) new LiteralFragmentSerializer(qName82, false, "");
    registerSerializer(
      xsdLiteralTM,
      soapElementClass == null ? (soapElementClass =
        loadClass("javax.xml.soap.SOAPElement")) : soapElementClass,
      qName82,
      xsi82);

    // Second entry built from an InterfaceSOAPSerializer class rather than a LiteralSerializer.
    QName qName83 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeListType");
    Serializer xsi83 =
      (Serializer) new BridgeListType_InterfaceSOAPSerializer(
        qName83,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      bridgeListTypeClass == null
        ? (bridgeListTypeClass =
          loadClass("MITI.sf.client.gen.BridgeListType"))
        : bridgeListTypeClass,
      qName83,
      xsi83);

    // Setup-namespace type named Client.
    QName qName84 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Client");
    Serializer xsi84 =
      (Serializer) new Client_LiteralSerializer(qName84, "", false);
    registerSerializer(
      xsdLiteralTM,
      clientClass == null ? (clientClass =
        loadClass("MITI.sf.client.gen.Client")) : clientClass,
      qName84,
      xsi84);

    // Simple type converted through MappingTypeType_Encoder.
    QName qName85 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "MappingTypeType");
    Serializer xsi85 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName85,
        "",
        MappingTypeType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      mappingTypeTypeClass == null ? (mappingTypeTypeClass =
        loadClass("MITI.sf.client.gen.MappingTypeType")) : mappingTypeTypeClass,
      qName85,
      xsi85);

    // Third and last entry using an InterfaceSOAPSerializer class.
    QName qName86 =
      new QName(
        "http://metaintegration.net/MIMB/Integration/5",
        "BridgeIdentifierType");
    Serializer xsi86 =
      (Serializer) new BridgeIdentifierType_InterfaceSOAPSerializer(
        qName86,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      bridgeIdentifierTypeClass == null
        ? (bridgeIdentifierTypeClass =
          loadClass("MITI.sf.client.gen.BridgeIdentifierType"))
        : bridgeIdentifierTypeClass,
      qName86,
      xsi86);

    // Common-namespace structure registered with a generated serializer.
    QName qName87 =
      new QName(
        "http://metaintegration.net/integration/common/5",
        "StackTraceLines");
    Serializer xsi87 =
      (Serializer) new StackTraceLines_LiteralSerializer(qName87, "", false);
    registerSerializer(
      xsdLiteralTM,
      stackTraceLinesClass == null
        ? (stackTraceLinesClass =
          loadClass("MITI.sf.client.gen.StackTraceLines"))
        : stackTraceLinesClass,
      qName87,
      xsi87);

    // Same namespace and local name as qName61, now bound to MimbAgentFault_Type and its own
    // serializer.
    QName qName88 =
      new QName(
        "http://metaintegration.net/integration/common/5",
        "MimbAgentFault");
    Serializer xsi88 =
      (Serializer) new MimbAgentFault_Type_LiteralSerializer(
        qName88,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      mimbAgentFaultTypeClass == null
        ? (mimbAgentFaultTypeClass =
          loadClass("MITI.sf.client.gen.MimbAgentFault_Type"))
        : mimbAgentFaultTypeClass,
      qName88,
      xsi88);

    // IntegrationEx-namespace structure registered with a generated serializer.
    QName qName89 =
      new QName(
        "http://metaintegration.net/MIMB/IntegrationEx/5",
        "MIMBTransformationType");
    Serializer xsi89 =
      (Serializer) new MIMBTransformationType_LiteralSerializer(
        qName89,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      mimbTransformationTypeClass == null
        ? (mimbTransformationTypeClass =
          loadClass("MITI.sf.client.gen.MIMBTransformationType"))
        : mimbTransformationTypeClass,
      qName89,
      xsi89);

    // Mimb-namespace request whose response is registered under qName62.
    QName qName90 =
      new QName(
        "http://metaintegration.net/integration/mimb/5",
        "StartMimbRequest");
    Serializer xsi90 =
      (Serializer) new StartMimbRequest_LiteralSerializer(qName90, "", false);
    registerSerializer(
      xsdLiteralTM,
      startMimbRequestClass == null
        ? (startMimbRequestClass =
          loadClass("MITI.sf.client.gen.StartMimbRequest"))
        : startMimbRequestClass,
      qName90,
      xsi90);

    // Fileaccess type. AppendTemporaryFileResponse, registered under qName99, is a separate entry.
    QName qName91 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "AppendTemporaryFileType");
    Serializer xsi91 =
      (Serializer) new AppendTemporaryFileType_LiteralSerializer(
        qName91,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      appendTemporaryFileTypeClass == null
        ? (appendTemporaryFileTypeClass =
          loadClass("MITI.sf.client.gen.AppendTemporaryFileType"))
        : appendTemporaryFileTypeClass,
      qName91,
      xsi91);

    // Request for the OEM license token. The response type is registered under qName71.
    QName qName92 =
      new QName(
        "http://metaintegration.net/integration/license/5",
        "GetOemLicenseTokenRequest");
    Serializer xsi92 =
      (Serializer) new GetOemLicenseTokenRequest_LiteralSerializer(
        qName92,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getOemLicenseTokenRequestClass == null
        ? (getOemLicenseTokenRequestClass =
          loadClass("MITI.sf.client.gen.GetOemLicenseTokenRequest"))
        : getOemLicenseTokenRequestClass,
      qName92,
      xsi92);

    QName qName93 =
      new QName("http://metaintegration.net/MIMB/Integration/5", "BridgeType");
    // Third and last generated serializer built with true as its final argument.
    Serializer xsi93 =
      (Serializer) new BridgeType_LiteralSerializer(qName93, "", true);
    registerSerializer(
      xsdLiteralTM,
      bridgeTypeClass == null ? (bridgeTypeClass =
        loadClass("MITI.sf.client.gen.BridgeType")) : bridgeTypeClass,
      qName93,
      xsi93);

    // Request half of the execution-status pair whose response is under qName22.
    QName qName94 =
      new QName(
        "http://metaintegration.net/integration/mimb/5",
        "GetMimbExecutionStatusRequest");
    Serializer xsi94 =
      (Serializer) new GetMimbExecutionStatusRequest_LiteralSerializer(
        qName94,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getMimbExecutionStatusRequestClass == null
        ? (getMimbExecutionStatusRequestClass =
          loadClass("MITI.sf.client.gen.GetMimbExecutionStatusRequest"))
        : getMimbExecutionStatusRequestClass,
      qName94,
      xsi94);

    // Config-namespace request paired with the response under qName65.
    QName qName95 =
      new QName(
        "http://metaintegration.net/integration/config/5",
        "GetConfigurationDirectoryRequest");
    Serializer xsi95 =
      (Serializer) new GetConfigurationDirectoryRequest_LiteralSerializer(
        qName95,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getConfigurationDirectoryRequestClass == null
        ? (getConfigurationDirectoryRequestClass =
          loadClass("MITI.sf.client.gen.GetConfigurationDirectoryRequest"))
        : getConfigurationDirectoryRequestClass,
      qName95,
      xsi95);

    // Filebrowse response paired with the request under qName59.
    QName qName96 =
      new QName(
        "http://metaintegration.net/integration/filebrowse/5",
        "GetDirectoryContentResponse");
    Serializer xsi96 =
      (Serializer) new GetDirectoryContentResponse_LiteralSerializer(
        qName96,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      getDirectoryContentResponseClass == null
        ? (getDirectoryContentResponseClass =
          loadClass("MITI.sf.client.gen.GetDirectoryContentResponse"))
        : getDirectoryContentResponseClass,
      qName96,
      xsi96);

    // Simple type in the fileaccess namespace, converted through DataEncodingType_Encoder.
    QName qName97 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "DataEncodingType");
    Serializer xsi97 =
      (Serializer) new LiteralSimpleTypeSerializer(
        qName97,
        "",
        DataEncodingType_Encoder.getInstance());
    registerSerializer(
      xsdLiteralTM,
      dataEncodingTypeClass == null ? (dataEncodingTypeClass =
        loadClass("MITI.sf.client.gen.DataEncodingType")) : dataEncodingTypeClass,
      qName97,
      xsi97);

    // Setup-namespace type named Server.
    QName qName98 =
      new QName("http://metaintegration.net/MIMB/setup/5", "Server");
    Serializer xsi98 =
      (Serializer) new Server_LiteralSerializer(qName98, "", false);
    registerSerializer(
      xsdLiteralTM,
      serverClass == null ? (serverClass =
        loadClass("MITI.sf.client.gen.Server")) : serverClass,
      qName98,
      xsi98);

    // Final entry. After it, every cache field used in this method has been filled on the first
    // call.
    QName qName99 =
      new QName(
        "http://metaintegration.net/integration/fileaccess/5",
        "AppendTemporaryFileResponse");
    Serializer xsi99 =
      (Serializer) new AppendTemporaryFileResponse_LiteralSerializer(
        qName99,
        "",
        false);
    registerSerializer(
      xsdLiteralTM,
      appendTemporaryFileResponseClass == null
        ? (appendTemporaryFileResponseClass =
          loadClass("MITI.sf.client.gen.AppendTemporaryFileResponse"))
        : appendTemporaryFileResponseClass,
      qName99,
      xsi99);

    // Returns the registry from which the mapping was obtained. It is reached only if every class
    // loaded and every serializer passed the Deserializer cast.
    return registry;
  }

  /**
   * Every entry goes through this helper, so a change here applies to all of them at once.
   */
  private static void registerSerializer(TypeMapping typemapping, Class javaType,
      QName xmlType, Serializer serializer) {
    // Wraps one object in both a singleton serializer factory and a singleton deserializer
    // factory, so the same instance is reused for writing and reading rather than created per
    // message. The cast requires each registered object to implement Deserializer as well as
    // Serializer; otherwise ClassCastException is thrown here.
    typemapping.register(javaType, xmlType, new SingletonSerializerFactory(serializer),
    new SingletonDeserializerFactory(
        (Deserializer) serializer));
  }

  /**
   * Resolves a class by its fully qualified name for the static cache fields. Callers pass literal
   * names, so a misspelt name fails only at run time.
   */
  static Class loadClass(String s) {

    try {
      // Class.forName resolves the name through this class's own class loader and also initializes
      // the class.
      return Class.forName(s);
    } catch (ClassNotFoundException classnotfoundexception) {
      // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
      // the original exception as its cause. This lets getRegistry call the method without
      // declaring or catching anything.
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
    }
  }
}
