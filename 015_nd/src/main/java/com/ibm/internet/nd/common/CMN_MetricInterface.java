package com.ibm.internet.nd.common;

/** Marks an object that holds system metrics (a site name). */
public interface CMN_MetricInterface {
}
