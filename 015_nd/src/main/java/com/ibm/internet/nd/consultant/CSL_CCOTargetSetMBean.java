package com.ibm.internet.nd.consultant;

/** The management interface of a CCOTargetSet (JMX standard MBean): the operations its class offers to a console. */
public interface CSL_CCOTargetSetMBean extends CSL_TargetSetMBean {
  String getOwner();

  String getContent();
}
