package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4HostName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Triggers events based on file system statistics on agents/servers.
 */
public class FileSystem
{
	/**
	 * Path-related: Maximum available amount of disk space in the directory tree.
	 */
	public final static String PATH_SPACE_UNUSED="PU|PATH_SPACE_UNUSED";
	/**
	 * Path-related: Maximum number of files in the directory tree.
	 */
	public final static String PATH_FILE_COUNT="PC|PATH_FILE_COUNT";
	/**
	 * File-related: Maximum size of each file in the directory tree.
	 */
	public final static String FILE_SIZE="FZ|FILE_SIZE";
	/**
	 * Path-related: Lowest available disk space on any filesystem holding files in the directory tree.
	 */
	public final static String FILESYSTEM_SPACE_FREE="FF|FILESYSTEM_SPACE_FREE";  
	/**
	 * Path-related: Maximum amount of disk space used by the directory tree (excluding subdirectories).
	 */
	public final static String PATH_SPACE_USED="PD|PATH_SPACE_USED";
	
	/**
	 * Entries are the full "code|NAME" strings, so setFileType accepts only an exact match such as
	 * "PU|PATH_SPACE_UNUSED" and rejects "PU" alone.
	 */
	private static String[] validTypes={ PATH_SPACE_UNUSED, PATH_FILE_COUNT, FILESYSTEM_SPACE_FREE, PATH_SPACE_USED, FILE_SIZE};

	/**
	 * Operator: Greater then trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_GREATER="G";
	/**
	 * Operator: Lower then trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_LOWER="L";
	/**
	 * Operator: Equal trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_EQUAL="E";
	/**
	 * Operator: Greater then or equal trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_GREATER_EQUAL="F";
	/**
	 * Operator: Lower then or equal trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_LOWER_EQUAL="K";
	/**
	 * Operator: Not equal trigger value.<br>
	 * Triggers if the resulting comparison is true:<br>
	 * <i>Current Value</i> OPERATOR <i>Trigger Value</i>.
	 */
	public final static String OPERATOR_NOT_EQUAL="N";
	/**
	 * Operators are single letters. The constructor cuts a longer XML value down to its first
	 * character, so it can match these.
	 */
	private static String[] validOperators={OPERATOR_GREATER,OPERATOR_LOWER,OPERATOR_EQUAL,OPERATOR_GREATER_EQUAL,OPERATOR_LOWER_EQUAL,OPERATOR_NOT_EQUAL};
	
	/**
	 * These int codes exist only in memory. store writes each choice as a set of boolean flags
	 * with one flag per option.
	 */
	private final static int EXECUTION_REPEATED=1;
	private final static int EXECUTION_SINGLE=2;
	private final static int EXECUTION_UNTIL_FIRST_HIT=3;
	private final static int TIMER_INTERVAL=1;
	private final static int TIMER_EXECUTION_TIME=2;
	private final static int TIMER_AUTO=3;
	private final static int FIRST_EXECUTION_AFTER_TIME_OUT=1;
	private final static int FIRST_EXECUTION_IMMEDIATE=2;

	private final static int TYPE_STABLE=1;
	private final static int TYPE_CHANGED=2;
	private final static int TYPE_NO_ADDITIONAL_CONDITIIONS=3;

	/**
	 * Construction leaves this true, because setHostName goes through setHost. A freshly loaded
	 * object is therefore written by store.
	 */
	private boolean dirty;
	private UC4HostName hostDst;
	private String path;
	private String hostType;
	private String fileType;
	private String operator;
	private long value;
	private String unit;
	private int within;
	private int type;
	boolean inclSubDir;
	boolean considerAll;
	private int executionType;
	private int timerControl;
	private int timerControlMinutes;
	private Time startTime;
	private int firstExecution;
	private boolean executeAfterScheduledTime;
	
	/**
	 * Reads the first EVNT_FILE element. Each field is filled from one child, or from a group of
	 * boolean flags.
	 */
	protected FileSystem(XMLDocument xml)
	{
		Element el=(Element)xml.getElementsByTagName("EVNT_FILE").item(0);
		// HostDst carries the host type and the host name in one "type|name" value.
		setHostName(xml.getNodeValue(el, "HostDst"));
		path=xml.getNodeValue(el, "Path");
		inclSubDir=xml.getBooleanValue(el, "InclSubDir");
		fileType=xml.getNodeValue(el, "FileType");
		operator=xml.getNodeValue(el, "Operator");
		// Keeps only the first character, so a value like "G..." becomes "G", the form setOperator
		// and validOperators use.
		if(operator.length()>1) operator=Character.toString(operator.charAt(0));
		// Throws NumberFormatException if Value is empty or not a whole number.
		value=Long.parseLong(xml.getNodeValue(el, "Value"));
		unit=xml.getNodeValue(el, "Unit");
		within=xml.getNodeValueInt(el, "CheckWithin",0);
		String ft2=xml.getNodeValue(el,"FileType2");
		// This is the default. Only an FC or FS prefix on FileType2 changes it, and an empty
		// FileType2 keeps it.
		type=TYPE_NO_ADDITIONAL_CONDITIIONS;
		if(ft2.startsWith("FC"))
			type=TYPE_CHANGED;
		if(ft2.startsWith("FS"))
			type=TYPE_STABLE;
		considerAll=xml.getBooleanValue(el,"ConsiderAll");
		// Later flags win if several are true. If none is true, executionType stays 0 and all
		// three isExecutionType* methods return false.
		if(xml.getBooleanValue(el, "RepeatTypeR"))
			executionType=EXECUTION_REPEATED;
		if(xml.getBooleanValue(el, "RepeatTypeS"))
			executionType=EXECUTION_SINGLE;
		if(xml.getBooleanValue(el, "RepeatTypeF"))
			executionType=EXECUTION_UNTIL_FIRST_HIT;
		// With none of the three flags set, timerControl stays 0, and all three
		// isTimerControl* methods return false.
		if(xml.getBooleanValue(el, "EventTypeTT"))
			timerControl=TIMER_INTERVAL;
		if(xml.getBooleanValue(el, "EventTypeTS"))
			timerControl=TIMER_EXECUTION_TIME;
		if(xml.getBooleanValue(el, "EventTypeAuto"))
			timerControl=TIMER_AUTO;
		timerControlMinutes=xml.getNodeValueInt(el,"TimePeriodTT");
		// Parsed whatever timer mode is active, so TimePeriodTS must always hold a value Time
		// accepts.
		startTime=new Time(xml.getNodeValue(el,"TimePeriodTS"));
		// Any value other than a true TExecTypeT means immediate first execution.
		if(xml.getBooleanValue(el, "TExecTypeT"))
			firstExecution=FIRST_EXECUTION_AFTER_TIME_OUT;
		else firstExecution=FIRST_EXECUTION_IMMEDIATE;
		// Only the E flag is read. store writes TExecTypeN as its negation.
		executeAfterScheduledTime=xml.getBooleanValue(el,"TExecTypeE");
	}

	/**
	 * The first "|" token is the host type and the second is the host name. Any further tokens are
	 * ignored.
	 */
	private void setHostName(String hostName)
	{
		StringTokenizer st=new StringTokenizer(hostName,"|");
		hostType=st.nextToken();
		String dst=st.nextToken();
		setHost(new UC4HostName(dst),hostType);
	}
	
	/**
	 * File Stable
	 * @param seconds seconds
	 */
	public void stableWithin(int seconds)
	{
		type=TYPE_STABLE;
		within=seconds;
	}	

	public int getWithinSeconds()
	{
		return within;
	}
	
	/**
	 * File Change
	 * @param seconds seconds
	 */
	public void changedWithin(int seconds)
	{
		type=TYPE_CHANGED;
		within=seconds;
	}
	public boolean hasAdditionalStableCondition()
	{
		return type==TYPE_STABLE;
	}
	public boolean hasAdditionalChangedCondition()
	{
		return type==TYPE_CHANGED;
	}
	
	/**
	 * Leaves within unchanged. store still writes it as CheckWithin.
	 */
	public void removeAdditionalConditions()
	{
		type=TYPE_NO_ADDITIONAL_CONDITIIONS;
	}
	
	
	/**
	 * Writes nothing, not even the EVNT_FILE element, unless a setter has set dirty.
	 */
	protected void store(XMLDocument xml,Element el)
	{
		if(!dirty) return;
		Element elThis=xml.createElement("EVNT_FILE");
		el.appendChild(elThis);
		xml.appendTextChild(elThis, "HostDst",hostDst.getName());
		xml.appendTextChild(elThis, "Path", path);
		xml.appendTextChild(elThis, "InclSubDir", inclSubDir);
		xml.appendTextChild(elThis, "FileType", fileType);
		xml.appendTextChild(elThis, "Operator", operator);
		xml.appendTextChild(elThis, "Value", Long.toString(value));
		xml.appendTextChild(elThis, "Unit", unit);
		xml.appendTextChild(elThis, "HostType",hostType);
		// An empty FileType2 reads back as no additional condition, because it starts with neither
		// FC nor FS.
		String ft2="";
		if(type==TYPE_CHANGED) ft2="FC";
		if(type==TYPE_STABLE) ft2="FS";
		xml.appendTextChild(elThis,"FileType2",ft2);
		xml.appendTextChild(elThis, "CheckWithin",within);
		xml.appendTextChild(elThis, "ConsiderAll", considerAll);
		// Exactly one of each flag group is true only while the field holds one of the known
		// codes.
		xml.appendTextChild(elThis, "RepeatTypeR",executionType==EXECUTION_REPEATED);
		xml.appendTextChild(elThis, "RepeatTypeS",executionType==EXECUTION_SINGLE);
		xml.appendTextChild(elThis, "RepeatTypeF",executionType==EXECUTION_UNTIL_FIRST_HIT);
		xml.appendTextChild(elThis, "EventTypeTT",timerControl==TIMER_INTERVAL);
		xml.appendTextChild(elThis, "EventTypeTS",timerControl==TIMER_EXECUTION_TIME);
		xml.appendTextChild(elThis, "EventTypeAuto",timerControl==TIMER_AUTO);
		xml.appendTextChild(elThis, "TimePeriodTT",timerControlMinutes);
		xml.appendTextChild(elThis, "TimePeriodTS",startTime.toString());
		xml.appendTextChild(elThis, "TExecTypeT",firstExecution==FIRST_EXECUTION_AFTER_TIME_OUT);
		xml.appendTextChild(elThis, "TExecTypeS",firstExecution==FIRST_EXECUTION_IMMEDIATE);
		// N and E are always written as opposites.
		xml.appendTextChild(elThis, "TExecTypeN",!executeAfterScheduledTime);
		xml.appendTextChild(elThis, "TExecTypeE",executeAfterScheduledTime);
	}
	
	/**
	 * If enabled, all files must meet the criteria, otherwise one file is sufficient.
	 * @return consider all
	 */
	public boolean isConsiderAll()
	{
		return considerAll;
	}
	/**
	 * If enabled, all files must meet the criteria, otherwise one file is sufficient.
	 * @param consider consider all
	 */
	public void setConsiderAll(boolean consider)
	{
		considerAll=consider;
		dirty=true;
	}
	
	public String getUnit()
	{
		// Returns the code before "|". For example "3|MB" gives "3". A unit with no "|" makes
		// indexOf return -1, and substring then throws.
		return unit.substring(0,unit.indexOf('|'));
	}

	/**
	 * Unit for trigger value: bytes, KB, MB, GB, TB
	 * @param unitName name of unit
	 */
	public void setUnit(String unitName)
	{
		// Matching is case-sensitive. Any other name, such as "mb" or "kb", is stored as
		// "0|HostSpecific".
		if(unitName.equals("bytes")) unit="1|Byte";
		else if(unitName.equals("KB")) unit="2|KB";
		else if(unitName.equals("MB")) unit="3|MB";
		else if(unitName.equals("GB")) unit="4|GB";
		else if(unitName.equals("TB")) unit="5|TB";
		else unit="0|HostSpecific";
		dirty=true;
	}

	/**
	 * Include Sub-Directory?<br>
	 * Enables monitoring of the sub-directories of the path.
	 * @return incl sub dir
	 */
	public boolean isInclSubDir()
	{
		return inclSubDir;
	}

	/**
	 * Include Sub-Directory?<br>
	 * Enables monitoring of the sub-directories of the path.
	 * @param inclSubDir incl sub dir
	 */
	public void setInclSubDir(boolean inclSubDir)
	{
		this.inclSubDir=inclSubDir;
		dirty=true;
	}

	/**
	 * Trigger value for File Size kilobytes, MB, GB and so forth.
	 * @return trigger value
	 */
	public long getValue()
	{
		return value;
	}
	
	/**
	 * Trigger value for File Size kilobytes, MB, GB and so forth.
	 * @param value trigger value
	 */
	public void setValue(long value)
	{
		// Zero is accepted. Only negative values are rejected.
		if(value<0)
			throw new IllegalArgumentException("Value must be positive:"+value);
		this.value=value;
		dirty=true;
	}

	/**
	 * @return operator
	 */
	public String getOperator()
	{
		return operator;
	}

	/**
	 * Operator: G, L, E, F, K, N
	 * @param operator operator
	 */
	public void setOperator(String operator)
	{
		boolean ok=false;
		// Exact, case-sensitive match against the single letters. A null operator matches nothing
		// and is rejected.
		for(int i=0;i<validOperators.length;i++)
		{
			if(validOperators[i].equals(operator))
			{
				ok=true;
				break;
			}
		}
		if(!ok) throw new IllegalArgumentException("Unsupported operator "+operator);
		this.operator=operator;
		dirty=true;
	}

	/**
	 * @return filetype
	 */
	public String getFileType()
	{
		return fileType;
	}

	/**
	 * FileType: one of<br>
	 * {@link #PATH_SPACE_UNUSED}=PU|PATH_SPACE_UNUSED;<br>
	 * {@link #PATH_FILE_COUNT}=PC|PATH_FILE_COUNT;<br> 
	 * {@link #FILE_SIZE}=FZ|FILE_SIZE;<br> 
	 * {@link #FILESYSTEM_SPACE_FREE}=FF|FILESYSTEM_SPACE_FREE;<br>
	 * {@link #PATH_SPACE_USED}=PD|PATH_SPACE_USED. 
	 * @param fileType filetype
	 */
	public void setFileType(String fileType)
	{
		boolean ok=false;
		// Requires the whole "code|NAME" constant. A null type is rejected.
		for(int i=0;i<validTypes.length;i++)
		{
			if(validTypes[i].equals(fileType))
			{
				ok=true;
				break;
			}
		}
		if(!ok) throw new IllegalArgumentException("FileType "+fileType+" is not supported");
		this.fileType=fileType;
		dirty=true;
	}
	/**
	 * The path name (Wildcard characters not allowed)
	 * @return the path
	 */
	public String getPath()
	{
		return path;
	}
	/**
	 * The path name (Wildcard characters not allowed)
	 * @param path the path
	 */
	public void setPath(String path)
	{
		this.path=path;
		dirty=true;
	}
	
	/**
	 * Monitored host could also be a managed host, to verify the connection. 
	 * @param name name of host
	 * @param hostType host type
	 */
	public void setHost(UC4HostName name,String hostType)
	{
		// Also used while loading, which is why loading sets dirty.
		hostDst=name;
		this.hostType=hostType;
		dirty=true;
	}

	/**
	 * Host
	 * @return hostname
	 */
	public UC4HostName getHost()
	{
		return hostDst;
	}

	/**
	 * Automatically executes the event immediately.<br>
	 * The event first checks if invocation reaches the scheduled execution time is reached.
	 * If so, the event is triggered immediately; otherwise the event will be queued for execution
	 * at scheduled execution time.
     * @return execute after scheduled time
	 */
	public boolean isExecuteAfterScheduledTime()
	{
		return executeAfterScheduledTime;
	}

	/**
	 * Automatically executes the event immediately.<br>
	 * The event first checks if invocation reaches the scheduled execution time is reached.
	 * If so, the event is triggered immediately; otherwise the event will be queued for execution
	 * at scheduled execution time.
	 * @param executeAfterScheduledTime execute after scheduled time
	 */
	public void setExecuteAfterScheduledTime(boolean executeAfterScheduledTime)
	{
		this.executeAfterScheduledTime=executeAfterScheduledTime;
		dirty=true;
	}

    /**
	 * True of the first execution is only performed after Time Period
	 * @return after timeout
	 */
	public boolean isFirstExecutionAfterExpire()
	{
		return firstExecution==FIRST_EXECUTION_AFTER_TIME_OUT;
	}

    /**
	 * True if the first execution is immediately, plus Time Period
	 * @return immediately
	 */
	public boolean isFirstExecutionImmediately()
	{
		return firstExecution==FIRST_EXECUTION_IMMEDIATE;
	}

    /**
	 * The first execution is performed immeditely, plus Time Period
	 */
	public void setFirstExecutionImmediately()
	{
		firstExecution=FIRST_EXECUTION_IMMEDIATE;
		dirty=true;
	}
    /**
	 * The first execution is only performed after Time Period
	 */
	public void setFirstExecutionAfterExpire()
	{
		firstExecution=FIRST_EXECUTION_AFTER_TIME_OUT;
		dirty=true;
	}
	 /**
	  * Runs indefinitely, until the event completes successfully.
	 * @return execution type repeated
	 */
	public boolean isExecutionTypeRepeated()
	{
		return executionType==EXECUTION_REPEATED;
	}

	 /**
	  * Runs indefinitely, until the event completes successfully.
	  */
	 public void setExecutionTypeRepeated()
	 {
		 executionType=EXECUTION_REPEATED;
		 dirty=true;
	 }

	 /**
	  * Will trigger once only and will not re-trigger the event.
	 * @return execution type single
	 */
	public boolean isExecutionTypeSingle()
	{
		return executionType==EXECUTION_SINGLE;
	}

	/**
	  * Will trigger once only and will not re-trigger the event.
	  */
	public void setExecutionTypeSingle()
	{
		executionType=EXECUTION_SINGLE;
		dirty=true;
	}

	 /**
	  * Runs until the first event.
	 * @return execution until firt hit
	 */
	public boolean isExecutionTypeUntilFirstHit()
	{
		return executionType==EXECUTION_UNTIL_FIRST_HIT;
	}

	 /**
	  * Runs until the first event.
	  */
	 public void setExecutionTypeUntilFirstHit()
	 {
		 executionType=EXECUTION_UNTIL_FIRST_HIT;
		 dirty=true;
	 }

	 /**
	 * @return timer control interval
	 */
	public boolean isTimerControlInterval()
	{
		return timerControl==TIMER_INTERVAL;
	}

	/**
	 * Timer Control Interval
	 *
	 * @param minutes (0-9999)
	 */
	public void setTimerControlInterval(int minutes)
	{
		// Both ends are allowed. Choosing an interval also switches timerControl to interval mode.
		if(minutes<0 || minutes>9999)
			throw new IllegalArgumentException("Interval out of range (0-9999):"+minutes);
		timerControlMinutes=minutes;
		timerControl=TIMER_INTERVAL;
		dirty=true;
	}

	/**
	 *
	 * @return minutes of timer control interval
	 */
	public int getTimerControlMinutes()
	{
		return timerControlMinutes;
	}

	/**
	 * Timer Control Execution Time
	 * @return timer control start time
	 */
	public boolean isTimerControlStartTime()
	{
		return timerControl==TIMER_EXECUTION_TIME;
	}

	/**
	 * Timer Control Execution Time
	 * @param time time of start time
	 */
	public void setTimerControlStartTime(Time time)
	{
		// store always calls startTime.toString(), so a null time here fails when the object is
		// stored.
		startTime=time;
		timerControl=TIMER_EXECUTION_TIME;
		dirty=true;
	}

	/**
	 * Timer Control Auto (no start time, and no interval minutes)
	 */
	public void setTimerControlAuto()
	{
		// The earlier minutes and start time are kept. store still writes them alongside the Auto
		// flag.
		timerControl=TIMER_AUTO;
		dirty=true;
	}
	
	/**
	 * Timer Controlled?
	 * @return is auto timer controlled
	 */
	public boolean isTimerControlAuto()
	{
		return timerControl==TIMER_AUTO;
	}
 
}
