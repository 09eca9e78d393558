/*
 * Converts a GetDirectoryContentResponse to and from XML made of zero or more consecutive FileItem
 * child elements. It does no conversion of its own for each item: initialize fetches a
 * FileItemType serializer from the registry, and both reading and writing hand every child to it.
 * Reading collects the items into a FileItemType array that is empty, never null, when there are
 * none. Writing loops over the array. Because of that, initialize must run before either direction
 * is used.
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

public class GetDirectoryContentResponse_LiteralSerializer
    extends LiteralObjectSerializerBase
    implements Initializable
{
    //  public information

    public GetDirectoryContentResponse_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle)
    {
        this(type, encodingStyle, false);
    }

    public GetDirectoryContentResponse_LiteralSerializer(
        javax.xml.namespace.QName type, String encodingStyle, boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry)
        throws Exception
    {
        // Looks up the serializer by Java class and schema type name. Until this runs,
        // fileItemTypeSerializer is null, and any read or write that reaches an item would throw
        // NullPointerException.
        fileItemTypeSerializer = (CombinedSerializer)
            registry.getSerializer("",  FileItemType.class, fileItemTypeTypeQName);
    }

    //  public methods

    public Object doDeserialize(XMLReader reader,
                                SOAPDeserializationContext context)
        throws Exception
    {
        GetDirectoryContentResponse instance = new GetDirectoryContentResponse();
        Object member=null;
        QName elementName;
        List values;
        Object value;

        
        // Moves from the response's start tag to its first child, or to its end tag when the
        // response has no children.
        reader.nextElementContent();
        elementName = reader.getName();
        // Takes the loop branch only when the current event starts a FileItem element. Any other
        // first child, or none at all, falls through to the empty-array branch.
        if (reader.getState() == XMLReader.START && elementName.equals(fileItemQName)) {
            values = new ArrayList();
            do {
                value = fileItemTypeSerializer.deserialize(fileItemQName, reader, context);
                // A FileItem that the item serializer turns into null is rejected outright, so the
                // resulting array never holds null entries.
                if (value == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                values.add(value);
                // Advances past the item just read. The loop condition then keeps going only while
                // the next sibling is another FileItem.
                reader.nextElementContent();
                elementName = reader.getName();
            } while (reader.getState() == XMLReader.START && 
                        elementName.equals(fileItemQName));
            // Packs the collected items in document order. For example, three FileItem children
            // give a list of size 3 and an array of length 3.
            instance.setFileItem((FileItemType[])
                values.toArray(new FileItemType[values.size()]));
        }
        else {
            
            // An empty array is stored, not null. A response written from a null array therefore
            // reads back as a zero-length array.
            instance.setFileItem(new FileItemType[0]);
        }
        // Throws unless the reader now sits on the response's end tag, so any element after the
        // last FileItem makes the read fail.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return (Object)instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        GetDirectoryContentResponse instance = (GetDirectoryContentResponse)obj;
        
    }

    public void doSerialize(Object obj, XMLWriter writer,
                            SOAPSerializationContext context)
        throws Exception
    {
        GetDirectoryContentResponse instance = (GetDirectoryContentResponse)obj;
        
        // A null array writes no children at all. That is the same output as an empty array.
        if (instance.getFileItem() != null) {
            for (int i = 0; i < instance.getFileItem().length; ++i) {
                // Writes each entry as a FileItem element in array order. Each entry is passed as
                // it is, including any null, to the item serializer.
                fileItemTypeSerializer.serialize(instance.getFileItem()[i], fileItemQName,
                                        null, writer, context);
            }
        }
    }

    /**
     * Set only by initialize and shared by doDeserialize and doSerialize.
     */
    private CombinedSerializer fileItemTypeSerializer;

    //  qualified data members
    
    private static final javax.xml.namespace.QName fileItemQName
        = new javax.xml.namespace.QName("http://metaintegration.net/integration/filebrowse/5", "FileItem");
    /**
     * Schema type used only as the registry key for the item serializer. It differs from
     * fileItemQName, which names each child element.
     */
    private static final javax.xml.namespace.QName fileItemTypeTypeQName
        = new javax.xml.namespace.QName("http://metaintegration.net/integration/common/5", "FileItemType");
}
