// Stand-in for the report-repository Enterprise SDK: an object of kind Category or PersonalCategory.
package com.businessobjects.sdk.plugin.desktop.category;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Set;

public interface ICategory extends IInfoObject {
    /** Ids (Integer) of the documents in this category; needs SI_DOCUMENTS in the query. */
    Set getDocuments() throws SDKException;
}
