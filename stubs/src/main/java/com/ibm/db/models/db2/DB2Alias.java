// Stand-in for the data architect's DB2 model extension: an alias naming another table or view.
package com.ibm.db.models.db2;

import org.eclipse.datatools.modelbase.sql.tables.Table;

public interface DB2Alias extends Table {
    Table getAliasedTable();

    void setAliasedTable(Table table);
}
