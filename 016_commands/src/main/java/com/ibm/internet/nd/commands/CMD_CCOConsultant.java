package com.ibm.internet.nd.commands;

import com.ibm.internet.nd.consultant.CSL_AccessCCO;
import com.ibm.internet.nd.consultant.CSL_Consultant;
import com.ibm.internet.nd.consultant.CSL_NewLBDataCCO;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

//-----------------------------------------------------------------------------
/*!
	The Java class CMD_CCOConsultant implements the add 
	command and the load balancer info for a CCO consultant.
*/
public class CMD_CCOConsultant extends CMD_Consultant
{
  //----------------------------
  /*! 
    These constants are used by this CCOConsultant class only.
    They are used by the add command for CCO consultants. This completes
    the additional data required to add a CCO consultant. The listed
    keywords coorespond to the order of the attributes in the
    CSL_NewLBDataCCO constructore
    @see com.ibm.internet.nd.consultant.CSL_NewLBDataCCO
  */
  protected static final int ADDRESS   = 0;
  protected static final int COMMUNITY = 1;
    
  //----------------------------
  /*!
    This variable contains all the keyword parsing strings
    used by the CCO Consultant add (connect.)
  */     
  protected static String sConnectKeywords = "address community"; 
  
  /*!
	{@link Commands} add command for consultants
  */
  public RMI_ResponseVector add(String args)
  {
    final String commandName = "add";
    String LBId      = null;
    String community = null;
    String address   = null;
    CSL_NewLBDataCCO mLBInputData = null;
    
    try
    {
      StringTokenizer tokens = CMD_Utilities.TokenizeArgs(args);
      boolean mIsLBIdSet   = false;
			boolean mIsCommunitySet = false;
      
      // DON'T forget the LBId 
      LBId = tokens.nextToken();
      // The load balancer id is positional and must come first; a later keyword is never taken as
      // the id.
      if ( false == CMD_Utilities.isValidIdentifier( LBId ) )
      {
        return vResponse.addError("CCOINVALID_LOADBALANCER", LBId);
      }
      // expects an address and a community keyword/value pair
      for (int i = 0; i < 2; i++)
      {
  			String keyword = tokens.nextToken();
  			// An unknown keyword records its error in vResponse here; its value is still consumed
  			// so the token stream stays aligned before the loop stops on the error.
  			int code = CMD_Utilities.ParseKeyword(vResponse, keyword, sConnectKeywords);
     
  			String value = tokens.nextToken();        
  			switch(code)
        {               
  				//------------------------------------
  				// add Address
  				case ADDRESS:
  					address = value;
  					// This flag marks the address as given, even though its name refers to the
  					// load balancer id.
  					mIsLBIdSet = true;
  					break;
  				//------------------------------------
  				// add Community
  				case COMMUNITY:
  					community = value;
  					mIsCommunitySet = true;
  					break;
  			} // end of switch
        if (vResponse.containsError())
        {
          break;
        }
      }
      //----------------------------------------------------
      //  if mIsLBId = false or mIsCommunity is  false, ERROR message
      if (mIsLBIdSet  != true || mIsCommunitySet != true )
      {
        vResponse.addError("CCOCONSULTANT_ADD_INCOMPLETE_INFO");
        getHelp(commandName);
      }
      else
      {
        mLBInputData = new CSL_NewLBDataCCO(LBId, address, community );
        // Have the server add the consultant with the new mLBInputdata
        RMI_ResponseVector vTemp = SRV_BaseServer.getServer().addConsultant(mLBInputData);
        vResponse.addVector(vTemp);
      } 
    }
    catch (NoSuchElementException e)
    {
      // A NoSuchElementException means the argument string ran out early, for example an id with
      // no pairs, or a keyword with no value.
      vResponse.addError("MISSING_ARGUMENTS");
      getHelp(commandName);
    }
    catch (Exception e)
    {
      vResponse.addError("CCO_CONSULTANT_CONNECT_BUG");
    }
    return vResponse;
  }

  /*!
	This method can be used to gather info about a CCO Consultant
	@param CSL_Consultant
	@return RMI_ResponseVector
  */
  protected RMI_ResponseVector getLBInfo(CSL_Consultant consultant)
  {
  	RMI_ResponseVector rsv = new RMI_ResponseVector();
  	// The cast assumes the consultant's access object is a CSL_AccessCCO; any other kind throws
  	// ClassCastException to the caller.
  	CSL_AccessCCO lbPlug = (CSL_AccessCCO)consultant.getAccessLB();
  	// consultant id, address, community
  	rsv.addInfo("CCOCONSULTANT_LB_INFO", consultant.getConsultantId(),
  				lbPlug.getAddress(), lbPlug.getCommunity());
  	return rsv;
  }

}
