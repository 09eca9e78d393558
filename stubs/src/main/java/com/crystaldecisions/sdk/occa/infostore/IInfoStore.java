// Stand-in for the report-repository Enterprise SDK: the info store service ("InfoStore").
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IInfoStore {
    IInfoObjects query(String query) throws SDKException;
}
