// Stand-in for the report-repository Enterprise SDK: an object of kind Folder.
package com.crystaldecisions.sdk.plugin.desktop.folder;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IFolder extends IInfoObject {
}
