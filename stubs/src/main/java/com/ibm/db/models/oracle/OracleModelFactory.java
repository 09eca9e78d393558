// Stand-in for the data architect's Oracle model extension: creates its objects (see OracleModelPackageImpl).
package com.ibm.db.models.oracle;

import com.ibm.db.models.oracle.impl.OracleModelPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Unlike a generated EMF factory, each call first runs OracleModelPackageImpl.init(), because
 * SYNONYM and MATERIALIZED_VIEW stay null until then.
 */
public class OracleModelFactory extends EFactoryImpl {
    public static final OracleModelFactory eINSTANCE = new OracleModelFactory();

    public EObject create(EClass eClass) {
        OracleModelPackageImpl.init();
        if (eClass == OracleModelPackageImpl.SYNONYM)
            return new OracleModelPackageImpl.SynonymImpl();
        if (eClass == OracleModelPackageImpl.MATERIALIZED_VIEW)
            return new OracleModelPackageImpl.MaterializedViewImpl();
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }

    public Synonym createSynonym() {
        OracleModelPackageImpl.init();
        return (Synonym) create(OracleModelPackageImpl.SYNONYM);
    }

    public MaterializedView createMaterializedView() {
        OracleModelPackageImpl.init();
        return (MaterializedView) create(OracleModelPackageImpl.MATERIALIZED_VIEW);
    }
}
