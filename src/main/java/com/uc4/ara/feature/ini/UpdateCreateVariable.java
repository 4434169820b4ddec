/*
 * Sets one variable in an existing INI file and writes the file back, using ini4j's Wini on
 * Windows hosts (detected by os.name) and Ini elsewhere. put adds the section and key when they
 * are absent and replaces an existing value. A missing file is not created: it gives ERROR with a
 * logged message.
 */
package com.uc4.ara.feature.ini;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

import java.io.File;

import org.ini4j.Ini;
import org.ini4j.Wini;

public class UpdateCreateVariable extends AbstractFeature {

  @Override
  public int run(String[] args) throws Exception {
    int returnCode = ErrorCodes.OK;

    // Four arguments are read by index, matching getMinParams and getMaxParams.
    String iniFilePath = args[0];
    String iniSection = args[1];
    String iniVariableName = args[2];
    String iniVariableValue = args[3];

    File iniFile = new File(iniFilePath);
    if (iniFile.exists()) {
      if (System.getProperty("os.name").toLowerCase().trim().contains("windows")) {
        Wini wini = new Wini(iniFile);
        wini.put(iniSection, iniVariableName, iniVariableValue);
        // store(iniFile) rewrites the whole file from the parsed and updated content.
        wini.store(iniFile);
      }
      else {
        Ini ini = new Ini(iniFile);
        ini.put(iniSection, iniVariableName, iniVariableValue);
        ini.store(iniFile);
      }
    }
    else {
      returnCode = ErrorCodes.ERROR;
      FeatureUtil.logMsg("ERROR: INI File " + iniFilePath + " does not exist!");
    }

    return returnCode;
  }

  @Override
  public int getMinParams() {
    return 4;
  }

  @Override
  public int getMaxParams() {
    return 4;
  }

  @Override
  public void printUsage() {
    FeatureUtil.logMsg("INI Command:");
    FeatureUtil.logMsg("UpdateCreateVariable <iniFilePath> <iniSection> <iniVariableName> <iniVariableValue>");
  }

}
