/*
 * Reads a MIRModel back from a serialized file as an import bridge. run takes the path from the
 * options, logs a status message, opens the file through MIRInStreamNoID, and returns the single
 * object it reads, cast to MIRModel; any failure becomes a logged MIRException.
 */
package MITI.bridges.mim.Import;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.sdk.MIRInStreamNoID;
import MITI.sdk.MIRModel;
import MITI.util.Log;
import MITI.util.Message;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * This bridge imports a serialized MIRModel from a file.
 */
public class MIRMetaIntegrationMimImport implements JavaImportBridge
{
	private static BridgeMessages.BridgeMessageId STATUS = new BridgeMessages.BridgeMessageId();
	private static BridgeMessages.BridgeMessageId ERROR = new BridgeMessages.BridgeMessageId();
	
	private static BridgeMessages.BridgeMessageArray messageArray = new BridgeMessages.BridgeMessageArray(new Object[][] {
			{ STATUS, "Loading the Model from the input file" },
			{ ERROR, "Failed to read the model from the input file. Exception is {0}"}
			});

	public ArrayList getMessages()
	{
		return MIRMetaIntegrationMimImport.messageArray.messages;
	}
	
	public MIRModel run(ArrayList options, BridgeMessages messages, Log log) throws MIRException
	{
		messages.setLog(log);
		
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try
		{
			String inputFileName = new String();
			
	        // Unlike the export bridge, this match ignores case, so file or FILE also works; the
	        // last matching option wins.
	        for (int i = 0; i < options.size(); ++i) {
	            OptionInfo curOption = (OptionInfo)options.get(i);
	            if (curOption.getName().equalsIgnoreCase("File"))
	                inputFileName = curOption.getValue();
	        }
			
			messages.log(MIRMetaIntegrationMimImport.STATUS, (byte) 1);
			
			fis = new FileInputStream(inputFileName);
			ois = new MIRInStreamNoID(fis);
			// The finally block still runs after this return and closes the stream; an object that
			// is not a MIRModel fails the cast and is reported like any other error.
			return (MIRModel)ois.readObject();
		}
		catch (Throwable e)
		{
			Message message = messages.getMessage(MIRMetaIntegrationMimImport.ERROR, e.toString(), (byte) 4);
            log.addMessage(message);
            throw new MIRException(message);
		}
        finally
        {
    		try
    		{
    			// Closing ois also closes the file stream beneath it, so fis is closed directly
    			// only when building ois failed and ois stayed null.
    			if ( ois != null )
    				ois.close();
    			else if ( fis != null )
    				fis.close();
    		}
    		catch(IOException e)
    		{
    			// An exception can occur upon stream close. In such cases, don't do anything
    		}
        }
	}

}
