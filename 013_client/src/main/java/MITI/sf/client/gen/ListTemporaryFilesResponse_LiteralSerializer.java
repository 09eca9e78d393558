/*
 * Maps ListTemporaryFilesResponse to a literal element holding zero or more FileItem children.
 * Each child is handled by the FileItemType serializer, which initialize must fetch first. Reading
 * collects consecutive FileItem elements into an array, and writing emits one FileItem per array
 * entry.
 */
package MITI.sf.client.gen;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class ListTemporaryFilesResponse_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    /**
     * The element name and the type name come from different namespaces: fileaccess for the
     * element and common for its type.
     */
    private static final QName FILE_ITEM_QNAME =
        new QName("http://metaintegration.net/integration/fileaccess/5", "FileItem");
    private static final QName FILE_ITEM_TYPE_QNAME =
        new QName("http://metaintegration.net/integration/common/5", "FileItemType");
    private CombinedSerializer fileItemTypeSerializer;

    public ListTemporaryFilesResponse_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public ListTemporaryFilesResponse_LiteralSerializer(
        QName type, String encodingStyle, boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // The FileItemType class is loaded once and cached in fileItemTypeClass.
        fileItemTypeSerializer = 
          (CombinedSerializer)registry.getSerializer(
          "",
          fileItemTypeClass == null ? (fileItemTypeClass = loadClass("MITI.sf.client.gen.FileItemType")) : fileItemTypeClass,
          FILE_ITEM_TYPE_QNAME);
    }

    public Object doDeserialize(
            XMLReader reader, SOAPDeserializationContext context)
        throws Exception
    {
        ListTemporaryFilesResponse instance = new ListTemporaryFilesResponse();
        Object member = null;
        List values = null;
        QName elementName = null;

        // Deserialize the fileItem array.
        reader.nextElementContent();
        // The outer check separates the case of no FileItem at all, which yields an empty array,
        // from a run of one or more.
        if (reader.getState() == XMLReader.START &&
            reader.getName().equals(FILE_ITEM_QNAME)) {
            values = new ArrayList();
            // Loops until the reader leaves the run of FileItem start tags. For three FileItem
            // children followed by the end tag, three members are added and the loop breaks at the
            // end tag.
            do {
                elementName = reader.getName();
                if (reader.getState() != XMLReader.START ||
                    !elementName.equals(FILE_ITEM_QNAME)) {
                    break;
                }
                member = fileItemTypeSerializer.deserialize(
                    FILE_ITEM_QNAME, reader, context);
                // A FileItem that deserializes to null aborts the whole response.
                if (member == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                values.add(member);
                reader.nextElementContent();
            } while (true);
            // The list is copied into a typed array sized to its count; the first pass always adds
            // one member, so this array is never empty.
            instance.setFileItem((FileItemType[])values.toArray(
                new FileItemType[values.size()]));
        } else {
            // The property is set to an empty array, not null, when there are no FileItem
            // children.
            instance.setFileItem(new FileItemType[0]);
        }

        // Any element other than FileItem after the run makes this check throw.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }

    public void doSerializeAttributes(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        ListTemporaryFilesResponse instanceType = (ListTemporaryFilesResponse)instance;
    }

    public void doSerialize(
            Object instance, XMLWriter writer, SOAPSerializationContext context)
        throws Exception
    {
        ListTemporaryFilesResponse instanceType = (ListTemporaryFilesResponse)instance;

        // Serialize the fileItem array.
        if (instanceType.getFileItem() != null) {
            for (int i = 0; i < instanceType.getFileItem().length; ++i) {
                fileItemTypeSerializer.serialize(instanceType.getFileItem()[i],
                    FILE_ITEM_QNAME, null, writer, context);
            }
        }
    }
    /**
     * Lazy cache for the class used in the registry lookup.
     */
    static Class fileItemTypeClass;

    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
