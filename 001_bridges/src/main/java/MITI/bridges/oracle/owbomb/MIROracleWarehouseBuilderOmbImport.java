package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.BridgeMessages;
import MITI.bridges.javabridge.JavaImportBridge;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbProject;
import MITI.sdk.MIRModel;
import MITI.util.Log;

import java.util.ArrayList;

/**
 * Import bridge: reads an OWB project, or the repository structure, and returns it as a MIR model.
 */
public class MIROracleWarehouseBuilderOmbImport implements JavaImportBridge {
  //модель
  protected MIRModel imvModel;
  //класс параметров
  protected Options imvOptions;
  //класс движка моста
  protected OwbEngine imvEngine;

  //возвращает список строк лога
  public ArrayList getMessages() {
    // Same shared static list as the export bridge.
    return Common.smcRawMessages.messages;
  }

  //главный метод бриджа - сборка данных бриджа в MIR XML модель внутреннего формата
  public MIRModel run (ArrayList inParams, BridgeMessages imprMessages, Log imprLog) throws MIRException {
    // Any exception, including one from disconnecting, ends up wrapped in a MIRException.
    try {
      //флаг успешности конекта к ОВБ
      boolean lvConnected = false;
      try {
        //приведение значений
        Common.smvMessages = imprMessages;
        // Must precede Options, whose validation messages go through Common.smvMessages.
        Common.smvLog = imprLog;

        //создание параметров
        imvOptions = new Options(inParams, imprLog);
        //устанавлвиваем домашний каталог ОВБ
        System.setProperty("user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin");

        // Depends on the debug flag that Options derives from the project name.
        if (Common.smvIsDebug)
          Common.logMsg("JRE ver: " + System.getProperty("java.version"), (byte) 0);

        //создаем класс движка моста
        imvEngine = new OwbEngine(imvOptions);
        //Открываем сессмю
        Common.logMsg(Common.MSG_ID_CONNECTION, new Object[0], (byte) 1);
        imvEngine.connectToOwbRps(imvOptions.imvRepository);
        // Guards the finally block so disconnect runs only after a successful connect.
        lvConnected = true;
        Common.logMsg(Common.MSG_ID_ENGINE_CONNECTED, new Object[0], (byte) 1);

        // Stays null only if a branch below throws; both branches assign it.
        MIRModel lvModel = null;
        //если структура репозитория не запрошена - обрабатываем проект
        if (!imvOptions.imvBrowseRps) {
          //начало вычитки данных из проекта
          Common.logMsg(Common.MSG_ID_START_RETRIEVING, new Object[0], (byte) 1);
          //подключаемся к проекту
          OwbProject lvOwbProject = imvEngine.retrieveProject(imvOptions.imvProject);
          Common.logMsg(Common.MSG_ID_FINSH_RETRIEVING, new Object[0], (byte) 1);


          //первоначальная обработка данных в ОВБ
          //Выполнение настройки ссылок для МИР
          Common.logMsg(Common.MSG_ID_START_REFS_ADJUSTING, new Object[0], (byte) 1);
          // Reference adjustment must precede validation and processing.
          lvOwbProject.execAdjustRefsForMir();
          Common.logMsg(Common.MSG_ID_FINISH_REFS_ADJUSTING, new Object[0], (byte) 1);

          //Выполнение валидации для МИР
          Common.logMsg(Common.MSG_ID_START_VALIDATION, new Object[0], (byte) 1);
          lvOwbProject.execValidateForMir();
          Common.logMsg(Common.MSG_ID_FINISH_VALIDATION, new Object[0], (byte) 1);

          //Выполнение обработки данных
          Common.logMsg(Common.MSG_ID_START_PROCESSING, new Object[0], (byte) 1);
          lvModel = lvOwbProject.execProcessForMir();
          Common.logMsg(Common.MSG_ID_FINISH_PROCESSING, new Object[0], (byte) 1);
        } else { //если запрошена структура репозитория - формируем её
          // Browse mode skips project retrieval and all three steps and maps the whole repository
          // instead.
          lvModel = imvEngine.retrieveRepository().mapToMirModelBrowse();
        }

        // The finally block disconnects after this value is computed but before it reaches the
        // caller.
        return lvModel;

      } finally {
        if (lvConnected) {
            // Unlike the export bridge, a disconnect failure here propagates and replaces any
            // earlier exception.
            imvEngine.disconnectFromOwbRps();
            Common.logMsg(Common.MSG_ID_ENGINE_DISCONNECTED, new Object[0], (byte) 1);
        }
      }

    } catch (Exception imprEx) {
      MIRException lvEx = new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_CANNOT_IMPORT_MODEL, (byte) 4), imprEx);
      Common.logMsg(lvEx, (byte) 4);
      throw lvEx;
    }
  }



}
