/*
 * Holds the server's build version text as a shared interface constant.
 */
package com.ibm.internet.nd.server;

public interface SRV_ServerVersionInterface
{
    // Major.Minor.Point.Specialbuild
    final static String VERSION = " Version: 08.05.05.10 - 07/11/2016-17:30:48-CDT";
}
