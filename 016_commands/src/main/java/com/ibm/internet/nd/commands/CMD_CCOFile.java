package com.ibm.internet.nd.commands;

/** The 'file' commands (save, load, delete, report) of the CCO controller. */
public class CMD_CCOFile extends CMD_File
{
}
