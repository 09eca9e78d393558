// Stand-in for the data architect's DB2 model extension: creates its objects (see DB2ModelPackageImpl).
package com.ibm.db.models.db2;

import com.ibm.db.models.db2.impl.DB2ModelPackageImpl;
import com.ibm.db.models.db2.zSeries.ZSeriesSynonym;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates three classes, and any other EClass throws. Unlike a generated EMF factory, each call
 * first runs DB2ModelPackageImpl.init(), because the EClass fields it compares against stay null
 * until then.
 */
public class DB2ModelFactory extends EFactoryImpl {
    public static final DB2ModelFactory eINSTANCE = new DB2ModelFactory();

    public EObject create(EClass eClass) {
        DB2ModelPackageImpl.init();
        if (eClass == DB2ModelPackageImpl.DB2_ALIAS)
            return new DB2ModelPackageImpl.DB2AliasImpl();
        if (eClass == DB2ModelPackageImpl.DB2_MATERIALIZED_QUERY_TABLE)
            return new DB2ModelPackageImpl.DB2MaterializedQueryTableImpl();
        if (eClass == DB2ModelPackageImpl.ZSERIES_SYNONYM)
            return new DB2ModelPackageImpl.ZSeriesSynonymImpl();
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }

    public DB2Alias createDB2Alias() {
        DB2ModelPackageImpl.init();
        return (DB2Alias) create(DB2ModelPackageImpl.DB2_ALIAS);
    }

    public DB2MaterializedQueryTable createDB2MaterializedQueryTable() {
        DB2ModelPackageImpl.init();
        return (DB2MaterializedQueryTable) create(DB2ModelPackageImpl.DB2_MATERIALIZED_QUERY_TABLE);
    }

    public ZSeriesSynonym createZSeriesSynonym() {
        DB2ModelPackageImpl.init();
        return (ZSeriesSynonym) create(DB2ModelPackageImpl.ZSERIES_SYNONYM);
    }
}
