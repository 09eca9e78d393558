/*
 * Holds the agent's build version text, which SMA_Agent logs at startup.
 */
package com.ibm.internet.nd.sma;

public interface SMA_VersionInterface
{
    // Major.Minor.Point.Specialbuild
    final static String VERSION = " Version: 08.05.05.10 - 07/11/2016-17:30:54-CDT";
}
