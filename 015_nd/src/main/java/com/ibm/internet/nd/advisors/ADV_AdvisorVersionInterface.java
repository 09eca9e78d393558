package com.ibm.internet.nd.advisors;

/** Interface for advisor version information */
public interface ADV_AdvisorVersionInterface
{
    /** Advisor version information */
    public String VERSION =
            " Version: 08.05.05.10 - 07/11/2016-17:30:52-CDT";
}
