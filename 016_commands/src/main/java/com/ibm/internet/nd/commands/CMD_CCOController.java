package com.ibm.internet.nd.commands;

/** The 'controller' commands (set, report) of the CCO controller. */
public class CMD_CCOController extends CMD_Controller
{
  public CMD_CCOController()
  {
    super("controller");
  }
}
