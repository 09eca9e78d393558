// Stand-in for the bridge host: holder of the name-ordered collection of model objects.
package MITI.sdk;

import MITI.util.MIRCollection;

public class MIRLinkFactory {
    /** Model objects kept in name order, several per name allowed. */
    public static class MIRObjectNameTree extends MIRCollection {
    }
}
