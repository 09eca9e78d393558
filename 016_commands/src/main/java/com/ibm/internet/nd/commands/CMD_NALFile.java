package com.ibm.internet.nd.commands;

/** The 'file' commands (save, load, delete, report) of the NAL controller. */
public class CMD_NALFile extends CMD_File
{
}
