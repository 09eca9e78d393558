package com.ibm.internet.nd.commands;

/** The 'controller' commands (set, report) of the NAL controller. */
public class CMD_NALController extends CMD_Controller
{
  public CMD_NALController()
  {
    super("controller");
  }
}
