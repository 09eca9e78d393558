// Stand-in for the data architect's Oracle model extension: a materialized view (a derived table).
package com.ibm.db.models.oracle;

import org.eclipse.datatools.modelbase.sql.tables.DerivedTable;

public interface MaterializedView extends DerivedTable {
}
