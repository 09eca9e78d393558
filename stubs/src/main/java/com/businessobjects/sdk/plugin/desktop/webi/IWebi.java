// Stand-in for the report-repository Enterprise SDK: an object of kind Webi.
package com.businessobjects.sdk.plugin.desktop.webi;

import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IWebi extends IInfoObject, ICategoryContent {
}
