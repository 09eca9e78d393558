package MITI.bridges.oracle.owbomb;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers converting OMB string values and parsing delimited or quoted text.
 */
public abstract class Util {
    //представляет значение типа boolean из OMB в "нативное" значение
    public static boolean OmbBoolToJavaBool(String imprValue) {
      // A wrong length is only logged; the first character still decides. An empty string throws
      // at charAt.
      if (imprValue.length() != 1)
        Common.logMsg(Common.smvMessages.getMessage(Common.MSG_ID_WRONG_OMB_BOOL_VALUE, imprValue, (byte) 2));

      switch (imprValue.charAt(0)) {
        case '1' : {
          return true;
        }
        case '0' : {
          return false;
        }
      }

      // Anything other than 1 or 0 is logged and read as false.
      Common.logMsg(Common.smvMessages.getMessage(Common.MSG_ID_WRONG_OMB_BOOL_VALUE, imprValue, (byte) 2));
      return false;
    }

    //представляет значение типа boolean из нативного в значение ОМВ
    public static String JavaBoolToOmbBool(boolean imprValue) {
      if (imprValue)
        return "1";
      else
        return "0";
    }

    //представляет значение типа int из OMB в "нативное" значение
    public static int OmbIntToJavaInt(String imprValue) {
      // Unparsable or null input is logged and yields 0, so callers cannot tell it from a real
      // zero.
      int lvVal = 0;
      try {
        lvVal = Integer.parseInt(imprValue);
      } catch (Throwable tr) {
        Common.logMsg(Common.smvMessages.getMessage(Common.MSG_ID_WRONG_OMB_INT_VALUE, imprValue, (byte) 2));
      }
      return lvVal;
    }


    //парсинг строка по разделителю imprParseChar
    //возвращает "одномерное" представление в виде массива строковых значений
    public static ArrayList parseString(String imprString, char imprParseChar) {
      // Runs of delimiters and leading or trailing delimiters produce no empty entries: ",a,,b,"
      // gives [a, b].
      ArrayList lvResult = new ArrayList(10);

      if (imprString==null)
        return lvResult;

      String lvTmp = null;
      for (int i = 0; i < imprString.length(); i++) {
        //если текущий символ - разделитель
        if (imprString.charAt(i) == imprParseChar) {
          //если читали что-то до то сохраняем прочитаное как значение
          if (lvTmp != null){
            //сохраняем запись
            lvResult.add(lvTmp);
            lvTmp = null;
          }
        //продолжаем читать данные разбираемой строки
        } else {
          if (lvTmp != null)
            lvTmp += imprString.charAt(i);
          else //если начало чтения текущего значения
            lvTmp = "" + imprString.charAt(i);
        }
      }

      //сохраняем остаток
      if (lvTmp != null)
        lvResult.add(lvTmp);

      return lvResult;
    }

    //возвращает индекс первого символа imprParseChainStart, начиная с позиции relPos
    //(или длину строки, если символ не найден)
    public static int parseChain(String imprString, char imprParseChainStart, int relPos) {
      // Null input returns relPos unchanged rather than a string length.
      if (imprString==null)
        return relPos;
      for (; relPos < imprString.length(); relPos++)
        if (imprString.charAt(relPos) == imprParseChainStart)
          break;
      return relPos;
    }

    //парсинг строка значения, заключенного в кавычки слева и справа excLQ и excLR соответственно
    public static String parseQuoted(String imprString, char excLQ, char excLR) {
      // An empty or blank input throws at charAt(0). Each quote is stripped independently, so
      // "'abc" gives abc.
      String lvStr = imprString.trim();
      //вычисляем начальный индекс чтения
      int startIdx = lvStr.charAt(0) == excLQ ? 1 : 0;

      //вычисляем конечный индекс чтения
      int endIdx = lvStr.charAt(lvStr.length()-1) == excLR ? lvStr.length()-1 : lvStr.length();

      //если что-то можно прочитать
      if (startIdx < endIdx)
        lvStr = lvStr.substring(startIdx, endIdx);
      else
        lvStr = "";

      return lvStr.trim();
    }

    //выставляет уникальное имя для существующих имен
    //imprMaxPostfix - максимальная длина результирующего имени
    public static String makeNameUnique(HashMap imprMap, String imprName, int imprMaxPostfix) {
      // The name is registered in the map either way, so later calls see it as taken.
      if (imprMap.containsKey(imprName)) {
        String lvName = imprName;
        String lvTmpName = lvName;
        // Suffixes run _1 to _1000, always appended to the original name, truncated to fit
        // imprMaxPostfix: name "ABCDEFGH", limit 8, gives "ABCDEF_1". After 1000 collisions the
        // last candidate is returned even if taken.
        for (int i = 0; ((i<1000) && (imprMap.containsKey(lvTmpName))); i++){
          String lvPostfix = ("_"+(i+1));
          if ((lvName.length()+lvPostfix.length()) > imprMaxPostfix) {
            String lvTmp = lvName.substring(0,imprMaxPostfix-lvPostfix.length());
            lvTmpName = lvTmp + lvPostfix;
          } else {
            lvTmpName = lvName + lvPostfix;
          }
        }
        imprName = lvTmpName;
      }
      imprMap.put(imprName, null);
      return imprName;
    }
  }
