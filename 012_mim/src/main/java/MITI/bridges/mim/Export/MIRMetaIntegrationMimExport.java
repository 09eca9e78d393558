/*
 * Writes a MIRModel to a file as an export bridge, using standard Java serialization. run takes
 * the target path from the options, logs a status message, writes the whole model with one
 * writeObject call, and turns any failure into a logged MIRException; the message texts sit in a
 * static table returned by getMessages.
 */
package MITI.bridges.mim.Export;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.OptionInfo;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.sdk.MIRModel;
import MITI.util.Log;
import MITI.util.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class MIRMetaIntegrationMimExport implements JavaExportBridge
{
	private static BridgeMessages.BridgeMessageId STATUS = new BridgeMessages.BridgeMessageId();
	private static BridgeMessages.BridgeMessageId ERROR = new BridgeMessages.BridgeMessageId();
	
	private static BridgeMessages.BridgeMessageArray messageArray = new BridgeMessages.BridgeMessageArray(new Object[][] {
			{ STATUS, "Saving the Model to the output file" },
			{ ERROR, "Failed to save the model to the output file. Exception is {0}"}
			});

	public ArrayList getMessages()
	{
		return MIRMetaIntegrationMimExport.messageArray.messages;
	}
	
	public void run(MIRModel inputModel, ArrayList options, BridgeMessages messages, Log log) throws MIRException
	{
		messages.setLog(log);
		
		ObjectOutputStream oos = null;
		try
		{
			String outputFileName = new String();
			
	        // Option names are matched case-sensitively here, and if several options are named
	        // File the last one wins.
	        for (int i = 0; i < options.size(); ++i) {
	            OptionInfo curOption = (OptionInfo)options.get(i);
	            if (curOption.getName().equals("File"))
	                outputFileName = curOption.getValue();
	        }
			
			messages.log(MIRMetaIntegrationMimExport.STATUS, (byte) 1);
			
			oos = new ObjectOutputStream(new FileOutputStream(outputFileName));
			oos.writeObject(inputModel);
			oos.close();
			// Nulling the reference after closing stops the finally block from closing the stream
			// a second time on success.
			oos = null;
		}
		catch (Throwable e)
		{
			// Every Throwable, including errors from the option loop or the stream, has its
			// toString text put in the error message, which is logged and rethrown as
			// MIRException.
			Message message = messages.getMessage(MIRMetaIntegrationMimExport.ERROR, e.toString(), (byte) 4);
            log.addMessage(message);
            throw new MIRException(message);
		}
        finally
        {
    		try
    		{
    			if ( oos != null )
    				oos.close();
    		}
    		catch(IOException e)
    		{
    			// This catch is required because we're writing to a stream here, exception can occur upon
    			//		stream close. In such cases, don't do anything
    		}
        }

	}

}
