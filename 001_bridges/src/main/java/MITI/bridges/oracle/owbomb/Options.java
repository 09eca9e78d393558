/*
 * Turns the bridge's list of named options into public connection and project fields that the
 * import and export bridges read. It then rejects any missing required value, and it spots the
 * special project value that asks for the repository structure instead of a project. It also
 * strips a trailing DEBUG word from the project name and sets the shared Common.smvIsDebug flag.
 * Every error message comes from Common.smvMessages, so that must be set before this constructor
 * runs, as both bridges do.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.OptionInfo;
import MITI.util.Log;

import java.util.ArrayList;

public class Options {
  //Имена опций
  public static final String smcOptionNameHost = "Host";
  public static final String smcOptionNamePort = "Port";
  public static final String smcOptionNameService = "Service";
  public static final String smcOptionNameRepos = "Repository";
  public static final String smcOptionNameProject = "Project";
  public static final String smcOptionNameLogin = "User";
  public static final String smcOptionNamePassword = "Password";
  public static final String smcOptionNameHomePath = "OWB Home Path";



  //значения опций
  public String imvHost;
  /**
   * Kept as text; the end of the constructor only checks that it parses as an int.
   */
  public String imvPort;
  public String imvService;
  /**
   * This is the only value that no check below requires, so it stays null when the option is
   * absent.
   */
  public String imvRepository;
  public String imvProject;
  public String imvLogin;
  public String imvPassword;
  public String imvHomePath;

  //запрошена ли структура репозитория вместо проекта
  public boolean imvBrowseRps = false;

  public Options(ArrayList imprOptionInfoList, Log imprLog) throws MIRException {
    OptionInfo lvOptionInfo;
    String lvName;
    String lvValue;
    // Unknown option names are ignored, and a repeated name keeps its last value.
    for (int i = 0; i < imprOptionInfoList.size(); i++) {
      lvOptionInfo = (OptionInfo) imprOptionInfoList.get(i);
      //берем имя и значение опции
      lvName = lvOptionInfo.getName();
      // Values are trimmed, so a value of only spaces becomes empty and then fails the required
      // checks.
      lvValue = lvOptionInfo.getValue().trim();
      //устанавливаем значение опции
      if (lvName.compareTo(smcOptionNameHost) == 0) {
        imvHost = lvValue;
      } else if (lvName.compareTo(smcOptionNamePort) == 0) {
        imvPort = lvValue;
      } else if (lvName.compareTo(smcOptionNameService) == 0) {
        imvService = lvValue;
      } else if (lvName.compareTo(smcOptionNameRepos) == 0) {
        imvRepository = lvValue;
      }  else if (lvName.compareTo(smcOptionNameProject) == 0) {
        imvProject = lvValue;
      }  else if (lvName.compareTo(smcOptionNameLogin) == 0) {
        imvLogin = lvValue;
      }  else if (lvName.compareTo(smcOptionNamePassword) == 0) {
        imvPassword = lvValue;
      }  else if (lvName.compareTo(smcOptionNameHomePath) == 0) {
        imvHomePath = lvValue;
      }
    }

    //---------------------------------ПРОВЕРКИ ОБЯЗАТЕЛЬНЫХ ПАРАМЕТРОВ
    //имя сервера обязательно в параметрах
    if ((imvHost == null) || (imvHost.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNameHost, (byte) 4));

    //порт обязательно в параметрах
    if ((imvPort == null) || (imvPort.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNamePort, (byte) 4));

    //сервис обязательно в параметрах
    if ((imvService == null) || (imvService.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNameService, (byte) 4));

    //имя проекта обязательно в параметрах
    if ((imvProject == null) || (imvProject.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNameProject, (byte) 4));

    //имя логина обязательно в параметрах
    if ((imvLogin == null) || (imvLogin.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNameLogin, (byte) 4));

    //пароль обязательно в параметрах
    if ((imvPassword == null) || (imvPassword.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNamePassword, (byte) 4));

    //путь к домашнему каталогу ОВБ обязательно в параметрах
    if ((imvHomePath == null) || (imvHomePath.length()<= 0))
      throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_UNDEF_PARAM, smcOptionNameHomePath, (byte) 4));

    //запрошена ли структура репозитория
    imvBrowseRps = imvProject.compareToIgnoreCase("<Repository_Structure_Request>") == 0;


     //---------------------------------ПРОВЕРКА ПАРАМЕТРА ПРОЕКТА
    Common.smvIsDebug = false;
    //если запрошен проект, а не структура репозитория
    if (!imvBrowseRps) {
      //проверяем, указан ли после имени проекта суффикс DEBUG
      int i = imvProject.lastIndexOf(' ');
      // Example: with "Sales DEBUG", the last space is at index 5, which gives project "Sales" and
      // suffix "DEBUG", so debug is turned on. With "My Project", the suffix is "Project", so a
      // wrong-parameter error is thrown, and any spaced project name needs the DEBUG suffix.
      if (i != - 1) {
         String project = imvProject.substring(0, i).trim();
         String debug = imvProject.substring(i, imvProject.length()).trim();
         if (debug.compareToIgnoreCase("DEBUG") == 0) {
            Common.smvIsDebug = true;
            imvProject = project;
         } else
            throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_WRONG_PARAM, "debug", debug, (byte) 4));
      }
    }

    //логируем значения опций
    if (Common.smvIsDebug) {
      // These lines log only in debug mode, and the password is masked.
      Common.logMsg("Host : " + imvHost, (byte) 0);
      Common.logMsg("Port : "+ imvPort, (byte) 0);
      Common.logMsg("Service : "+ imvService, (byte) 0);
      Common.logMsg("Repository : "+ imvRepository, (byte) 0);
      Common.logMsg("Project : "+ imvProject, (byte) 0);
      Common.logMsg("User : "+ imvLogin, (byte) 0);
      Common.logMsg("Password : "+ "******", (byte) 0);
      Common.logMsg("OWB Home Path : "+ imvHomePath, (byte) 0);
    }

    //проверка значения параметра порт
     try {
       // The parsed result is dropped, so this only checks the value. For example, "1521" passes,
       // while "15a" throws with the parse error attached as the cause.
       Integer.parseInt(imvPort);
     } catch (Throwable tr) {
       throw new MIRException(Common.smvMessages.getMessage(Common.MSG_ID_WRONG_PARAM, smcOptionNamePort, imvPort, (byte) 4), tr);
     }
  }

}
