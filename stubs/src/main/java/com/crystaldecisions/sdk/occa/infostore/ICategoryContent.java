// Stand-in for the report-repository Enterprise SDK: a document that categories may hold.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.Set;

public interface ICategoryContent {
    /** Ids (Integer) of the corporate categories holding this document. */
    Set getCorporateCategories() throws SDKException;
    /** Ids (Integer) of the personal categories holding this document. */
    Set getPersonalCategories() throws SDKException;
}
