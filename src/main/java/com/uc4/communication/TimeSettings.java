package com.uc4.communication;

import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds the LOCTIME time and calendar options. The constructor reads them from a response, and
 * store() writes the same elements back.
 */
public class TimeSettings {
	
	private UC4TimezoneName timezone;
	private TimeFormat format;
	private CalendarView calendarView;
	private FirstWeekOfYear firstWeekOfYear;
	
	/**
	 * enum for the preferred time format.
	 */
	public enum TimeFormat {
		
		/**
		 * the default system time format is used (client setting)
		 */
		FORMAT_DEFAULT, //TF=x 
		/**
		 * enum for the 12 hour time format (AM/PM) 
		 */
		FORMAT_12HRS, //TF=h:mm:ss
		/**
		 * enum for the 24 hour time format 
		 */
		FORMAT_24HRS //TF=HH:mm:ss
		
	}
	
	public enum CalendarView {
		
		/**
		 * Weeks are arranged one above the other vertically
		 */
		WEEKS_VERTICALLY, //CALE_V=1
		/**
		 * Weeks are arranged side-by-side horizontally
		 */
		WEEKS_HORIZONTALLY, //CALE_H=1
		/**
		 * Months are arranged side-by-side horizontally, weeks are arranged vertically
		 */
		PERIOD_VIEW //CALE_P=1
		
	}
	
	public enum FirstWeekOfYear {
		
		/**
		 * the setting from the client environment is used
		 */
		USE_CLIENT_SETTINGS, //FIRSTWEEK=0
		/**
		 * starts January 1 (1st week of the year)
		 */
		STARTS_JAN1, //FIRSTWEEK=1
		/**
		 * is the week with the first Thursday of the new year (typical method of defining the first week)
		 */
		FIRST_4_DAY_WEEK, //FIRSTWEEK=4
		/**
		 * starts with the 7 total days 
		 */
		FIRST_FULL_WEEK //FIRSTWEEK=7
		
	}
	
	TimeSettings(XMLDocument document, ConnectionAttributes attr) {
		//<LOCTIME><TZ>Europe/Berlin</TZ><CALE_V>1</CALE_V><CALE_H>0</CALE_H><CALE_P>0</CALE_P><FIRSTWEEK>0</FIRSTWEEK><TF>x</TF></LOCTIME>
		Element loctime = (Element) document.getElementsByTagName("LOCTIME").item(0);
		// Six matches the children read below: TZ, TF, CALE_V, CALE_H, CALE_P and FIRSTWEEK.
		int cnt = 6;
		attr.checkChildElementCount(document, loctime, cnt);
		
		timezone = new UC4TimezoneName(document.getNodeValue(loctime, "TZ"));
		String timeFormat = document.getNodeValue(loctime, "TF");
		// Any TF text other than the two patterns falls back to FORMAT_DEFAULT, including "x" and
		// an empty value.
		format = TimeFormat.FORMAT_DEFAULT;
		if (timeFormat.equals("HH:mm:ss"))
			format = TimeFormat.FORMAT_24HRS;
		if (timeFormat.equals("h:mm:ss"))
			format = TimeFormat.FORMAT_12HRS;
		
		// CALE_V is never read, and vertical is the fallback. CALE_P is checked last, so if both
		// CALE_H and CALE_P are true, PERIOD_VIEW wins.
		calendarView = CalendarView.WEEKS_VERTICALLY;
		if (document.getBooleanValue(loctime, "CALE_H"))
			calendarView = CalendarView.WEEKS_HORIZONTALLY;
		if (document.getBooleanValue(loctime, "CALE_P"))
			calendarView = CalendarView.PERIOD_VIEW;

		
		// timeFormat is reused for the FIRSTWEEK text. Anything other than "1", "4" or "7",
		// including "0", means USE_CLIENT_SETTINGS.
		firstWeekOfYear = FirstWeekOfYear.USE_CLIENT_SETTINGS;
		timeFormat = document.getNodeValue(loctime, "FIRSTWEEK");
		if (timeFormat.equals("1"))
			firstWeekOfYear = FirstWeekOfYear.STARTS_JAN1;
		if (timeFormat.equals("4"))
			firstWeekOfYear = FirstWeekOfYear.FIRST_4_DAY_WEEK;
		if (timeFormat.equals("7"))
			firstWeekOfYear = FirstWeekOfYear.FIRST_FULL_WEEK;
	}
	
	/**
	 * @return the timezone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * @param timezone the timezone to set
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		// Each setter replaces null with the default value, so store() can read every field
		// without a null check.
		if(timezone == null)
			timezone = new UC4TimezoneName("");
		this.timezone = timezone;
	}

	/**
	 * @return the format
	 */
	public TimeFormat getFormat() {
		return format;
	}

	/**
	 * @param format the format to set
	 */
	public void setFormat(TimeFormat format) {
		if(format == null)
			format = TimeFormat.FORMAT_DEFAULT;
		
		this.format = format;
	}

	/**
	 * @return the calendarView
	 */
	public CalendarView getCalendarView() {
		return calendarView;
	}

	/**
	 * @param calendarView the calendarView to set
	 */
	public void setCalendarView(CalendarView calendarView) {
		if(calendarView == null)
			calendarView = CalendarView.WEEKS_VERTICALLY;
		
		this.calendarView = calendarView;
	}

	/**
	 * @return the firstWeekOfYear
	 */
	public FirstWeekOfYear getFirstWeekOfYear() {
		return firstWeekOfYear;
	}

	/**
	 * @param firstWeekOfYear the firstWeekOfYear to set
	 */
	public void setFirstWeekOfYear(FirstWeekOfYear firstWeekOfYear) {
		if(firstWeekOfYear == null)
			firstWeekOfYear = FirstWeekOfYear.USE_CLIENT_SETTINGS;
		
		this.firstWeekOfYear = firstWeekOfYear;
	}

	void store(XMLDocument xmlDocument, Element optionsList) {
		Element loctime = xmlDocument.createElement("LOCTIME");
		optionsList.appendChild(loctime);
		xmlDocument.appendTextChild(loctime, "TZ", timezone.getName());
		
		// FORMAT_DEFAULT is written as "x", which the constructor reads back as
		// FORMAT_DEFAULT.
		String timeFormat = "x";
		if(format == TimeFormat.FORMAT_24HRS )
			timeFormat = "HH:mm:ss";
		if(format == TimeFormat.FORMAT_12HRS )
			timeFormat = "h:mm:ss";
		xmlDocument.appendTextChild(loctime, "TF", timeFormat);
		
		// Exactly one of the three flags is true, since calendarView holds a single value.
		xmlDocument.appendTextChild(loctime, "CALE_V", calendarView == CalendarView.WEEKS_VERTICALLY);
		xmlDocument.appendTextChild(loctime, "CALE_H", calendarView == CalendarView.WEEKS_HORIZONTALLY);
		xmlDocument.appendTextChild(loctime, "CALE_P", calendarView == CalendarView.PERIOD_VIEW);
		

		// Mirrors the FIRSTWEEK mapping in the constructor; USE_CLIENT_SETTINGS is written as "0".
		timeFormat = "0";
		if(firstWeekOfYear == FirstWeekOfYear.STARTS_JAN1)
			timeFormat = "1";
		if(firstWeekOfYear == FirstWeekOfYear.FIRST_4_DAY_WEEK)
			timeFormat = "4";
		if(firstWeekOfYear == FirstWeekOfYear.FIRST_FULL_WEEK)
			timeFormat = "7";
		
		xmlDocument.appendTextChild(loctime, "FIRSTWEEK", timeFormat);		
	}
	
}
