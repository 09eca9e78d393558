// Stand-in for the report-repository Enterprise SDK: opens sessions on a repository server.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface ISessionMgr {
    IEnterpriseSession logon(String user, String password, String cms, String authentication) throws SDKException;
}
