package com.uc4.ara.feature.rm;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.xml.bind.JAXB;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.rm.rmstructure.RmEntity;
import com.uc4.ara.feature.rm.rmstructure.RmSync;
import com.uc4.ara.feature.utils.Maxim;
import com.uc4.importexportservice.ArrayOfString;
import com.uc4.importexportservice.Error;
import com.uc4.importexportservice.ImportExportServiceSoap;
import com.uc4.importexportservice.Result;

/**
 * Base of the release-manager features: the first three parameters are the service base address,
 * the user and the password; the helpers below work through the import/export service.
 */
public abstract class AbstractRmFeature extends AbstractFeature {

	/** The form of the start dates that the workflow features take. */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** Milliseconds between two questions for the status of a job the service works on. */
	private static final long STATUS_INTERVAL = 500;

	protected String rmHost;
	protected String rmUsername;
	protected String rmPassword;

	protected void analyzeDefaultParams(String[] args) {
		rmHost = args[0];
		rmUsername = args[1];
		rmPassword = Maxim.deMaxim(args[2]);
	}

	/** The system_id of the object of that type and name, or null when there is none. */
	protected String searchIdByName(String type, String nameOrId)
			throws RmErrorCodeException, IOException, InterruptedException {
		return searchOneProperty(type, "system_name", nameOrId, "system_id");
	}

	/**
	 * The wanted property of the first object of that type whose condProp equals condValue, or null
	 * when there is no such object.
	 */
	protected String searchOneProperty(String type, String condProp, String condValue, String wantedProp)
			throws RmErrorCodeException, IOException, InterruptedException {
		ArrayOfString properties = new ArrayOfString();
		properties.getString().add(wantedProp);
		ArrayOfString conditions = new ArrayOfString();
		conditions.getString().add(condProp + " eq '" + condValue + "'");
		String xml = export(type, null, properties, conditions);
		for (RmEntity entity : JAXB.unmarshal(new StringReader(xml), RmSync.class).getEntities()) {
			return entity.getProperty(wantedProp);
		}
		return null;
	}

	/** The Sync document of the objects that match all conditions, with the given properties. */
	protected String export(String mainType, String customType, ArrayOfString properties, ArrayOfString conditions)
			throws RmErrorCodeException, IOException, InterruptedException {
		ImportExportServiceSoap service = ImportExportServiceFactory.getImportExportServiceFromUrl(rmHost);
		Result result = service.export(rmUsername, rmPassword, mainType, customType, 0, 0, "XML", properties, null,
				null, conditions);
		return handleResult(result, service).getData();
	}

	protected Result importFunc(String mainType, String data)
			throws RmErrorCodeException, IOException, InterruptedException {
		ImportExportServiceSoap service = ImportExportServiceFactory.getImportExportServiceFromUrl(rmHost);
		return handleResult(service.importFunc(rmUsername, rmPassword, mainType, "XML", true, data), service);
	}

	/**
	 * Waits until the service has finished the job, then returns its result, or throws the first
	 * error it reported.
	 */
	protected Result handleResult(Result result, ImportExportServiceSoap service)
			throws RmErrorCodeException, InterruptedException {
		while (!result.isFinished()) {
			Thread.sleep(STATUS_INTERVAL);
			result = service.getStatus(result.getToken());
		}
		if (result.getErrors() != null && !result.getErrors().getError().isEmpty()) {
			Error error = result.getErrors().getError().get(0);
			throw new RmErrorCodeException(error.getErrorCode(), error.getErrorTitle() + " " + error.getErrorDetail());
		}
		return result;
	}

	/** The date in DATE_FORMAT; an empty text gives null (no start date). */
	protected Calendar getCalendarFromString(String date) throws ParseException {
		if (date.trim().isEmpty()) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(date.trim()));
		return calendar;
	}
}
