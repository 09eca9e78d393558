package com.ibm.internet.nd.consultant;

import java.util.Enumeration;
import java.util.Vector;

/** @package com.ibm.internet.nd.consultant */


//-----------------------------------------------------------------------
// CSL_WeightCrunchInfo
//
//-----------------------------------------------------------------------
// Properties:
//
//   _sTargetSetId ............. String name (id) of target set
//   _iWeightBound ............. weight bound
//   _aProportionsArray[] ...... proportions for each metric
//
//   _iNumTargets2Eval ......... calculated number of targets to evaluate
//   _iNumTargets .............. number of targets
//   _aTargets2Eval[] .......... valid targets
//
//   _iNumMetrics .............. number of metrics (used by the targets)
//   _vTargetsNot2Eval ......... vector of targets not to be evaluated
//   _aMetricValsTable[][] ..... matrix of target values for each metric
//
//-----------------------------------------------------------------------

class CSL_WeightCrunchInfo {
    
    private String      _sTargetSetId;  // string identifier of target set
    private CSL_TargetSet
			_oTargetSet;
    private int         _iNumMetrics;   // number of metrics = number of cols in 
                                        // _aMetricValsTable[][] and array 
                                        // size of _aProportionsArray[]
    private int         _iNumTargets,   // number of targets registered in target set
                        _iNumTargets2Eval;
    private int         _iWeightBound;
    private int[]       _aProportionsArray;
    
    private CSL_Target[] 
                 _aTargets2Eval;  // valid targets to be evaluated
    /**
     * This vector is replaced on each load, so a reference obtained earlier keeps the previous
     * contents.
     */
    private Vector	 _vTargetsNot2Eval; // vector of targets invalid for evaluation
    
    private long[][]    _aMetricValsTable;  // row = target index;  col = metric index
    
    
    public final static int PROPORTION_NOT_FOUND = -99;
    
    
    //----------------------------------------
    // Constructor
    //
    //----------------------------------------
    public CSL_WeightCrunchInfo(String sTargetSetId) {
        _sTargetSetId = sTargetSetId;
        // The vector is created here so that getTargetsNot2Eval() returns an empty vector, not
        // null, before loadCrunchInfo runs.
        _vTargetsNot2Eval = new Vector();
    } //end-constructor
    
    
    //----------------------------------------
    // Property Getters
    //
    //----------------------------------------
    CSL_TargetSet getTargetSet() { return _oTargetSet; }
    int getWeightBound() { return _iWeightBound; }
    String getTargetSetId() { return _sTargetSetId; }
    
    int getNumMetrics() { return _iNumMetrics; }
    int getNumTargets() { return _iNumTargets; }
    int getNumTargets2Eval() { return _iNumTargets2Eval; }
    
    /**
     * An out-of-range index returns PROPORTION_NOT_FOUND (-99) instead of throwing, so callers
     * must check for that value.
     */
    int getProportion(int iMetricIndex) {
        if ( 0 <= iMetricIndex  &&  iMetricIndex < _iNumMetrics )
            return _aProportionsArray[iMetricIndex];
        else
            return PROPORTION_NOT_FOUND;
    }
    
    /**
     * An out-of-range index returns null instead of throwing.
     */
    CSL_Target getTarget2Eval(int iTargetIndex) {
        if ( 0 <= iTargetIndex  &&  iTargetIndex<_iNumTargets2Eval ) 
            return _aTargets2Eval[iTargetIndex];
        else
            return (CSL_Target)null;
    }

    /**
     * This returns the internal table itself, not a copy, so changes a caller makes are visible
     * here.
     */
    long[][] getMetricValsTable() { return _aMetricValsTable; }
    Vector getTargetsNot2Eval() { return _vTargetsNot2Eval; }
    
    
    //------------------------------------------------------------------
    // loadCrunchInfo
    //
    //------------------------------------------------------------------
    void loadCrunchInfo(CSL_TargetSet ots) {
        // Holding the target set's monitor for the whole load keeps the counting pass and the
        // filling pass consistent, provided other code that changes the set also synchronizes on
        // it. Without the lock, a target added or changing validity between the two passes could
        // overrun _aTargets2Eval or leave trailing null rows.
        synchronized (ots) {
        CSL_Metric[] metricsArray;
        CSL_Target otrg;
        Enumeration entries;
        int ii;
        _oTargetSet = ots;
        
        _iWeightBound = ots.getWeightBound();
        
        _iNumMetrics = ots.getNumMetrics();
        _iNumTargets = ots.getNumTargets();
        _iNumTargets2Eval = 0;
        
        // 1) Load proportions array
        _aProportionsArray = new int[_iNumMetrics];
        metricsArray = ots.getMetricsArray();
        // This assumes getMetricsArray() holds at least getNumMetrics() entries; otherwise the
        // loop throws ArrayIndexOutOfBoundsException.
        for (ii=0;  ii < _iNumMetrics;  ii++)
            _aProportionsArray[ii] = metricsArray[ii].getProportion();
        
        // 2) Evaluate targets for validity
        entries = ots.getTargetsEnum();
        while ( entries.hasMoreElements() ) {
            otrg = (CSL_Target)(entries.nextElement());
            if (otrg.evaluate4WtCalc())
                _iNumTargets2Eval++;
        }
        
        // 3) Create valid and invalid target collections
        _aTargets2Eval = new CSL_Target[_iNumTargets2Eval];
        // Each row of this table is later replaced by a copy of one target's values. The allocated
        // inner rows only fix the shape when there are no valid targets.
        _aMetricValsTable = new long[_iNumTargets2Eval][_iNumMetrics];
        // The initial capacity is the expected count of invalid targets. For example, 5 targets
        // with 3 valid gives a capacity of 2, and every element is added in step 4.
        _vTargetsNot2Eval = new Vector(_iNumTargets - _iNumTargets2Eval);
        
        // 4) Load  _aTargets2Eval[]  array w/ targets
        //    Load  _aMetricValsTable[][]  table w/ target value copy 
        //    Load  _vTargetsNot2Eval  vector with invalid targets
        ii = 0;
        // This second pass must see the same targets with the same evaluate4WtCalc() results as
        // the first pass. The arrays were sized from the first pass, so any difference makes the
        // ii index run past their end or stop short of it.
        entries = ots.getTargetsEnum();
        while ( entries.hasMoreElements() ) {
            otrg = (CSL_Target)(entries.nextElement());
            if (otrg.evaluate4WtCalc()) {
                _aTargets2Eval[ii] = otrg;
                // A copy is stored so the crunch works on a snapshot that stays fixed after the
                // lock is released. This holds only if getMetricValsArrayCopy() really copies.
                _aMetricValsTable[ii] 
                           = otrg.getMetricValsArrayCopy();
                ii++;
                
            } else {
                _vTargetsNot2Eval.addElement(otrg);
            }
        }
      }
    } //end-loadCrunchInfo
    

    // Format
    private String _aProportionsArrayToString() {
        String sResult;
        int ii;
        sResult = "[ ";
        for (ii = 0;  ii < _iNumMetrics;  ii++)
            sResult = sResult + _aProportionsArray[ii]  + " ";
        sResult += " ]";
        return sResult;
    }
    
    // Format
    private String _aTargets2EvalToString() {
        String sResult;
        int ii;
        sResult = "";
        for (ii = 0;  ii < _iNumTargets2Eval;  ii++)
            sResult += _aTargets2Eval[ii].toString();
        return sResult;
    }
    
    // Format
    private String vTargetNotToEvalToString() {
        String sResult; 
        int ii;
        sResult = "";
        // The loop bound assumes the vector holds exactly _iNumTargets - _iNumTargets2Eval
        // elements. If getNumTargets() disagrees with the enumeration, elementAt throws.
        for (ii = 0;  ii < _iNumTargets - _iNumTargets2Eval;  ii++)
            sResult = sResult  + ((CSL_Target)_vTargetsNot2Eval.elementAt(ii)). 
                toString();
        return sResult;
    }
    
    
    // Format
    private String _aMetricValsTableToString() 
    {
        String sResult;
        int ii, jj;
        sResult = "\n";
        for (ii=0;  ii < _iNumTargets2Eval;  ii++) {
            sResult = sResult + "   [ ";
            for (jj=0;  jj < _iNumMetrics;  jj++)
                sResult = sResult + _aMetricValsTable[ii][jj] + " ";
            sResult = sResult + "]\n";
        }
        return sResult;
    }
    
    
    public String toString() {
        return
                "CSL_WeightCrunchInfo\n"
                + " _sTargetSetId.......... " + _sTargetSetId  +  "\n"
                + " _iNumMetrics........... " + _iNumMetrics   +  "\n"
                + " _iNumTargets........... " + _iNumTargets   +  "\n"
                + " _iNumTargets2Eval...... " + _iNumTargets2Eval+ "\n"
                + " _aProportionsArray[]... " + _aProportionsArrayToString() + "\n"
                + " _aTargets2Eval[]....... " + _aTargets2EvalToString() + "\n"
                + " _vTargetsNot2Eval...... " + vTargetNotToEvalToString() + "\n"
                + " _aMetricValsTable[][].. " + _aMetricValsTableToString() 
                + "\n"
                ;
    } //end_toString
    
    
} //end_CSL_WeightCrunchInfo

/*
 *      End file:    CSL_WeightCrunchInfo.java
 */
