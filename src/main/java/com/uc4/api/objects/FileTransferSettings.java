package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Settings parsed from the JOBF element. Setters mark the instance dirty, and store writes nothing
 * until one of them has been called.
 */
public class FileTransferSettings
{
	/**
	 * COMPRESSION_DEFAULT (-1) is read back when Compress is absent and is written out as an empty
	 * Compress element.
	 */
	public static final 	int	COMPRESSION_DEFAULT	= -1;
	public static final 	int	COMPRESSION_NO		= 0;
	public static final 	int	COMPRESSION_YES		= 1;
	
	/**
	 * FILE_EXISTS_OVERWRITE is 0, the int default, so it is also the result when the document sets
	 * none of the Ov flags.
	 */
	public static final 	int	FILE_EXISTS_OVERWRITE	= 0;
	public static final 	int	FILE_EXISTS_CANCEL		= 1;
	public static final 	int	FILE_EXISTS_APPEND		= 2;
	
	/**
	 * Private, so the format can only be changed through setFormatText and setFormatBinary.
	 */
	private static final 	int	FORMAT_TEXT			= 0;
	private static final 	int	FORMAT_BINARY		= 1;
	
	/**
	 * The constructor assigns fields directly, so loading alone leaves this false.
	 */
	private 				boolean	dirty;
	private 				UC4HostName sourceHost;
	private 				UC4HostName destinationHost;

	private 				UC4ObjectName	sourceLogin;
	private 				UC4ObjectName	destinationLogin;

	private 				String	sourceFile;
	private 				String	destinationFile;
	
	private 				UC4ObjectName	sourceCodeTable;
	private 				UC4ObjectName   destinationCodeTable;

	private 				int		compress;
	private 				String	sourceFileAttributes;
	private 				String   destinationFileAttributes;
	private 				boolean wildcards;
	private 				int		maxParallelTransfers;
	private 				boolean includeSubDirectories;
	private 				boolean eraseSource;
	private 				int	format;
	private 				int fileExistsAction;
	private 				boolean keepFileAttributes;
	private 				boolean abortAtFirstError;
	private 				boolean	transfereFolderStructure;

	protected FileTransferSettings(XMLDocument document)
	{
		Element element;

		element = (Element)document.getElementsByTagName("JOBF").item(0);
		
		// A host value containing '|' is reduced to the part after the first pipe.
		sourceHost = new UC4HostName(convertHost(document.getNodeValue(element, "HostSrc")));
		sourceCodeTable = new UC4ObjectName(document.getNodeValue(element, "CodeNameSrc"));
		sourceLogin = new UC4ObjectName(document.getNodeValue(element, "LoginSrc"));
		// A missing Compress value falls back to COMPRESSION_DEFAULT, which store turns back into
		// empty text.
		compress = document.getNodeValueInt(element, "Compress",-1);
		sourceFile = document.getNodeValue(element, "FileNameSrc");
		sourceFileAttributes = document.getNodeValue(element, "FileAttrSrc");

		destinationHost = new UC4HostName(convertHost(document.getNodeValue(element, "HostDst")));
		destinationCodeTable = new UC4ObjectName(document.getNodeValue(element, "CodeNameDst"));
		destinationLogin = new UC4ObjectName(document.getNodeValue(element, "LoginDst"));
		destinationFile = document.getNodeValue(element, "FileNameDst");
		destinationFileAttributes = document.getNodeValue(element, "FileAttrDst");

		wildcards = document.getBooleanValue(element, "WildCard");
		keepFileAttributes = document.getBooleanValue(element, "KeepSrcAttr");
		abortAtFirstError = document.getBooleanValue(element, "CancelOn1stErr");
		
		// Defaults to 1 when MaxParallel is absent.
		maxParallelTransfers = document.getNodeValueInt(element, "MaxParallel", 1);

		// RepeatType is the element behind includeSubDirectories; store writes it under the same
		// name.
		includeSubDirectories = document.getBooleanValue(element, "RepeatType");
		transfereFolderStructure = document.getBooleanValue(element, "SubDirStruct");
		eraseSource = document.getBooleanValue(element, "Erase");
		// Only TextTypeText is read. Anything other than a true text flag yields binary, and
		// TextTypeBin is ignored on load.
		if(document.getBooleanValue(element, "TextTypeText"))
		{
			format = FORMAT_TEXT;
		}
		else
		{
			format = FORMAT_BINARY;
		}
		// The Ov flags are checked in this order, so if several are true the last wins: append
		// over overwrite over cancel.
		if(document.getBooleanValue(element, "OvCancel"))
		{
			fileExistsAction = FILE_EXISTS_CANCEL;
		}
		if(document.getBooleanValue(element, "OvOverwrite"))
		{
			fileExistsAction = FILE_EXISTS_OVERWRITE;
		}
		if(document.getBooleanValue(element, "OvAppend"))
		{
			fileExistsAction = FILE_EXISTS_APPEND;
		}
	}
	
	/**
	 * Returns the value unchanged unless it contains '|'. For example, "X|HOST1" becomes "HOST1".
	 */
	private String convertHost(String value)
	{
		String returnVal;
		
		//if value contains a pipe symbol, the host name is the part after it
		if(value.indexOf('|') == -1)
		{
			returnVal = value;
		}
		else
		{
			returnVal = extractHostName(value);
		}		
		
		return returnVal;
	}

	/**
	 * Discards the first '|'-delimited token and returns the next one.
	 */
	private String extractHostName(String value)
	{
		StringTokenizer tokenizer = new StringTokenizer(value, "|");
		tokenizer.nextToken();
		return tokenizer.nextToken();
	}
	
	/**
	 * Appends a new JOBF element under the given parent only when a setter has changed something;
	 * otherwise the parent is left untouched.
	 */
	protected void store(XMLDocument document, Element jobpElement)
	{
		if(dirty == false)
		{
			return;
		}
		
		Element element;

		element = document.createElement("JOBF");

		jobpElement.appendChild(element);

		document.appendTextChild(element, "HostSrc", sourceHost.getName());
		document.appendTextChild(element, "CodeNameSrc", sourceCodeTable.getName());
		document.appendTextChild(element, "LoginSrc", sourceLogin.getName());

		// -1 is written as empty text so that reading it back yields COMPRESSION_DEFAULT again.
		if(compress == -1)
		{
			document.appendTextChild(element, "Compress", "");
		}
		else
		{
			document.appendTextChild(element, "Compress", compress);
		}
		document.appendTextChild(element, "FileNameSrc", sourceFile);
		document.appendTextChild(element, "FileAttrSrc", sourceFileAttributes);
		document.appendTextChild(element, "KeepSrcAttr", keepFileAttributes);
		document.appendTextChild(element, "HostDst", destinationHost.getName());
		document.appendTextChild(element, "CodeNameDst", destinationCodeTable.getName());

		document.appendTextChild(element, "LoginDst", destinationLogin.getName());
		document.appendTextChild(element, "FileNameDst", destinationFile);
		document.appendTextChild(element, "FileAttrDst", destinationFileAttributes);
		document.appendTextChild(element, "WildCard", wildcards);
		document.appendTextChild(element, "MaxParallel", maxParallelTransfers);
		document.appendTextChild(element, "RepeatType", includeSubDirectories);
		document.appendTextChild(element, "SubDirStruct", transfereFolderStructure);
		document.appendTextChild(element, "CancelOn1stErr", abortAtFirstError);
		document.appendTextChild(element, "Erase", eraseSource);
		// format is always one of the two constants, so exactly one of these two flags is written
		// as true.
		document.appendTextChild(element, "TextTypeText", format == FORMAT_TEXT);
		document.appendTextChild(element, "TextTypeBin", format == FORMAT_BINARY);
		// Exactly one Ov flag is true, which makes the last-wins rule in the constructor
		// irrelevant on reload.
		document.appendTextChild(element, "OvCancel", fileExistsAction == FILE_EXISTS_CANCEL);
		document.appendTextChild(element, "OvOverwrite", fileExistsAction == FILE_EXISTS_OVERWRITE);
		document.appendTextChild(element, "OvAppend", fileExistsAction == FILE_EXISTS_APPEND);
	}
	
	/**
	 * Gets the action which has to be performed when a file already exists
	 * @return
	 */
	public int getFileExistsAction()
	{
		return fileExistsAction;
	}
	
	/**
	 * Sets the action which has to be performed when a file already exists
	 * @param fileExistsAction (use one of the defined constants in this class)
	 */
	public void setFileExistsAction(int fileExistsAction)
	{
		// Only the three FILE_EXISTS constants are accepted.
		if(fileExistsAction !=  FILE_EXISTS_OVERWRITE && fileExistsAction != FILE_EXISTS_CANCEL && fileExistsAction != FILE_EXISTS_APPEND)
		{
			throw new IllegalArgumentException("Invalid value for fileExistsAction, use one of the defined constants in this class");
		}
		this.fileExistsAction = fileExistsAction;
		this.dirty = true;
	}

	/**
	 * Return true if the source file attributes should be kept
	 * @return
	 */
	public boolean isKeepFileAttributes()
	{
		return keepFileAttributes;
	}

	/**
	 * Indicates that the File Transfer must abort after the first error
	 * @return
	 */
	public boolean isAbortAtFirstError()
	{
		return abortAtFirstError;
	}
	
	/**
	 * Set to true if the file transfer should abort at the first error
	 * @param abortAtFirstError
	 */
	public void setAbortAtFirstError(boolean abortAtFirstError)
	{
		this.abortAtFirstError = abortAtFirstError;
		this.dirty = true;
	}

	/**
	 * Set to true if the source file attributes should be kept
	 * @param keepFileAttributes
	 */
	public void setKeepFileAttributes(boolean keepFileAttributes)
	{
		this.keepFileAttributes = keepFileAttributes;
		this.dirty = true;
	}

	/**
	 * Indicates if the file format is text
	 * @return
	 */
	public boolean isFormatText() 
	{
		return format == FORMAT_TEXT;
	}
	
	/**
	 * Indicates if the file format is binary
	 * @return
	 */
	public boolean isFormatBinary()
	{
		return format == FORMAT_BINARY;
	}
	
	/**
	 * Sets the file format to text
	 */
	public void setFormatText()
	{
		this.format = FORMAT_TEXT;
		dirty = true;
	}
	
	/**
	 * Sets the file format to binary
	 */
	public void setFormatBinary()
	{
		this.format = FORMAT_BINARY;
		dirty = true;
	}
	
	/**
	 * Returns true if the file should be deleted at the source host after a successful transfer
	 * @return
	 */
	public boolean isEraseSource()
	{
		return eraseSource;
	}
	
	/**
	 * Defines if the file should be deleted at the source host after a successful transfer
	 * @param eraseSource
	 */
	public void setEraseSource(boolean eraseSource)
	{
		this.eraseSource = eraseSource;
		this.dirty = true;
	}
	
	/**
	 * Indicates if sub directories should be included in the transfer
	 * @return
	 */
	public boolean isIncludeSubDirectories() 
	{
		return includeSubDirectories;
	}
	
	/**
	 * Sets if sub directories should be included in the transfer
	 * @param includeSubDirectories
	 */
	public void setIncludeSubDirectories(boolean includeSubDirectories) 
	{
		this.includeSubDirectories = includeSubDirectories;
		this.dirty = true;
	}
	
	/**
	 * Gets the maximum number of parallel tansfers (1-999)
	 * @return
	 */
	public int getMaxParallelTransfers()
	{
		return maxParallelTransfers;
	}
	
	/**
	 * Sets the maximum number of parallel transfers
	 * @param maxParallelTransfers
	 */
	public void setMaxParallelTransfers(int maxParallelTransfers)
	{
		// The accepted range is 1-999 inclusive.
		if(maxParallelTransfers < 1 || maxParallelTransfers > 999)
		{
			throw new IllegalArgumentException("Invalid value for max parallel transfers (1-999)" + maxParallelTransfers);
		}
		this.maxParallelTransfers = maxParallelTransfers;
		this.dirty = true;
	}
	
	/**
	 * Indicates if the file names contain wildcards (* and ?)
	 * @return
	 */
	public boolean isWildcards() 
	{
		return wildcards;
	}
	
	/**
	 * Sets if the file names contain wildcards (* or ?)
	 * @param wildcards
	 */
	public void setWildcards(boolean wildcards) 
	{
		this.wildcards = wildcards;
		this.dirty = true;
	}
	
	/**
	 * Gets the destination file attributes
	 * @return
	 */
	public String getDestinationFileAttributes() 
	{
		return destinationFileAttributes;
	}
	
	/**
	 * Sets the destination file attributes
	 * @param destinationFileAttributes
	 */
	public void setDestinationFileAttributes(String destinationFileAttributes) 
	{
		this.destinationFileAttributes = destinationFileAttributes;
		this.dirty = true;
	}
	
	/**
	 * Gets the source file attributes
	 * @return
	 */
	public String getSourceFileAttributes() 
	{
		return sourceFileAttributes;
	}
	
	/**
	 * Sets the source file attributes
	 * @param sourceFileAttributes
	 */
	public void setSourceFileAttributes(String sourceFileAttributes)
	{
		// The limit is 255 characters. A null argument throws NullPointerException from length().
		if(sourceFileAttributes.length() > 255)
		{
			throw new IllegalArgumentException("File attributes too long (255)" + sourceFileAttributes.length());
		}
		this.sourceFileAttributes = sourceFileAttributes;
		this.dirty = true;
	}

	/**
	 * Gets the source file
	 * @return
	 */
	public String getSourceFile()
	{
		return sourceFile;
	}
	
	/**
	 * Sets the source file
	 * @param sourceFile
	 */
	public void setSourceFile(String sourceFile)
	{
		// The limit is 255 characters. A null argument throws NullPointerException.
		if(sourceFile.length() > 255)
		{
			throw new IllegalArgumentException("File name too long (255):" + sourceFile.length());
		}
		this.sourceFile = sourceFile;
		this.dirty = true;
	}
	
	/**
	 * Gets the destination file
	 * @return
	 */
	public String getDestinationFile()
	{
		return destinationFile;
	}
	
	/**
	 * Sets the destination file
	 * @param destinationFile
	 */
	public void setDestinationFile(String destinationFile)
	{
		if(destinationFile.length() > 255)
		{
			throw new IllegalArgumentException("File name too long (255):" + destinationFile.length());
		}
		this.destinationFile = destinationFile;
		this.dirty = true;
	}
	
	/**
	 * Gets the file compression (one of the COMPRESSION constants)
	 * @return
	 */
	public int getCompression()
	{
		return compress;
	}
	
	/**
	 * Sets the file compression
	 * @param compress (-1 = use uc4 defaults, 0 = no compression, 1 = compress file) 
	 */
	public void setCompression(int compress)
	{
		// Only -1, 0 and 1 (the COMPRESSION constants) are accepted.
		if(compress != COMPRESSION_DEFAULT && compress != COMPRESSION_NO && compress != COMPRESSION_YES)
		{
			throw new IllegalArgumentException("Invalid compression value, use one of the constants defined in this class");
		}
		this.compress = compress;
		dirty = true;
	}
	
	/**
	 * Gets the source code table
	 * @return
	 */
	public UC4ObjectName getSourceCodeTable()
	{
		return sourceCodeTable;
	}
	
	/**
	 * Sets the source code table
	 * @param sourceCodeTable
	 */
	public void setSourceCodeTable(UC4ObjectName sourceCodeTable)
	{
		this.sourceCodeTable = sourceCodeTable;
		dirty = true;
	}

	/**
	 * Gets the destination code table
	 * @return
	 */
	public UC4ObjectName getDestinationCodeTable()
	{
		return destinationCodeTable;
	}
	
	/**
	 * Sets the destination code table
	 * @param destinationCodeTable
	 */
	public void setDestinationCodeTable(UC4ObjectName destinationCodeTable)
	{
		this.destinationCodeTable = destinationCodeTable;
		dirty = true;
	}
	
	/**
	 * Gets the source host name
	 * @return
	 */
	public UC4HostName getSourceHost()
	{
		return sourceHost;
	}
	
	/**
	 * Sets the source host
	 * @param sourceHost
	 */
	public void setSourceHost(UC4HostName sourceHost)
	{
		this.sourceHost = sourceHost;
		dirty = true;
	}

	/**
	 * Gets the destination host
	 * @return
	 */
	public UC4HostName getDestinationHost()
	{
		return destinationHost;
	}
	
	/**
	 * Sets the destination host
	 * @param destinationHost
	 */
	public void setDestinationHost(UC4HostName destinationHost)
	{
		this.destinationHost = destinationHost;
		dirty = true;
	}

	/**
	 * Gets the source login
	 * @return
	 */
	public UC4ObjectName getSourceLogin() 
	{
		return sourceLogin;
	}
	
	/**
	 * Sets the source login
	 * @param sourceLogin
	 */
	public void setSourceLogin(UC4ObjectName sourceLogin)
	{
		this.sourceLogin = sourceLogin;
		dirty = true;
	}
	
	/**
	 * Gets the destination login
	 * @return
	 */
	public UC4ObjectName getDestinationLogin()
	{
		return destinationLogin;
	}
	
	/**
	 * Sets the destination login
	 * @param destinationLogin
	 */
	public void setDestinationLogin(UC4ObjectName destinationLogin)
	{
		this.destinationLogin = destinationLogin;
		this.dirty = true;
	}

	/**
	 * Should the file structure be transferred
	 * @return
	 */
	public boolean isTransferFolderStructure() 
	{
		return transfereFolderStructure;
	}

	/**
	 * Define if the source file structure should be transferred to the destination agent
	 * @param transfereFolderStructure
	 */
	public void setTransferFolderStructure(boolean transfereFolderStructure) 
	{
		this.transfereFolderStructure = transfereFolderStructure;
		this.dirty = true;
	}
}
