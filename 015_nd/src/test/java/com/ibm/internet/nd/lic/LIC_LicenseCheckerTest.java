/*
 * Checks that LIC_LicenseChecker grants nothing when its directory has no licence files or has a
 * digest that does not match. It also checks that a name server started in MODE_SSR then refuses
 * to add a server to a site, and how LIC_LicenseObj.determineStatus rates a licence type, an
 * issued date and an expiry date against a given now. The class implements LIC_Interface only to
 * use its status, type and file-name constants unqualified.
 */
package com.ibm.internet.nd.lic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.ibm.internet.nd.dns.config.CFG_SiteName;
import com.ibm.internet.nd.nls.NLS_Server;
import com.ibm.internet.nd.server.SRV_ConfigServer;
import com.ibm.internet.nd.server.SRV_Server;

/** The licence stays in force: no file or a file with a wrong digest grants nothing; the trial expiry rule. */
class LIC_LicenseCheckerTest implements LIC_Interface {

  @Test
  void noLicenceFileRefusesServers() throws Exception {
    Path dir = Files.createTempDirectory("lic");
    // The checker reads the licence files from the directory it is given, and a new temporary
    // directory holds none.
    LIC_LicenseChecker checker = new LIC_LicenseChecker(dir.toString());
    assertEquals(NOT_GRANTED, checker.getLicenseStatus());
    assertTrue(checker.requestServerLicense() < 0);

    // A name server adding a server to a site asks the host table, which asks the licence.
    SRV_Server.start(SRV_ConfigServer.MODE_SSR, Files.createTempDirectory("liclogs").toString(), dir.toString());
    try {
      CFG_SiteName site = new CFG_SiteName(SRV_ConfigServer.TheNameServer, "www.example.test");
      assertEquals(NLS_Server.get("SERVER_LICENSE_NOT_FOUND") + "\n", site.InsertServer("127.0.0.2").toString());
      assertEquals(0, site.getServerSet().getNumServers());
      assertTrue(SRV_ConfigServer.TheHostTable._ht.isEmpty());
    }
    finally {
      // iModality is static and shared with the other test classes, so it is set back to MODE_KND
      // even when an assertion above fails.
      SRV_ConfigServer.iModality = SRV_ConfigServer.MODE_KND;
    }
  }

  @Test
  void wrongDigestIsRefused() throws Exception {
    Path dir = Files.createTempDirectory("lic");
    Files.writeString(dir.resolve(CERTIFICATE_PERM), "type=0\nissued=2026-01-01\ndigest=0123456789abcdef\n");
    Files.writeString(dir.resolve(NODELOCK), "type=2\nissued=2026-01-01\n");
    assertEquals(NOT_GRANTED, new LIC_LicenseChecker(dir.toString()).getLicenseStatus());
    // A second checker is built from the same files, so the refusal of the request does not depend
    // on state left by the first one.
    assertTrue(new LIC_LicenseChecker(dir.toString()).requestServerLicense() < 0);
  }

  @Test
  void trialAndTemporaryLicencesExpireByDate() {
    long now = System.currentTimeMillis();
    // The L suffix makes the whole product a long of 86,400,000 ms, so later products such as 55 *
    // day stay in long arithmetic.
    long day = 24L * 60 * 60 * 1000;
    Date dNow = new Date(now);
    assertEquals(TEMP_GRANTED, new LIC_LicenseObj(TYPE_CERTIFICATE_TRY, new Date(now - 10 * day), null).determineStatus(dNow));
    assertEquals(TEMP_GRANTED_TOEXPIRE, new LIC_LicenseObj(TYPE_NODELOCK_TRY, new Date(now - 55 * day), null).determineStatus(dNow));
    // A trial issued exactly TRYANDBUY_DAYS ago has run out, and so has one with no issued date at
    // all.
    assertEquals(NOT_GRANTED, new LIC_LicenseObj(TYPE_CERTIFICATE_TRY, new Date(now - TRYANDBUY_DAYS * day), null).determineStatus(dNow));
    assertEquals(NOT_GRANTED, new LIC_LicenseObj(TYPE_CERTIFICATE_TRY, null, null).determineStatus(dNow));
    // For a permanent node-locked licence the third argument acts as the expiry: 30 days ahead
    // grants temporarily, and one day past grants nothing.
    assertEquals(TEMP_GRANTED, new LIC_LicenseObj(TYPE_NODELOCK_PERM, null, new Date(now + 30 * day)).determineStatus(dNow));
    assertEquals(NOT_GRANTED, new LIC_LicenseObj(TYPE_NODELOCK_PERM, null, new Date(now - day)).determineStatus(dNow));
    assertEquals(PERM_GRANTED, new LIC_LicenseObj(TYPE_CERTIFICATE_PERM, new Date(now), null).determineStatus(dNow));
  }
}
