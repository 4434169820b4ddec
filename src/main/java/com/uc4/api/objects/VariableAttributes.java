package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.math.BigDecimal;

import org.w3c.dom.Element;

/**
 * Holds the ATTR_VARA settings of a variable object. The constructor reads them from the XML, and
 * store writes them back in full only after a setter has marked them dirty. When the read VType is
 * anything other than ".", every setter that checks attributesReadOnly throws
 * IllegalStateException.
 */
public class VariableAttributes {
	/**
	 * Data type: character
	 */
	private final static String DATA_TYPE_CHARACTER = "C";
	/**
	 * Data type: timestamp
	 */
	private final static String DATA_TYPE_TIMESTAMP= "TS";
	/**
	 * Data type: number
	 */
	private final static String DATA_TYPE_NUMBER = "N";
	/**
	 * Data type: date
	 */
	private final static String DATA_TYPE_DATE = "D";
	/**
	 * Data type: time
	 */
	private final static String DATA_TYPE_TIME = "TI";

	/**
	 * Variable share type: Not shareable
	 */
	private final static int VAR_NOT_SHAREABLE = 1;
	/**
	 * Variable share type: Read only
	 */
	private final static int VAR_READ_ONLY = 2;
	/**
	 * Variable share type: Referenceable
	 */
	private final static int VAR_REFERENCEABLE = 3;

	private String dataType;
	private boolean notfoundError;
	private boolean dirty;

	private ValidityKeywordType validityKeywordType;
	
	private int variableType;
	
	private boolean attributesReadOnly;
	private Source source;
	
	/**
	 * VARA Source values
	 */
	public enum Source {
	STATIC,
	SQL,
	SQLI,
	MULTI,
	FILELIST,
	BACKEND,
	SQL_SEC,
	SQLI_SEC
	}

	private String maxValueC;
	private boolean uppercase;
	
	private String outputFormatN;
	private BigDecimal minValueN;
	private BigDecimal maxValueN;
	private String outputFormatTI;
	private Time minValueTI;
	private Time maxValueTI;
	private String outputFormatD;
	private DateTime minValueD;
	private DateTime maxValueD;
	private String outputFormatTS;
	private DateTime minValueTS;
	private DateTime maxValueTS;
	private int sortColumn;
	private boolean sortOrderDesc;
	private boolean checkMinNumber;
	private boolean checkMaxNumber;
	private boolean checkMinTime;
	private boolean checkMaxTime;
	private boolean checkMinDate;
	private boolean checkMaxDate;
	private boolean checkMinTimestamp;
	private boolean checkMaxTimestamp;

	protected VariableAttributes(XMLDocument doc) {
		Element attrElem = (Element) doc.getElementsByTagName("ATTR_VARA").item(0);

		// Only an exact "." counts as writable. store always writes "." back, so a document it
		// produced reads as writable again.
		attributesReadOnly = !doc.getNodeValue(attrElem, "VType").equals(".");

		dataType = doc.getNodeValue(attrElem, "Type");
		// Only the first character of Type is kept, except for the two-letter time and timestamp
		// types. The data type checks below compare against the constants with equals.
		if (dataType.length() > 1 && !dataType.equals(DATA_TYPE_TIME) && !dataType.equals(DATA_TYPE_TIMESTAMP)) {
			dataType = dataType.substring(0, 1);
		}
		
		// the keyword is the part before the '|' separator
		String vrName = doc.getNodeValue(attrElem, "VRName");
		// The keyword is the text before the first '|'. VRName must contain a '|', otherwise
		// indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
		String validityKeyword = vrName.substring(0, vrName.indexOf('|'));
		this.validityKeywordType = ValidityKeywordType.newInstance(validityKeyword);

		this.notfoundError = doc.getBooleanValue(attrElem, "NotFoundErr");
		// The three share flags are checked in the order N, L, R, so if several are set the last
		// true one wins. If none is set, variableType stays 0 and none of the isVariable* methods
		// returns true.
		if (doc.getBooleanValue(attrElem, "ShareN")) {
			variableType = VAR_NOT_SHAREABLE;
		}
		if (doc.getBooleanValue(attrElem, "ShareL")) {
			variableType = VAR_READ_ONLY;
		}
		if (doc.getBooleanValue(attrElem, "ShareR")) {
			variableType = VAR_REFERENCEABLE;
		}
		// An empty source means STATIC. Any other text must match a constant name exactly,
		// including case, or valueOf throws IllegalArgumentException.
		String x = doc.getNodeValue(attrElem, "source");
		if(x.length()>0) {
			source = Source.valueOf(x);
		}else {
			source = Source.STATIC;
		}
		maxValueC = doc.getNodeValue(attrElem, "MaxValue_C");
		uppercase = doc.getBooleanValue(attrElem, "uppercase");

		outputFormatN = doc.getNodeValue(attrElem, "OutputFormat_N");
		minValueN =  toBigdec(doc.getNodeValue(attrElem, "MinValue_N"));
		maxValueN =  toBigdec(doc.getNodeValue(attrElem, "MaxValue_N"));
		checkMinNumber = doc.getBooleanValue(attrElem, "CheckMin_N");
		checkMaxNumber = doc.getBooleanValue(attrElem, "CheckMax_N");

		outputFormatTI = doc.getNodeValue(attrElem, "OutputFormat_TI");
		minValueTI = toTime(doc.getNodeValue(attrElem, "MinValue_TI"));
		maxValueTI = toTime(doc.getNodeValue(attrElem, "MaxValue_TI"));
		checkMinTime = doc.getBooleanValue(attrElem, "CheckMin_TI");
		checkMaxTime = doc.getBooleanValue(attrElem, "CheckMax_TI");

		outputFormatD = doc.getNodeValue(attrElem, "OutputFormat_D");
		minValueD = toDateTime(doc.getNodeValue(attrElem, "MinValue_D"));
		maxValueD = toDateTime(doc.getNodeValue(attrElem, "MaxValue_D"));
		checkMinDate = doc.getBooleanValue(attrElem, "CheckMin_D");
		checkMaxDate = doc.getBooleanValue(attrElem, "CheckMax_D");

		outputFormatTS = doc.getNodeValue(attrElem, "OutputFormat_TS");
		minValueTS = toDateTime(doc.getNodeValue(attrElem, "MinValue_TS"));
		maxValueTS = toDateTime(doc.getNodeValue(attrElem, "MaxValue_TS"));
		checkMinTimestamp = doc.getBooleanValue(attrElem, "CheckMin_TS");
		checkMaxTimestamp = doc.getBooleanValue(attrElem, "CheckMax_TS");

		// The sort column is taken as read, without the 0 to 5 range check that setSortColumn
		// applies.
		sortColumn = doc.getNodeValueInt(attrElem, "sortColumn");
		sortOrderDesc= doc.getBooleanValue(attrElem, "sortDirection");

		// A freshly read object is not dirty, so store writes only the three header attributes
		// until a setter runs.
		dirty=false;
	}





	/**
	 * An empty text means no value and becomes null. Non-empty text must parse, or the constructor
	 * throws.
	 */
	private DateTime toDateTime(String x) {
		if(x.length()==0)return null;
		return new DateTime(x);
	}
	private Time toTime(String x) {
		if(x.length()==0)return null;
		return new Time(x);
	}
	private BigDecimal toBigdec(String x) {
		if(x.length()==0)return null;
		return new BigDecimal(x);
	}		

	public boolean isReadOnly() {
		return attributesReadOnly;
	}







	public Source getSource() {
		return source;
	}





	public boolean isNotFoundError() {
		return notfoundError;
	}

	public void setNotFoundError() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		notfoundError = true;
		dirty=true;
	}

	public void setNotFoundInitial() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		notfoundError = false;
		dirty=true;
	}

	/**
	 * This is always the negation of isNotFoundError, and both setters keep the pair consistent.
	 */
	public boolean isNotFoundInitial() {
		return ! notfoundError;
	}

	/**
	 * Sets the data type to character.
	 */
	public void setDataTypeCharacter() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		dataType = DATA_TYPE_CHARACTER;
		dirty=true;
	}

	/**
	 * Returns true if this is the character data type.
	 * @return true: Data type C
	 */
	public boolean isDataTypeCharacter() {
		return dataType.equals(DATA_TYPE_CHARACTER);
	}

	/**
	 * Sets the data type to number.
	 */
	public void setDataTypeNumber() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		dataType = DATA_TYPE_NUMBER;
		dirty=true;
	}

	/**
	 * Sets the data type to date.
	 */
	public void setDataTypeDate() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		dataType = DATA_TYPE_DATE;
		dirty=true;
	}

	/**
	 * Sets the data type to time.
	 */
	public void setDataTypeTime() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		dataType = DATA_TYPE_TIME;
		dirty=true;
	}

	/**
	 * Returns true if this is the number data type.
	 * @return true: Data type N
	 */
	public boolean isDataTypeNumber() {
		return dataType.equals(DATA_TYPE_NUMBER);
	}

	/**
	 * Returns true if this is the time data type.
	 * @return true: Data type TI
	 */
	public boolean isDataTypeTime() {
		return dataType.equals(DATA_TYPE_TIME);
	}

	/**
	 * Returns true if this is the date data type.
	 * @return true: Data type D
	 */
	public boolean isDataTypeDate() {
		return dataType.equals(DATA_TYPE_DATE);
	}

	/**
	 * Sets the data type to timestamp.
	 */
	public void setDataTypeTimeStamp() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		dataType = DATA_TYPE_TIMESTAMP;
		dirty=true;
	}

	/**
	 * Returns true if this is the timestamp data type.
	 * @return true: Data type TS
	 */
	public boolean isDataTypeTimeStamp() {
		return dataType.equals(DATA_TYPE_TIMESTAMP);
	}

	/**
	 * Gets the validity keyword type.
	 */
	public ValidityKeywordType getValidityKeywordType() {
		return validityKeywordType;
	}

	/**
	 * Sets the validity keyword type.
	 * @param kwType the validity keyword type, must not be null
	 */
	public void setValidityKeywordType(ValidityKeywordType kwType) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		if(kwType==null)throw new NullPointerException();
		this.validityKeywordType=kwType;
		dirty=true;
	}

	/**
	 * Marks this variable as not shareable.
	 */
	public void setVariableNotShareable() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		variableType = VAR_NOT_SHAREABLE;
		dirty=true;
	}

	/**
	 * Returns true if this variable is not shareable.
	 * @return true: Not shareable.
	 */
	public boolean isVariableNotShareable() {
		return variableType==VAR_NOT_SHAREABLE;
	}

	/**
	 * Marks this variable as read-only.
	 */
	public void setVariableReadOnly() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		variableType = VAR_READ_ONLY;
		dirty=true;
	}

	/**
	 * Returns true if this variable is read only.
	 * @return true: Is read only.
	 */
	public boolean isVariableReadOnly() {
		return variableType==VAR_READ_ONLY;
	}

	/**
	 * Marks this variable as referenceable.
	 */
	public void setVariableReferenceable() {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		variableType = VAR_REFERENCEABLE;
		dirty=true;
	}

	/**
	 * Returns true if this variable is referenceable.
	 * @return true: Is referenceable.
	 */
	public boolean isVariableReferenceable() {
		return variableType == VAR_REFERENCEABLE;
	}

	// ***** Output Format - C *****//

	/**
	 * Sets the output format for the character data type.
	 * @param maximumLength The maximum length. This must be between 1 and 1024, inclusive.
	 * @param uppercase The uppercase flag.
	 */
	public void setOutputFormatCharacter(int maximumLength, boolean uppercase) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");

		// The limit is kept as text, for example 80 is stored as "80", and getMaximumLength parses
		// it back.
		if (maximumLength < 1 || maximumLength > 1024) {
			throw new IllegalArgumentException("Max. Length out of range (1-1024):"+maximumLength);
		}
		maxValueC=Integer.toString(maximumLength);
		this.uppercase=uppercase;
		dirty=true;

	}

	// ***** Output Format - N *****//
	/**
	 * Sets the output format for number variables.
	 * @param minValue The minimum allowed value (at most 64 characters). Set to null to use no minimum.
	 * @param maxValue The maximum allowed value (at most 64 characters). Set to null to use no maximum.
	 * @param outputFormat The output format must be set to one of these: 0.00, +0.00,
	 * -0.00, 0, -0, +0, 0000000000000000.
	 */
	public void setOutputFormatNumber(BigDecimal minValue, BigDecimal maxValue, String outputFormat) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		// The 64 limit counts the characters of BigDecimal.toString(), which can use exponent
		// notation. For example, new BigDecimal("1E+70") has only 5 characters, while 12.50 has 5
		// as well.
		if(minValue!=null) {
			if(minValue.toString().length()>64) {
				throw new IllegalArgumentException("Min value too long (64):"+minValue.toString().length());
			}
		}
		if(maxValue!=null) {
			if(maxValue.toString().length()>64) {
				throw new IllegalArgumentException("Max value too long (64):"+maxValue.toString().length());
			}
		}
		// All checks run before any field is assigned, so a rejected argument leaves the object
		// unchanged.
		validateNumberFormat(outputFormat);
		this.outputFormatN=outputFormat;
		
		// A bound is checked exactly when it is given; passing null for a bound turns its check
		// off.
		if(minValue!=null) {
			checkMinNumber=true;
		}else {
			checkMinNumber=false;
		}
		if(maxValue!=null) {
			checkMaxNumber=true;
		}else {
			checkMaxNumber=false;
		}
		this.minValueN=minValue;
		this.maxValueN=maxValue;
		dirty=true;
		
	}

	/**
	 * The match is exact and case-sensitive. A null format matches nothing and gets an
	 * IllegalArgumentException rather than a NullPointerException.
	 */
	private void validateNumberFormat(String outputFormat) {
		String[] f = {
				"0.00", "+0.00", "-0.00",
				"0", "-0", "+0",
				"0000000000000000"
			};

		for (String x : f) {
			if (x.equals(outputFormat)) {
				return;
			}
		}
		throw new IllegalArgumentException("Number format not supported:"+outputFormat);
	}
	// ***** Output Format - TS *****//
	
	/**
	 * Sets the specifications for timestamp variables.
	 * @param minValue The minimum allowed value. Set to null to use no minimum.
	 * @param maxValue The maximum allowed value. Set to null to use no maximum.
	 * @param outputFormat The output format: either yyyy-mm-dd hh:mm:ss or yyyymmddhh24miss.
	 */
	public void setOutputFormatTimestamp(DateTime minValue,DateTime maxValue,String outputFormat) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		validateTimestampFormat(outputFormat);
		this.outputFormatTS=outputFormat;
		// Unlike the other types, a null bound here keeps the previously stored timestamp and only
		// clears its check flag.
		if(minValue!=null)this.minValueTS=minValue;
		if(maxValue!=null)this.maxValueTS=maxValue;

		if(minValue!=null) {
			checkMinTimestamp=true;
		}else {
			checkMinTimestamp=false;
		}
		if(maxValue!=null) {
			checkMaxTimestamp=true;
		}else {
			checkMaxTimestamp=false;
		}
		dirty=true;
	}
	
	/**
	 * Only these two spellings are accepted, compared exactly.
	 */
	private void validateTimestampFormat(String outputFormat) {
		String[] f = {
				"yyyy-mm-dd hh:mm:ss",
				"yyyymmddhh24miss"
			};

		for (String x : f) {
			if (x.equals(outputFormat)) {
				return;
			}
		}
		throw new IllegalArgumentException("Timestamp format not supported:"+outputFormat);
	}

	// ***** Output Format - D *****//

	/**
	 * Sets the specifications for date variables.
	 * @param minValue The minimum allowed date. Set to null to use no minimum.
	 * @param maxValue The maximum allowed date. Set to null to use no maximum.
	 * @param outputFormat The output format. Possible formats:<ul>
	 * <li>dd-mon-yyyy</li>
	 * <li>dd-mon-rr</li>
	 * <li>dd-mon-yy</li>
	 * <li>mm-dd-yyyy</li>
	 * <li>mm-dd-rr</li>
	 * <li>mm/dd/rr</li>
	 * <li>mm/dd/yy</li>
	 * <li>mm/dd/yyyy</li>
	 * <li>yy-mm-dd</li>
	 * <li>yyyy-mm-dd</li>
	 * <li>yy.mm.dd</li>
	 * <li>yyyy.mm.dd</li>
	 * <li>ddmmrr</li>
	 * <li>mmddrr</li>
	 * <li>yymmdd</li>
	 * <li>ddmmyy</li>
	 * <li>mmddyy</li>
	 * <li>ddmmyyyy</li>
	 * <li>mmddyyyy</li>
	 * <li>yyyymmdd</li>
	 * <li>dd.mm.yy</li>
	 * <li>dd-mm-yy</li>
	 * <li>dd.mm.yyyy</li>
	 * <li>dd-mm-yyyy</li>
	 * </ul>
	 */
	public void setOutputFormatDate(DateTime minValue,DateTime maxValue,String outputFormat) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		validateDateFormat(outputFormat);
		this.outputFormatD=outputFormat;
		this.minValueD=minValue;
		this.maxValueD=maxValue;
		
		if(minValue!=null) {
			checkMinDate=true;
		}else {
			checkMinDate=false;
		}
		if(maxValue!=null) {
			checkMaxDate=true;
		}else {
			checkMaxDate=false;
		}		
		dirty=true;
	}

	/**
	 * The match is exact and case-sensitive, so "DD.MM.YYYY" is rejected. The order of the list
	 * does not matter.
	 */
	private void validateDateFormat(String outputFormat) {
		String[] f = {
				"dd-mon-yyyy",
				"dd-mon-rr",
				"mm-dd-yyyy",
				"yyyymmdd",
				"mmddrr",
				"ddmmrr",
				"mm-dd-rr",
				"mm/dd/rr",
				"yyyy-mm-dd",
				"mm/dd/yyyy",
				"yyyy.mm.dd",
				"dd.mm.yyyy",
				"dd-mm-yyyy",
				"dd-mon-yy",
				"mm/dd/yy",
				"yy.mm.dd",
				"yy-mm-dd",
				"dd.mm.yy",
				"dd-mm-yy",
				"ddmmyyyy",
				"mmddyyyy",
				"ddmmyy",
				"mmddyy",
				"yymmdd"
		};

		for (String x : f) {
			if (x.equals(outputFormat)) {
				return;
			}
		}
		throw new IllegalArgumentException("Date format not supported:"+outputFormat);
	}




// ***** Output Format - TI *****//

	/**
	 * Sets the specifications for time variables.
	 * @param minValue Minimum time. Set to null to use no minimum.
	 * @param maxValue Maximum time. Set to null to use no maximum.
	 * @param outputFormat The output format. Possible formats:<ul>
	 * <li>hhmmss</li>
	 * <li>hhmm</li>
	 * <li>hh:mm:ss</li>
	 * <li>hh:mm</li>
	 * <li>mmss</li>
	 * <li>mm:ss</li>
	 * </ul>
	 */
	public void setOutputFormatTime(Time minValue,Time maxValue,String outputFormat) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		validateTimeFormat(outputFormat);
		this.minValueTI = minValue;
		this.maxValueTI = maxValue;
		this.outputFormatTI = outputFormat;

		if(minValue!=null) {
			checkMinTime=true;
		}else {
			checkMinTime=false;
		}
		if(maxValue!=null) {
			checkMaxTime=true;
		}else {
			checkMaxTime=false;
		}
		dirty=true;		
	}

	/**
	 * The match is exact and case-sensitive; null is rejected with IllegalArgumentException.
	 */
	private void validateTimeFormat(String outputFormat) {
		String[] f = {
				"hhmmss",
				"hh:mm:ss",
				"hhmm",
				"hh:mm",
				"mmss",
				"mm:ss"
		};
	
		for (String x : f) {
			if (x.equals(outputFormat)) {
				return;
			}
		}
		throw new IllegalArgumentException("Time format not supported:"+outputFormat);
	}





	/**
	 * Returns the maximum length of a character variable.
	 * @return Maximum length or -1 if undefined.
	 */
	public int getMaximumLength() {
		// Both an empty value and a non-numeric value read back as -1.
		if(maxValueC.length()==0) {
			return -1;
		}else {
			try {
				return Integer.parseInt(maxValueC);
			}catch(NumberFormatException nfe) {
				return -1;
			}
		}
	}


	/**
	 * Returns the number format string.
	 */
	public String getNumberFormat() {
		return outputFormatN;
	}

	/**
	 * Returns the minimum number.
	 */
	public BigDecimal getMinimumNumber() {
		return minValueN;
	}

	/**
	 * Returns the maximum number.
	 */
	public BigDecimal getMaximumNumber() {
		return maxValueN;
	}

	/**
	 * Returns the uppercase flag.
	 */
	public boolean isUppercase() {
		return uppercase;
	}


	/**
	 * Returns the timestamp format.
	 */
	public String getTimestampFormat() {
		return outputFormatTS;
	}

	/**
	 * Returns the time format
	 * @return the outputFormatTI
	 */
	public String getTimeFormat() {
		return outputFormatTI;
	}

	/**
	 * Returns the date format
	 */
	public String getDateFormat() {
		return outputFormatD;
	}

	/**
	 * Returns the minimum timestamp
	 */
	public DateTime getMinimumTimestamp() {
		return minValueTS;
	}

	/**
	 * Returns the maximum timestamp
	 */
	public DateTime getMaximumTimestamp() {
		return maxValueTS;
	}

	/**
	 * Returns the minimum time
	 */
	public Time getMinimumTime() {
		return minValueTI;
	}

	/**
	 * Returns the maximum time
	 * @return the maxValueTI
	 */
	public Time getMaximumTime() {
		return maxValueTI;
	}

	/**
	 * Returns the minimum date
	 */
	public DateTime getMinimumDate() {
		return minValueD;
	}

	/**
	 * Returns the maximum date
	 * @return the maxValueD
	 */
	public DateTime getMaximumDate() {
		return maxValueD;
	}


	/**
	 * Sets the column for sorting.
	 * @param sortColumn 0 to 5, indicates the column to sort by.
	 */
	public void setSortColumn(int sortColumn) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		// Only indexes 0 to 5 inclusive are accepted.
		if (sortColumn < 0 || sortColumn > 5) {
			throw new IllegalArgumentException("Invalid column index");
		}
		this.sortColumn=sortColumn;
		dirty=true;
	}

	/**
	 * Returns the column for sorting.
	 * @return 0-5, indicates sort by column number.
	 */
	public int getSortColumn() {
		return sortColumn;
	}

	/**
	 * Sets if sorting is ascending or descending
	 * @param asc true=ascending false=descending
	 */
	public void setSortOrder(boolean asc) {
		if(attributesReadOnly)throw new IllegalStateException("Attributes are read only");
		// The flag is stored inverted: ascending true keeps sortOrderDesc false.
		this.sortOrderDesc=!asc;
		dirty=true;
	}
	
	/**
	 * Returns if sorting is ascending or descending
	 * @return true=ascending false=descending
	 */
	public boolean isSortOrderAscending() {
		return !sortOrderDesc;
	}

	/**
	 * Returns if sorting is ascending or descending
	 * @return true=descending false=ascending
	 */
	public boolean isSortOrderDescending() {
		return sortOrderDesc;
	}


	/**
	 * Checks if minimum is checked for numbers of this variable.
	 * @return true if the minimum is checked.
	 */
	public boolean isCheckMinNumber() {
		return checkMinNumber;
	}

	/**
	 * Checks if maximum is checked for numbers of this variable.
	 * @return true if the maximum is checked.
	 */
	public boolean isCheckMaxNumber() {
		return checkMaxNumber;
	}

	/**
	 * Checks if minimum is checked for times of this variable.
	 * @return true if the minimum is checked.
	 */
	public boolean isCheckMinTime() {
		return checkMinTime;
	}

	/**
	 * Checks if maximum is checked for times of this variable.
	 * @return true if the maximum is checked.
	 */
	public boolean isCheckMaxTime() {
		return checkMaxTime;
	}

	/**
	 * Checks if minimum is checked for dates of this variable.
	 * @return true if the minimum is checked.
	 */
	public boolean isCheckMinDate() {
		return checkMinDate;
	}

	/**
	 * Checks if maximum is checked for dates of this variable.
	 * @return true if the maximum is checked.
	 */
	public boolean isCheckMaxDate() {
		return checkMaxDate;
	}

	/**
	 * Checks if minimum is checked for timestamps of this variable.
	 * @return true if the minimum is checked.
	 */
	public boolean isCheckMinTimestamp() {
		return checkMinTimestamp;
	}

	/**
	 * Checks if maximum is checked for timestamps of this variable.
	 * @return true if the maximum is checked.
	 */
	public boolean isCheckMaxTimestamp() {
		return checkMaxTimestamp;
	}







	
	
	







	
	protected void store(XMLDocument doc,Element variableElement,ConnectionAttributes connectionAttributes) {
		// These three attributes are written on every store, even when nothing changed.
		variableElement.setAttribute("OVD_VRName", validityKeywordType.getId());
		variableElement.setAttribute("data_type",source.toString());
		variableElement.setAttribute("replacementmode","2");
		// When nothing changed, no ATTR_VARA element is appended at all.
		if(!dirty) return;
		Element attrElem = doc.createElement("ATTR_VARA");
		variableElement.appendChild(attrElem);
		// "." here marks the written attributes as writable when they are read back.
		doc.appendTextChild(attrElem,"VType",".");
		doc.appendTextChild(attrElem,"Type",dataType);
		doc.appendTextChild(attrElem,"lblSource",getLabelSource(source.toString()));
		doc.appendTextChild(attrElem,"source",source.toString());
		
		// share flags are only written for client 0
		int client = Integer.parseInt(connectionAttributes.getClient());
		boolean clientNew = client == 0;
		
		doc.appendTextChild(attrElem,"VRName",validityKeywordType.getId());
		doc.appendTextChild(attrElem,"NotFoundErr",notfoundError);
		// NotFoundDef is always written as the inverse of NotFoundErr.
		doc.appendTextChild(attrElem,"NotFoundDef",!notfoundError);		
		
		doc.appendTextChild(attrElem,"ShareN",clientNew && variableType==VAR_NOT_SHAREABLE);
		doc.appendTextChild(attrElem,"ShareL",clientNew && variableType==VAR_READ_ONLY);
		doc.appendTextChild(attrElem,"ShareR",clientNew && variableType==VAR_REFERENCEABLE);

		doc.appendTextChild(attrElem,"MaxValue_C",maxValueC);
		doc.appendTextChild(attrElem,"uppercase",uppercase);

		doc.appendTextChild(attrElem,"OutputFormat_N",outputFormatN);
		doc.appendTextChild(attrElem,"MinValue_N",toString(minValueN));
		doc.appendTextChild(attrElem,"CheckMin_N",checkMinNumber);
		doc.appendTextChild(attrElem,"MaxValue_N",toString(maxValueN));
		doc.appendTextChild(attrElem,"CheckMax_N",checkMaxNumber);

		doc.appendTextChild(attrElem,"OutputFormat_TI",outputFormatTI);
		doc.appendTextChild(attrElem,"MinValue_TI",toString(minValueTI));
		doc.appendTextChild(attrElem,"CheckMin_TI",checkMinTime);
		doc.appendTextChild(attrElem,"MaxValue_TI",toString(maxValueTI));
		doc.appendTextChild(attrElem,"CheckMax_TI",checkMaxTime);

		doc.appendTextChild(attrElem,"OutputFormat_D",outputFormatD);

		// A date is always written, even when its check flag is off. A missing date is filled in
		// as described at toDateString.
		doc.appendTextChild(attrElem,"MinValue_D",toDateString(minValueD,true));
		doc.appendTextChild(attrElem,"CheckMin_D",checkMinDate);

		doc.appendTextChild(attrElem,"MaxValue_D",toDateString(maxValueD,false));
		doc.appendTextChild(attrElem,"CheckMax_D",checkMaxDate);


		doc.appendTextChild(attrElem,"OutputFormat_TS",outputFormatTS);
		// A missing timestamp is written as the current date and time, in the form date, a space,
		// then the time with seconds.
		doc.appendTextChild(attrElem,"MinValue_TS",toTimestampString(minValueTS));
		doc.appendTextChild(attrElem,"CheckMin_TS",checkMinTimestamp);
		doc.appendTextChild(attrElem,"MaxValue_TS",toTimestampString(maxValueTS));
		doc.appendTextChild(attrElem,"CheckMax_TS",checkMaxTimestamp);

		doc.appendTextChild(attrElem,"sortColumn",sortColumn);
		doc.appendTextChild(attrElem,"sortDirection",sortOrderDesc);
		
	}

	/**
	 * Lower-cases the text and then capitalises the first character. For example, STATIC becomes
	 * "Static" and SQL_SEC becomes "Sql_sec". The value must not be empty, because charAt(0) would
	 * throw.
	 */
	private String getLabelSource(String value) {
		value = value.toLowerCase();
		return Character.toUpperCase(value.charAt(0)) + value.substring(1);
	}




	private String toTimestampString(DateTime d) {
		if(d==null)d = DateTime.now();
		return d.getDate()+" "+d.getTimeWithSeconds();
	}

	// without a date, the minimum defaults to 15 days ago and the maximum to 15 days ahead
	private String toDateString(DateTime d,boolean min) {
		if(d==null) {
			d = DateTime.now();
			if(min) {
				d.addDays(-15);
			}else {
				d.addDays(15);
			}
		}
		return d.getDate();
	}

	private String toString(Time t) {
		// A missing time is written as "00:00".
		if(t==null)t=new Time("00:00");
		return t.toString();
	}

	private String toString(BigDecimal t) {
		if(t==null) return null;
		return t.toString();
	}
}
