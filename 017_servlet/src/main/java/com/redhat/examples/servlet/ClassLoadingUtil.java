/*
 * Builds diagnostic strings that show an object's class, the class loader that defined it, and
 * where its code was loaded from. getObjectInfoAndInterfaces adds one line for each interface the
 * runtime class declares directly. Each of those lines comes from getObjectInfo, which calls
 * getClassLocation for the location part.
 */
package com.redhat.examples.servlet;

import java.util.logging.Logger;

public class ClassLoadingUtil {

    private Logger log = Logger.getLogger(ClassLoadingUtil.class.getName());

    public static String getObjectInfoAndInterfaces(Object o) {
        if (o == null) return "null";
        final StringBuilder sb = new StringBuilder();
        sb.append(getObjectInfo(o) + "\n");
        sb.append("class: " + o.getClass().getName() + "\n");
        // Each interface's Class object is passed itself, so getObjectInfo describes the interface
        // rather than java.lang.Class.
        for (Class i : o.getClass().getInterfaces()) {
            sb.append(" - interface: " + getObjectInfo(i) + "\n");
        }
        return sb.toString();
    }

    public static String getObjectInfo(Object o) {
        if (o == null)
            return "null";
        Class c = null;
        // A Class argument describes itself, so getObjectInfo(String.class) reports String and its
        // loader.
        if (o instanceof Class)
            c = (Class) o;
        else {
            c = o.getClass();
        }
        return "class: " + c.getName()
                + " classloader: " + c.getClassLoader() +
                " location: " + getClassLocation(o);
    }

    public static String getClassLocation(Object o) {
        final Class c;
        if (o instanceof Class) {
            c = (Class) o;
        } else {
            // A String is taken as a class name and loaded with Class.forName. If the lookup
            // fails, the exception type and message are returned in place of a location.
            if (o instanceof String) {
                try {
                    c = Class.forName((String) o);
                } catch (Exception e) {
                    return e.getClass().getName() + ": " + e.getMessage();
                }
            } else {
                c = o.getClass();
            }
        }

        String location = "";
        if (c.getProtectionDomain() == null) {
            location += "Error: ProtectionDomain is null";
        } else {
            // A class with no CodeSource, as classes loaded by the bootstrap loader have, is
            // reported as JDK.
            if (c.getProtectionDomain().getCodeSource() == null)
                location += "JDK";
            else {
                if (c.getProtectionDomain().getCodeSource().getLocation() == null)
                    location += "Error: ProtectionDomain.CodeSource.Location is null";
                else
                    location += c.getProtectionDomain().getCodeSource().getLocation().toString();
            }
        }
        return location;
    }
}
