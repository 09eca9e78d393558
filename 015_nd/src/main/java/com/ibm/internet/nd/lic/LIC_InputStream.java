package com.ibm.internet.nd.lic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Reads a licence file. The file is text: "key=value" lines (type = a LIC_Interface TYPE_* number, issued and
 * expires = yyyy-MM-dd, expires optional), then a last line "digest=" with the vendor's MESSAGE_DIGEST_METHOD digest
 * of the entries, keyed with the vendor's licence seed. getOrgDigestStr is the digest written in the file;
 * getDigestStr is the digest this installation computes. The seed is not part of this code, so no digest can be
 * computed here: getDigestStr stays null and the checker grants no licence file.
 */
public class LIC_InputStream implements LIC_Interface {
  private static final String DIGEST_KEY = "digest=";

  private final InputStream _is;
  private String _sDigest;
  private String _sOrgDigest;

  public LIC_InputStream(InputStream is) {
    _is = is;
  }

  /** @return the licence of the file, null when it names no type. */
  public LIC_LicenseObj readObject() throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    _is.transferTo(bos);
    String sText = new String(bos.toByteArray(), StandardCharsets.ISO_8859_1);
    int iDigest = sText.lastIndexOf(DIGEST_KEY);
    if (iDigest < 0 || (iDigest > 0 && '\n' != sText.charAt(iDigest - 1))) {
      return null;
    }
    String sBody = sText.substring(0, iDigest);
    _sOrgDigest = sText.substring(iDigest + DIGEST_KEY.length()).trim().toLowerCase();
    _sDigest = null; // needs the vendor's licence seed, which this code does not hold
    Properties p = new Properties();
    p.load(new java.io.StringReader(sBody));
    String sType = p.getProperty("type");
    if (null == sType) {
      return null;
    }
    try {
      return new LIC_LicenseObj(Integer.parseInt(sType.trim()), date(p.getProperty("issued")), date(p.getProperty("expires")));
    }
    catch (NumberFormatException | ParseException e) {
      throw new IOException("bad licence entry: " + e.getMessage());
    }
  }

  private static Date date(String s) throws ParseException {
    return null == s ? null : new SimpleDateFormat("yyyy-MM-dd").parse(s.trim());
  }

  public String getDigestStr() {
    return _sDigest;
  }

  public String getOrgDigestStr() {
    return _sOrgDigest;
  }
}
