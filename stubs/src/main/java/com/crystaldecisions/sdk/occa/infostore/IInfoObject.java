// Stand-in for the report-repository Enterprise SDK: one object of the info store.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperties;

public interface IInfoObject {
    int getID();
    int getParentID();
    String getTitle();
    String getDescription();
    String getKind() throws SDKException;
    IProperties properties();
}
