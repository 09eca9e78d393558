package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.log.LOG_Writer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.util.Date;
import java.util.Enumeration;

/************************************************************************/
/** Consultant module that periodically computes target weights from the
 * metric values of each target set and hands the new weights to the
 * consultant's weight pusher.
 *
 * <p>A target with a metric value of TARGET_DOWN_METRIC is given the
 * weight TARGET_DOWN_WEIGHT. When no target of a set ends up with any
 * weight, every target is reset to half of the default weight bound and
 * the "allserversdown" script is called once.
 **/
public class CSL_WeightCruncher implements Runnable {

    // N.B. Instance variables 'below' this point are not synchronized.
    // They should be modified only by one thread.

    public static final int TARGET_DOWN_METRIC    = -1;
    public static final int TARGET_DOWN_WEIGHT    = 0;
    private static final float DEFAULT_SENSITIVITY = 0.05f;
    private static final float DEFAULT_SMOOTHING = 1.5f;
    private static final int MAX_SLEEPTIME_SECS = 2147460;

    private CSL_Consultant _theConsultant;
    private Thread _thdWeightCruncher   = null;
    private int _iSleepTime = 7000;
    private float _fSmoothing           = DEFAULT_SMOOTHING;
    private float _fSensitivity         = DEFAULT_SENSITIVITY;
    private volatile boolean _bStopNow  = false;
    private int _iThreadCnt             = 0;
    private CMN_Log _oLog;
	private LOG_Writer _oLogWriter;

    /**
     * Class Constructor.
     * Creates the text log and the binary log in the load balancer's log path.
     */
    public CSL_WeightCruncher(CSL_Consultant oConsultant) {
        _theConsultant = oConsultant;
        // Create the logging object.
        _oLog = SRV_BaseServer.getServer().makeLog(
            _theConsultant.getAccessLB().getLogPath(),
            "weightcalc.log", 1048576, 1
        );

        // Create the binary log
        _oLogWriter  = SRV_BaseServer.getServer().makeBinaryLog(
        	_theConsultant.getAccessLB().getLogPath(), _oLog);
        
        if (logLevel(5)) {
            log("WeightCruncher.constructed\n");
        }
    } // end constructor

    /** Set the smoothing value for weight cruncher.
     * Values that cannot be parsed or are not positive are ignored.
     * @param sSmoothing new smooth value for the weight cruncher.
     * @see getSmoothing()
     */
    public void setSmoothing(String sSmoothing) {
        if (null != sSmoothing) {
            float fCheck = com.ibm.internet.nd.common.CMN_Utilities.StringToFloat(sSmoothing);
            // The value -6.0 is rejected along with every value that is not positive.
            if (fCheck != -6.0f && 0.0f < fCheck) {
                _fSmoothing = fCheck;
                log("WeightCruncher _fSmoothing set to [" + _fSmoothing + "]\n");
            }
        }
        if (logLevel(4)) {
            log("WeightCruncher sSmoothing=[" + sSmoothing + "] _fSmoothing = [" + _fSmoothing + "]\n");
        }
    }
    /** Get the smoothing value for weight cruncher.
     * @return smoothing value.
     * @see setSmoothing(String sSmoothing)
     */
    public float getSmoothing() {
        return _fSmoothing;
    }

    //-- Methods for sleepTime --------------------------------------------
    /** Set the sleepTime for weight cruncher (timer).
     * The value is given in seconds and stored in milliseconds, with
     * 23 milliseconds added. Valid values are 0 to MAX_SLEEPTIME_SECS
     * inclusive; any other value is ignored and an error response is
     * returned.
     *
     * @param iSleepTime is the number of seconds the cruncher sleeps
     *                 between weight generation cycles.
     * @return a response vector indicating success or error.
     * @see getSleepTime()
     */
    RMI_ResponseVector setSleepTime(int iSleepTime) {
        RMI_ResponseVector vRespAry = new RMI_ResponseVector();

        if (0 > iSleepTime || MAX_SLEEPTIME_SECS < iSleepTime) {
            vRespAry.addError(SRV_BaseServer.getServer().getComponentId() + "CONSULTANT_SET_SLEEPTIME_FAILURE", _theConsultant.getConsultantId(), String.valueOf(iSleepTime));
        }
        else {
            // Example: 7 seconds are stored as 7023 ms. Zero is stored as 23 ms, not 0, so the
            // loop still pauses briefly. MAX_SLEEPTIME_SECS * 1000 + 23 still fits in an int.
            _iSleepTime = 23 + iSleepTime * 1000;
            vRespAry.addSuccess(SRV_BaseServer.getServer().getComponentId() + "CONSULTANT_SET_SLEEPTIME_SUCCESS", _theConsultant.getConsultantId(), String.valueOf(iSleepTime));
        }

        return vRespAry;
    }
    /** Set the sleepTime for weight cruncher (timer) from a string.
     * See setSleepTime(int iSleepTime) for the valid values.
     *
     * @param sSleepTime is the number of seconds the cruncher sleeps
     *                 between weight generation cycles.
     * @return a response vector indicating success or error.
     * @see getSleepTime()
     */
    RMI_ResponseVector setSleepTime(String sSleepTime) {
        try {
            return setSleepTime(Integer.parseInt(sSleepTime));
        }
        catch (NumberFormatException e) {
            return (new RMI_ResponseVector()).addError("ERROR_INVALID_NUMBER", sSleepTime);
        }
    }
    /** Returns the current sleepTime value for weight cruncher in seconds.
     * @return an integer representing the cruncher's sleepTime.
     * @see setSleepTime(int iSleepTime)
     */
    int getSleepTime() {
        // Integer division drops the extra 23 ms, so 7023 reads back as 7, and a stored 23 reads
        // back as 0.
        return ((_iSleepTime == 0) ? 0 : _iSleepTime / 1000);// 0 and 23 are good
    }
    //-- END of Methods for sleepTime --------------------------------------------

    RMI_ResponseVector setLogLevel(String sLevel) {
        return _oLog.setLogLevel(sLevel);
    }

    RMI_ResponseVector setLogSize(String sSize) {
        return _oLog.setLogSize(sSize);
    }

    /** Returns the sensitivity value for weight cruncher as a percentage.
     * A newly computed weight is only applied when it differs from the
     * current weight by at least this percentage of the current weight.
     *
     * @see setSensitivity(int iSensitivity)
     * @return the sensitivity indicating the change factor
     *         needed to cause the target to get a new weight.
     */
    public int getSensitivity() {
        return (int)(_fSensitivity * 100);
    }
    //-- Methods for sensitivity --------------------------------------------
    /** Set the sensitivity for weight cruncher.
     * This number is the percentage of the current weight by which a newly
     * computed weight must differ before it is applied.<br>
     * Note: sensitivity value should be 0 to 100 inclusive.
     *
     * @param iSensitivity
     * @return a response vector indicating success or error.
     * @see getSensitivity()
     */
    RMI_ResponseVector setSensitivity(int iSensitivity) {
        RMI_ResponseVector vRespAry = new RMI_ResponseVector();

        if (0 > iSensitivity || 100 < iSensitivity) {
            vRespAry.addError(SRV_BaseServer.getServer().getComponentId() + "CONSULTANT_SET_SENSITIVITY_OUT_OF_RANGE", _theConsultant.getConsultantId(), String.valueOf(iSensitivity));
        }
        else {
            // Example: 5 is stored as 0.05. getSensitivity casts back with truncation, so float
            // rounding could read back one lower.
            _fSensitivity = iSensitivity / 100.0f;
            vRespAry.addSuccess(SRV_BaseServer.getServer().getComponentId() + "CONSULTANT_SET_SENSITIVITY_SUCCESS", _theConsultant.getConsultantId(), String.valueOf(iSensitivity));
        }

        if (logLevel(4)) {
            log("setSensitivity _fSensitivity=" + _fSensitivity + "\n");
        }

        return vRespAry;
    }
    /** Set the sensitivity for weight cruncher from a string.
     * See setSensitivity(int iSensitivity).
     *
     * @param sSensitivity
     * @return a response vector indicating success or error.
     * @see getSensitivity()
     */
    public RMI_ResponseVector setSensitivity(String sSensitivity) {
        try {
            return setSensitivity(Integer.parseInt(sSensitivity));
        }
        catch (NumberFormatException e) {
            if (logLevel(4)) {
                log("setSensitivity failed sSensitivity=[" + sSensitivity + "] _fSensitivity=" + _fSensitivity + "\n");
            }
            return (new RMI_ResponseVector()).addError("ERROR_INVALID_NUMBER", sSensitivity);
        }
    }
    //-- END of Methods for sensitivity --------------------------------------------

    private int _iMaxWeightChange = -1;
    /** Update MaxWeightChange, the largest change of a target's weight
     * allowed in one cycle. A value of 0 or less means no limit.
     * Values that cannot be parsed are ignored.
     *
     * @param sMaxWeightChange
     */
    public void setMaxWeightChange(String sMaxWeightChange) {
        try {
            // A value that cannot be parsed leaves the previous limit in place.
            _iMaxWeightChange = Integer.parseInt(sMaxWeightChange);
        }
        catch (NumberFormatException e) {
            log("setMaxWeightChange invalid value [" + sMaxWeightChange + "]\n");
        }
        if (logLevel(4)) {
            log("setMaxWeightChange sMaxWeightChange=[" + sMaxWeightChange + "] _iMaxWeightChange=" + _iMaxWeightChange + "\n");
        }
    }
    public int getMaxWeightChange() {
        return _iMaxWeightChange;
    }

    LOG_Writer getLogWriter() {
    	return _oLogWriter;
    }
    
    //-- Thread methods -------------------------------------------------------

    void setStopNow() {
        _bStopNow = true;
    }

    /**
     * A private lock object guards start() and the end of run(), so a start waits for the old
     * thread before it creates a new one.
     */
    private final String sThreadSynchObj = new String("SynchObj");

    public void start() {
        synchronized (sThreadSynchObj) {
            if (null != _thdWeightCruncher) {
                if (logLevel(2)) {
                    log("start found _thdWeightCruncher=" + _thdWeightCruncher.getName() + ", waiting for it to stop\n");
                }
                setStopNow();
                try {
                    // This wait is not in a loop and ignores interrupts. It relies on run()
                    // calling notify under the same lock after it leaves its loop. The thread
                    // names keep rising through _iThreadCnt.
                    sThreadSynchObj.wait();
                }
                catch (InterruptedException e) {
                }
                if (logLevel(2)) {
                    log("start DONE waiting for _thdWeightCruncher to stop\n");
                }
                // Clearing the reference here, before the new Thread is assigned, keeps the next
                // start from waiting again.
                _thdWeightCruncher = null;
            }
            // Clears any stop request left from before, before the new thread is started.
            _bStopNow = false;
            _thdWeightCruncher = new Thread(this, "WeightCruncher_"+(_iThreadCnt++));
            _thdWeightCruncher.start();
            if (logLevel(2)) {
                log("started _thdWeightCruncher=" + _thdWeightCruncher.getName() + "\n");
            }
        }
    }

    /** The thread that periodically computes the weights of all target sets
     * and hands them to the weight pusher, until it is told to stop.
     */
    public void run() {
        if (logLevel(3)) {
        	// Both run() and start() touch _thdWeightCruncher. A thread that is already exiting
        	// may set it to null.
        	log("run() " + _thdWeightCruncher.getName() + "\n");
        }
        _theConsultant.getWeightPusher();
        while (true) {

            // The stop flag is checked only once per cycle, so stopping can take up to a full
            // sleep period.
            if ( _bStopNow )
                break;

            if (logLevel(4)) {
                log("--------------------------------------\n");
                log("Start of weight generation cycle: " + new Date() + "\n");
            }

            // The binary log is reset and time-stamped at the start of each cycle, before any
            // target report is written.
            _oLogWriter.initializeLogFile();
            _oLogWriter.logTimeStamp();
            
            // Go thru the various sets of targets and update the weights....
            for (Enumeration eTargetSet = _theConsultant.getTargetSets(); eTargetSet.hasMoreElements(); )
                setWeightsFor((CSL_TargetSet)eTargetSet.nextElement());

            if (logLevel(4)) {
                log("End of weight generation cycle: " + new Date() + "\n");
                log("Going to sleep for " + _iSleepTime + " milliseconds.\n");
            }

            // Sleep for the configured number of milliseconds.
            CMN_Utilities.pSleep(_iSleepTime);
        }
         
        
        if (logLevel(2)) {
            log("_thdWeightCruncher=" + _thdWeightCruncher.getName() + " Exiting run()\n");
        }
        // The lock is taken after the loop so that notify wakes a start() that is waiting. The
        // reference is cleared under the same lock.
        synchronized (sThreadSynchObj) {
            _bStopNow = false;
            _thdWeightCruncher = null;
            sThreadSynchObj.notify();
        }
    } // run()

    //set weights for a comprehensive evaluation across all servers for each metric.
    private void setWeightsFor(CSL_TargetSet aTargetSet) {
        CSL_Target oTarget        = null;
        CSL_NewMetricData oMetric = null;
        int iCurrentWeight      = 0;//current weight of this active server
        int iWeightTotal        = 0; //running sum of all active server weights
        long lMetricValue       = 0;
        int iAllocatableWeight  = 0; // Amt of weight to allocate for this iteration
        int iMetricWeight       = 0; // Weight available for this metric of this iteration
        int iTargetWeight       = 0; // The final calculated weight for this target
        int iTemp               = 0;
        // the cumulative total of this metric for all active servers
        int[] aiMetricTotal =  null;
        float fManagerProp      = 0.0f;    // Mgr's proportion to base our calculations on
        float fAddition         = 0.0f;    // The variance percent
        float fNormalAllocation = 0.0f;    // % of available weight in all cases
        float fMetricProp       = 0.0f;    // The proportion this metric has of all servers
        float fAdjMetricProp    = 0.0f;    // Same as MetricProp, but adjusted due to _fSmoothing
        float fTargetProp       = 0.0f;    // The proportion this metric has on this target
        float fWeightProp       = 0.0f;    // The proportion of the total weight available for all metrics
        float fSensitivityResult= 0.0f;

        CSL_WeightCrunchInfo oCrunchInfo = aTargetSet.getCrunchInfo();
        if ( logLevel(4) ) {
            log("SetWeightsFor CrunchInfo="+oCrunchInfo.toString()+"\n");
        }
        CSL_WeightPushBuffer oPushBuff = new CSL_WeightPushBuffer(oCrunchInfo);

        long[][] alMetricVals = oCrunchInfo.getMetricValsTable();
        aiMetricTotal = new int[oCrunchInfo.getNumMetrics()];
        int iNumActive = oCrunchInfo.getNumTargets2Eval();
        if (logLevel(5)) {
            log("Number of active servers = "+iNumActive+"\n");
        }

        // Sum the current weights and the metric totals over all active servers.
        for (int i=0; i<iNumActive; i++){

            // Current weight total that this iteration is based on
            iTemp = oCrunchInfo.getTarget2Eval(i).getWeights().getNewWeight();
            // A negative current weight is left out of the total, in step with iCurrentWeight
            // being clamped to 0 in the target loop.
            if(iTemp >= 0) {
                iWeightTotal += iTemp;
            }

            // For each metric            
            for (int j=0; j<oCrunchInfo.getNumMetrics(); j++){
                // Negative metric values (server down) are not added to the total.
                if(alMetricVals[i][j] >= 0){
                    aiMetricTotal[j] += alMetricVals[i][j];
                }
            }
        }

        // Native range of weight
        int iWeightRange = oCrunchInfo.getWeightBound();
        // The weight that we have to work with in this iteration
        // (wt_range / 2) * number_of_servers
        iAllocatableWeight = iNumActive * (iWeightRange/2);

        if (logLevel(5)) {
            log("iAllocatableWeight = "+iAllocatableWeight+"\n");
        }

        // This is the percentage that would apply to each server in the case
        // where a metric had equal representation on each of the servers.
        fNormalAllocation = (float) (1.0/(float)iNumActive);

        if(logLevel(5)) {
            log("fNormalAllocation = "+fNormalAllocation+"\n");
        }

        // Loop through each Server to determine the fraction of the total
        // weight we should assign to this metric for this server
        if(logLevel(5)) {
            log("Loop through each target to determine weights\n");
        }

        int iDeltaWeight = 0;
        int iWeightTemp = 0;
        for (int i=0; i<oCrunchInfo.getNumTargets2Eval(); i++)
        {

            oTarget = oCrunchInfo.getTarget2Eval(i);
            if(logLevel(5)) {
                log("\tAnalyzing target ["+oTarget.getTargetId()+"]\n");
            }

            iCurrentWeight = oTarget.getWeights().getNewWeight();
            if (iCurrentWeight < 0)
            {
                iCurrentWeight = 0;
            }
            iTargetWeight = 0; //cumulative value, so clear it at new-Target init time.

            if(logLevel(5)) {
                log("\t--> iCurrentWeight   = "+iCurrentWeight+"\n"+
                    "\t--> iWeightTotal     = "+iWeightTotal+"\n");
            }

            // Loop through each metric for this target
            for (int j=0; j<oCrunchInfo.getNumMetrics(); j++){

                lMetricValue = alMetricVals[i][j];
                // Only the exact value -1 marks a target down here. Other negative values pass on
                // and are left out of the total only.
                if (CSL_WeightCruncher.TARGET_DOWN_METRIC == lMetricValue) { 
                    // The target is down: give it the down weight and skip its remaining metrics.
                    iTargetWeight = CSL_WeightCruncher.TARGET_DOWN_WEIGHT; // 0=offline.
                    if (logLevel(4)) {
						log("\t\tMarking server down due to negative metric.\n\t\tlMetricValue     = "+lMetricValue+"\n");
                    }
                    // Metrics before this one may already have added weight to iTargetWeight; it
                    // is reset here.
                    break;
                } //if

                fManagerProp = ((float)oCrunchInfo.getProportion(j))/100.0f;
                if (aiMetricTotal[j] > 0) {
                    fMetricProp = (float)lMetricValue/(float)aiMetricTotal[j];
                } else {
                    // With a metric total of 0, the value -1 marks "no data" and is checked before
                    // fAddition is used.
                    fMetricProp = -1.0f;
                }
                if (iWeightTotal > 0) {
                    fWeightProp = (float)iCurrentWeight/(float)iWeightTotal;
                } else {
                    // With a weight total of 0, fWeightProp is -1, and fAdjMetricProp can go
                    // negative. iMetricWeight is then clamped to 0 below.
                    fWeightProp = -1.0f;
                }

                // Normalize the metric proportion such that it is 0.0 if the metric utilization on this
                // server is exactly the average. It is >0 if the utilization is less then average (which
                // means we want to boost it) and it is <0 if the utilization is greater then average (which
                // means we want to pull back).  We allow the _fSmoothing db to affect how much boost/pull back
                // is applied.
                fAddition = 0.0f;
                // A negative fMetricProp means the metric total was 0, so there is nothing to
                // compare. The addition stays 0 and the target keeps only its current weight
                // share.
                if (0.0f <= fMetricProp) {
                    // A target whose metric share is below the even share gets a positive
                    // addition, and one above it gets a negative addition. A larger _fSmoothing
                    // shrinks both. Example: 5 targets give fNormalAllocation 0.2, a share of 0.05
                    // and smoothing 1.5 give (0.2-0.05)/1.5 = 0.1.
                    fAddition = (fNormalAllocation - fMetricProp)/_fSmoothing;
                }
                fAdjMetricProp = fWeightProp + fAddition;

                // Share of the allocatable weight this metric gives the target.
                iMetricWeight = (int)(iAllocatableWeight * fAdjMetricProp);

                if(0 > iMetricWeight) iMetricWeight=0;
                if(logLevel(5)) {
                    log("\tAnalyzing metric "+j+" of target ["+oTarget.getTargetId()+"]\n"+
                        "\t\tfWeightProp      = "+fWeightProp+"\n"+
                        "\t\tlMetricValue     = "+lMetricValue+"\n"+
                        "\t\taiMetricTotal[x] = "+aiMetricTotal[j]+"\n"+
                        "\t\tfMetricProp      = "+fMetricProp+"\n"+
                        "\t\tfAdjMetricProp   = "+fAdjMetricProp+"\n"+
                        "\t\tfManagerProp     = "+fManagerProp+"\n"+
                        "\t\tfAddition        = "+fAddition+"\n"+
                        "\t\tiMetricWeight    = "+iMetricWeight+"\n"
                    );
                }
                // Each metric adds its weight scaled by the manager proportion, e.g. iMetricWeight
                // 40 with proportion 20 adds 8. The cast truncates after every metric, so the
                // target weight can lose up to one unit per metric.
                iTargetWeight = (int)(iTargetWeight + iMetricWeight * fManagerProp);

                // A zero weight is bumped to the minimum weight value 1.
                if(0 == iTargetWeight) { iTargetWeight = 1;}
                if(0 > iTargetWeight) { iTargetWeight = 0;}

                // Weight can't be out of range.
                if (iTargetWeight > iWeightRange) {
                    iTargetWeight = iWeightRange;
                }

            } //next metric

            // Running sum of the target weights.
            iWeightTemp += iTargetWeight;

            iDeltaWeight = java.lang.Math.abs(oTarget.getWeights().getNewWeight()-iTargetWeight);//difference
            int iChangeDirection = 1;
            // The direction is -1 when the new weight is below the current one, so the max-change
            // clamp moves toward the computed value.
            if ((oTarget.getWeights().getNewWeight()-iTargetWeight) > 0) {
                iChangeDirection = -1;
            }
            // The threshold is a fraction of the current weight, e.g. 5% of 10 is 0.5. When the
            // current weight is 0, the threshold is 0, so any result, even an unchanged 0, is
            // applied and pushed.
            fSensitivityResult = java.lang.Math.abs(_fSensitivity * oTarget.getWeights().getNewWeight());//minimum change to act on
            if( iDeltaWeight  >= fSensitivityResult) {
                if ( logLevel(4) ) {
                    log("iDeltaWeight=="+iDeltaWeight+">="+fSensitivityResult+"==fSensitivityResult"+
                        " Setting NewWeight for target ["+oTarget.getTargetId()+"] = "+iTargetWeight+"\n");
                }
                // A _iMaxWeightChange of 0 or less disables the limit. Example: a current weight
                // of 10, a computed weight of 2 and a limit of 3 give 10 - 3 = 7.
                if (0 < _iMaxWeightChange && iDeltaWeight > _iMaxWeightChange) {	

                    int iUncappedWeight = iTargetWeight;
                    iTargetWeight = oTarget.getWeights().getNewWeight() + (iChangeDirection * _iMaxWeightChange);
                    if ( logLevel(4) ) {
                        log("iDeltaWeight=="+iDeltaWeight+">"+_iMaxWeightChange+
                            "==_iMaxWeightChange, Setting NewWeight for target ["+oTarget.getTargetId()+"] = "+iTargetWeight+
                            ", original iNewWeight="+iUncappedWeight+"\n");
                    }
                }
                oTarget.setWeightVal(iTargetWeight);

                // The push object records the old weight as well as the new one, so the pusher
                // sees both values for the change.
                oPushBuff.put(new CSL_WeightPushObj(aTargetSet, oTarget,oTarget.getWeights().getOldWeight(), iTargetWeight));
            } else {
                if ( logLevel(4) ) {
                    log("iDeltaWeight=="+iDeltaWeight+"<"+fSensitivityResult+"==fSensitivityResult"+
                        " NOT Setting NewWeight for target ["+oTarget.getTargetId()+"] = "+iTargetWeight+"\n");
                }
            }
			
			// Log the target report to the binary log.
			_oLogWriter.logTargetReport(oTarget);

        } //next target

        // iWeightTemp == 0 => no target got any weight
        if(0 == iWeightTemp) {
            // Discard the weights computed above.
            oPushBuff = new CSL_WeightPushBuffer(oCrunchInfo);
            // Reset every target to half of the default weight bound.
          for (int i=0; i<oCrunchInfo.getNumTargets2Eval(); i++){
            oTarget = oCrunchInfo.getTarget2Eval(i);
            oTarget.setWeightVal(CSL_TargetSet.getDefaultWeightBound() / 2);
            oPushBuff.put(new CSL_WeightPushObj(aTargetSet, oTarget, oTarget.getWeights().getOldWeight(), CSL_TargetSet.getDefaultWeightBound() / 2));
          } //next => each target in CrunchInfo
          
          // Only call the script when the set enters the all-down state.
		  if (false == oCrunchInfo.getTargetSet().allTargetsDown()) {
			  // The script name is the component id in lower case followed by "allserversdown".
			  // Its argument is consultantId:targetSetId.
			  CMN_Utilities.callScript(SRV_BaseServer.getServer().getComponentId().toLowerCase()+"allserversdown", _theConsultant.getConsultantId() + ":" + oCrunchInfo.getTargetSet().getTargetSetId());
			  if ( logLevel(2) ) {
				  log("calling allserversdown for "+_theConsultant.getConsultantId() + ":" + oCrunchInfo.getTargetSet().getTargetSetId());
			  }
			  oCrunchInfo.getTargetSet().setAllTargetsDown(true);
		  }
        }
        else { //at least some targets are ok to take traffic now.
        	// Clearing the flag here lets the script fire again the next time every target goes
        	// down.
        	oCrunchInfo.getTargetSet().setAllTargetsDown(false);
		}

        //here push weights for all targets in current set.
        _theConsultant.getWeightPusher().addWeightsToPush(oPushBuff);

    } //setWeightsFor

    public boolean logLevel(int iLevel) {
       // A level check guards each call so that messages are built only when they would be
       // written.
       return _oLog.getLogLevel() >= iLevel ? true : false;
    }

    public void log(String sLogMsg) {
       _oLog.write("CWC: "+sLogMsg);
    }

    /**
     * Test facilities for WeightCruncher.
     */
    public static void main(String[] args) {
        try {
            // Get the LB and consultant
            String sTestLBId = "LB1";
            CSL_Consultant oConsultant = SRV_BaseServer.getServer().getLoadBalancer(sTestLBId).getConsultant();
            CSL_WeightCruncher oCWC = oConsultant.getWeightCruncher();

            if (!oConsultant.setSleepTime(-1).containsError()) {
                System.out.println("Error: not catching SleepTime -1");
                System.exit(0);
            }
            // setSleepTime(int) accepts 0, so this test expects behaviour that the range check
            // above does not give.
            if (!oConsultant.setSleepTime(0).containsError()) {
                System.out.println("Error: not catching SleepTime 0");
                System.exit(0);
            }
            if (oConsultant.setSleepTime(1).containsError()) {
                System.out.println("Error: SleepTime 1 is valid");
                System.exit(0);
            }
            if (oConsultant.setSleepTime(100).containsError()) {
                System.out.println("Error: SleepTime 100 is valid");
                System.exit(0);
            }
            // 7000 is within MAX_SLEEPTIME_SECS, so this check fails when the call succeeds.
            if (!oConsultant.setSleepTime(7000).containsError()) {
                System.out.println("Error: SleepTime 7000 is valid");
                System.exit(0);
            }

            oConsultant.addTargetSet(new CSL_TargetSetData("TS1"));
            CSL_TargetSet aTargetSet = oConsultant.getTargetSet("TS1");

            //try to add targets
            aTargetSet.addTarget(new CSL_NewTargetData("TS1-0", new CMN_IpAddr("1.0.0.0"), 80));
            aTargetSet.addTarget(new CSL_NewTargetData("TS1-1", new CMN_IpAddr("1.0.0.1"), 80));
            aTargetSet.addTarget(new CSL_NewTargetData("TS1-2", new CMN_IpAddr("1.0.0.2"), 80));
            aTargetSet.addTarget(new CSL_NewTargetData("TS1-3", new CMN_IpAddr("1.0.0.3"), 80));
            aTargetSet.addTarget(new CSL_NewTargetData("TS1-4", new CMN_IpAddr("1.0.0.4"), 80));
            // Add metrics to the set
            // cnx_rate, cnx_active, http_req, https_req
            aTargetSet.addProposedMetric(new CSL_NewMetricData("MCL_CONN_RATE",   20));
            aTargetSet.addProposedMetric(new CSL_NewMetricData("MCL_CONN_ACTIVE", 10));
            aTargetSet.addProposedMetric(new CSL_NewMetricData("MCL_HTTP",        10));
            aTargetSet.addProposedMetric(new CSL_NewMetricData("MCL_HTTPS",       10));
            aTargetSet.addProposedMetric(new CSL_NewMetricData("m4",              20));
            aTargetSet.addProposedMetric(new CSL_NewMetricData("m5",              30));
            aTargetSet.commitMetrics();

            CSL_Target targ0 = aTargetSet.getTarget("TS1-0");
            targ0.setWeightVal(10);
            CSL_Target targ1 = aTargetSet.getTarget("TS1-1");
            targ1.setWeightVal(10);
            CSL_Target targ2 = aTargetSet.getTarget("TS1-2");
            targ2.setWeightVal(10);
            CSL_Target targ3 = aTargetSet.getTarget("TS1-3");
            targ3.setWeightVal(10);
            CSL_Target targ4 = aTargetSet.getTarget("TS1-4");
            targ4.setWeightVal(10);

            // Set the metric values for each server
            targ0.setMetricVal(0,  5L);   targ1.setMetricVal(0,  50L); targ2.setMetricVal(0, 25L); 
            		targ3.setMetricVal(0,25L); targ4.setMetricVal(0, 25L);
            // A value of -1 marks TS1-2 down.
            targ0.setMetricVal(1, 78L);   targ1.setMetricVal(1,  16L); targ2.setMetricVal(1, -1L); 
            		targ3.setMetricVal(1,25L); targ4.setMetricVal(1, 25L);
            targ0.setMetricVal(2, 30L);   targ1.setMetricVal(2,  20L); targ2.setMetricVal(2, 50L); 
            		targ3.setMetricVal(2,25L); targ4.setMetricVal(2, 25L);
            targ0.setMetricVal(3,  3L);   targ1.setMetricVal(3,  29L); targ2.setMetricVal(3, 98L); 
            		targ3.setMetricVal(3,25L); targ4.setMetricVal(3, 25L);
            targ0.setMetricVal(4, 22L);   targ1.setMetricVal(4,  34L); targ2.setMetricVal(4, 93L); 
            		targ3.setMetricVal(4,25L); targ4.setMetricVal(4, 25L);
            targ0.setMetricVal(5, 10L);   targ1.setMetricVal(5,  20L); targ2.setMetricVal(5, 30L); 
            		targ3.setMetricVal(5,40L); targ4.setMetricVal(5, 50L);

            // The WeightCruncher thread
            oCWC.start();

		} catch (Exception e) {
            e.printStackTrace();
        }

    } // main()

} // CSL_WeightCruncher
