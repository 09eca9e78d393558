// Stand-in for the report-repository Enterprise SDK: a logged-on session.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

public interface IEnterpriseSession {
    Object getService(String name) throws SDKException;
    IUserInfo getUserInfo() throws SDKException;
    void logoff();
}
