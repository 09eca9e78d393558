// Stand-in for the bridge host: user-interface strings from a resource bundle.
package MITI.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Resource {
    private final ResourceBundle bundle;

    /** Throws MissingResourceException when the bundle is not on the class path. */
    public Resource(String bundleName) {
        bundle = ResourceBundle.getBundle(bundleName);
    }

    public String uiString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
