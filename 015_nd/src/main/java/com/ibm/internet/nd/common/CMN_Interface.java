package com.ibm.internet.nd.common;

/** Marker interface of the load balancer's own components (advisors, manager, tables, config objects). */
public interface CMN_Interface {
}
