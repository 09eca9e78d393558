// Stand-in for the common-model runtime (not served): sets up EMF to read and write model files.
package com.ascential.xmeta.emf.util;

import ASCLBI.impl.ASCLBIPackageImpl;
import ASCLModel.impl.ASCLModelPackageImpl;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ECoreUtils {
    /**
     * Makes every file, whatever its extension, an XMI resource, and makes both model packages known
     * to the reader (each is built when a file first names it).
     */
    public static void initializeXMetaRuntime() {
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap()
            .put(Resource.Factory.Registry.DEFAULT_EXTENSION, new XMIResourceFactoryImpl());
        register(ASCLModelPackageImpl.eNS_URI, ASCLModelPackageImpl::init);
        register(ASCLBIPackageImpl.eNS_URI, ASCLBIPackageImpl::init);
    }

    private static void register(String nsURI, Supplier<EPackage> init) {
        if (EPackage.Registry.INSTANCE.get(nsURI) == null)
            EPackage.Registry.INSTANCE.put(nsURI, new EPackage.Descriptor() {
                public EPackage getEPackage() {
                    return init.get();
                }

                public EFactory getEFactory() {
                    return init.get().getEFactoryInstance();
                }
            });
    }
}
