/*
 * Fills the given password into the attribute string and passes file name, path and that string to
 * AddElement, returning 0 when AddElement returns zero or less and 2 when it returns more than
 * zero.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.xml.AddElement;

import java.util.regex.Matcher;

/**
 * This feature adds an element with attributes to a file for the creation of
 * a datasource, filling in the given password.
 *
 */
public class CreateDatasource extends AbstractFeature {

    private final int CREATE_DS_OK = 0;
    private final int CREATE_DS_ERROR = 2;

    @Override
    public int run(String[] args) {
        int errorCode = CREATE_DS_OK;
        String fileName = args[0];
        String path = args[1];
        String attrName = args[2];
        String password = args[3];

        password = "password=\"" + password + "\"";
        // Only the first literal password="" is replaced, and if there is none the string is
        // passed on unchanged; quoteReplacement makes '$' and '\' in the password count as plain
        // characters.
        attrName = attrName.replaceFirst("password=\"\"", Matcher.quoteReplacement(password));
        String[] input = {fileName, path, attrName};

        errorCode = (new AddElement()).run(input);
        // Any positive AddElement result becomes 2, so callers see only 0 or 2.
        if (errorCode > 0) {
            errorCode = CREATE_DS_ERROR;
        } else {
            errorCode = CREATE_DS_OK;
        }

        return errorCode;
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

        FeatureUtil.logMsg("CreateDatasources Command:");
        FeatureUtil.logMsg("CreateDatasources <file-name> <path> <attrName> <password>");

    }
}
