// Stand-in for the report-repository Enterprise SDK: an object of kind FullClient.
package com.businessobjects.sdk.plugin.desktop.fullclient;

import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IFullClient extends IInfoObject, ICategoryContent {
}
