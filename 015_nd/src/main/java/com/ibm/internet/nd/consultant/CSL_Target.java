/*
 * Represents one server (a target) in a consultant's target set. It holds the target's address and
 * port, one value per metric, a computed weight and an optional fixed weight, quiesce and
 * advisor-down flags, and the metric-server endpoint. Metric reports arrive through setMetricVal,
 * where a negative value marks the target down and a later non-negative value clears that state.
 * Configuration setters return RMI_ResponseVector success or error entries, and
 * loadAttributesFromXML and saveToXML round-trip the same five attributes. getUpdateObject packs
 * the current state into an RMI_Target, naming each metric from the target set's metric list by
 * position.
 */
package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_MBeanInterface;
import com.ibm.internet.nd.common.CMN_MBeanUtilities;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.metriccollector.MCL_MetricServer;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_Target;
import com.ibm.internet.nd.server.SRV_BaseServer;

import java.net.Inet4Address;
import java.net.UnknownHostException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Exposed both as an MBean and as an XML-persisted object; the parent target set supplies the
 * metric layout, the weight bounds and the consultant used for logging and notifications.
 */
public class CSL_Target implements CSL_TargetMBean, CMN_MBeanInterface, CMN_XMLObject
{
    /**
     * Sentinel placed in every metric slot before any report arrives, and returned by getMetricVal
     * for an unknown metric id. It is written straight into the array rather than through
     * setMetricVal, so a new target is not marked down even though the value is negative.
     */
    private static int INITIAL_METRIC_VAL = -99;

    protected CSL_AccessLB     _myLoadBalancer      ;
    protected CSL_Consultant   _myConsultant        ;
    protected CSL_TargetSet    _myTargetSet         ;
    protected String           _sTargetId           ;
    protected CMN_IpAddr       _oIpAddress          ;

    private   int              _iPort               ; //  宛先のポート番号
    private   CMN_IpAddr       _oMetricServerAddress; //  メトリックサーバーのアドレス
    private   int              _iMetricServerPort   ; //  メトリックサーバーのポート番号
    private   CMN_IpAddr       _oSourceAddress      ; //  自らの起点
    private   CSL_WeightObj    _oWeights            ; //  計算されたウェイト
    /**
     * Indexed by CSL_Metric.getMetricNum(); its length always equals _iNumMetricVals, because
     * every place that replaces the array also resets the count.
     */
    private   long []          _aMetricVals         ; //  管理される目標に関するメトリック報告
    private   int              _iNumMetricVals = 0  ;
    /**
     * Only stored and returned here; nothing in this class reads it for weighting or down
     * detection.
     */
    private   int              _iReachability=0     ;

    /**
     * Changed only through setAdvisorSetDown, which also runs the serverdown or serverup script on
     * every call.
     */
    private   boolean          _bAdvisorSetDown  = false; //アドバイザーがダウンと判定した場合 true
    private   boolean          _bIsFixedWeight   = false; //固定ウェイトが設定されている場合 true
    private   CSL_WeightObj    _oFixedWeights            ; //  Fixed Weight of this server
    private   boolean          _bIsQuiesced = false;

    /**
     * Plain stored counter; no logic in this class updates it.
     */
    private long _lTotalConnections = 0;
    public long getTotalConnections() {
        return _lTotalConnections;
    }
    public void setTotalConnections(long TotalConnections) {
        _lTotalConnections = TotalConnections;
    }

    /**
     * Set by callers; registerMBean does not change it.
     */
    private boolean _bRegistered = false;

    public boolean isRegistered() {
        return _bRegistered;
    }

    public void setRegistered(boolean bRegistered) {
        _bRegistered = bRegistered;
    }

    /**
     * The source address defaults to the local host, and the metric server defaults to the
     * target's own address on port 10004. The computed weight starts at half the set's default
     * weight bound using integer division, so a bound of 20 gives 10 and a bound of 15 gives 7.
     * The metric array is sized from the set's current metric count.
     */
    public CSL_Target( CSL_TargetSet pTargetSet, CSL_NewTargetData pNewTargetData ) throws UnknownHostException {
        _myTargetSet             = pTargetSet        ;
        _myConsultant            = _myTargetSet.getConsultant();
        _myLoadBalancer          = _myConsultant.getAccessLB(); // only needed for loglevel

        _sTargetId               = pNewTargetData._sTargetId       ;
        _iPort                   = pNewTargetData._iPort           ;
        _oIpAddress              = pNewTargetData._oTargetIpAddress;
        _oSourceAddress          = SRV_BaseServer.getLocalHost();
        _oWeights                = new CSL_WeightObj( _myTargetSet.getDefaultWeightBound() / 2 );
        _oFixedWeights           = new CSL_WeightObj();
        _iNumMetricVals          = _myTargetSet.getNumMetrics();
        _oMetricServerAddress    = _oIpAddress;
        _iMetricServerPort       = 10004; // デフォルトのメトリックサーバーポート
        _aMetricVals = new long[_iNumMetricVals];
        for( int ii=0; ii<_iNumMetricVals; ii++ ) {
            _aMetricVals[ii] = INITIAL_METRIC_VAL;
        }
    }

    /**
     * ID is passed through as the RMI_Target operation type. The weight reported is the fixed
     * weight while fixed mode is on, otherwise the computed weight.
     */
    public RMI_Target getUpdateObject(int ID) {
        RMI_Target UpdateRMITarget = createRMITarget(ID);
        UpdateRMITarget.sLoadBalancerId= _myTargetSet.getConsultant().getConsultantId();
        UpdateRMITarget.sTargetSetId   = _myTargetSet.getTargetSetId();
        UpdateRMITarget.sTargetId      = _sTargetId;
        UpdateRMITarget.sIpAddress     = _oIpAddress.toString();
        UpdateRMITarget.sMetricServerAddress = _oMetricServerAddress.toString();
        UpdateRMITarget.iMetricServerPort    = _iMetricServerPort;
        UpdateRMITarget.sAdvSrcIp      = _oSourceAddress.toString();
        UpdateRMITarget.iAdvDestPort   = _iPort;
        UpdateRMITarget.iNumMetrics    = _iNumMetricVals;
        UpdateRMITarget.bIsFixedWeight = _bIsFixedWeight;
        if ( _bIsFixedWeight ) {
           UpdateRMITarget.iWeight = _oFixedWeights.getNewWeight();
        }
        else {
           UpdateRMITarget.iWeight = _oWeights.getNewWeight();
        }
        UpdateRMITarget.bAdvisorSetDown = _bAdvisorSetDown;

        // Names are taken by position, so the set's metrics array must have at least
        // _iNumMetricVals entries, in the same order as the metric numbers used to fill
        // _aMetricVals.
        CSL_Metric[] aMetricArray = _myTargetSet.getMetricsArray();
        // Fresh arrays are built and filled element by element, so the returned object does not
        // share this target's metric array.
        UpdateRMITarget.aMetricValues = new long[_iNumMetricVals];
        UpdateRMITarget.aMetricNames  = new String[_iNumMetricVals];
        for (int i=0; i<_iNumMetricVals; i++){
           UpdateRMITarget.aMetricValues[i] = _aMetricVals[i];
           UpdateRMITarget.aMetricNames[i] = aMetricArray[i].getMetricId();
        }
        return UpdateRMITarget;
    }


    /**
     * getUpdateObject creates its result through this public method, so a subclass that overrides
     * it changes the type getUpdateObject returns.
     */
    public RMI_Target createRMITarget(int iOperationType) {
        return new RMI_Target(iOperationType);
    }


    // /////////////////////////////////////////////////////////////////////////
    //    Target 独自の機能
    // /////////////////////////////////////////////////////////////////////////
    public CSL_TargetSet getTargetSet() {
        return _myTargetSet;
    }

    /**
     * Only the set reference changes; _myConsultant and _myLoadBalancer still point to those taken
     * from the original set in the constructor.
     */
    void setTargetSet( CSL_TargetSet pTargetSet ) {
        _myTargetSet = pTargetSet;
    }


    /**
     * Drops every stored report and refills the new array with the sentinel. These writes bypass
     * setMetricVal, so the down flag is left as it was.
     */
    void makeNewMetricValsBucket( int iNumMetricVals ) {
        _iNumMetricVals = iNumMetricVals;
        _aMetricVals = new long[_iNumMetricVals];
        for( int ii=0; ii<_iNumMetricVals; ii++ ) {
            _aMetricVals[ii] = INITIAL_METRIC_VAL;
        }
    }


    /**
     * Copies the count and the values into a new array, so later changes to either target do not
     * affect the other. The down flag and the weights are not copied.
     */
    void copyMetricValsFrom( CSL_Target pTarget ) {
        _iNumMetricVals = pTarget._iNumMetricVals;
        _aMetricVals = new long[_iNumMetricVals];
        for( int ii=0; ii<_iNumMetricVals; ii++ ) {
            _aMetricVals[ii] = pTarget._aMetricVals[ii];
        }
    }


    // /////////////////////////////////////////////////////////////////////////
    // 目標の情報取得
    // /////////////////////////////////////////////////////////////////////////
    public String getTargetId() {
        return _sTargetId;
    }

    /**
     * Looks up the metric by id in the target set and reads the slot at its number. An unknown id
     * returns -99, the same value as a metric that has never been reported.
     */
    public long getMetricVal( String sMetricId ) {
        CSL_Metric oMetric = _myTargetSet.getMetric( sMetricId );
        if( null != oMetric ) {
            return _aMetricVals[oMetric.getMetricNum()];
        } else {
            return INITIAL_METRIC_VAL;
        }
    }


    /**
     * Unlike the getter, an unknown id throws IllegalArgumentException with the id as its message.
     */
    public void setMetricVal( String sMetricId, long iVal ) {
        CSL_Metric oMetric = _myTargetSet.getMetric( sMetricId );
        if( null != oMetric ) {
            setMetricVal( oMetric.getMetricNum(), iVal );
        } else {
            throw new IllegalArgumentException(sMetricId);
        }
    }


    /**
     * Valid numbers run from 0 to _iNumMetricVals-1; any other number throws
     * IllegalArgumentException with the number as its text. The value is stored before the down
     * and up handling. For example, the reports -1, -1 and then 5 give this: the first -1 sets the
     * down flag and notifies the weight pusher and the load balancer, the second only logs ALREADY
     * DOWN, and 5 clears the flag.
     */
    public void setMetricVal( int iMetricNum, long iVal ) {
        if( 0 <= iMetricNum && iMetricNum < _iNumMetricVals ) {
            _aMetricVals[iMetricNum] = iVal;
            if (iVal < 0) {  // 負の値はターゲットのダウンを示す
        	if(advisorSetDown() == false ) {
         	     if(logLevel(3)) {
           	           log("setMetricVal Target DOWN.  Target=["
                      	   + _myTargetSet.getTargetSetId()
                      	   + ", "
                      	   + getIpAddrPort()
                      	   + "]."
                      	   + "\n");
         	     }
                 // The flag is set before the pusher and the load balancer are called, so
                 // advisorSetDown() already returns true while they run.
                 setAdvisorSetDown(true);
         	     _myConsultant.getWeightPusher().setAdvisorSetDown(_myTargetSet, this);
         	     _myConsultant.getAccessLB().setTargetDown( _myTargetSet, this );
        	 } else {
	         	if(logLevel(3)) {
	           	      log("setMetricVal Target ALREADY DOWN.  Target=["
                      	   + _myTargetSet.getTargetSetId()
                      	   + ", "
                      	   + getIpAddrPort()
                      	   + "]."
                      	   + "\n");
         		}
        	}
      	    } else {
	        	// A non-negative value clears the down state only if it was set, so steady healthy
	        	// reports do not run the serverup script again.
	        	if(advisorSetDown() == true ) {
		        	setAdvisorSetDown(false);
			        if(logLevel(3)) {
    	  		      		log("setMetricVal Target BACK UP.  Target=["
                      	           + _myTargetSet.getTargetSetId()
                      	   	   + ", "
                      	   	   + getIpAddrPort()
                      	   	   + "]."
                      	   	   + "\n");
         		}
		         // The load balancer is told the target is up from here only in fixed-weight mode;
		         // otherwise only the flag is cleared.
		         if (isFixedWeight()) {
 			         _myConsultant.getAccessLB().setTargetUp( _myTargetSet, this );
                         }
             }
	}
        } else {
            throw new IllegalArgumentException(new Integer(iMetricNum).toString());
        }
    }


    public void setReachability( int iValue ) {
        _iReachability = iValue;
    }


    public int getReachability() {
        return _iReachability;
    }


    /**
     * Returns an independent copy, so callers can change it without affecting stored reports.
     */
    public long[] getMetricValsArrayCopy() {
        long[] aMetrics = new long[_aMetricVals.length];
        System.arraycopy( _aMetricVals,
                          0,
                          aMetrics,
                          0,
                          _aMetricVals.length );
        return aMetrics;
    }


    public CMN_IpAddr getIpAddress() {
        return _oIpAddress;
    }


    /**
     * Joins the address text and the port with a colon, so port 80 gives the address followed by
     * ":80".
     */
    public String getIpAddrPort() {
        return _oIpAddress.toString() + ":" + _iPort;
    }


    public String getAddress() {
        return _oIpAddress.toString();
    }

    public int getPort() {
        return _iPort;
    }

    /**
     * A string that does not parse becomes an INVALID_NUMBER error entry instead of an exception,
     * and the port is left unchanged.
     */
    public RMI_ResponseVector setPort(String sPort) {
        try {
            return setPort(Integer.parseInt(sPort));
        }
        catch (NumberFormatException exc) {
           return new RMI_ResponseVector().addError("INVALID_NUMBER",sPort);
        }
    }


    /**
     * This port is sent as iAdvDestPort in getUpdateObject and saved as the mapport attribute.
     */
    public RMI_ResponseVector setPort( int iPort ) {
        _iPort = iPort;
        return new RMI_ResponseVector().addSuccess (SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_ADVMETPORT_SUCCESS",
                                                    _myConsultant.getConsultantId()         ,
                                                    _myTargetSet.getTargetSetId()           ,
                                                    _sTargetId                              ,
                                                    new Integer(iPort)                      ) ;
    }


    public RMI_ResponseVector setMetricServerPort(String sPort) {
        try {
            return setMetricServerPort(Integer.parseInt(sPort));
        }
        catch (NumberFormatException exc) {
           return new RMI_ResponseVector().addError("INVALID_NUMBER",sPort);
        }
    }

    /**
     * Ports refused by CMN_Utilities.acceptPort return INVALID_PORT_NUM and leave the old port in
     * place.
     */
    public RMI_ResponseVector setMetricServerPort( int iPort ) {
       if(CMN_Utilities.acceptPort(iPort) == false)
          return new RMI_ResponseVector().addError("INVALID_PORT_NUM", String.valueOf(iPort) );
       MCL_MetricServer oCollector = _myConsultant.getMetricServerCollector();
       if(oCollector != null) {
          // When a collector exists, the new port and the collector's modified mark are set
          // together under the collector's monitor, so code holding that lock sees both or
          // neither.
          synchronized(oCollector) {
             _iMetricServerPort = iPort;
             oCollector.setTargetSetsModified();
          }
       }
       else {
          _iMetricServerPort = iPort;
       }

       return new RMI_ResponseVector().addSuccess (SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_METSRVPORT_SUCCESS",
                                                 _myConsultant.getConsultantId()         ,
                                                 _myTargetSet.getTargetSetId()           ,
                                                 _sTargetId                              ,
                                                 new Integer(iPort)              ) ;
    }

    public CMN_IpAddr getMetricServerAddress() {
        return _oMetricServerAddress;
    }

    public int getMetricServerPort() {
        return _iMetricServerPort;
    }


    // /////////////////////////////////////////////////////////////////////////
    // ウェイト関連
    // /////////////////////////////////////////////////////////////////////////
    public void setWeightVal( int iVal ) {
        // Changes only the computed weight; while fixed mode is on, getUpdateObject reports the
        // fixed weight instead.
        _oWeights.setNewWeight( iVal );
        if( logLevel(5) ) {
            log( "  CSL_Target.setWeightVal for "
                 + getTargetId()
                 + " to "
                 + iVal
                 + "\n"     );
        }
    }


    public CSL_WeightObj getWeights() {
        return _oWeights;
    }


    /**
     * True only when the target has no fixed weight and is not quiesced; the advisor-down flag
     * plays no part here.
     */
    public boolean evaluate4WtCalc() {
        return( ! _bIsFixedWeight && ! _bIsQuiesced );
    }


    public boolean advisorSetDown() {
        return _bAdvisorSetDown;
    }


    /**
     * The script name is the server's component id in lower case followed by serverdown or
     * serverup, and its argument is consultant id, target set id and target id joined by colons.
     * It runs on every call, even when the flag does not change.
     */
    public void setAdvisorSetDown(boolean bValue) {
        _bAdvisorSetDown = bValue;
        if (_bAdvisorSetDown) {
           CMN_Utilities.callScript(SRV_BaseServer.getServer().getComponentId().toLowerCase() + "serverdown",_myTargetSet.getConsultant().getConsultantId() + ":" + _myTargetSet.getTargetSetId() + ":" + _sTargetId);
        }
        else {
           CMN_Utilities.callScript(SRV_BaseServer.getServer().getComponentId().toLowerCase() + "serverup",_myTargetSet.getConsultant().getConsultantId() + ":" + _myTargetSet.getTargetSetId() + ":" + _sTargetId);
        }
        if(logLevel(2)) {
           log("setAdvisorSetDown _bAdvisorSetDown="
               + _bAdvisorSetDown
               + "\n");
        }
    }

    public boolean isQuiesced() {
        return( _bIsQuiesced );
    }

    /**
     * Only stores the flag; its effect is that evaluate4WtCalc returns false while the target is
     * quiesced.
     */
    public void setQuiesced( boolean iNewVal ) {
        _bIsQuiesced = iNewVal;
    }

    public boolean isFixedWeight() {
        return( _bIsFixedWeight );
    }


    /**
     * Only toggles the mode; the value stored in _oFixedWeights is kept, so turning the mode back
     * on reuses it.
     */
    public void setIsFixedWeight( boolean iNewVal ) {
        _bIsFixedWeight = iNewVal;
    }


    public int getFixedWeight() {
        return( _oFixedWeights.getNewWeight() );
    }


    public CSL_WeightObj getFixedWeightObj() {
        return( _oFixedWeights );
    }

    /* MBean 向けに結果を XML 文字列で返す */
    public String setTargetFixedWeight(int newWeight) {
        RMI_ResponseVector respVect = new RMI_ResponseVector();
        respVect.addVector(setFixedWeight(newWeight));
        return CMN_XMLUtilities.toXML( respVect.saveToXML(CMN_XMLUtilities.getDocument()) );
    }


    public int getTargetFixedWeight() {
        return(getFixedWeight());
    }

    /**
     * The bound is inclusive: with a weight bound of 20, a value of 20 is accepted and 21 returns
     * INVALID_SERVER_WEIGHT with the state unchanged. An accepted value is stored and fixed mode
     * is switched on.
     */
    public RMI_ResponseVector setFixedWeight(int pNewFixedWeightVal) {
        if(pNewFixedWeightVal > _myTargetSet.getWeightBound())
            return (new RMI_ResponseVector().addError("INVALID_SERVER_WEIGHT",new Integer(pNewFixedWeightVal)));
        _oFixedWeights.setNewWeight( pNewFixedWeightVal );
        setIsFixedWeight( true );
        return new RMI_ResponseVector().addSuccess (SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_FIXEDWEIGHT_SUCCESS",
                                                    _myConsultant.getConsultantId()         ,
                                                    _myTargetSet.getTargetSetId()           ,
                                                    _sTargetId                              ,
                                                    new Integer(pNewFixedWeightVal)         ) ;
    }


    public RMI_ResponseVector setFixedWeight(String pNewFixedWeightVal) {
        RMI_ResponseVector respVect = new RMI_ResponseVector();
        // Matches "off" in any letter case; it turns off fixed mode but keeps the stored fixed
        // value.
        if (pNewFixedWeightVal.toLowerCase().equals("off")) {
           setIsFixedWeight(false);
           respVect.addSuccess(SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_FIXEDWEIGHT_OFF_SUCCESS",
                               _myConsultant.getConsultantId()             ,
                               _myTargetSet.getTargetSetId()               ,
                               _sTargetId                                  );
        }
        else {
            try {
                int iNewValue = Integer.parseInt(pNewFixedWeightVal);
                // A negative number is routed to the same INVALID_NUMBER error as text that is not
                // a number; for example, "-3" is rejected before setFixedWeight(int) is reached.
                if ( iNewValue < 0 ) throw new NumberFormatException();
                respVect = setFixedWeight(iNewValue);
            }
            catch (NumberFormatException exc) {
                respVect.addError("INVALID_NUMBER",pNewFixedWeightVal);
            }
        }
        return respVect;
    }


    public CMN_IpAddr getSourceAddress() {
        return _oSourceAddress;
    }


    /**
     * Accepts a host name or an address literal, resolves it, and stores its textual address; a
     * name that cannot be resolved returns INVALID_ADDRESS.
     */
    public RMI_ResponseVector setSourceAddress(String pNewSourceAddress) {
        try {
            return setSourceAddress(new CMN_IpAddr(Inet4Address.getByName(pNewSourceAddress).getHostAddress()));
        }
        catch (UnknownHostException exc) {
            return new RMI_ResponseVector().addError("INVALID_ADDRESS", pNewSourceAddress);
        }
    }


    public RMI_ResponseVector setSourceAddress( CMN_IpAddr pNuSourceAddress ) {
        _oSourceAddress = pNuSourceAddress;
        return new RMI_ResponseVector().addSuccess (SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_ADVMETSRCADDR_SUCCESS",
                                                    _myConsultant.getConsultantId()         ,
                                                    _myTargetSet.getTargetSetId()           ,
                                                    _sTargetId                              ,
                                                    pNuSourceAddress.toString()           ) ;
    }

    /**
     * Resolves the name the same way as setSourceAddress, with the same INVALID_ADDRESS result on
     * failure.
     */
    public RMI_ResponseVector setMetricServerAddress(String sNuSvrAddr) {
        try {
            return setMetricServerAddress(new CMN_IpAddr(Inet4Address.getByName(sNuSvrAddr).getHostAddress()));
        }
        catch (UnknownHostException exc) {
            return new RMI_ResponseVector().addError("INVALID_ADDRESS", sNuSvrAddr);
        }
    }

    public RMI_ResponseVector setMetricServerAddress( CMN_IpAddr pNuServerAddress ) {
       MCL_MetricServer oCollector = _myConsultant.getMetricServerCollector();
       if(oCollector != null) {
          // The same locking as setMetricServerPort: the address and the collector's modified mark
          // change together under its monitor.
          synchronized(oCollector) {
             _oMetricServerAddress = pNuServerAddress;
             oCollector.setTargetSetsModified();
          }
       }
       else {
          _oMetricServerAddress = pNuServerAddress;
       }

       return new RMI_ResponseVector().addSuccess (SRV_BaseServer.getServer().getComponentId() + "TARGET_SET_METSRVADDR_SUCCESS",
                                                 _myConsultant.getConsultantId()         ,
                                                 _myTargetSet.getTargetSetId()           ,
                                                 _sTargetId                              ,
                                                 pNuServerAddress.toString()             ) ;
    }

    // /////////////////////////////////////////////////////////////////////////
    // プライベートルーチン
    // /////////////////////////////////////////////////////////////////////////
    private String metricValsToString() {
        // Prints the first _iNumMetricVals values separated by spaces; for two metrics it gives,
        // for example, "[ 5 -99 ]".
        String sVal = "[ ";
        for( int ii=0; ii<_iNumMetricVals; ii++ ) {
            sVal += _aMetricVals[ii] + " ";
        }
        sVal += "]";
        return sVal;
    }


    public String toString() {
        String sNuSourceAddress="NULL";
        String sNuMetricServerAddress="NULL";
        // Only the source and metric-server addresses are guarded and printed as NULL when
        // missing; the other fields are dereferenced directly.
        if (null != _oSourceAddress) sNuSourceAddress=_oSourceAddress.toString();
        if (null != _oMetricServerAddress) sNuMetricServerAddress=_oMetricServerAddress.toString();

        return( "\n   TargetId.............. "
                +_sTargetId
                + "\n   IpAddress............. "
                + _oIpAddress.toString()
                + "\n   _iPort................ "
                + _iPort
                + "\n   _oMetricServerAddress. "
                + sNuMetricServerAddress
                + "\n   WeightObj............. "
                + _oWeights.toString()
                + "\n   MetricVals............ "
                + metricValsToString()
                + "\n   evaluate4WtCalc....... "
                + evaluate4WtCalc()
                + "\n   _bAdvisorSetDown...... "
                + _bAdvisorSetDown
                + "\n   _bIsQuiesced.......... "
                + _bIsQuiesced
                + "\n   _bIsFixedWeight....... "
                + _bIsFixedWeight
                + "\n   _iFixedWeightVal...... "
                + _oFixedWeights.getNewWeight()
                + "\n   _oSourceAddress....... "
                + sNuSourceAddress
                + "\n");
    }


    /**
     * True when the load balancer's level is at least iLevel; at level 3, level-2 and level-3
     * messages are written but level-5 messages are not.
     */
    private boolean logLevel( int iLevel ) {
        return( _myLoadBalancer.getLogLevel() >= iLevel );
    }


    private void log( String sMsg ) {
        _myLoadBalancer.log( sMsg );
    }

    public String getMBeanObjectType() { return "Target"; }

    /**
     * Uses the JMX domain with object=Target and the consultant, target set and target ids, so
     * each target in a set gets its own name.
     */
    public String getMBeanObjectName() {
        return       SRV_BaseServer.getServer().getJMXDomain() + ":object="
         + getMBeanObjectType() +", "
         + "ConsultantId" +"="+ _myConsultant.getConsultantId()  +", "
         + "TargetSetId" +"="+ _myTargetSet.getTargetSetId()   +", "
         + "TargetId" +"="+ _sTargetId;
    }

    public RMI_ResponseVector unregisterMBean(){
     return CMN_MBeanUtilities.unregisterMBean(this);
    }

    /**
     * Registers only when the parent target set is registered; otherwise it returns an empty
     * response vector.
     */
    public RMI_ResponseVector registerMBean(){
       RMI_ResponseVector respMessageVect = new RMI_ResponseVector();
       if(_myTargetSet.isRegistered())
          respMessageVect.addVector( CMN_MBeanUtilities.registerMBean(this) );

     return respMessageVect;
    }
    
    public RMI_ResponseVector loadFromXML(Element pXmlObject) {
        RMI_ResponseVector respMessageVect = new RMI_ResponseVector();
        respMessageVect.addVector(loadAttributesFromXML(pXmlObject));
        return respMessageVect;
    }
    
    /**
     * Each attribute is optional and is applied through its public setter in the order shown.
     * Every setter's result is added to the vector, so one bad value adds an error entry while the
     * other attributes are still applied. mapport sets the target's own port.
     */
    public RMI_ResponseVector loadAttributesFromXML(Element pXmlObject) {
        // Initialize
        RMI_ResponseVector respMessageVect = new RMI_ResponseVector();
        String sFixedWeight;
        String sSourceAddress;
        String sMetricServerAddress;
        String sMetricServerPort;
        String sMapPort;
        
        sFixedWeight = CMN_XMLUtilities.getOptionalAttribute(pXmlObject,"fixedweight");
        if( sFixedWeight != null ) {
            respMessageVect.addVector(setFixedWeight(sFixedWeight));
        }
        sSourceAddress = CMN_XMLUtilities.getOptionalAttribute(pXmlObject,"sourceaddress");
        if( sSourceAddress != null ) {
            respMessageVect.addVector(setSourceAddress(sSourceAddress));
        }
        sMetricServerAddress = CMN_XMLUtilities.getOptionalAttribute(pXmlObject,"metricserveraddress");
        if( sMetricServerAddress != null ) {
            respMessageVect.addVector(setMetricServerAddress(sMetricServerAddress));
        }
        sMetricServerPort = CMN_XMLUtilities.getOptionalAttribute(pXmlObject,"metricserverport");
        if( sMetricServerPort != null ) {
            respMessageVect.addVector(setMetricServerPort(sMetricServerPort));
        }
        sMapPort = CMN_XMLUtilities.getOptionalAttribute(pXmlObject,"mapport");
        if( sMapPort != null ) {
            respMessageVect.addVector(setPort(sMapPort));
        }
        return respMessageVect;
    }

    /**
     * Writes the same attributes that loadAttributesFromXML reads, plus ID. When fixed mode is
     * off, fixedweight is written as "off", so the stored fixed value is not saved. The source and
     * metric-server addresses must be set, because toString() is called on them without a null
     * check.
     */
    public Element saveToXML(Document pXmlDocument) {
        // Initialize
        Element nodTarget=null;
        nodTarget=pXmlDocument.createElement("target");
        nodTarget.setAttribute("ID", _sTargetId);
        nodTarget.setAttribute("fixedweight", _bIsFixedWeight?String.valueOf(_oFixedWeights.getNewWeight()):"off");
        nodTarget.setAttribute("sourceaddress", _oSourceAddress.toString());
        nodTarget.setAttribute("metricserveraddress", _oMetricServerAddress.toString());
        nodTarget.setAttribute("metricserverport", String.valueOf(_iMetricServerPort));
        nodTarget.setAttribute("mapport", String.valueOf(_iPort));
        return nodTarget;
   }

}
