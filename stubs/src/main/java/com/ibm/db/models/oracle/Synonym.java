// Stand-in for the data architect's Oracle model extension: a synonym naming another table or view.
package com.ibm.db.models.oracle;

import org.eclipse.datatools.modelbase.sql.tables.Table;

public interface Synonym extends Table {
    Table getTable();

    void setTable(Table table);
}
