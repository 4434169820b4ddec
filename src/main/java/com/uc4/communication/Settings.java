package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Wrapper for the settings of a connection.
 */
public class Settings {
	private final String idnr;
	private final String name;

	private GeneralSettings general;
	private ActivitySettings activityRefresh;
	private MessageSettings messageWindow;
	private FontSettings fontSettings;
	private EditorSettings scriptEditor;
	private ERPFormsSettings erpForms;
	private ProcessFlowSettings processFlow;
	private CheckBackSettings checkBack;
	private TimeSettings timeFormat;
	private StatisticsSettings statistics;

	/**
	 * Holds the exception from the first part that failed to load, and stays null after a full
	 * load.
	 */
	private Exception failedToLoadSettings;

	Settings(XMLDocument xml, String idnr, String name, ConnectionAttributes cas) {
		this.idnr = idnr;
		this.name = name;

		// Parts are built in order, and the first exception stops the rest, leaving later fields
		// null. The exception is kept instead of thrown, so a Settings object exists even when
		// loading fails.
		try {
			general = new GeneralSettings(xml, cas);
			activityRefresh = new ActivitySettings(xml, cas);
			messageWindow = new MessageSettings(xml, cas);
			fontSettings = new FontSettings(xml, cas);
			scriptEditor = new EditorSettings(xml, cas);
			erpForms = new ERPFormsSettings(xml, cas);
			processFlow = new ProcessFlowSettings(xml, cas);
			checkBack = new CheckBackSettings(xml, cas);
			timeFormat = new TimeSettings(xml, cas);
			statistics = new StatisticsSettings(xml, cas);
		} catch (Exception e) {
			failedToLoadSettings = e;
		}
	}

	/**
	 * Every accessor calls this first, so after a failed load no part is returned, even one that
	 * did load. The cause is rethrown, wrapped in a RuntimeException, on each call.
	 */
	private void checkException() {
		if(failedToLoadSettings != null)
			throw new RuntimeException(failedToLoadSettings);
	}

	/**
	 * general system settings
	 * @return returns different system settings
	 */
	public GeneralSettings general() {
		checkException();
		return general;
	}

	/**
	 * activity refresh settings
	 * @return returns all server fetch settings for refreshing of the activity tab.
	 */
	public ActivitySettings activityRefresh() {
		checkException();
		return activityRefresh;
	}

	/**
	 * system settings for the message window.
	 * @return returns system settings for the message window.
	 */

	public MessageSettings messageWindow() {
		checkException();
		return messageWindow;
	}

	/**
	 * font settings
	 * @return returns different system font settings
	 */
	public FontSettings fontSettings() {
		checkException();
		return fontSettings;
	}

	/**
	 * script editor settings
	 * @return returns system settings for the script editor
	 */

	public EditorSettings scriptEditor() {
		checkException();
		return scriptEditor;
	}

	/**
	 * ERP forms settings
	 * @return returns system settings for the ERP forms
	 */
	public ERPFormsSettings erpForms() {
		checkException();
		return erpForms;
	}

	/**
	 * processflow settings
	 * @return returns system settings for the processflow
	 */
	public ProcessFlowSettings processFlow() {
		checkException();
		return processFlow;
	}

	/**
	 * check back settings
	 * @return returns check back settings for the settings for the re-runnning of activities
	 */

	public CheckBackSettings checkBack() {
		checkException();
		return checkBack;
	}

	/**
	 * Date and Time settings
	 * @return returns system settings for Date and Time format
	 */

	public TimeSettings timeFormat() {
		checkException();
		return timeFormat;
	}

	/**
	 * Returns statistics settings
	 * @return returns system settings for the statistics
	 */
	public StatisticsSettings statistics() {
		checkException();
		return statistics;
	}


	/**
	 * Does not call checkException, so it requires a full load: a field left null makes its store
	 * call throw. Parts are written in the same order the constructor reads them.
	 */
	public void store(XMLDocument xml, Element root, ConnectionAttributes cas) {
		Element settings = xml.createElement("SETTINGS");
		root.appendChild(settings);

		// idnr is set on both the parent element and the SETTINGS element.
		root.setAttribute("idnr",idnr);
		settings.setAttribute("client",cas.getClient());
		settings.setAttribute("src", "ini");
		settings.setAttribute("system",cas.getSystemName());
		settings.setAttribute("idnr",idnr);
		settings.setAttribute("name",name);

		general.store(xml, settings);
		activityRefresh.store(xml, settings);
		messageWindow.store(xml, settings);
		fontSettings.store(xml, settings);
		scriptEditor.store(xml, settings);
		erpForms.store(xml, settings);
		processFlow.store(xml, settings);
		checkBack.store(xml, settings);
		timeFormat.store(xml, settings);
		statistics.store(xml, settings);
	}

}
