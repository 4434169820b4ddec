/*
 * Exports one object, found by name or numeric id, and prints its custom type and each property
 * name/value pair as RESULT lines parsed out of the returned XML text. The export is filtered by
 * one system_id condition and, when given, one property name. PROPERTY_DOESNOT_EXISTS is tolerated
 * when FailIfMissing is "no"; every other error is rethrown.
 */
package com.uc4.ara.feature.rm;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.importexportservice.ArrayOfString;
import com.uc4.importexportservice.ErrorCode;

public class GetProperty extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        analyzeDefaultParams(args);
        String objectType = args[3];
        String objectNameId = args[4];
        String property = args[5];
        boolean failIfMissing = !"no".equalsIgnoreCase(args[6]);

        String id = searchIdByName(objectType, objectNameId);
        if (id == null) {
            id = objectNameId;
        } else {
            FeatureUtil.logMsg("Object '" + objectNameId + "' found with id " + id);
        }

        try {
            Long.valueOf(id);
        } catch (NumberFormatException e) {
            // there is no ID
            FeatureUtil.logMsg("Object with name '" + id + "' not found");
            return 32;
        }

        ArrayOfString properties = new ArrayOfString();
        // An empty Property argument adds no name, so the request lists none.
        if (property.length() > 0) {
            properties.getString().add(property);
        }
        ArrayOfString conditions = new ArrayOfString();
        conditions.getString().add("system_id eq '" + id + "'");
        try {
            String result = export(objectType, null, properties, conditions);
            // The custom type is looked for only inside the opening Entity tag, cut at its first
            // '>'; 12 is the length of customType=" so the value starts right after the quote.
            int idx = result.indexOf("<Entity");
            String part = result.substring(idx);
            idx = part.indexOf(">");
            part = part.substring(0, idx);

            idx = part.indexOf("customType=\"");
            if (idx != -1) {
                String type = part.substring(idx + 12);
                idx = type.indexOf("\"");
                type = type.substring(0, idx);
                FeatureUtil.logMsg("RESULT-CUSTOMTYPE: " + type);
            }

            int count = 0;
            int idx1;
            // Each pass cuts result past the first </Property> (11 characters), so the next search
            // finds the following property; without that cut the loop would never end. Example:
            // <Property name="status"><Value>ok</Value></Property> skips 16 characters to reach
            // status, then 7 past <Value>, and logs RESULT-PAIR: status = ok.
            while ((idx1 = result.indexOf("<Property name=\"")) != -1) {
                String part1 = result.substring(idx1 + 16);
                idx1 = part1.indexOf("</Property>");
                part1 = part1.substring(0, idx1);
                idx1 = result.indexOf("</Property>");
                result = result.substring(idx1 + 11);
                idx1 = part1.indexOf("\"");
                String tempName = part1.substring(0, idx1);
                // Stays null, and is logged as "null", when the property has no Value element.
                String tempValue = null;
                idx1 = part1.indexOf("<Value>");
                if (idx1 != -1) {
                    tempValue = part1.substring(idx1 + 7);
                    idx1 = tempValue.indexOf("</Value>");
                    tempValue = tempValue.substring(0, idx1);
                }
                FeatureUtil.logMsg("RESULT-PAIR: " + tempName + " = " + tempValue);
                count++;
            }
            FeatureUtil.logMsg("RESULT-COUNT: " + count);
            return 0;
        } catch (RmErrorCodeException e) {
            if (e.getErrorCode() == ErrorCode.PROPERTY_DOESNOT_EXISTS && !failIfMissing) {
                FeatureUtil.logMsg("Property not existing, failIfMissing is turned off");
            } else {
                throw e;
            }
        }
        return 0;
    }

    @Override
    public int getMinParams() {
        return 7;
    }

    @Override
    public int getMaxParams() {
        return 7;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("GetProperty Command:");
        FeatureUtil.logMsg("GetProperty RMHost RMUsername RMPassword ObjectType ObjectName/ID Property FailIfMissing");
    }
}
