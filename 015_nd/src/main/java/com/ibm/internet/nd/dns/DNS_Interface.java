package com.ibm.internet.nd.dns;

/** Marks the name server's configuration objects. */
public interface DNS_Interface {
}
