// Stand-in for the report-repository Enterprise SDK: an object of kind CrystalReport.
package com.crystaldecisions.sdk.plugin.desktop.report;

import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IReport extends IInfoObject, ICategoryContent {
}
