// Stand-in for the bridge host: one bridge option (name, value given by the user, default value).
package MITI.bridges;

import java.io.Serializable;
import java.util.ArrayList;

public class OptionInfo implements Serializable {
    private String name;
    private String value;
    private String defaultValue;

    public OptionInfo() {
    }

    public OptionInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setValue(String value) { this.value = value; }
    public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }

    /** The value the user gave, or null. */
    public String getSpecifiedValue() {
        return value;
    }

    /** The value the user gave, else the default value. */
    public String getValue() {
        return value != null ? value : defaultValue;
    }

    /** The value of the option named name in options (names compared ignoring case), or null. */
    public static String getOptionValue(ArrayList options, String name) {
        for (Object o : options) {
            OptionInfo option = (OptionInfo) o;
            if (option.getName() != null && option.getName().equalsIgnoreCase(name))
                return option.getValue();
        }
        return null;
    }
}
