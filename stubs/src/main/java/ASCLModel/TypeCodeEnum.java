// Stand-in for the common-model package ASCLModel (not served): the type code of a data item, an EMF
// enumerator. UNKNOWN (20) is listed first, so it is the value of an item whose code was never set.
package ASCLModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class TypeCodeEnum extends AbstractEnumerator {
    private static final String[] NAMES = {"BOOLEAN", "INT8", "INT16", "INT32", "INT64", "SFLOAT", "DFLOAT", "DECIMAL",
        "STRING", "WSTRING", "CLOB", "NCLOB", "BINARY", "BLOB", "DATE", "TIME", "TIMESTAMP", "INTERVAL", "DATALINK",
        "OTHER", "UNKNOWN"};
    private static final TypeCodeEnum[] BY_VALUE = new TypeCodeEnum[NAMES.length];
    /** Every type code, the default (UNKNOWN) first. */
    public static final List VALUES;

    static {
        List<TypeCodeEnum> values = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++)
            values.add(BY_VALUE[i] = new TypeCodeEnum(i, NAMES[i]));
        values.add(0, values.remove(NAMES.length - 1));
        VALUES = Collections.unmodifiableList(values);
    }

    private TypeCodeEnum(int value, String name) {
        super(value, name);
    }

    /** The type code of value, or null if there is none. */
    public static TypeCodeEnum get(int value) {
        return value >= 0 && value < BY_VALUE.length ? BY_VALUE[value] : null;
    }
}
