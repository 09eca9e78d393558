// Stand-in for the data architect's DB2 model extension (an EMF package): the DB2Alias, the
// materialized query table and the zSeries synonym classes, built on the served SQL model and
// registered under their namespace so that .dbm files naming them load and save.
package com.ibm.db.models.db2.impl;

import com.ibm.db.models.db2.DB2Alias;
import com.ibm.db.models.db2.DB2MaterializedQueryTable;
import com.ibm.db.models.db2.DB2ModelFactory;
import com.ibm.db.models.db2.zSeries.ZSeriesSynonym;
import org.eclipse.datatools.modelbase.sql.schema.impl.SQLSchemaPackageImpl;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesPackage;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.datatools.modelbase.sql.tables.impl.DerivedTableImpl;
import org.eclipse.datatools.modelbase.sql.tables.impl.TableImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * Builds three classes at run time on top of the SQL model's TableImpl and DerivedTableImpl.
 * Unlike a generated EMF package, the EClass fields are public, mutable and null until init()
 * runs, and aliasedTable and synonymedTable are plain reflective references that are read and
 * written through eGet and eSet rather than generated fields.
 */
public class DB2ModelPackageImpl {
    public static final String eNS_URI = "http:///com/ibm/db/models/db2/db2.ecore";
    public static EClass DB2_ALIAS, DB2_MATERIALIZED_QUERY_TABLE, ZSERIES_SYNONYM;
    private static EReference aliasedTable, synonymedTable;
    private static EPackage ePackage;

    /** Builds and registers the package once; later calls return it. */
    public static synchronized EPackage init() {
        if (ePackage == null) {
            SQLSchemaPackageImpl.init();
            EPackage p = EcoreFactory.eINSTANCE.createEPackage();
            p.setName("db2");
            p.setNsPrefix("DB2Model");
            p.setNsURI(eNS_URI);
            DB2_ALIAS = eClass(p, "DB2Alias", DB2Alias.class, SQLTablesPackage.eINSTANCE.getTable());
            aliasedTable = reference(DB2_ALIAS, "aliasedTable");
            DB2_MATERIALIZED_QUERY_TABLE = eClass(p, "DB2MaterializedQueryTable", DB2MaterializedQueryTable.class,
                SQLTablesPackage.eINSTANCE.getDerivedTable());
            ZSERIES_SYNONYM = eClass(p, "ZSeriesSynonym", ZSeriesSynonym.class, SQLTablesPackage.eINSTANCE.getTable());
            synonymedTable = reference(ZSERIES_SYNONYM, "synonymedTable");
            p.setEFactoryInstance(DB2ModelFactory.eINSTANCE);
            EPackage.Registry.INSTANCE.put(eNS_URI, p);
            ePackage = p;
        }
        return ePackage;
    }

    public static EClass eClass(EPackage p, String name, Class<?> type, EClass superType) {
        EClass c = EcoreFactory.eINSTANCE.createEClass();
        c.setName(name);
        c.setInstanceClass(type);
        c.getESuperTypes().add(superType);
        p.getEClassifiers().add(c);
        return c;
    }

    /** A reference from owner to one table (not contained). */
    public static EReference reference(EClass owner, String name) {
        EReference r = EcoreFactory.eINSTANCE.createEReference();
        r.setName(name);
        r.setEType(SQLTablesPackage.eINSTANCE.getTable());
        owner.getEStructuralFeatures().add(r);
        return r;
    }

    public static class DB2AliasImpl extends TableImpl implements DB2Alias {
        public DB2AliasImpl() {
            eSetClass(DB2_ALIAS);
        }

        public Table getAliasedTable() {
            return (Table) eGet(aliasedTable);
        }

        public void setAliasedTable(Table table) {
            eSet(aliasedTable, table);
        }
    }

    public static class DB2MaterializedQueryTableImpl extends DerivedTableImpl implements DB2MaterializedQueryTable {
        public DB2MaterializedQueryTableImpl() {
            eSetClass(DB2_MATERIALIZED_QUERY_TABLE);
        }
    }

    public static class ZSeriesSynonymImpl extends TableImpl implements ZSeriesSynonym {
        public ZSeriesSynonymImpl() {
            eSetClass(ZSERIES_SYNONYM);
        }

        public Table getSynonymedTable() {
            return (Table) eGet(synonymedTable);
        }

        public void setSynonymedTable(Table table) {
            eSet(synonymedTable, table);
        }
    }
}
