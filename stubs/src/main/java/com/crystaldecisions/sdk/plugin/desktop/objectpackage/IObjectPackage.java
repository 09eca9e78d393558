// Stand-in for the report-repository Enterprise SDK: an object of kind ObjectPackage.
package com.crystaldecisions.sdk.plugin.desktop.objectpackage;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IObjectPackage extends IInfoObject {
}
