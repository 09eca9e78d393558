package com.ibm.internet.nd.rmi;

import java.io.Serializable;

/** An update sent to the GUI about a component: the command says what happened to it. */
public class RMI_Update implements Serializable {
  public static final int ADD = 0;
  public static final int REMOVE = 1;
  public static final int MODIFY = 2;

  /** 0 added, 1 removed, 2 modified. */
  public int iCommand;

  public RMI_Update() {
    this(MODIFY);
  }

  public RMI_Update(int iCommand) {
    this.iCommand = iCommand;
  }
}
