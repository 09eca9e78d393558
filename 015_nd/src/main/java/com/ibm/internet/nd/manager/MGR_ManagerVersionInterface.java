/*
 * Holds the single build identification string of the manager package.
 */
package com.ibm.internet.nd.manager;

public interface MGR_ManagerVersionInterface
{
    public static final String VERSION = " Version: 08.05.05.10 - 07/11/2016-17:30:50-CDT";

} // MGR_ManagerVersionInterface
