// Stand-in for the common-model package ASCLModel (not served): how a stored procedure uses a
// parameter, an EMF enumerator.
package ASCLModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ParamUsageEnum extends AbstractEnumerator {
    public static final ParamUsageEnum IN_LITERAL = new ParamUsageEnum(0, "IN");
    public static final ParamUsageEnum OUT_LITERAL = new ParamUsageEnum(1, "OUT");
    public static final ParamUsageEnum INOUT_LITERAL = new ParamUsageEnum(2, "INOUT");
    public static final ParamUsageEnum RETURN_LITERAL = new ParamUsageEnum(3, "RETURN");
    /** Every usage, the default (IN) first. */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(IN_LITERAL, OUT_LITERAL, INOUT_LITERAL, RETURN_LITERAL));

    private ParamUsageEnum(int value, String name) {
        super(value, name);
    }
}
