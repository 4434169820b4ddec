/*
 * Deletes one object of a given type, addressed by name or numeric id, through the import/export
 * SOAP service's delete call. A name is first resolved with searchIdByName, and if nothing is
 * found the argument itself is taken as the id. A missing object returns 32, or 0 when
 * FailIfMissing is "no". The request is an XML structure with one entity keyed by system_id, and
 * server errors surface from handleResult as RmErrorCodeException.
 */
package com.uc4.ara.feature.rm;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.rm.rmstructure.RmEntity;
import com.uc4.ara.feature.rm.rmstructure.RmImportExportStructure;
import com.uc4.importexportservice.ErrorCode;
import com.uc4.importexportservice.ImportExportServiceSoap;
import com.uc4.importexportservice.Result;

public class DeleteObject extends AbstractRmFeature {

    @Override
    public int run(String[] args) throws Exception {

        // Runs before rmHost, rmUsername and rmPassword are read below; the object-specific
        // arguments start at index 3, after the three named first in the usage text.
        analyzeDefaultParams(args);
        String objectType = args[3];
        String objectNameId = args[4];
        // Any value other than "no" in any case, including an empty string, keeps failIfMissing
        // on.
        boolean failIfMissing = !"no".equalsIgnoreCase(args[5]);

        String id = searchIdByName(objectType, objectNameId);
        if (id == null) {
            id = objectNameId;
        } else {
            FeatureUtil.logMsg("Object '" + objectNameId + "' found with id " + id);
        }

        try {
            // Example: "Server01" with no match by name reaches here unchanged and throws, while
            // "1234" passes whether or not the lookup found it.
            Long.valueOf(id);
        } catch (NumberFormatException e) {
            // there is no ID
            if (!failIfMissing) {
                FeatureUtil.logMsg("Object not found, but failIfMissing is switch off");
                return 0;
            } else {
                FeatureUtil.logMsg("Object with name '" + id + "' not found");
                return 32;
            }

        }
        ImportExportServiceSoap importExportServiceSoap = ImportExportServiceFactory
                .getImportExportServiceFromUrl(rmHost);
        RmImportExportStructure structure = new RmImportExportStructure();
        RmEntity entity = structure.addEntity(objectType);
        entity.addIdentityProperty("system_id", id);
        Result result = importExportServiceSoap.delete(rmUsername, rmPassword, null, "XML", true,
                structure.createXml().toString());
        try {
            result = handleResult(result, importExportServiceSoap);
            FeatureUtil.logMsg("Object '" + objectNameId + "' deleted");
            FeatureUtil.logMsg("RESULT-ID: " + id);
        } catch (RmErrorCodeException e) {
            if (failIfMissing) {
                throw e;
            } else {
                // With failIfMissing off, only DATATYPE_MISMATCH is taken as a missing object and
                // ends with 0; any other error code is rethrown.
                if (e.getErrorCode() == ErrorCode.DATATYPE_MISMATCH) {
                    FeatureUtil.logMsg("Object not found, but failIfMissing is switch off");
                } else {
                    throw e;
                }
            }
        }
        return 0;
    }

    @Override
    public int getMinParams() {
        return 6;
    }

    @Override
    public int getMaxParams() {
        return 6;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("DeleteObject Command:");
        FeatureUtil.logMsg("DeleteObject RMHost RMUsername RMPassword ObjectType NameId FailIfMissing");
    }
}
