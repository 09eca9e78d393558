// Stand-in for the data architect's Oracle model extension (an EMF package): the synonym and the
// materialized view classes, built on the served SQL model and registered under their namespace.
package com.ibm.db.models.oracle.impl;

import com.ibm.db.models.db2.impl.DB2ModelPackageImpl;
import com.ibm.db.models.oracle.MaterializedView;
import com.ibm.db.models.oracle.OracleModelFactory;
import com.ibm.db.models.oracle.Synonym;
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
 * Defines only Synonym and MaterializedView, using DB2ModelPackageImpl's eClass and reference
 * helpers without initialising that package. Unlike a generated EMF package, SYNONYM,
 * MATERIALIZED_VIEW and the table reference stay null until init() runs.
 */
public class OracleModelPackageImpl {
    public static final String eNS_URI = "http:///com/ibm/db/models/oracle/oracle.ecore";
    public static EClass SYNONYM, MATERIALIZED_VIEW;
    private static EReference table;
    private static EPackage ePackage;

    /** Builds and registers the package once; later calls return it. */
    public static synchronized EPackage init() {
        if (ePackage == null) {
            SQLSchemaPackageImpl.init();
            EPackage p = EcoreFactory.eINSTANCE.createEPackage();
            p.setName("oracle");
            p.setNsPrefix("OracleModel");
            p.setNsURI(eNS_URI);
            SYNONYM = DB2ModelPackageImpl.eClass(p, "Synonym", Synonym.class, SQLTablesPackage.eINSTANCE.getTable());
            table = DB2ModelPackageImpl.reference(SYNONYM, "table");
            MATERIALIZED_VIEW = DB2ModelPackageImpl.eClass(p, "MaterializedView", MaterializedView.class,
                SQLTablesPackage.eINSTANCE.getDerivedTable());
            p.setEFactoryInstance(OracleModelFactory.eINSTANCE);
            EPackage.Registry.INSTANCE.put(eNS_URI, p);
            ePackage = p;
        }
        return ePackage;
    }

    public static class SynonymImpl extends TableImpl implements Synonym {
        public SynonymImpl() {
            eSetClass(SYNONYM);
        }

        public Table getTable() {
            return (Table) eGet(table);
        }

        public void setTable(Table t) {
            eSet(table, t);
        }
    }

    public static class MaterializedViewImpl extends DerivedTableImpl implements MaterializedView {
        public MaterializedViewImpl() {
            eSetClass(MATERIALIZED_VIEW);
        }
    }
}
