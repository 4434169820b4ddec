/*
 * Reads values from an existing INI file and logs each one as an "INI-Result: " line, selected by
 * a section and a variable name that may each be blank. Both given prints one value; a section
 * alone prints name=value for every key of every section of that name; a name alone looks in the
 * empty-named section; neither prints every key in the file. The file is only read, never stored.
 * Windows hosts, detected by os.name, load it as ini4j's Wini and others as Ini, with the same
 * four cases in each branch. The result is ErrorCodes.OK, or ERROR with a logged message when the
 * file, value or section is missing.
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

public class RetrieveVariable extends AbstractFeature {

  @Override
  public int run(String[] args) throws Exception {
    int returnCode = ErrorCodes.OK;

    // args is indexed directly, so it needs three entries; getMinParams and getMaxParams both give
    // 3.
    String iniFilePath = args[0];
    String iniSection = args[1];
    String iniVariableName = args[2];

    File iniFile = new File(iniFilePath);
    if (iniFile.exists()) {
      if (System.getProperty("os.name").toLowerCase().trim().contains("windows")) {
        Wini ini = new Wini(iniFile);

        // Blank means empty after trim; a non-blank section or name is passed to the lookup
        // untrimmed.
        if ((!iniSection.trim().equals("")) && (!iniVariableName.trim().equals(""))) {
          String iniVariableValue = ini.get(iniSection,iniVariableName);
          // A value that is present but blank is treated the same as a missing key: e.g. "port="
          // gives ERROR and the does-not-exist message.
          if (iniVariableValue != null && !iniVariableValue.trim().equals("")) {
            FeatureUtil.logMsg("INI-Result: " + iniVariableValue);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniVariableName + " does not exist!");
          }
        }
        else if (!iniSection.trim().equals("")) {
          // Sections may repeat, so getAll returns each of them, or null when there is none. For
          // [db] with host=a and port=5, the output is "INI-Result: host=a" and then "INI-Result:
          // port=5". A section that exists but has no keys prints nothing and still returns OK.
          List<Profile.Section> sectionVariables = ini.getAll(iniSection);
          if (sectionVariables != null && sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables){
              for (String variableName : sectionVariable.keySet ()){
                String variableValue = sectionVariable.get(variableName);
                FeatureUtil.logMsg("INI-Result: " + variableName + "=" + variableValue);
              }
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        else if (!iniVariableName.trim().equals("")) {
          // With only a name given, the lookup uses the section whose name is empty, with the same
          // blank-value rule.
          String iniVariableValue = ini.get("", iniVariableName);
          if (iniVariableValue != null && !iniVariableValue.trim().equals("")) {
            FeatureUtil.logMsg("INI-Result: " + iniVariableValue);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniVariableName + " does not exist!");
          }
        }
        else {
          // values() holds all sections, so keys from different sections are printed without their
          // section name; ERROR comes only when the file has no sections at all.
          Collection<Profile.Section> sectionVariables = ini.values();
          if (sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables){
              for (String variableName : sectionVariable.keySet ()){
                String variableValue = sectionVariable.get(variableName);
                FeatureUtil.logMsg("INI-Result: " + variableName + "=" + variableValue);
              }
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
      }
      else {
        // Runs the same cases and prints the same outputs as the Windows branch, on a plain Ini.
        Ini ini = new Ini(iniFile);

        if ((!iniSection.trim().equals("")) && (!iniVariableName.trim().equals(""))) {
          String iniVariableValue = ini.get(iniSection,iniVariableName);
          if (iniVariableValue != null && !iniVariableValue.trim().equals("")) {
            FeatureUtil.logMsg("INI-Result: " + iniVariableValue);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniVariableName + " does not exist!");
          }
        }
        else if (!iniSection.trim().equals("")) {
          List<Profile.Section> sectionVariables = ini.getAll(iniSection);
          if (sectionVariables != null && sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables){
              for (String variableName : sectionVariable.keySet ()){
                String variableValue = sectionVariable.get(variableName);
                FeatureUtil.logMsg("INI-Result: " + variableName + "=" + variableValue);
              }
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
        else if (!iniVariableName.trim().equals("")) {
          String iniVariableValue = ini.get("", iniVariableName);
          if (iniVariableValue != null && !iniVariableValue.trim().equals("")) {
            FeatureUtil.logMsg("INI-Result: " + iniVariableValue);
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniVariableName + " does not exist!");
          }
        }
        else {
          Collection<Profile.Section> sectionVariables = ini.values();
          if (sectionVariables.size() > 0) {
            for (Profile.Section sectionVariable : sectionVariables){
              for (String variableName : sectionVariable.keySet ()){
                String variableValue = sectionVariable.get(variableName);
                FeatureUtil.logMsg("INI-Result: " + variableName + "=" + variableValue);
              }
            }
          }
          else {
            returnCode = ErrorCodes.ERROR;
            FeatureUtil.logMsg("ERROR: INI Variable " + iniSection + " does not exist or is empty!");
          }
        }
      }
    }
    else {
      // The file's existence is checked before any parsing, so no Ini is built for a missing file.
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
    FeatureUtil.logMsg("RetrieveVariable <iniFilePath> <iniSection> <iniVariableName>");
  }

}
