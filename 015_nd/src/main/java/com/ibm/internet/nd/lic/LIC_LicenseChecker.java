package com.ibm.internet.nd.lic;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * This class helps to check license during product running time
 */
public class LIC_LicenseChecker implements LIC_Interface
{

    private static final int INVALID_LIC = -1;
    private static final int SERVER_RELEASED = 0;

    private String licDir;
    private LIC_LicenseObj licObject;
    private int licCount = 0;

    public LIC_LicenseChecker(String licDir)
    {
        this.licDir = licDir;
        licObject = getLicense();
    }

    /**
     * Return current LIC object
     */
    public LIC_LicenseObj getLicense()
    {
        LIC_LicenseObj lfullLic,ltryLic;
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicense(): =======>");
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicense(): looking for " + NODELOCK);
  	    // Parse and authenticate the LICFILE    
 	    LIC_LicenseObj lnodeLic = parseAndAuthenticateFile(NODELOCK);

        // See if we got nodelock lic
        if ((null != lnodeLic) && lnodeLic.determineStatus(licDir) == PERM_GRANTED )
        {
            return lnodeLic;
        }
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicense(): looking for " + CERTIFICATE_PERM);

        // Nodelock expire or not nodelock type, so check for full-version
        lfullLic = parseAndAuthenticateFile(CERTIFICATE_PERM);

        if ((null != lfullLic) && lfullLic.determineStatus(licDir) == PERM_GRANTED )
        {
          return lfullLic;
        }
 
		// See if we got nodelock lic, which can be temp_granted
	    if (null!= lnodeLic)
		{
			int  ltempGranted = lnodeLic.determineStatus(licDir);

			if ( ltempGranted == TEMP_GRANTED || ltempGranted == TEMP_GRANTED_TOEXPIRE )
			{
				return lnodeLic;	
			}
		}
    
    	// Full-version expire or not full-version type, so check for try-buy    			    
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicense(): looking for " + CERTIFICATE_TRY);

    	ltryLic = parseAndAuthenticateFile(CERTIFICATE_TRY);
   
    	if (null != ltryLic)
    	{
    		// Update the status of the try-buy license
    		ltryLic.determineStatus(licDir);
	    }    
     
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicense(): <=======");
       
		return ltryLic;
    }

    /**
     * Return current license checking status
     */
    public int getLicenseStatus()
    {
        LIC_LicenseObj lfullLic;

        int return_code = NOT_GRANTED;
        
        if ( null != licObject )
        {
            return_code = licObject.determineStatus(licDir);
            
            // Checking if we have full_version installed currently 

            if ( TEMP_GRANTED == licObject.getStatus() || TEMP_GRANTED_TOEXPIRE == licObject.getStatus() || NOT_GRANTED == licObject.getStatus() )         
            {   
                // Parse and authenticate the LICFILE    
                LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.getLicenseStatus(): looking for " + CERTIFICATE_PERM);
                lfullLic = parseAndAuthenticateFile(CERTIFICATE_PERM);
            
                if ((null != lfullLic) && ((return_code = lfullLic.determineStatus(licDir)) == PERM_GRANTED ))
                {
                    licObject = lfullLic;
                }
            } 
        }
        
        
        return return_code;
    }

    /**
     * For given lic file name, read the LIC_License object from that file
     */
    private LIC_LicenseObj parseAndAuthenticateFile(String i_sFileName)
    {
        LIC_LicenseObj lLicense = null;  // LIC_License object
 	    LIC_InputStream	lis 			          = null;	// LIC_InputStream
        FileInputStream is 						      = null; // Input stream
        String 			sFullFileName             = null;   // File name to be opened  

        //Parse licence file
    	//Create filename    
    	sFullFileName = new java.io.File(licDir, i_sFileName).getPath();

        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticateFile(): =======>");
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticateFile(): sFileName="+i_sFileName);

	    try
	    {
            is = new FileInputStream(sFullFileName);
            
            lis = new LIC_InputStream(is);
            
            // Get a new LIC_License Object from LICFile    
            lLicense = lis.readObject();
            
            //Check digest if all OK then set lLicense to this condition.
            if ( lLicense != null )
            {
            	LIC_Utils.LIC_Log(5,"LIC_License.parseAndAuthenticate(): lis.getDigestStr()="+lis.getDigestStr());
            	LIC_Utils.LIC_Log(5,"LIC_License.parseAndAuthenticate(): lis.getOrgDigestStr()="+lis.getOrgDigestStr());
            	if (lis.getDigestStr() != null && lis.getOrgDigestStr() != null && lis.getDigestStr().equals(lis.getOrgDigestStr()))
            	{
            		LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticate(): oldDigest matches new Digest");
            	} else {
            		LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticate(): oldDigest DOES NOT match new Digest");
                    // set the LIC_License to null
            		// if they don't match
                    lLicense = null;
          	    }
            }
            is.close();      	    
        }	    
        catch(FileNotFoundException fnf)
        {
            LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticate(): file "+sFullFileName+" not found");
        }//File not found

        catch(Exception e)
        {
            LIC_Utils.LIC_Log(0,"LIC_LicenseChecker.parseAndAuthenticate(): "+e);
        }

        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.parseAndAuthenticateFile(): <=======");
        return lLicense;
    }

    /**
     * For the given server, request a license
     * 
     * @return  license handle
     */
    public int requestServerLicense()
    {
        int licHandle = SERVER_RELEASED;

        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.requestServerLicense(): =======>");
        if (null != licObject && 
            (licObject.getStatus() == TEMP_GRANTED ||
             licObject.getStatus() == TEMP_GRANTED_TOEXPIRE))
        {
            LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.requestServerLicense(): licCount="+licCount);
            
            licHandle = licCount++;
        }
        else if (null == licObject || licObject.getStatus() == NOT_GRANTED)
        {
            licHandle = INVALID_LIC;
        }

        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.requestServerLicense(): <======= licHandle="+licHandle);
        return licHandle;
    }
    
    /**
     * For the given server & license handle, release the license
     * 
     * @param   licHandle   the license handle fetched during request
     * @return  status code. It should be 0
     */
    public int releaseServerLicense(int licHandle)
    {
        int rc = 0;

        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.releaseServerLicense(): ========>");
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.releaseServerLicense(): licHandle="+licHandle);
        if (null != licObject && 
            (licObject.getStatus() == TEMP_GRANTED ||
             licObject.getStatus() == TEMP_GRANTED_TOEXPIRE))
        {
            LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.releaseServerLicense(): licCount="+licCount);

            if (licCount != 0)
            {
                licCount--;
            }
        }
        LIC_Utils.LIC_Log(5,"LIC_LicenseChecker.releaseServerLicense(): <======= rc="+rc);

        return rc;
    }
}
