package com.ibm.internet.nd.log;

import com.ibm.internet.nd.common.CMNCluster;
import com.ibm.internet.nd.common.CMNExecutor;
import com.ibm.internet.nd.common.CMNPort;
import com.ibm.internet.nd.common.CMNServer;
import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.consultant.CSL_Target;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LOG_Writer implements CMN_Interface, Serializable, CMN_XMLObject
{
    // Members to support generating binary logs
    private String				_sOwnerName;
    private String				_sLogDirectory;
    private CMN_Log				_log;

    private boolean 		 	_bIsLoggingActivated 			= false;	// Binary logging by default is disabled
    private int 			 	_iRetentionHours 				= 24;   	// Default binary log retention is 24 hours
    private int 			 	_iInterval						= 60;		// Seconds between binary logs - default is 60
    private long 			 	_lLastTimeWritten 				= 0;		// Last time binary log written to disk
    private RandomAccessFile  	_rafOut 						= null;		// The actual file we'll write to
    private boolean 			_bOKtoWrite 					= false;	// Flags whether the log file is OK for write
    private String              _sFileName                 	= null;		// The name of the binary log file
    
    public LOG_Writer(String i_sLogDirectory, CMN_Log i_log)
    {
        // Get the default file separator
        String sFileSeparator = System.getProperty("file.separator");
    	
    	// Save the log directory
        _sLogDirectory = i_sLogDirectory;
    	
        // Save the log object
    	_log = i_log;
    	
    	// Get the owner object's name from the directory name
    	_sOwnerName = i_sLogDirectory.substring(0, i_sLogDirectory.lastIndexOf(sFileSeparator));
    	_sOwnerName = _sOwnerName.substring(_sOwnerName.lastIndexOf(sFileSeparator) + 1);
    }
    
    public void setRetentionHours(int i_iRetentionHours)
    {
    	_iRetentionHours = i_iRetentionHours;
    }
    
    // Sets retention hours and returns a vector containing messages
    public RMI_ResponseVector setRetentionHours(String i_sRetentionHours)
    {
    	// Convert the input string to a number
    	int iRetentionHours = CMN_Utilities.StringToInt(i_sRetentionHours);
    	
    	// Set the retention hours if we have a valid number
    	if(iRetentionHours != -6 && iRetentionHours != 0)
    	{
    		setRetentionHours(iRetentionHours);
    		return new RMI_ResponseVector().addSuccess("BINARY_LOG_RETENTION_HOURS_SET", _sOwnerName, i_sRetentionHours);
    	}
    	else
    	{
    	    return new RMI_ResponseVector().addError("INVALID_BINARY_LOG_RETENTION", _sOwnerName, i_sRetentionHours);
    	}
    }

    public void setInterval(int i_iInterval)
    {
    	_iInterval = i_iInterval;
    }
    
    // Sets the interval and returns a vector containing messages    
    public RMI_ResponseVector setInterval(String i_sInterval)
    {
    	// Convert the input string to a number
    	int iInterval = CMN_Utilities.StringToInt(i_sInterval);
    	
    	// Set the interval if we have a valid number
    	if(iInterval != -6 && iInterval != 0)
    	{
    		setInterval(iInterval);
    		return new RMI_ResponseVector().addSuccess("BINARY_LOG_INTERVAL_SET", _sOwnerName, i_sInterval);
    	}
    	else
    	{
    	    return new RMI_ResponseVector().addError("INVALID_BINARY_LOG_INTERVAL", _sOwnerName, i_sInterval);
    	}
    }
    
    public RMI_ResponseVector disableLogging() 
    { 
        if (true == _bIsLoggingActivated)
        {
            _bIsLoggingActivated = false;
            log("Binary logging service disabled\n");
            return new RMI_ResponseVector().addSuccess("BINARY_LOG_SERVICE_DISABLED", _sOwnerName);
        }
        else
        {
            return new RMI_ResponseVector().addError("BINARY_LOG_SERVICE_ALREADY_DISABLED", _sOwnerName); 
        }
    }

    public RMI_ResponseVector enableLogging() 
    { 
        if (false == _bIsLoggingActivated)
        {
            _bIsLoggingActivated = true;
            log("Binary logging service enabled\n");
            return new RMI_ResponseVector().addSuccess("BINARY_LOG_SERVICE_ENABLED", _sOwnerName);
        }
        else
        {
            return new RMI_ResponseVector().addError("BINARY_LOG_SERVICE_ALREADY_ENABLED", _sOwnerName); 
        }
    }
    
    public boolean getIsLoggingActivated() { return _bIsLoggingActivated; }
    
    public int getRetentionHours() { return _iRetentionHours; }
    
    public int getInterval() { return _iInterval; }

    public void initializeLogFile()
    {
    	// If logging isn't activated then there's no need to do anything
    	if(_bIsLoggingActivated == false)
    	{
            _bOKtoWrite = false;
    	    return;
    	}
        
        // Do nothing until the interval has expired
        if (System.currentTimeMillis() < (_lLastTimeWritten + (_iInterval * 1000)))
        {
            _bOKtoWrite = false;
            return;
        }
        
        // Look for any out of date log files and get rid of them
        purgeOldLogs();
        
        // Keep cluster from switching ports while we work here
        synchronized (SRV_ConfigServer.TheAddressTable)
        {
            // Get the current date and time
            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTime(new Date());
            NumberFormat nfFormatter = NumberFormat.getInstance();
            nfFormatter.setGroupingUsed(false);
            nfFormatter.setMinimumIntegerDigits(5);
            String sCurrentYear = nfFormatter.format(calCurrent.get(Calendar.YEAR));
            nfFormatter.setMinimumIntegerDigits(2);
            String sCurrentMonth = nfFormatter.format(calCurrent.get(Calendar.MONTH) + 1);
            String sCurrentDayOfMonth = nfFormatter.format(calCurrent.get(Calendar.DAY_OF_MONTH));
            String sCurrentHour = nfFormatter.format(calCurrent.get(Calendar.HOUR_OF_DAY));
            
            // Construct the name of the log file by concatenating the date/time elements
            _sFileName = sCurrentYear + sCurrentMonth + sCurrentDayOfMonth + sCurrentHour + ".binlog";
        }
        
        try
        {
            // Create a file with this name
            File fileLog = new File(_sLogDirectory + _sFileName);
            
            if(fileLog.exists() == false)
            {
                // If the old RandomAccessFile is open then close it - this should only happen on the hour
                if(_rafOut != null)
                    _rafOut.close();
                // Open a new RandomAccessFile on the log file for writing
                _rafOut = new RandomAccessFile(fileLog, "rw");
            }
            else
            {
                // If we haven't already opened the file then do so!
                if(_rafOut == null)
                {
                    // Open a new RandomAccessFile on the log file for writing
                    _rafOut = new RandomAccessFile(fileLog, "rw");
                    // Seek to the end of the file
                    _rafOut.seek(_rafOut.length());
                }
            }
            _bOKtoWrite = true;
        }
        catch(IOException e)
        {
            // Log a message that we can't open the log file
            log("Unable to open log file " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }

        // Record when we last wrote a log file
        if(_bOKtoWrite == true)
            _lLastTimeWritten = System.currentTimeMillis();
    }
    
    // Logs a time stamp record
    public void logTimeStamp()
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_TimeStampRecord and write it out to the file
            LOG_TimeStampRecord lisrRecord = new LOG_TimeStampRecord();
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // Logs the ID of the executor
    public void logExecutorID(CMNExecutor i_ceExecutor)
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_ExecutorIDRecord and tell it to write itself out to the file
            LOG_ExecutorIDRecord lisrRecord = new LOG_ExecutorIDRecord(i_ceExecutor);
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // Logs the ID of the cluster
    public void logClusterID(CMNCluster i_cClusterID)
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_ClusterIDRecord and tell it to write itself out to the file
            LOG_ClusterIDRecord lisrRecord = new LOG_ClusterIDRecord(i_cClusterID);
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // Logs the ID of the port
    public void logPortID(CMNPort i_cpPortID)
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_PortIDRecord and tell it to write itself out to the file
            LOG_PortIDRecord lisrRecord = new LOG_PortIDRecord(i_cpPortID);
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // Logs a report record for the specified server
    public void logServerReport(CMNServer i_csServer)
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_ServerReportRecord and tell it to write itself out to the file
            LOG_ServerReportRecord lisrRecord = new LOG_ServerReportRecord(i_csServer);
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // Logs the info about the specified target
    public void logTargetReport(CSL_Target i_ctTarget)
    {
        // If it's not OK to write then exit in disgust!
        if(_bOKtoWrite == false)
            return;
            
        try
        {
            // Get a new LOG_TargetRecord and tell it to write itself out to the file
            LOG_TargetRecord lisrRecord = new LOG_TargetRecord(i_ctTarget);
            lisrRecord.write(_rafOut);           
        }
        catch(IOException e)
        {
            // Log a message that we can't write to the log file
            log("Unable to write log info to " + _sLogDirectory + _sFileName + "\n" + e.toString());
            _bOKtoWrite = false;
        }
    }
    
    // This method looks in the binary log directory and deletes old (out of date)
    // binary log files
    private void purgeOldLogs()
    {
        // Get exclusive access to the address table
        synchronized(SRV_ConfigServer.TheAddressTable)
    	{
            // Get the current date and time
            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTime(new Date());
    	    
    	    // See whether we're on the hour or not
    	    if(0 == calCurrent.get(Calendar.MINUTE))
    	    {
                // We'll need a FilenameFilter class
                class LogFileFilter implements FilenameFilter
                {
                    public boolean accept(File i_fParent, String i_sName)
                    {
                        // If it's not a binary log then we don't want it!
                        if(i_sName.endsWith(".binlog") == false)
                            return false;
                            
                        // Get the current date and time
                        Calendar calCurrent = Calendar.getInstance();
                        calCurrent.setTime(new Date());
                        
                        // Get the number of hours of retention... convert to a negative
                        calCurrent.add(Calendar.HOUR_OF_DAY, -1 * _iRetentionHours);
                        // Get the date value of hours ago
                        long lOldestTime = calCurrent.getTime().getTime();
                        
                        // Compare the last modified time of the binary log and see if we should accept it
                        if(new File(i_fParent, i_sName).lastModified() > lOldestTime)
                            return false;
                            
                        // If we got here then we're accepting this file
                        return true;
                    }
                }
    	        
                // List the out of date binary logs in the log directory
                String[] asFilesToDelete = (new File(_sLogDirectory)).list(new LogFileFilter());
                // Make sure we have something to delete!
                if(null != asFilesToDelete && asFilesToDelete.length > 0)
                {
                    for(int iCount = 0; iCount < asFilesToDelete.length; iCount++)
        	        {
        	            File fileThis = new File(_sLogDirectory, asFilesToDelete[iCount]);
        	            fileThis.delete();
        	        }
                }
    	    }
        }
    }
    
    private void log(String i_sMessage) 
    { 
        // Make sure we've been initialized
        if(_log != null)
            _log.write(0, "LOG: " + i_sMessage);
        else
            System.out.println("LOG: " + i_sMessage);
    }
    
    // This method creates a binarylog <element>
    
    public Element saveToXML(Document i_document) 
    {
		Element elementBinaryLog = i_document.createElement("binarylog");
		elementBinaryLog.setAttribute("retention", String.valueOf(_iRetentionHours));
		elementBinaryLog.setAttribute("interval", String.valueOf(_iInterval));
		elementBinaryLog.setAttribute("started", _bIsLoggingActivated?"true":"false");
		
		return elementBinaryLog;
	}
	
	// Loading the <binarylog> element only sets its attributes
	public RMI_ResponseVector loadFromXML(Element i_elementBinaryLog)
	{
	    return loadAttributesFromXML(i_elementBinaryLog);
	}
	
	// This method sets the binary log base attributes and returns warning vectors
	public RMI_ResponseVector loadAttributesFromXML(Element i_elementBinaryLog)
	{
	    RMI_ResponseVector rvResponse = new RMI_ResponseVector();
	    
		// Retrieve the three possible attributes
		String sRetentionHours = CMN_XMLUtilities.getOptionalAttribute(i_elementBinaryLog, "retention");
		String sInterval = CMN_XMLUtilities.getOptionalAttribute(i_elementBinaryLog, "interval");
		String sStarted = CMN_XMLUtilities.getOptionalAttribute(i_elementBinaryLog, "started");
		
		// Try and set the retention hours if we got a value
		if(sRetentionHours != null)
		    rvResponse.addVector(setRetentionHours(sRetentionHours));
		    
		// Try and set the interval if we got a value
		if(sInterval != null)
		    rvResponse.addVector(setInterval(sInterval));
		
		// Try and enable or disable logging if we got a value
		if(sStarted != null)
		{
		    if(sStarted.equals("true"))
		    {
        		if(getIsLoggingActivated() == false)
                    rvResponse.addVector(enableLogging());
		    }
		    else
		    {
		        if(getIsLoggingActivated() == true)
        		    rvResponse.addVector(disableLogging());
		    }
		}
		
		return rvResponse;
	}
}
