package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_Utilities;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The WeightPusher is a thread who is responsible for passing the new 
 * target weights computed by the WeightCruncher back to the Access LB classes 
 * in the respective LoadBalancer machines.  
 *
 */
public class CSL_WeightPusher implements Runnable 	
{
   private Thread _thdWeightPusher	= null;

   private CSL_Consultant _theConsultant;
   private CSL_WeightCruncher _WeightCruncher;
   private volatile boolean _bStopNow;
   private Hashtable _hWtPushBufferHash;  
   
   
   private int	     _iThreadCnt	= 0;

   /**
    * Constructor
    * @param theConsultant the CSL_Consultant singleton
    * @param TheWeightCruncher the CSL_WeightCruncher used for logging
    */
   public CSL_WeightPusher( CSL_Consultant theConsultant, CSL_WeightCruncher TheWeightCruncher  )   	
   {
   	_theConsultant = theConsultant;
	_WeightCruncher = TheWeightCruncher;
	_hWtPushBufferHash = new Hashtable();
    _bStopNow = false;
    
    if (logLevel(5))
       log("WeightPusher.constructed\n");
   }
   
   /** request that the running thread stop
    */
   public void setStopNow()
   {
   	_bStopNow= true;
   }
   
   private final String sThreadSynchObj = new String("SynchObj");
   
   /** start up thread that runs this WeightPusher thread
    */
   public void start()
   {
   	  synchronized (sThreadSynchObj)
   	  {
   	  	if (null != _thdWeightPusher)  
   	  	{
		  if (logLevel(2))
   	  	   log("start found _thdWeightPusher="+_thdWeightPusher.getName()+", waiting for it to stop\n");
   	  	   
   	  	  setStopNow();
	      boolean bInterrupted = false;
	      while (null != _thdWeightPusher)
	      {
	      try
	      {
  	   		// Blocks until the old thread's run() calls notify() in its exit block; wait()
  	   		// releases sThreadSynchObj so that block can be entered. An interrupt or a spurious
  	   		// wakeup does not end the wait; the interrupt status is restored afterwards.
  	   		sThreadSynchObj.wait();
	      }
	      catch ( InterruptedException ex ) 
   		  {
   		    bInterrupted = true;
   	      }
	      }
	      if (bInterrupted)
	        Thread.currentThread().interrupt();
		  if (logLevel(2))
   	  	     log("start DONE waiting for _thdWeightPusher to stop\n");
   	  	  
	  	  _thdWeightPusher = null;
   	  	}
   	  	
   	   	// Clears any stop request left from before, before the new thread is started.
   	   	_bStopNow = false;
   	   	// The counter gives each restarted thread a distinct name.
   	   	_thdWeightPusher = new Thread( this,"WeightPusher_" + _iThreadCnt++ );
		_thdWeightPusher.start();
		if (logLevel(2))
		  log("started _thdWeightPusher="+_thdWeightPusher.getName()+"\n");
   	  	   
   	  }
   }
   
   /** run (thread) action
    */
   public void run()
   {
		if (logLevel(3))
	       log("run() " + _thdWeightPusher.getName() +"\n");
		
       while (!_bStopNow)
       {
       	 // Polls once a second instead of waiting on a signal, so a new buffer or a stop request
       	 // can take up to a second to be seen.
       	 while(_hWtPushBufferHash.isEmpty() && !_bStopNow)
		 {
			CMN_Utilities.pSleep(1000);			
		 }
		 if (logLevel(5))
		   log ("run pushing weights\n");
		 
         pushWeights();
       }
	if (logLevel(2))
		log ("_thdWeightPusher="+_thdWeightPusher.getName()+" Exiting run()\n");
	   
	synchronized (sThreadSynchObj)
    {
   	   // Reset under the lock before notify(), so the thread that start() creates next does not
   	   // see the old stop request.
   	   _bStopNow= false;
   	   _thdWeightPusher= null;
	   sThreadSynchObj.notify();
    }
	
   }

   /** pass new weights to access.lb classes
   */
   protected synchronized void  pushWeights()
   {
	  	if (logLevel(5))
	  		log("WeightPusher.pushWeights\n");
	  	
	  	// send each target set's weight buffer to the iLB
	  	Enumeration enumPushBuffers = _hWtPushBufferHash.elements();
	  	while (enumPushBuffers.hasMoreElements()) 
		{
		  	CSL_WeightPushBuffer WeightPushBuffer = (CSL_WeightPushBuffer) enumPushBuffers.nextElement();
		  	// pass the new weight values back to the access lb objects
		  	
		  	_theConsultant.getAccessLB().pushWeights(WeightPushBuffer);
		}
		  
	  	// clear the table of push buffer objects
	  	_hWtPushBufferHash.clear();
   }
 
   /** insert into the PushWeights table, the newly computed weights pushBuffer for a targetSet 
    * @param thePushBuffer, weight push buffer object containing the new computed weights
    */
   public synchronized void addWeightsToPush(CSL_WeightPushBuffer thePushBuffer)
	{
	   if (logLevel(5))
		  log(" addWeightsToPush for TargetSetId="+thePushBuffer.getTargetSetId()+"\n");
	   // Keyed by target set id: a second buffer for the same set replaces the first one if it has
	   // not been pushed yet, so only the newest weights go out.
	   _hWtPushBufferHash.put(thePushBuffer.getTargetSetId(),thePushBuffer);   	
	}  
	
   /** find the WeightPushObj in the buffer for this TargetSet/Target and 
    *  set its new Weight to be down (-1)
    * @param theTargetSet the target set whose id is the primary key into the push buffers table
    * @param theTarget the target whose weight push object will be set to down (-1)
    */
   public synchronized void setAdvisorSetDown (CSL_TargetSet theTargetSet,CSL_Target theTarget)
   {
	  if (logLevel(3))
		 log("setAdvisorSetDown for TargetSet="+theTargetSet.getTargetSetId()+" Target="+theTarget.getTargetId()+"\n");
      
      CSL_WeightPushBuffer tmpPushBuffer = (CSL_WeightPushBuffer) _hWtPushBufferHash.get(theTargetSet.getTargetSetId());
      // No pending buffer or no entry for this target means nothing changes; the down weight is
      // applied only to weights not yet pushed.
      if (null != tmpPushBuffer)
      {
         // Entries in the buffer are keyed as "targetSetId,targetId".
         CSL_WeightPushObj tmpPushObj = tmpPushBuffer.get(theTargetSet.getTargetSetId()+","+theTarget.getTargetId());
         if (null != tmpPushObj)
		 {
		 	// there is a weight push object for this one, set its new weight to down (-1)
		  	tmpPushObj.setNewWeight(-1);
		 }

      }
   }
   
   /** utility method for logging messages from this class
    * @param MsgStr
    */
   private void  log(String MsgStr)
   {
		_WeightCruncher.log("CWP: "+ MsgStr);
   } 
   
   /** utility method to check logging level of parent object
    * @param iLevel
    */
   public  boolean logLevel(int iLevel)
   {
		return _WeightCruncher.logLevel(iLevel);
   }
   
}
