// Stand-in for the data architect's DB2 zSeries model extension: a synonym naming another table.
package com.ibm.db.models.db2.zSeries;

import org.eclipse.datatools.modelbase.sql.tables.Table;

public interface ZSeriesSynonym extends Table {
    Table getSynonymedTable();

    void setSynonymedTable(Table table);
}
