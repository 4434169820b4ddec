/*
 * Deletes entries from an existing INI file, chosen by a section and a variable name that may each
 * be blank, then writes the file back. It returns ErrorCodes.OK, or ERROR with a logged message
 * when the file is missing or when the requested section (or the whole file) has no sections to
 * remove. On Windows hosts, detected from os.name, the file is loaded as ini4j's Wini; elsewhere
 * it is loaded as a plain Ini. The two branches otherwise run the same four cases.
 */
package com.uc4.ara.feature.ini;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.globalcodes.ErrorCodes;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.ini4j.Ini;
import org.ini4j.Profile;
import org.ini4j.Wini;

public class RemoveVariable extends AbstractFeature {

  @Override
  public int run(String[] args) throws Exception {
    int returnCode = ErrorCodes.OK;

    // run reads args[0] to args[2] by index without checks, so args needs three entries;
    // getMinParams and getMaxParams both give 3.
    String iniFilePath = args[0];
    String iniSection = args[1];
    String iniVariableName = args[2];

    File iniFile = new File(iniFilePath);
    if (iniFile.exists()) {
      // Any os.name that contains "windows" once lowercased selects Wini, e.g. "Windows 10".
      if (System.getProperty("os.name").toLowerCase().trim().contains("windows")) {
        Wini ini = new Wini(iniFile);

        // Blank means empty after trim, so "  " counts as blank, while non-blank names are passed
        // untrimmed. When both a section and a name are given, only that key is removed, and the
        // code stays OK whether or not the key existed.
        if ((!iniSection.trim().equals("")) && (!iniVariableName.trim().equals(""))) {
          ini.remove(iniSection,iniVariableName);
        }
        else if (!iniSection.trim().equals("")) {
          // getAll yields every section of this name, or null when there is none; only the null or
          // empty case gives ERROR.
          List<Profile.Section> sectionVariables = ini.getAll(iniSection);
          if (sectionVariables != null && sectionVariables.size() > 0) {
            Profile.Section section = ini.get(iniSection);
            ini.remove(section);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        else if (!iniVariableName.trim().equals("")) {
          // When only a name is given, it is removed from the section with an empty name, again
          // without an existence check.
          ini.remove("", iniVariableName);
        }
        else {
          // When neither is given, every section is cleared; a file with no sections is an error.
          Collection<Profile.Section> sectionVariables = ini.values();
          if (sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables) {
              ini.remove(sectionVariable);
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        // store writes to the file the Ini was loaded from, and it also runs in the error cases,
        // after nothing was removed.
        ini.store();
      }
      else {
        Ini ini = new Ini(iniFile);

        if ((!iniSection.trim().equals("")) && (!iniVariableName.trim().equals(""))) {
          ini.remove(iniSection,iniVariableName);
        }
        else if (!iniSection.trim().equals("")) {
          List<Profile.Section> sectionVariables = ini.getAll(iniSection);
          if (sectionVariables != null && sectionVariables.size() > 0) {
            Profile.Section section = ini.get(iniSection);
            ini.remove(section);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        else if (!iniVariableName.trim().equals("")) {
          ini.remove("", iniVariableName);
        }
        else {
          Collection<Profile.Section> sectionVariables = ini.values();
          if (sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables) {
              ini.remove(sectionVariable);
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        ini.store();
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
    return 3;
  }

  @Override
  public int getMaxParams() {
    return 3;
  }

  @Override
  public void printUsage() {
    FeatureUtil.logMsg("INI Command:");
    FeatureUtil.logMsg("RemoveVariable <iniFilePath> <iniSection> <iniVariableName>");
  }

}
