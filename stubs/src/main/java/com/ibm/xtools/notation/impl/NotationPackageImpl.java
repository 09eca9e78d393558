// Stand-in for the notation package of the data architect's releases before 7.0: their model
// files name the notation model under an older namespace. init() registers that namespace for the
// (same-shaped) GMF notation package, so such files load into GMF notation objects.
package com.ibm.xtools.notation.impl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gmf.runtime.notation.NotationPackage;

public class NotationPackageImpl {
    public static final String eNS_URI = "http:///com/ibm/xtools/notation.ecore";

    public static EPackage init() {
        EPackage notation = NotationPackage.eINSTANCE;
        EPackage.Registry.INSTANCE.put(eNS_URI, notation);
        return notation;
    }
}
