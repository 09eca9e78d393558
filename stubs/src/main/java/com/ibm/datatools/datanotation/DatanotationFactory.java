// Stand-in for the data architect's diagram notation: creates data diagrams (see DatanotationPackageImpl).
package com.ibm.datatools.datanotation;

import com.ibm.datatools.datanotation.impl.DatanotationPackageImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates only DataDiagram objects. Unlike a generated EMF factory, it builds the package first
 * through init(), because DATA_DIAGRAM stays null until then.
 */
public class DatanotationFactory extends EFactoryImpl {
    public static final DatanotationFactory eINSTANCE = new DatanotationFactory();

    public EObject create(EClass eClass) {
        DatanotationPackageImpl.init();
        if (eClass == DatanotationPackageImpl.DATA_DIAGRAM)
            return new DatanotationPackageImpl.DataDiagramImpl();
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }

    public DataDiagram createDataDiagram() {
        DatanotationPackageImpl.init();
        return (DataDiagram) create(DatanotationPackageImpl.DATA_DIAGRAM);
    }
}
