// Stand-in for the data architect's diagram notation (an EMF package): the DataDiagram class, a
// GMF notation diagram, registered under its namespace so that diagrams in model files load and save.
package com.ibm.datatools.datanotation.impl;

import com.ibm.datatools.datanotation.DataDiagram;
import com.ibm.datatools.datanotation.DatanotationFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;

public class DatanotationPackageImpl {
    public static final String eNS_URI = "http:///com/ibm/datatools/datanotation.ecore";
    public static EClass DATA_DIAGRAM;
    private static EPackage ePackage;

    /** Builds and registers the package once; later calls return it. */
    public static synchronized EPackage init() {
        if (ePackage == null) {
            EPackage p = EcoreFactory.eINSTANCE.createEPackage();
            p.setName("datanotation");
            p.setNsPrefix("datanotation");
            p.setNsURI(eNS_URI);
            DATA_DIAGRAM = EcoreFactory.eINSTANCE.createEClass();
            DATA_DIAGRAM.setName("DataDiagram");
            DATA_DIAGRAM.setInstanceClass(DataDiagram.class);
            DATA_DIAGRAM.getESuperTypes().add(NotationPackage.eINSTANCE.getDiagram());
            p.getEClassifiers().add(DATA_DIAGRAM);
            p.setEFactoryInstance(DatanotationFactory.eINSTANCE);
            EPackage.Registry.INSTANCE.put(eNS_URI, p);
            ePackage = p;
        }
        return ePackage;
    }

    public static class DataDiagramImpl extends DiagramImpl implements DataDiagram {
        public DataDiagramImpl() {
            eSetClass(DATA_DIAGRAM);
        }
    }
}
