// Stand-in for the bridge host: names of the aggregation rule codes.
package MITI.sdk;

public class MIRAggregationOperatorType {
    private static final String[] NAMES = {"SUM", "AVERAGE", "COUNT", "MIN", "MAX", "NONE", "CUSTOM", "OTHER"};

    public static String toString(byte rule) {
        return rule >= 0 && rule < NAMES.length ? NAMES[rule] : "OTHER";
    }
}
