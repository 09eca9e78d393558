package com.ibm.internet.nd.consultant;

import com.ibm.internet.nd.common.CMN_XMLObject;
import com.ibm.internet.nd.common.CMN_XMLUtilities;
import com.ibm.internet.nd.metriccollector.MCL_AppAdvisor;
import com.ibm.internet.nd.metriccollector.MCL_MetricCollector;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.server.SRV_BaseServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A metric of a target set: its id (the metric name, which chooses the collector), its proportion of the weight
 * (percent), its column in the targets' metric values, the collector that measures it, and for app advisors the
 * request/response strings and the number of retries.
 */
public class CSL_Metric implements CMN_XMLObject {
  private final CSL_TargetSet _oTargetSet;
  private final String _sMetricId;
  private final int _iProportion;
  private int _iMetricNum = -1;
  private MCL_MetricCollector _oCollector;
  private boolean _bCommitted = false;
  private String _sRequestString = "";
  private String _sResponseString = "";
  private int _iNumRetries = 0;

  public CSL_Metric(CSL_TargetSet oTargetSet, CSL_NewMetricData oData) {
    _oTargetSet = oTargetSet;
    _sMetricId = oData._sMetricId;
    _iProportion = oData._iProportion;
  }

  public String getMetricId() {
    return _sMetricId;
  }

  /** Metric ids are names a person types: they compare without case. */
  public boolean hasSameMetricIdAs(String sMetricId) {
    return _sMetricId.equalsIgnoreCase(sMetricId);
  }

  public int getProportion() {
    return _iProportion;
  }

  public int getMetricNum() {
    return _iMetricNum;
  }

  public void setMetricNum(int iMetricNum) {
    _iMetricNum = iMetricNum;
  }

  public MCL_MetricCollector getMetricCollector() {
    return _oCollector;
  }

  public void setMetricCollector(MCL_MetricCollector oCollector) {
    _oCollector = oCollector;
  }

  public void commit() {
    _bCommitted = true;
  }

  public boolean isCommitted() {
    return _bCommitted;
  }

  public String getRequestString() {
    return _sRequestString;
  }

  public String getResponseString() {
    return _sResponseString;
  }

  public int getNumRetries() {
    return _iNumRetries;
  }

  private boolean requestAndResponseApplicable() {
    return (_oCollector instanceof MCL_AppAdvisor) && ((MCL_AppAdvisor) _oCollector).requestAndResponseStrIsApplicable();
  }

  private String ids() {
    return _oTargetSet.getConsultant().getConsultantId() + ":" + _oTargetSet.getTargetSetId();
  }

  public RMI_ResponseVector setRequestString(String sRequest) {
    if (!requestAndResponseApplicable()) {
      return new RMI_ResponseVector().addError(SRV_BaseServer.getComponentId() + "TARGETSET_METRIC_REQUEST_NOT_APPLICABLE",
                                               ids(), _sMetricId);
    }
    _sRequestString = sRequest;
    return new RMI_ResponseVector().addSuccess(SRV_BaseServer.getComponentId() + "TARGETSET_SET_REQUESTSTRING_SUCCESS",
                                               ids(), _sMetricId, sRequest);
  }

  public RMI_ResponseVector setResponseString(String sResponse) {
    if (!requestAndResponseApplicable()) {
      return new RMI_ResponseVector().addError(SRV_BaseServer.getComponentId() + "TARGETSET_METRIC_REQUEST_NOT_APPLICABLE",
                                               ids(), _sMetricId);
    }
    _sResponseString = sResponse;
    return new RMI_ResponseVector().addSuccess(SRV_BaseServer.getComponentId() + "TARGETSET_SET_RESPONSESTRING_SUCCESS",
                                               ids(), _sMetricId, sResponse);
  }

  /** @param iRetries the retries of an app advisor (0 or more; negative, as CMN_Utilities gives for a bad number, is refused) */
  public RMI_ResponseVector setNumRetries(int iRetries) {
    if (!(_oCollector instanceof MCL_AppAdvisor)) {
      return new RMI_ResponseVector().addError(SRV_BaseServer.getComponentId() + "TARGETSET_METRIC_RETRY_NOT_APPLICABLE",
                                               ids(), _sMetricId);
    }
    if (iRetries < 0) {
      return new RMI_ResponseVector().addError("ERROR_INVALID_NUMBER", String.valueOf(iRetries));
    }
    _iNumRetries = iRetries;
    return new RMI_ResponseVector().addSuccess(SRV_BaseServer.getComponentId() + "TARGETSET_SET_RETRY_SUCCESS",
                                               ids(), _sMetricId, String.valueOf(iRetries));
  }

  /** Metrics are not management beans of their own; their target set shows them. */
  public RMI_ResponseVector registerMBean() {
    return new RMI_ResponseVector();
  }

  public RMI_ResponseVector unregisterMBean() {
    return new RMI_ResponseVector();
  }

  /** @return the metric's part of the target set's update: "id proportion". */
  public String getUpdateObject(int iAction) {
    return _sMetricId + " " + _iProportion;
  }

  public Element saveToXML(Document oDoc) {
    Element e = oDoc.createElement("metric");
    e.setAttribute("ID", _sMetricId);
    e.setAttribute("proportion", String.valueOf(_iProportion));
    e.setAttribute("requeststring", _sRequestString);
    e.setAttribute("responsestring", _sResponseString);
    e.setAttribute("retry", String.valueOf(_iNumRetries));
    return e;
  }

  /** Reads the request, response and retry settings; the collector is not chosen yet, so they are kept as given. */
  public RMI_ResponseVector loadFromXML(Element e) {
    String s = CMN_XMLUtilities.getOptionalAttribute(e, "requeststring");
    if (null != s) {
      _sRequestString = s;
    }
    s = CMN_XMLUtilities.getOptionalAttribute(e, "responsestring");
    if (null != s) {
      _sResponseString = s;
    }
    s = CMN_XMLUtilities.getOptionalAttribute(e, "retry");
    if (null != s) {
      try {
        _iNumRetries = Integer.parseInt(s);
      }
      catch (NumberFormatException ex) {
        return new RMI_ResponseVector().addError("ERROR_INVALID_NUMBER", s);
      }
    }
    return new RMI_ResponseVector();
  }

  public String toString() {
    return _sMetricId + " proportion=" + _iProportion + " num=" + _iMetricNum + " committed=" + _bCommitted + "\n";
  }
}
