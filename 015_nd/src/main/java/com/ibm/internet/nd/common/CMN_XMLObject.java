package com.ibm.internet.nd.common;

/** Marks an object whose configuration is saved to and loaded from XML. */
public interface CMN_XMLObject {
}
