package com.ibm.internet.nd.dns.config;

import com.ibm.internet.nd.common.CMN_Interface;
import com.ibm.internet.nd.common.CMN_IpAddr;
import com.ibm.internet.nd.common.CMN_Log;
import com.ibm.internet.nd.common.CMN_MetricData;
import com.ibm.internet.nd.common.CMN_MetricEntry;
import com.ibm.internet.nd.common.CMN_Utilities;
import com.ibm.internet.nd.dns.DNS_Interface;
import com.ibm.internet.nd.manager.MGR_ServerInterface;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.rmi.RMI_ResponseVector;
import com.ibm.internet.nd.rmi.RMI_SSRServer;
import com.ibm.internet.nd.rmi.RMI_Update;
import com.ibm.internet.nd.server.SRV_ConfigServer;

import java.io.Serializable;
import java.net.Inet4Address;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one server in a site. Its weight doubles as up/down state, where -1 means down and the
 * real weight is kept in iSavedWeight.
 */
public class CFG_Server
   implements CMN_Interface, DNS_Interface, MGR_ServerInterface, Serializable
{
   private       CFG_ServerSet  myServerSet;
   private       String         Address     = "0.0.0.0";
   private       CFG_SiteName   mySiteName;


   private       CMN_IpAddr     iaAddress;
   private       CMN_IpAddr     iaMetricAddr;
   public        boolean        Status;
   private       int            TotalConnections;
   private       boolean        bHasSystemLoad,  // Flag determining if a load for this
                                                 //      server has been updated
                                bHasPortLoad;    // Flag determining if a load for this
                                                 //      server has been updated

   private       int            iSavedWeight,    // Weight of server before it went down
                                iWeight,         // Weight the DNS will distribute traffic
                                iNewWeight;      // Weight used by DNS for load balance

   private       int            iSystemLoad,     // Load reported from System Advisors
                                iPortLoad,       // Load reported from Port Advisors
                                                 //  *** column 1 and 2 are equivalent to
                                                 //   CPU and Memory loads, but generic
                                                 //   enough to be any resource that is
                                                 //   loaded
                                iTotalConnsPresent,
                                iTotalConnsPast,
                                iCpuLoadValue,
                                iMemLoadValue,
                                iCpuLoadWeight,
                                iMemLoadWeight,
                                iSystemWeight,
                                iPortWeight;

   private       float          fSystemLoadProp,
                                fPortLoadProp,
                                fCpuLoadProp,
                                fMemLoadProp,
                                fWeightProp;

   private Vector             vMetricData;  // Metrics configured for this server

   private String            sAdvisorRequest,
                             sAdvisorResponse;



   public void setHasSystemLoad(boolean bVal)
   {
      bHasSystemLoad = bVal;
   }

   public void setSystemLoad(int iVal)
   {
      // The load is stored only when the site gives system load a positive proportion. Otherwise
      // the flag is cleared and the previous iSystemLoad is kept.
      if ( mySiteName.getSystemProp() > 0.0f ) {
         iSystemLoad = iVal;
         bHasSystemLoad = true;
      }
      else
         bHasSystemLoad = false;
   }

   public void setHasPortLoad(boolean bVal)
   {
      bHasPortLoad = bVal;
   }

   /**
    * Unlike setSystemLoad, this always stores the value and marks the port load present.
    */
   public void setPortLoad(int iVal)
   {
      iPortLoad = iVal;
      bHasPortLoad = true;
   }

   public void setColumnOneLoad(int iVal)
   {
      iCpuLoadValue = iVal;
   }

   public void setColumnTwoLoad(int iVal)
   {
      iMemLoadValue = iVal;
   }

   public void setTotalConnsPresent(int iVal)
   {
      iTotalConnsPresent = iVal;
   }

   public void setTotalConnsPast(int iVal)
   {
      iTotalConnsPast = iVal;
   }

   public void setColumnOneWeight(int iVal)
   {
      iCpuLoadWeight = iVal;
   }

   public void setColumnTwoWeight(int iVal)
   {
      iMemLoadWeight = iVal;
   }

   public void setSystemWeight(int iVal)
   {
      iSystemWeight = iVal;
   }

   public void setPortWeight(int iVal)
   {
      iPortWeight = iVal;
   }

   public void setSystemLoadProp(float fVal)
   {
      fSystemLoadProp = fVal;
   }

   public void setPortLoadProp(float fVal)
   {
      fPortLoadProp = fVal;
   }

   public void setColumnOneLoadProp(float fVal)
   {
      fCpuLoadProp = fVal;
   }

   public void setColumnTwoLoadProp(float fVal)
   {
      fMemLoadProp = fVal;
   }

   public void setWeightProp(float fVal)
   {
      fWeightProp = fVal;
   }

   /**
    * Values above the site weight bound are clamped to the bound. There is no lower clamp, so
    * negative values are stored as given.
    */
   public void setNewWeight(int iVal)
   {
      int weightBound = mySiteName.getWeightBound();
      if (weightBound < iVal)
         iVal=weightBound;
      iNewWeight = iVal;
   }

   /**
    * Recomputing the set's maximum weight is skipped when the value does not change, so repeated
    * sets cost nothing.
    */
   public void setWeight(int iVal)
   {
      if ( iVal != iWeight ) {
         iWeight = iVal;
         myServerSet.setMaxWeight();
      }
   }



   public int setAdvisorRequest(String sVal) {
      sAdvisorRequest = sVal;
      return 0;
   }
   public int setAdvisorResponse(String sVal) {
      sAdvisorResponse = sVal;
      return 0;
   }
   public String getAdvisorRequest() {
      return sAdvisorRequest;
   }
   public String getAdvisorResponse() {
      return sAdvisorResponse;
   }


   /**
    * This is a plain increment, not synchronized, and it can overflow past Integer.MAX_VALUE.
    */
   public void incTotalConnections()
   {
      TotalConnections++;
   }

   public CFG_SiteName getSite()
   {
      return mySiteName;
   }

   public String getAddress()
   {
      return Address;
   }

   public boolean getHasSystemLoad()
   {
      return bHasSystemLoad;
   }

   public boolean getHasPortLoad()
   {
      return bHasPortLoad;
   }

   public boolean isUp()
   {
      return Status;
   }

   public int getWeight()
   {
      return iWeight;
   }

   /*
    * getSavedWeight<br>
    * Gets the weight of the server saved before it went down
    * @returns int savedWeight
    */
   public int getSavedWeight()
   {
      return iSavedWeight;
   }

   public int getSystemLoad()
   {
      return iSystemLoad;
   }

   public int getPortLoad()
   {
      return iPortLoad;
   }

   public int getTotalConnections()
   {
      return TotalConnections;
   }

   public int getTotalConnsPresent()
   {
      return iTotalConnsPresent;
   }

   public int getTotalConnsPast()
   {
      return iTotalConnsPast;
   }

   public int getColumnOneLoad()
   {
      return iCpuLoadValue;
   }

   public int getColumnTwoLoad()
   {
      return iMemLoadValue;
   }

   public int getColumnOneWeight()
   {
      return iCpuLoadWeight;
   }

   public int getColumnTwoWeight()
   {
      return iMemLoadWeight;
   }

   public int getSystemWeight()
   {
      return iSystemWeight;
   }

   public int getPortWeight()
   {
      return iPortWeight;
   }

   public int getNewWeight()
   {
      return iNewWeight;
   }

   public int getParentWeightBound()
   {
      return mySiteName.getWeightBound();
   }

   /**
    * The site proportion is a fraction, returned here as a truncated percentage; for example 0.335
    * becomes 33.
    */
   public int getParentColumnOneProp()
   {
      return (int) (mySiteName.getColumnOneProp() * 100);
   }

   public int getParentColumnTwoProp()
   {
      return (int) (mySiteName.getColumnTwoProp() * 100);
   }

   public int getParentSystemProp()
   {
      return (int) (mySiteName.getSystemProp() * 100);
   }

   public float getSystemLoadProp()
   {
      return fSystemLoadProp;
   }

   public float getPortLoadProp()
   {
      return fPortLoadProp;
   }

   public float getColumnOneLoadProp()
   {
      return fCpuLoadProp;
   }

   public float getColumnTwoLoadProp()
   {
      return fMemLoadProp;
   }

   public float getWeightProp()
   {
      return fWeightProp;
   }

   public String getSWeight()
   {
      return Integer.toString(iWeight);
   }

   public CMN_IpAddr getCMN_IpAddr()
   {
      return iaAddress;
   }




   //---------------------- Public Methods: ----------------------
   //
   // Constructors: ------------------------
   // o CFG_Server()                                   : public
   // o CFG_Server(CFG_SiteName mySiteName, String Address) : public
   //
   // Methods: -----------------------------
   //   o Accessors
   //   getSite()
   //   getAddress()
   //   getWeight()
   //   getPortLoad()
   //   getSystemLoad()
   //   isUp()
   //   getTotalConnections()
   //   setServerDown()
   //   setServerUp()
   //   setWeight(String weight)
   //
   //   o Metric
   //   getSystemMetric(String name)
   //   getServerMetricList()
   //   updateSystemMetricList(Hashtable metrics)
   //   calculateSystemMetricLoad()
   //
   //   o Configuration
   //   MakeScript()
   //   ToString()
   //
   //   o Remote
   //   getUpdateObject(int type)


   public CFG_Server()
   {
      // The no-argument constructor leaves myServerSet, mySiteName, iaMetricAddr and vMetricData
      // null. Methods that use them need the two-argument constructor.
      iaAddress            = new CMN_IpAddr(0);
      iWeight               = 10;
      bHasSystemLoad        = false;
      iSystemLoad           = 0;
      bHasPortLoad          = false;
      iPortLoad             = 0;
      iCpuLoadValue         = 0;
      iMemLoadValue         = 0;
      iTotalConnsPresent    = 0;
      iTotalConnsPast       = 0;
      iCpuLoadWeight        = 0;
      iMemLoadWeight        = 0;
      iSystemWeight         = 0;
      iPortWeight           = 0;
      fSystemLoadProp       = 0;
      fPortLoadProp         = 0;
      fCpuLoadProp          = 0;
      fMemLoadProp          = 0;
      fWeightProp           = 0;

      iNewWeight            = 0;
                                               // Note: All servers are initially created
                                               //       with a Status that is 'true'.
      Status                = true;
      sAdvisorRequest       = "";
      sAdvisorResponse      = "";
   }

   public CFG_Server(CFG_SiteName mySiteName, String Address)
   {
      this();

      this.Address   = Address;
      // The site must be non-null here, and the server set is captured from it once.
      myServerSet    = mySiteName.getServerSet();
      this.mySiteName = mySiteName;
      iaAddress      = new CMN_IpAddr(this.Address);
      iaMetricAddr   = new CMN_IpAddr(this.Address);       // Default metric address is
                                                           //    same as the server address.
      vMetricData = new Vector();

      // make initial weight = 1/2 upper bound.
      iWeight = this.mySiteName.getWeightBound() / 2;
   }


   //-------------------------------------------------------------------------
   // getUpdateObject(int command)
   // returns : an RMI_Update object (RMI_SSRServer)
   //-------------------------------------------------------------------------

   public RMI_Update getUpdateObject(int command)
   {
      // The live vMetricData Vector is passed, not a copy, so later changes to the metric list are
      // visible through this object.
      RMI_SSRServer obj = new RMI_SSRServer(command);
      obj.Site           = mySiteName.getName();
      obj.Address        = Address;
      obj.TotalConnections = TotalConnections;
      obj.PortLoad       = iPortLoad;
      obj.SystemLoad     = iSystemLoad;
      obj.CpuLoad        = iCpuLoadValue;
      obj.MemLoad        = iMemLoadValue;
      obj.MetricAddress  = iaMetricAddr.toString();
      obj.Weight         = iWeight;
      obj.Status         = Status;
      obj.MetricData     = vMetricData;
      return (RMI_Update)obj;
   }

   //----------------------------Methods----------------------------------------
   //
   //----------------------------------------------------------------------------
   // Utility methods for changing the state of server's:
   //  o Action: down
   //            up
   //            weight - set current weight
   //            metricaddress - set GUI address
   //----------------------------------------------------------------------------

   public int setServerDown()
   {
      int error = 0;
      // Only an up server with weight 1 or more can go down, so an up server with weight 0 cannot
      // be marked down. The weight is saved and replaced by -1, which is the down marker that
      // serverStatus and MakeScript test for.
      if( ( true == Status ) && (iWeight >= 1) )
      {
         Status = false;
         // servers down means weight = -1
         iSavedWeight = iWeight;
         iWeight = -1;
         // The maximum weight across the set must be recomputed whenever this server's weight
         // changes, including the -1 written above.
         myServerSet.setMaxWeight();
         SRV_ConfigServer.updateGUI(getUpdateObject(2));
      }
      else
         error = -1;
      return error;
   }

   public int setServerUp()
   {
      int error = 0;
      // This is the mirror of setServerDown and needs weight below 1. Restoring iSavedWeight and
      // then setting it to -1 means a second up call cannot restore a stale weight.
      if( ( false == Status ) && ( iWeight < 1 ) )
      {
         Status = true;
         // set weight back to it's saved value
         iWeight = iSavedWeight;
         iSavedWeight = -1;
         myServerSet.setMaxWeight();
         SRV_ConfigServer.updateGUI(getUpdateObject(2));
      }
      else
         error = -1;
      return error;
   }

   //-------------------------------------------------------------------------
   // Action:  weight
   // arg[0] = new weight
   //
   // Sets the new weight, or saves it if the server is down.
   //-------------------------------------------------------------------------

   public int setWeight(String sWeight)
   {
      int error = 0;
      // The local iWeight shadows the field, so this.iWeight is used for the field. A value of -6
      // is rejected explicitly along with all negatives.
      int iWeight = CMN_Utilities.StringToInt(sWeight);
      boolean bSetMaxWeight = false;
      int ssnwPrevWeight = this.iWeight;

      if ((iWeight != -6) && (iWeight >= 0)) {
         if (iWeight <=  mySiteName.getWeightBound()) {
            // While down, the weight stays -1 and the new value becomes the saved weight, so
            // setServerUp applies it later.
            if( false == Status )
            {
               // The server is down so save this weight and add it back when
               // the server is brought back up!
               this.iSavedWeight = iWeight;
            }
            else
            {
               this.iWeight   = iWeight;
               bSetMaxWeight  = true;
            }
         }
         else
            error = -1;

         // A weight above the bound sets error to -1, but the GUI updates below still run.
         if (bSetMaxWeight)
            myServerSet.setMaxWeight();

         SRV_ConfigServer.updateGUI(getUpdateObject(2));
         SRV_ConfigServer.updateGUI(mySiteName.getUpdateObject(2));
      }
      else
         error = -1;

      return error;
   }

   //-------------------------------------------------------------------------
   // Action: metricaddress
   //-------------------------------------------------------------------------
   public int setMetricAddress(String sAddress)
   {
      int error = 0;
      try {
         // The name is resolved to dotted IPv4 form first, so the stored metric address compares
         // by value with iaAddress in MakeScript. Any resolution or lookup failure returns -1 and
         // leaves the old address in place.
         sAddress = Inet4Address.getByName(sAddress).getHostAddress();
         iaMetricAddr = new CMN_IpAddr(sAddress);
         SRV_ConfigServer.TheHostTable.getEntry(Address).setMetricAddress(iaMetricAddr);

         SRV_ConfigServer.updateGUI(getUpdateObject(2));
      }
      catch (Exception e) {
         error=-1;
      }

      return error;
   }

   // ----------------------------------------------------------------------------------------
   //   Note: Connections  for this server are returned in the 'TotalConnections' field.
   // ----------------------------------------------------------------------------------------

   public RMI_ResponseVector serverStatus()
   {
      RMI_ResponseVector rsv = new RMI_ResponseVector();
      String sStatus;
      // Status is derived from the weight here, so non-negative means up and -1 means down. This
      // overwrites whatever Status held before.
      if (iWeight >= 0) {
         sStatus = NLS_Server.get("YES_UPPER");
         Status = true;
      }
      else {
         sStatus = NLS_Server.get("NO_UPPER");
         Status = false;
      }
      rsv.addInfo("SERVER_SSR_STATUS",
                  Address,
                  mySiteName.getName(),
                  sStatus,
                  iaMetricAddr.toString(),
                  String.valueOf(iWeight),
                  String.valueOf(TotalConnections));
      return rsv;
   }

   //---------------------- Metric methods: ----------------------
   //----------------------------------------------------------------------------
   // insertSystemMetric(String name)
   // o Inserts a new metric with this name into the server's metric list.
   // arguments : name - metric name
   //
   //
   // deleteSystemMetric(String name)
   // o Delete the passed in metric 'name'.
   // arguments : name - metric name
   //----------------------------------------------------------------------------
   public void insertSystemMetric(String sName)
   {
      vMetricData.addElement(new CMN_MetricData(sName));
      SRV_ConfigServer.updateGUI(getUpdateObject(2));
   }

   public void deleteSystemMetric(String sName)
   {
      // search for metric name matches

      for( int i = vMetricData.size() - 1; i >= 0; i-- )
      {
         // Walks the Vector from the end so that a removal does not shift any element still to be
         // visited, and every matching entry is removed.
         CMN_MetricData metric = (CMN_MetricData)vMetricData.elementAt(i);
         if( sName.equals( metric.getName() ) )
            vMetricData.removeElementAt(i);
      }
      SRV_ConfigServer.updateGUI(getUpdateObject(2));
   }

   //-------------------------------------------------------------------------
   // Returns the metric having the matching name or null if the name doesn't
   // exist in the list.
   //-------------------------------------------------------------------------
   public CMN_MetricData getSystemMetric(String sName)
   {
      for( Enumeration e = vMetricData.elements(); e.hasMoreElements(); )
      {
         CMN_MetricData metric = (CMN_MetricData)e.nextElement();
         if( sName.equals( metric.getName() ) )
            return metric;
      }

      // Returns the first entry whose name matches, or null when none does.
      return (CMN_MetricData)null;
   }

   //-------------------------------------------------------------------------
   // Returns a clone of the server metric list.
   //-------------------------------------------------------------------------
   public Vector getServerMetricList()
   {
      // This is a shallow clone of the Vector, so callers can reorder it without affecting this
      // server.
      return (Vector)vMetricData.clone();
   }

   //---------------------- Metric update method: ----------------------

   //-------------------------------------------------------------------------
   // update metric list
   // Updates the server's metric list with new values.
   // (metrics is a Hashtable keyed by metric name)
   // returns - String sResponseLog
   //           A String containing all of the updates made to the metrics.
   //-------------------------------------------------------------------------
   public String updateSystemMetricList(Hashtable metrics)
   {
      // Create and showing log of what happended while updating metrics
      String sResponseLog = "";
      CMN_MetricData  serverMet,
                      siteMet,
                      inboundMet;

      Enumeration silos = null,
                  site  = null;

      // entry to put a placemarker onto the column specific metrics
      CMN_MetricEntry columnEntry;

      silos = vMetricData.elements();
      site  = getSite().getSystemMetric().elements();

      // With a null report nothing is updated and the log stays empty; the enumerations above are
      // still created.
      if( null != metrics )
      {
         //------------------------------------------------------------
         // Note:
         // A '-1' returned by a report for a particular metric
         // indicates an error.
         //------------------------------------------------------------

         sResponseLog += "Server .................. " + Address + '\n';

         // The server list and the site column list are advanced together and must stay aligned
         // one-to-one. A shorter site list makes site.nextElement throw, and nothing here catches
         // it.
         for ( ; silos.hasMoreElements(); )
         {
            serverMet = (CMN_MetricData)silos.nextElement();         // this server's metric
            columnEntry = (CMN_MetricEntry)site.nextElement();       // site's column metric

            // get the report for this metric
            // Note: 'metrics' are from 'inbound' report

            inboundMet = (CMN_MetricData)metrics.get( serverMet.getName() );

                                                      //--------------------------------
                                                      // 1. get a copy of the metric
                                                      //--------------------------------

            if( null == inboundMet )                  // Problem - metric not in list
            {
               // turn off this metric
               int iMetricLoad = -1;
               // A metric missing from the report is set to -1 so that calculateSystemMetricLoad
               // ignores it rather than reusing the previous value.
               serverMet.setMetricLoad(iMetricLoad);

               sResponseLog += "Metric.................... " + serverMet.getName() + '\n';
               sResponseLog += "Load...................... " + iMetricLoad + '\n';
            }
            else                                      // Found a match on the metric
            {                                         // name
               int iMetricLoad = inboundMet.getMetricLoad();
               serverMet.setMetricLoad(iMetricLoad);
               sResponseLog += "Metric................... " + inboundMet.getName() + '\n';
               sResponseLog += "Load..................... " + iMetricLoad + '\n';

                                                      //--------------------------------
                                                      // 2. update the column entry for
                                                      //      this site
                                                      //--------------------------------

                                                      // Note: we want the clients to have
                                                      // the column parameters updated with
                                                      // each new report.  So we do it here.

               if ( (serverMet.getName()).equals(columnEntry.getName()) )
               {
               // Only valid loads go into the site column total. Adding -1 would lower the
               // denominator that every server's share is divided by.
               if ( -1 != iMetricLoad )               //--------------------------------
                                                      // Note:
                                                      // A '-1' returned by a report for
                                                      // a particular metric indicates
                                                      // an error. This value should be
                                                      // ignored.
                                                      //--------------------------------
                  columnEntry.addToLoadTotal(iMetricLoad);
               }

            }

         }

         //--------------------------------------------------------------------------
         // 'cpuload' may be configured
         //--------------------------------------------------------------------------

         CMN_MetricData cpumet = (CMN_MetricData)metrics.get("cpuload");

         // cpuload and memload are read from the report by these fixed names. A missing one sets
         // the matching column load to -1.
         if( null == cpumet ) {                      // Problem - metric not in list
            // turn off this metric
            int iVal = -1;
            setColumnOneLoad(iVal);
            sResponseLog += "Metric....................... cpuload\n";
            sResponseLog += "Load......................... " + iVal + '\n';
         }
         else {
            int cpuload = cpumet.getMetricLoad();
            setColumnOneLoad(cpuload);
            sResponseLog += "Metric....................... " + cpumet.getName() + '\n';
            sResponseLog += "Load......................... " + cpuload + '\n';
         }

         //--------------------------------------------------------------------------
         // 'memload' may be configured
         //--------------------------------------------------------------------------

         CMN_MetricData mem = (CMN_MetricData)metrics.get("memload");

         if( null == mem ) {                      // Problem - metric not in list
            // turn off this metric
            int iVal = -1;
            setColumnTwoLoad(iVal);
            sResponseLog += "Metric....................... memload\n";
            sResponseLog += "Load......................... " + iVal + '\n';
         }
         else {
            int memload = mem.getMetricLoad();
            setColumnTwoLoad(memload);
            sResponseLog += "Metric....................... " + mem.getName() + '\n';
            sResponseLog += "Load......................... " + memload + '\n';
         }

      }

      return sResponseLog;
   }

   //---------------------- calculateSystemMetricLoad: ----------------------
   // If the site-specific metric list matches up with the server specific list,
   // then it is easy to step thru each list and lookup the metrics and calculate
   // the load using the proportion.  This is the case since the lists were set up
   // to have a one-to-one correspondence, thus allowing comparisons to be done with
   // ease.
   //-------------------------------------------------------------------------

   public int calculateSystemMetricLoad(CMN_Log log)
   {
      // Returns -1 when no metric had a non-negative load, so callers can tell "no system metrics
      // reporting" apart from a real load of 0.
      int load = 0;
      int metricLoad = 0;
      float fProp = 0.0f;
      float fMetricDataProp = 0.0f;
      boolean bMetricUsed = false;

      try
      {
         Enumeration siteProportions = mySiteName.getSystemMetricList().elements();
         Enumeration metricLoads = vMetricData.elements();

         // Walks the server list and the site list in lockstep, so element i of each must describe
         // the same metric. If the site list is shorter, nextElement throws
         // NoSuchElementException, which is caught below and leaves load at whatever had
         // accumulated so far.
         for ( ; metricLoads.hasMoreElements(); )
         {
            CMN_MetricData metricData = (CMN_MetricData)metricLoads.nextElement();
            CMN_MetricEntry columnEntry = (CMN_MetricEntry)siteProportions.nextElement();

            metricLoad = metricData.getMetricLoad();

            // A negative metric load (-1 marks a missing or failed report) is skipped, so it adds
            // nothing to the sum and does not count as a used metric.
            if( 0 <= metricLoad )
            {
               int iTotalLoad = columnEntry.getTotalLoad();
               fProp = columnEntry.getProportion();

               // A zero total would make the division yield infinity or NaN, so it is treated as
               // 1; the share then equals the raw metric load.
               if (0 == iTotalLoad)
                  iTotalLoad = 1;

               log.write(3,"CFGS: TotalLoad is "+iTotalLoad+" for metric: "+columnEntry.getName()+"\n");

               // This server's share of the site-wide total for this metric, scaled by the site
               // proportion. Example: metricLoad 30, total 120, proportion 0.5 gives round(0.25 *
               // 0.5 * 100) = 13 added to load.
               fMetricDataProp = (float)metricLoad / (float)iTotalLoad;

               load += java.lang.Math.round(fMetricDataProp * fProp * 100);

               bMetricUsed = true;
            }
            //---------------------------------------------------------------------

            // if int is -1, don't add metric data.  For now, don't do anything.

            log.write(3,"CFGS: Calculating system load: \n"+
                  "\tServer .................. "+Address+"\n"+
                  "\tMetric: ................. "+metricData.getName()+"\n"+
                  "\tMetricLoad proportion ... "+String.valueOf(fMetricDataProp)+"\n"+
                  "\tMetric proportion ....... "+String.valueOf(fProp) + "\n" +
                  "SysLoad is now "+load+" for server "+Address+"\n");
         }
      }
      catch( ArrayIndexOutOfBoundsException aioob )
      {
         log.write(0,"CFGS: Error: Server metric list does not match SiteName list\n");
      }
      catch( NoSuchElementException nsee )
      {
         log.write(0,"CFGS: Error: Server metric not in SiteName list\n");
      }

      // bMetricUsed is used because if NONE of the 'system metrics' for this
      // server are being used then we can't calculate a total for system metrics
      // i.e. none are reporting, therefore they are all turned off

      if ( !bMetricUsed )
         load = -1;

      return load;
   }

   //-------------------------------------------------------------------------
   // MakeScript
   // builds a configuration script for this server
   //-------------------------------------------------------------------------
   public String MakeScript()
   {
      String sConfigScript = new String("");

      String sControlCommand = SRV_ConfigServer.getControlCommand();

      sConfigScript +=
         "\n\n" + sControlCommand + " " +
         "server"      + " " +
         "add"         + " " +
         mySiteName.getName()             + ":" +
         Address;

      // If the server's weight is not the default value then put in a set weight

      int defaultWeight = mySiteName.getWeightBound() / 2;
      if (defaultWeight == 0)
         defaultWeight = 1;

      // A down server (weight -1) emits no weight line, so its saved weight is not written to the
      // script; only the later "down" line is.
      if ((iWeight != -1) && (iWeight != defaultWeight)) {

         sConfigScript +=
            "\n" +
            sControlCommand + " " +
            "server"      + " " +
            "set"         + " " +
            mySiteName.getName()             + ":" +
            Address                    + " " +
            "weight"      + " " +
            iWeight;
      }

      // if the metric address is not equal to the server, then add a script entry
      if ( ! (iaAddress.valueEquals(iaMetricAddr)) )
         sConfigScript +=
            "\n" +
            sControlCommand + " " +
            "server"      + " " +
            "set"         + " " +
            mySiteName.getName()             + ":" +
            Address                    + " " +
            "metricaddress"+ " " +
            iaMetricAddr.toString();

      // If the server is down put in a down statement

      if (! isUp())
         sConfigScript +=
            "\n" +
            sControlCommand + " " +
            "server" + " " +
            "down"  + " " +
            mySiteName.getName()    + ":" + Address;

      return sConfigScript;
   }

   //-------------------------------------------------------------------------
   // ToString()
   // returns the status of this server as a string.
   //-------------------------------------------------------------------------
   public String ToString()
   {
      String sTemp = "CFG_Server status:" + '\n';
      sTemp += "mySiteName.............. " + mySiteName.getName() + '\n';
      sTemp += "iaAddress............... " + iaAddress + '\n';
      sTemp += "Address................. " + Address + '\n';
      sTemp += "TotalConnections ....... " + TotalConnections + '\n';
      sTemp += "iSavedWeight ........... " + iSavedWeight + '\n';
      sTemp += "iWeight ................ " + iWeight + '\n';
      sTemp += "bHasSystemLoad ......... " + bHasSystemLoad + '\n';
      sTemp += "iSystemLoad ............ " + iSystemLoad + '\n';
      sTemp += "bHasPortLoad ........... " + bHasPortLoad + '\n';
      sTemp += "iPortLoad .............. " + iPortLoad + '\n';
      sTemp += "iTotalConnsPresent ..... " + iTotalConnsPresent + '\n';
      sTemp += "iTotalConnsPast ........ " + iTotalConnsPast + '\n';

      sTemp += "iCpuLoadWeight ......... " + iCpuLoadWeight + '\n';
      sTemp += "iMemLoadWeight ......... " + iMemLoadWeight + '\n';
      sTemp += "iSystemWeight .......... " + iSystemWeight + '\n';
      sTemp += "iPortWeight ............ " + iPortWeight + '\n';

      sTemp += "fSystemLoadProp ........ " + fSystemLoadProp + '\n';
      sTemp += "fPortLoadProp .......... " + fPortLoadProp + '\n';
      sTemp += "fCpuLoadProp ........... " + fCpuLoadProp + '\n';
      sTemp += "fMemLoadProp ........... " + fMemLoadProp + '\n';
      sTemp += "fWeightProp ............ " + fWeightProp + '\n';
      sTemp += "iNewWeight ............. " + iNewWeight + '\n';

      sTemp += "Status ................. " + Status + '\n';

      return sTemp;
   }

}
