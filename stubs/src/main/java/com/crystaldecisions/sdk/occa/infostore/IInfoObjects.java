// Stand-in for the report-repository Enterprise SDK: the rows of a query.
package com.crystaldecisions.sdk.occa.infostore;

import java.util.List;

public interface IInfoObjects extends List {
}
