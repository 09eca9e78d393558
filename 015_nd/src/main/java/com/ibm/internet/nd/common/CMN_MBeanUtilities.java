/*
 * Registers and unregisters CMN_MBeanInterface objects on the platform MBean server and keeps each
 * object's registered flag in step. A failure is never thrown to the caller. It comes back as one
 * error entry in the returned response vector, so an empty vector means success.
 */
package com.ibm.internet.nd.common;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/** Registers the controller's objects on the platform MBean server, and removes them. */
public class CMN_MBeanUtilities {
  public static RMI_ResponseVector registerMBean(CMN_MBeanInterface oBean) {
    RMI_ResponseVector v = new RMI_ResponseVector();
    try {
      MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
      ObjectName name = new ObjectName(oBean.getMBeanObjectName());
      // Skipping a name that is already on the server avoids a duplicate-registration exception,
      // so a repeated call still marks the bean registered and returns no error.
      if (!mbs.isRegistered(name)) {
        mbs.registerMBean(oBean, name);
      }
      oBean.setRegistered(true);
    }
    catch (Exception e) {
      // The flag is left unchanged here, and a null exception message becomes the text "null".
      v.addError("MBEAN_REGISTER_FAILURE", oBean.getMBeanObjectName(), String.valueOf(e.getMessage()));
    }
    return v;
  }

  public static RMI_ResponseVector unregisterMBean(CMN_MBeanInterface oBean) {
    RMI_ResponseVector v = new RMI_ResponseVector();
    // A bean that was never marked registered returns an empty vector without touching the server.
    if (oBean.isRegistered()) {
      try {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName(oBean.getMBeanObjectName());
        if (mbs.isRegistered(name)) {
          mbs.unregisterMBean(name);
        }
        oBean.setRegistered(false);
      }
      catch (Exception e) {
        v.addError("MBEAN_UNREGISTER_FAILURE", oBean.getMBeanObjectName(), String.valueOf(e.getMessage()));
      }
    }
    return v;
  }
}
