package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.javabridge.JavaExportBridge;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbProject;
import MITI.sdk.MIRModel;
import MITI.util.Log;

import java.util.ArrayList;

/**
 * Export bridge: writes a MIR model into an OWB project through OwbEngine, connecting, adjusting
 * references, validating and processing in that fixed order.
 */
public class MIROracleWarehouseBuilderOmbExport implements JavaExportBridge {
  //класс параметров
  protected Options imvOptions;
  //класс движка моста
  protected OwbEngine imvEngine;
  //модель
  protected MIRModel imvModel;
  //внешные сообщения эксплорера
  protected BridgeMessages imvMessages;
  //лог эксплорера
  protected Log imvLog;

  //возвращает список строк лога
  public ArrayList getMessages() {
    // Returns the shared static message list in Common, so every bridge instance in the process
    // sees the same messages.
    return Common.smcRawMessages.messages;
  }

  //главный метод бриджа - выгрузка MIR модели в ОВБ
  public void run (MIRModel imprModel, ArrayList inParams, BridgeMessages imprMessages, Log imprLog) throws MIRException {
    // The outer catch wraps any failure, including disconnect errors, into a MIRException after
    // logging it.
    try {
      //флаг успешности конекта к ОВБ
      boolean lvConnected = false;
      // The inner try/finally guarantees disconnection once connected, even if a later step
      // throws.
      try {
        //приведение значений
        Common.smvMessages = imprMessages;
        // Common holds these as static fields, so they must be set before Options is built, since
        // its checks report through Common.smvMessages.
        Common.smvLog = imprLog;

        //создание параметров
        imvOptions = new Options(inParams, imprLog);
        //устанавлвиваем домашний каталог ОВБ
        System.setProperty("user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin");

        // smvIsDebug is only known after Options has parsed the project option, so this check must
        // follow it.
        if (Common.smvIsDebug)
          Common.logMsg("JRE ver: " + System.getProperty("java.version"), (byte) 0);

        //создаем класс движка моста
        imvEngine = new OwbEngine(imvOptions);
        //Открываем сессмю
        Common.logMsg(Common.MSG_ID_CONNECTION, new Object[0], (byte) 1);
        imvEngine.connectToOwbRps(imvOptions.imvRepository);
        // Set only after connectToOwbRps returns, so a failed connect never triggers a disconnect
        // attempt.
        lvConnected = true;
        Common.logMsg(Common.MSG_ID_ENGINE_CONNECTED, new Object[0], (byte) 1);

        //начало вычитки данных из проекта
        Common.logMsg(Common.MSG_ID_START_RETRIEVING, new Object[0], (byte) 1);
        //устанавливаем имя модели - берем это имени из имени проекта
        imprModel.setName(imvEngine.adjOwbName(imvOptions.imvProject));

        //подключаемся к проекту
        OwbProject lvOwbProject = new OwbProject(imvEngine, imprModel);
        // Building the project from the model counts as retrieving; the model name set above is
        // taken from the adjusted project name.
        Common.logMsg(Common.MSG_ID_FINSH_RETRIEVING, new Object[0], (byte) 1);

        //первоначальная обработка данных в ОВБ
        //Выполнение настройки ссылок для ОВБ
        Common.logMsg(Common.MSG_ID_START_REFS_ADJUSTING, new Object[0], (byte) 1);
        // References are adjusted before validation and processing, which rely on them.
        lvOwbProject.execAdjustRefsForOwb();
        Common.logMsg(Common.MSG_ID_FINISH_REFS_ADJUSTING, new Object[0], (byte) 1);

        //Выполнение валидации для ОВБ
         Common.logMsg(Common.MSG_ID_START_VALIDATION, new Object[0], (byte) 1);
         lvOwbProject.execValidateForOwb();
         Common.logMsg(Common.MSG_ID_FINISH_VALIDATION, new Object[0], (byte) 1);

        //Выполние обработки данных
         Common.logMsg(Common.MSG_ID_START_PROCESSING, new Object[0], (byte) 1);
         lvOwbProject.execProcessForOwb();
         Common.logMsg(Common.MSG_ID_FINISH_PROCESSING, new Object[0], (byte) 1);


      } finally {
        //отключаемся от репозитория ОВБ после обработки
        if (lvConnected) {
          try {
            // Disconnect errors are logged and swallowed here, so they never hide an exception
            // from the main steps.
            imvEngine.disconnectFromOwbRps();
            Common.logMsg(Common.MSG_ID_ENGINE_DISCONNECTED, new Object[0], (byte) 1);
          } catch (Exception imprEx) {
            Common.logMsg(imprEx, (byte) 4);
          }
        }
      }

    } catch (Exception imprEx) {
      MIRException lvEx = new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_CANNOT_EXPORT_MODEL, (byte) 4), imprEx);
      Common.logMsg(lvEx, (byte) 4);
      throw lvEx;
    }
  }



}
