package com.ibm.internet.nd.lic;

public interface LIC_Interface
{
    // Keys for license management
	 public static final String MESSAGE_DIGEST_METHOD = "SHA";
   
    public static final int EXPIRE_WARN_DAYS   = 7;
    public static final int TBLICCOUNT   = 6;
    public static final int TRYANDBUY_DAYS = 60;

  // The following defines are used as return codes

    public static final int PERM_GRANTED           = 0;
    public static final int TEMP_GRANTED           = 1;
    public static final int TEMP_GRANTED_TOEXPIRE  = 2;
    // for a temporary license that is about to expire
    
    public static final int NOT_GRANTED            = 3;

    // The following defines should only be used when required
    // to display the license status

    public static final String PERM_GRANTED_STR          = "PERM_GRANTED";
    public static final String TEMP_GRANTED_STR          = "TEMP_GRANTED";
    public static final String TEMP_GRANTED_TOEXPIRE_STR = "TEMP_GRANTED_TOEXPIRE";
    public static final String NOT_GRANTED_STR           = "NOT_GRANTED";

    // These defines are used for logic flow to determine
    // whether the product is currently run in nodelock
    // or certificated license model

    public static final int NODELOCK_STATE         = 0;
    public static final int CERTIFICATE_STATE      = 1;

    public static final String NODELOCK_STATE_STR     = "NODELOCK_STATE";
    public static final String CERTIFICATE_STATE_STR  = "CERTIFICATE_STATE";

	public static final String CERTIFICATE_PERM = "lb85Full.LIC";
	public static final String CERTIFICATE_TRY = "lb85Try.LIC";
    public static final String NODELOCK = "nodelock";

    // This defines are used to help determine the type of license being used    

  	public static final int TYPE_CERTIFICATE_PERM 	= 0;
  	public static final int TYPE_CERTIFICATE_TRY  = 1;
    public static final int TYPE_NODELOCK_PERM  = 2;
    public static final int TYPE_NODELOCK_TRY 	= 3;

}
