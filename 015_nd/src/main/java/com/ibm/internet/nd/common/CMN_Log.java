package com.ibm.internet.nd.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.ibm.internet.nd.rmi.RMI_ResponseVector;

/**
 * A component's log file. A message is written when its level is at most the log level (0 always). Each line
 * starts with the date and time. When the file would grow past the log size (bytes; -1 = unlimited), writing
 * wraps to the start of the file and the old data is overwritten.
 */
public class CMN_Log {
  private final String _sFileName;
  private int _iLogSize;
  private int _iLogLevel;
  private RandomAccessFile _raf;
  private boolean _bInitialized;
  private final SimpleDateFormat _oFormat = new SimpleDateFormat("MM/dd/yy, HH:mm:ss");

  public CMN_Log(String sFileName, int iLogSize, int iLogLevel) {
    _sFileName = sFileName;
    _iLogSize = iLogSize;
    _iLogLevel = iLogLevel;
    try {
      File f = new File(sFileName);
      if (null != f.getParentFile()) {
        f.getParentFile().mkdirs();
      }
      new FileOutputStream(f, true).close();
      _raf = new RandomAccessFile(f, "rw");
      _raf.seek(_raf.length());
      _bInitialized = true;
    }
    catch (IOException e) {
      _bInitialized = false;
    }
  }

  public boolean getInitialized() {
    return _bInitialized;
  }

  public String getLogFilename() {
    return _sFileName;
  }

  /** @return the file name without its directory. */
  public String getShortLogFilename() {
    return new File(_sFileName).getName();
  }

  public int getLogLevel() {
    return _iLogLevel;
  }

  public void setLogLevel(int iLogLevel) {
    _iLogLevel = iLogLevel;
  }

  /** Sets the level from its text (0 to 5); the response names the log file. */
  public RMI_ResponseVector setLogLevel(String sLogLevel) {
    int i = CMN_Utilities.StringToInt(sLogLevel);
    if (i < 0 || i > 5) {
      return new RMI_ResponseVector().addError("LOG_INVALID_LOGLEVEL", getShortLogFilename(), sLogLevel);
    }
    _iLogLevel = i;
    return new RMI_ResponseVector().addSuccess("LOG_SET_LOGLEVEL_SUCCESS", getShortLogFilename(), sLogLevel);
  }

  public int getLogSize() {
    return _iLogSize;
  }

  /** @return the number of bytes in the log file. */
  public synchronized int getCurrentLogSize() {
    try {
      return null == _raf ? 0 : (int) _raf.length();
    }
    catch (IOException e) {
      return 0;
    }
  }

  /**
   * Sets the maximum size (-1 or less than 1 = unlimited). @return false (size unchanged) when the new size is
   * smaller than the current file.
   */
  public synchronized boolean setLogSize(int iLogSize) {
    if (iLogSize >= 1 && iLogSize < getCurrentLogSize()) {
      return false;
    }
    _iLogSize = iLogSize;
    return true;
  }

  /** Sets the size from "unlimited" or a number of bytes; a size below the current file is refused. */
  public RMI_ResponseVector setLogSize(String sLogSize) {
    int i = 0 == CMN_Utilities.ParseArguments(sLogSize, "unlimited") ? -1 : CMN_Utilities.StringToInt(sLogSize);
    if ((-1 == i || (-6 != i && i > 0)) && setLogSize(i)) {
      return new RMI_ResponseVector().addSuccess("LOG_SET_LOGSIZE_SUCCESS", getShortLogFilename(), sLogSize);
    }
    return new RMI_ResponseVector().addError("LOG_INVALID_LOGSIZE", getShortLogFilename(), sLogSize);
  }

  public void write(String sMessage) {
    write(0, sMessage);
  }

  public synchronized void write(int iLevel, String sMessage) {
    if (!_bInitialized || iLevel > _iLogLevel) {
      return;
    }
    byte[] ba = (_oFormat.format(new Date()) + " " + sMessage + (sMessage.endsWith("\n") ? "" : "\n"))
      .getBytes(StandardCharsets.UTF_8);
    try {
      if (_iLogSize >= 1 && _raf.getFilePointer() + ba.length > _iLogSize) {
        _raf.seek(0);
      }
      _raf.write(ba);
    }
    catch (IOException e) {
      // a log that cannot be written is left as it is
    }
  }

  public synchronized void close() {
    try {
      if (null != _raf) {
        _raf.close();
      }
    }
    catch (IOException e) {
    }
    _raf = null;
    _bInitialized = false;
  }
}
