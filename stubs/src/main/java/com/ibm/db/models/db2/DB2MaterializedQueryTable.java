// Stand-in for the data architect's DB2 model extension: a materialized query table (a derived table).
package com.ibm.db.models.db2;

import org.eclipse.datatools.modelbase.sql.tables.DerivedTable;

public interface DB2MaterializedQueryTable extends DerivedTable {
}
