/*
 * Builds a snapshot of a Tomcat server directory, a web application directory, or both, chosen by
 * the mode argument. run checks the directories and stores their canonical paths in the fields
 * srcServer and srcApp, which the report methods read later, so run must set them first. zipFiles
 * then writes the filtered files into snap.zip under snapshot/<guid>, and xmlTomcatReport builds a
 * DOM report that is saved as snap.xml. The report sorts each filtered file into a category
 * element with its modification date, MD5 hash and size, and copies selected entries of web.xml,
 * context.xml and server.xml into it. Windows .lnk shortcuts in the server tree are replaced by
 * their targets, and directory targets are flattened into their files.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.SnapshotUtil;
import com.uc4.ara.feature.utils.WindowsShortcut;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CreateTomcatSnapshot extends AbstractTomcatFeature 
{
	private String srcServer = "";
    /**
     * Canonical application root once run has validated it; addApplicationFiles resolves WEB-INF
     * and META-INF against it, and the report names application files relative to it.
     */
    private String srcApp;
    

	/**
	 * Reads the six arguments in order (mode, server path, application path, application filters,
	 * server filters, guid) and returns 0 on success or 999 when any step throws, after logging
	 * the exception.
	 */
	@Override
	public int run(String[] args) 
	{
		int status = 0;

		String snapMode = args[0];
		srcServer = args[1];
		srcApp = args[2];
		String appfilters = args[3];
		String serverfilters = args[4];
		String guid = args[5];
		
		File srcServerDir = null;
		File srcAppDir = null;
		logMsg("Snapshot-GUID: " + guid);
		try
		{
			// The output directory is the relative path snapshot/<guid>, so it depends on the
			// working directory; mkdirs creates missing parents and a repeated guid reuses the
			// same folder.
			File destDir = new File("snapshot");
			destDir = new File(destDir, guid );
			destDir.mkdirs();

			FeatureUtil.logMsg("Destination(snap.zip, snap.xml): "+destDir.getCanonicalPath());

			// Mode matching ignores case; "both" runs the server and application branches. Any
			// other value skips both, so snap.zip gets no entries and snap.xml holds only the root
			// element.
			if (snapMode.equalsIgnoreCase("server") || snapMode.equalsIgnoreCase("both")){
				srcServerDir = new File(srcServer);
				if (!srcServerDir.isDirectory()) throw new Exception(srcServerDir.getAbsolutePath() + " is not a valid directory");
				// The field is replaced by the canonical path so that later prefix stripping and
				// relative paths use the same form as getCanonicalPath in zipFiles.
				srcServer = srcServerDir.getCanonicalPath();
				FeatureUtil.logMsg("Tomcat Server: " + srcServer);
			}

			if (snapMode.equalsIgnoreCase("application") || snapMode.equalsIgnoreCase("both"))
			{
				srcAppDir = new File(srcApp);
				if (!srcAppDir.isDirectory()) throw new Exception("Application is not a valid directory!");
				srcApp = srcAppDir.getCanonicalPath();
				FeatureUtil.logMsg("Tomcat Web Application: " + srcApp);
			}
			
			// The archive is written before the report; if zipping throws, no snap.xml is produced
			// and run returns 999.
			zipFiles(destDir, srcServerDir, srcAppDir, appfilters, serverfilters, snapMode);

			FeatureUtil.logMsg("Getting information from application and server ...");
			Document snapXml = xmlTomcatReport(destDir, srcServerDir, srcAppDir, appfilters, serverfilters, snapMode);

			String xml = FeatureUtil.xmlToString(snapXml);
			FeatureUtil.writeFile(xml, new File(destDir, "snap.xml"));
			logMsg("snap.xml is created in " + destDir.getAbsolutePath() + ". Size = " + String.valueOf(new File(destDir, "snap.xml").length()) + " bytes");
		}
		catch (Exception e)
		{
			logMsg(e);
			status = 999;
		}
	
		return status;
	}
	

	/**
	 * Collects and filters each selected tree, then writes server files under the entry prefix
	 * "Server" and application files under "Application", followed by the slash field. A shortcut
	 * in the server tree is stored under its target's name, and a directory target is walked
	 * recursively.
	 */
	private void zipFiles(File destDir, File srcServerDir, File srcAppDir , String appfilters, String serverfilters, String snapMode) throws IOException 
	{
		List<File> serverFiles = new ArrayList<File>();
		List<File> appFiles = new ArrayList<File>();
		if (snapMode.equalsIgnoreCase("server") || snapMode.equalsIgnoreCase("both"))
		{
			// A tree is listed only for a selected side; the other list stays empty, and the size
			// checks below then skip it.
			serverFiles = getFileList(srcServerDir);
			serverFiles = filterFiles(serverFiles, serverfilters);
		}
		if (snapMode.equalsIgnoreCase("application") || snapMode.equalsIgnoreCase("both"))
		{
			appFiles = getFileList(srcAppDir);
			appFiles = filterFiles(appFiles, appfilters);
		}
		File zipFile = new File(destDir, "snap.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
		try 
		{
			if (serverFiles.size() > 0) 
			{
				FeatureUtil.logMsg("Start zipping server files...");
				StringBuilder fileName = null;
				File f = null;
				// Offset that strips the root and the following separator from each file path.
				// Example: root /opt/tomcat (11 characters) gives 12, so
				// /opt/tomcat/conf/server.xml becomes conf/server.xml and the entry is "Server"
				// plus slash plus conf/server.xml. This relies on each listed file's absolute path
				// starting with the canonical root.
				int start = srcServerDir.getCanonicalPath().length() + 1;
				for (File file : serverFiles) 
				{
					String absolutePath = file.getAbsolutePath().substring(start);
					fileName = new StringBuilder("Server").append(slash);
					fileName.append(absolutePath);
					// By default the entry data comes from the canonical file, so a link is zipped
					// with the content it resolves to.
					f = file.getCanonicalFile();
					if (absolutePath.endsWith(".lnk")) 
					{
						String realFileName = "";
						//windows shotcut file
						try 
						{
							realFileName = new WindowsShortcut(file).getRealFilename();
							//skip shortcut file point to null
							if (!new File(realFileName).exists()) continue;
							// Removes the shortcut's own file name from the end of the entry name
							// and appends the target's name. Example: Server/webapps/dir1.lnk
							// becomes Server/webapps/ followed by the target folder's name.
							fileName.delete(fileName.length() - f.getName().length(), fileName.length());
							f = new File(realFileName);
							fileName.append(f.getName());
						}
						catch (ParseException e) 
						{
							//logging
							logMsg(file.getAbsolutePath() + " " + e.getMessage());
						}
						// A directory target cannot be one entry, so each file under it gets its
						// own entry. Its path below the target, which starts with a separator, is
						// appended to the shortcut-derived name; for example, target C:\data\cfg
						// with file a\b.xml gives that name plus \a\b.xml.
						if (f.isDirectory()) 
						{
							String rfName = fileName.toString();
							List<File> rfLst = getFileList(f);
							for (File rf : rfLst) 
							{
								addFileToZip(zip, rfName.concat(rf.getAbsolutePath().substring(f.getAbsolutePath().length())),  rf);
							}								
							continue;
						}
					}
					addFileToZip(zip, fileName.toString(), f);
				}
				FeatureUtil.logMsg("End zipping server files...");
			}
			
			if (appFiles.size() > 0) 
			{
				FeatureUtil.logMsg("Start zipping application files...");
				// Same prefix stripping as for the server side; application files are taken as
				// listed, with no shortcut handling.
				int start = srcAppDir.getCanonicalPath().length() + 1;
				for (File file : appFiles) 
				{
					StringBuilder fileName = new StringBuilder("Application").append(slash);
					fileName.append(file.getAbsolutePath().substring(start));
					addFileToZip(zip, fileName.toString(), file);
				}
				FeatureUtil.logMsg("End zipping application files...");
			}

		} 
		finally 
		{
			if (zip != null) 
			{
				// Closing the stream writes the archive's central directory, so the size logged
				// next is the final file size.
				zip.close();
				logMsg("snap.zip is created in " + destDir.getAbsolutePath() + ". Size = " + String.valueOf(zipFile.length()) + " bytes");
			}
		}
	}

	/**
	 * Writes one entry named fileName with the bytes of f, copied in 8 KB blocks; the name is used
	 * as given, so callers choose the folder layout inside the archive.
	 */
	protected void addFileToZip(ZipOutputStream zip, String fileName, File f) throws IOException
	{
		ZipEntry entry = new ZipEntry(fileName);
		zip.putNextEntry(entry);

		byte[] buf = new byte[8192];
		BufferedInputStream fin = new BufferedInputStream(new FileInputStream(f));

		try
		{
			int ret = 0;
			while ((ret = fin.read(buf)) != -1) 
			{
				zip.write(buf, 0, ret);
			}
		}
		finally
		{
			// The input stream is closed even if reading fails, while closeEntry runs only after a
			// complete copy.
			fin.close();
		}
		zip.closeEntry();

	}
	
	/**
	 * Creates the <snapshot> root with type, hash type, guid and creation date, then appends the
	 * server element before the application element when both are selected.
	 */
	private Document xmlTomcatReport(File destDir, File srcServerDir, File srcAppDir, String appfilters, String serverfilters, String snapMode)
	throws IOException, ParserConfigurationException, SAXException, NoSuchAlgorithmException, TransformerConfigurationException, TransformerException, TransformerFactoryConfigurationError, DOMException, ParseException 
	{
		Document doc = FeatureUtil.createDocument("<snapshot/>");
		Element parent = doc.getDocumentElement(); 
		parent.setAttribute("type", "tomcat");
		parent.setAttribute("hashType", "MD5");
		// The guid attribute is taken from the output folder's name, which run built from the guid
		// argument.
		parent.setAttribute("guid", destDir.getName() );
		parent.setAttribute("date", dateFormat.format(new Date()));
			
		if (snapMode.equalsIgnoreCase("server") || snapMode.equalsIgnoreCase("both"))
		{
			xmlServerReport(doc, destDir, srcServerDir, serverfilters);
		}
		
		if (snapMode.equalsIgnoreCase("application") || snapMode.equalsIgnoreCase("both"))
		{
			xmlAppReport(doc, destDir, srcAppDir, appfilters);
		}
		
		return doc;
	}
	
	/**
	 * Builds the fixed application skeleton shown in the inline comments, then sorts every
	 * filtered file of the application tree into it through addApplicationFiles, which searches
	 * under the application element.
	 */
	private void xmlAppReport(Document doc, File destDir, File srcDir, String excludefilters) throws DOMException, IOException, NoSuchAlgorithmException, ParserConfigurationException, SAXException 
	{
		// <application type="application" srcDir="..." name="Application snapshot">
		Element parent = doc.getDocumentElement();
		Element application = doc.createElement("application");
		application.setAttribute("type", "application");
		// Uses the field rather than srcDir; run set both from the same argument, with the field
		// holding the canonical form.
		application.setAttribute("srcDir", srcApp);
		application.setAttribute("name", "Application snapshot");
		parent.appendChild(application);
		
		//		<app-config name="Configuration">
		Element conf = doc.createElement("app-config");
		conf.setAttribute("name", "Configuration");
		application.appendChild(conf);
		
		//			<local-deploy name="Deployment Descriptor">
		Element web = doc.createElement("local-deploy");
		web.setAttribute("name", "Deployment Descriptor");
		conf.appendChild(web);
		
		//				-<servlets name="Servlets"/>
		Element element = doc.createElement("servlets");
		element.setAttribute("name", "Servlets");
		web.appendChild(element);
		
		//				-<app-context name="Application context"/>
		element = doc.createElement("app-context");
		element.setAttribute("name", "Application context");
		web.appendChild(element);
		
		//			</local-deploy>																									
		//			<local-context name="Context File">
		Element context = doc.createElement("local-context");
		context.setAttribute("name", "Context File");
		conf.appendChild(context);
		//		</app-config>
		
		//		<app-library name="Library archive files (*.jar)">
		Element lib = doc.createElement("app-library");
		lib.setAttribute("name", "Library archive files (*.jar)");
		application.appendChild(lib);
		//		-</app-library>
		
		//		<class name="Server side class files">
		Element clazz = doc.createElement("class");
		clazz.setAttribute("name", "Server side class files");
		application.appendChild(clazz);
		//		</class>
		
		//		<tag-file name="Tag files">
		Element tagFile = doc.createElement("tag-file");
		tagFile.setAttribute("name", "Tag files");
		application.appendChild(tagFile);
		//		</tag-file>
		
		//		<tag-lib name="Tag library (*.tld)">
		Element tagLib = doc.createElement("tag-lib");
		tagLib.setAttribute("name", "Tag library (*.tld)");
		application.appendChild(tagLib);
		//		</tag-lib>
		
		//		<app-others name="Other files">
		Element others = doc.createElement("app-others");
		others.setAttribute("name", "Other files");
		application.appendChild(others);
		//		</app-others>
		
		//	</application>
		
		List<File> files = getFileList(srcDir);
		files =  filterFiles(files, excludefilters);
		for (File f : files) 
		{
			addApplicationFiles(application, f);
		}
	}
	
	/**
	 * Sorts an application file into its report element.
	 * The application's WEB-INF/web.xml is parsed into:
	 *  -<app-context name="Application context"/> 	-> <context-param> 			/web-app/context-param
	 *  -<servlets name="Servlets"/>				-> <servlet> 				/web-app/servlet
	 *  <servlet-mapping>  -> mapping attribute of <servlet>
	 */
	private void addApplicationFiles(Element parent, File f) throws IOException, ParserConfigurationException, SAXException, DOMException, NoSuchAlgorithmException 
	{
		// Branches are tried in order and the first match wins; for example, a .tld under
		// WEB-INF/tags matches neither of the earlier branches and lands in tag-lib. Each file
		// still gets one file element, even when its content was also parsed.
		Element file = null;
		String fname = f.getName();
		
		//TODO Need to compare the Absolute File to get the correct "parent element" 
		if (fname.equalsIgnoreCase("web.xml") && isSubDirectory(new File(srcApp, "WEB-INF"),f)) 
		{
			// getElementsByTagName searches all descendants of the application element, and
			// item(0) takes the first match, which is the skeleton element built in xmlAppReport.
			parent = (Element) parent.getElementsByTagName("local-deploy").item(0);
			String xmlFile = srcApp + File.separator + "WEB-INF"+ File.separator + "web.xml";
			// Always parses WEB-INF/web.xml under srcApp, building the path from the field rather
			// than from f.
			parseWebXml(parent,xmlFile);
		} 
		else if (fname.matches(".+jar$") && isSubDirectory(new File(srcApp, "WEB-INF"+ File.separator + "lib"),f)) 
		{
			parent = (Element) parent.getElementsByTagName("app-library").item(0);
		} 
		else if (fname.matches(".+class$") && isSubDirectory(new File(srcApp, "WEB-INF"+ File.separator + "classes"),f)) 
		{
			parent = (Element) parent.getElementsByTagName("class").item(0);
		} 
		else if (fname.matches(".+tag$") && isSubDirectory(new File(srcApp, "WEB-INF"+ File.separator + "tags"),f)) 
		{	
			parent = (Element) parent.getElementsByTagName("tag-file").item(0);
		} 
		else if (fname.matches(".+tld") && isSubDirectory(new File(srcApp, "WEB-INF"),f)) 
		{
			parent = (Element) parent.getElementsByTagName("tag-lib").item(0);
		}
		else if (fname.matches("context.xml") && isSubDirectory(new File(srcApp, "META-INF"),f)) 
		{
			parent = (Element)parent.getElementsByTagName("local-context").item(0);
			String xmlFile = srcApp + File.separator + "META-INF" + File.separator + "context.xml";
			// Copies the root Context of META-INF/context.xml as a "context" element, keeping only
			// its Environment, Parameter, ResourceLink and Resource descendants.
			parseXml(parent, xmlFile, "//Context", "context" ,new String[] { "Environment" , "Parameter" , "ResourceLink" , "Resource"});
		} 
		else 
		{
			parent = (Element) parent.getElementsByTagName("app-others").item(0);
		}

		// Every application file element gets its path relative to srcApp, its formatted
		// modification time, its MD5 hash and its length in bytes.
		file = parent.getOwnerDocument().createElement("file");
		Date date = new Date(f.lastModified());
		file.setAttribute("name", getRelativePath(srcApp, f));
		file.setAttribute("lastModified", dateFormat.format(date));
		file.setAttribute("hash", FileUtil.calcHash(f, "MD5"));
		file.setAttribute("size", String.valueOf(f.length()));
		parent.appendChild(file);
	}

	/**
	 * Builds the fixed server skeleton, then sorts every filtered server file into it.
	 * addServerFiles receives the document root and not the server element; the lookups still find
	 * the server skeleton because this runs before any application element exists.
	 */
	private void xmlServerReport(Document doc, File destDir, File srcDir, String excludefilters) throws DOMException, IOException, NoSuchAlgorithmException, TransformerConfigurationException, ParserConfigurationException, SAXException, TransformerException, ParseException 
	{
		Element parent = doc.getDocumentElement();
		Element server = doc.createElement("server");
		server.setAttribute("type", "server");
		server.setAttribute("srcDir", srcServer);
		server.setAttribute("name", "Tomcat server snapshot");
		parent.appendChild(server);

		//		<config name="Configuration">
		Element conf = doc.createElement("config");
		conf.setAttribute("name", "Configuration");
		server.appendChild(conf);

		//			-<server-config name="Server configuration"/>
		Element element = doc.createElement("server-config");
		element.setAttribute("name", "Server configuration");
		conf.appendChild(element);
		
		//			<global-context name="Global context"> 
		Element context = doc.createElement("global-context");
		context.setAttribute("name", "Global context");
		conf.appendChild(context);
		
		//			<global-deploy name="Global deployment descriptor"> 
		Element web = doc.createElement("global-deploy");
		web.setAttribute("name", "Global deployment descriptor");
		conf.appendChild(web);
		
		//				<servlets name="Global servlet"/>
		element = doc.createElement("servlets");
		element.setAttribute("name", "Global servlet");
		web.appendChild(element);
		
		//				<app-context name="Global context"/>
		element = doc.createElement("app-context");
		element.setAttribute("name", "Global context");
		web.appendChild(element);
		
		//			</global-deploy>
		
		//			<conf-others name="Other configuration files"/>
		Element confOther = doc.createElement("conf-others");
		confOther.setAttribute("name", "Other configuration files");
		conf.appendChild(confOther);
		
		//		</config>
		
		//		<library name="Server library archive files">
		Element lib = doc.createElement("library");
		lib.setAttribute("name", "Server library archive files");
		server.appendChild(lib);
		
		//		</library>
		
		//		<others name="Other server files"/>
		Element others = doc.createElement("others");
		others.setAttribute("name", "Other server files");
		server.appendChild(others);
		
		//	</server>
			
		List<File> files = getFileList(srcDir);
		files = filterFiles(files, excludefilters);
		for (File f : files) 
		{
			addServerFiles(parent, f);
		}
	}
	
	private void addServerFiles(Element parent, File f) throws NoSuchAlgorithmException, IOException, ParserConfigurationException, SAXException, TransformerConfigurationException, TransformerException, DOMException
	{
		Element file = null;
		String fName = f.getName();
		
		//TODO The parent element is chosen by the RELATIVE path.
		//TODO For dirname somewhere, We shall try to get the absolute path to get the real element.
		
		if (getRelativePath(srcServer, f).matches("conf.*")) 
		{
			if (fName.equalsIgnoreCase("server.xml")) 
			{					
				parent = (Element) parent.getElementsByTagName("server-config").item(0);
				// server.xml is read twice: once for global resources, copied as "resource"
				// elements with no children, and once for host contexts, copied as "context"
				// elements with their resource-related descendants.
				String xmlFile = srcServer + slash + "conf" + slash + "server.xml";
				String path = "//Server/GlobalNamingResources/Resource";
				parseXml(parent,xmlFile, path, "resource", null);
				path = "//Server/Service/Engine/Host/Context";
				parseXml(parent,xmlFile, path, "context" ,new String[] { "Environment" , "Parameter" , "ResourceLink" , "Resource"});
			} 
			else if (fName.equalsIgnoreCase("context.xml")) 
			{
				parent = (Element)parent.getElementsByTagName("global-context").item(0);
				String xmlFile = srcServer + slash + "conf" + slash + "context.xml";
				String path = "//Context";
				parseXml(parent, xmlFile, path, "context" ,new String[] { "Environment" , "Parameter" , "ResourceLink" , "Resource"});
			} 
            else if (fName.equalsIgnoreCase("web.xml"))
            {
                // The global web.xml goes through the same parser as an application's web.xml, but
                // lands under global-deploy.
                parent = (Element) parent.getElementsByTagName("global-deploy").item(0);
                String xmlFile = srcServer + slash + "conf" + slash + "web.xml";
				parseWebXml(parent,xmlFile);
            }
			else 
			{
				parent = (Element) parent.getElementsByTagName("conf-others").item(0);
			}
			
		} 
		else if (getRelativePath(srcServer, f).matches("lib.*") && fName.matches(".*jar")) 
		{ 
			parent =  (Element) parent.getElementsByTagName("library").item(0);
		} 
		else 
		{
			parent =  (Element) parent.getElementsByTagName("others").item(0);
		}

		file = parent.getOwnerDocument().createElement("file");
		String relativePath = getRelativePath(srcServer, f);
		// For a shortcut, the element's name uses the target's name and a location attribute
		// records the target's absolute path. If parsing fails, location stays empty and the .lnk
		// file itself is described.
		if (relativePath.endsWith(".lnk")) 
		{
			String location = "";
			//windows shotcut file
			try 
			{
				String realFileName = new WindowsShortcut(f).getRealFilename();
				//skip shortcut file point to null
				if (!new File(realFileName).exists()) return;
				//replace the shortcut's name with the name of its target
				relativePath = relativePath.substring(0, relativePath.length() - f.getName().length());
				f = new File(realFileName);
				relativePath = relativePath.concat(f.getName());
				location = f.getAbsolutePath();
					
			}
			catch (ParseException e) 
			{
				//logging
				logMsg(f.getAbsolutePath() + " " + e.getMessage());
			}	
			
			//In case the SymLink is a folder, we'll flatten it
			if (f.isDirectory())
			{
				//S Y M L I N Kdir1.lnk
				//		WEB-INF\config.xml
				//		===>
				//S Y M L I N Kdir1.lnk\config.xml
				List<File> rfLst = getFileList(f);
				// Each file under a directory target gets its own element whose name is the
				// shortcut-derived path plus slash plus the path inside the target; the return
				// below means no element is written for the link itself.
				for (File rf : rfLst) 
				{
					Element fileSym = parent.getOwnerDocument().createElement("file");
					String symPath = relativePath.concat(slash+getRelativePath(f.getAbsolutePath(), rf));
					fileSym.setAttribute("name", symPath);
					Date date = new Date(rf.lastModified());
					fileSym.setAttribute("location", rf.getAbsolutePath());
					fileSym.setAttribute("lastModified", dateFormat.format(date));
					fileSym.setAttribute("hash", FileUtil.calcHash(rf, "MD5"));
					fileSym.setAttribute("size", String.valueOf(rf.length()));
					parent.appendChild(fileSym);					
				}
				return;
			}
			else
			{
				file.setAttribute("location", location);
			}
		}
		
		// Resolving the canonical file makes the date, hash and size describe the file a link
		// points to, while the name keeps the relative path.
		f = f.getCanonicalFile();
		
		file.setAttribute("name", relativePath);
		Date date = new Date(f.lastModified());
		file.setAttribute("lastModified", dateFormat.format(date));
		file.setAttribute("hash", FileUtil.calcHash(f, "MD5"));
		file.setAttribute("size", String.valueOf(f.length()));
		parent.appendChild(file);
	}

	/*
	 * use DOM to parse the xml file and extract required infromation from Nodes
	 */
    private void parseWebXml(Element parent, String xmlFile) throws ParserConfigurationException
    {
    	// createDocument is expected to return null when the file cannot be parsed; the file is
    	// then skipped with a warning and the parent gets nothing.
    	Document doc = createDocument(xmlFile);
        if(doc == null)
        {
            FeatureUtil.logMsg("Warning! Can't parse " + xmlFile + ". Skip this file!");
            return;
        }
        NodeList xmlFileServletNodes = null;
        NodeList xmlFileServletMappingNodes = null;
        NodeList xmlFileParaNodes = null;
        NodeList xmlFileEnvNodes = null;
        NodeList xmlFileEnvRefNodes = null;
        NodeList xmlFileRsRefNodes = null;

        //parent is the deploy element (local-deploy or global-deploy)
        Node localAppContext = parent.getElementsByTagName("app-context").item(0);
        Node localServlets = parent.getElementsByTagName("servlets").item(0);

        Node xmlFileGeneralNode = doc.getElementsByTagName("web-app").item(0);
        // Only direct children of the first web-app element are examined for the general
        // information; display-name defaults to an empty string, and an empty distributable
        // element is recorded as "yes".
        NodeList xmlFileGeneralChildNodes = xmlFileGeneralNode.getChildNodes();
        Node general = parent.getOwnerDocument().createElement("general");     //Get(create) the general node from the parent Document
        ((Element) general).setAttribute("display-name", "");
        ((Element) general).setAttribute("name", "General Information");
        for(int j = 0; j < xmlFileGeneralChildNodes.getLength(); j++){
            Node node = xmlFileGeneralChildNodes.item(j);
            if(node.getNodeName().equals("display-name")){
                ((Element) general).setAttribute("display-name", node.getTextContent().trim());
            }
            else if(node.getNodeName().equals("distributable")){
                ((Element) general).setAttribute("distributable", "yes");
            }
            else if(node.getNodeName().equals("session-timeout")){
                ((Element) general).setAttribute("timeout", node.getTextContent().trim());
            }
            else if(node.getNodeName().equals("description")){
                ((Element) general).setAttribute("description", node.getTextContent().trim());
            }
        }
        parent.appendChild(general);                                            //Sets the node general as a child.

        //get the info from xmlfile---create servlet node in web.xml
        xmlFileServletNodes = doc.getElementsByTagName("servlet");
        // Servlets are visited from last to first, so they appear in the report in reverse
        // document order.
        for(int i = xmlFileServletNodes.getLength()-1; i >=0; i--){
            NodeList xmlFileServletChildNodes = xmlFileServletNodes.item(i).getChildNodes();
            Node servlet = parent.getOwnerDocument().createElement("servlet");
            for(int j = 0; j < xmlFileServletChildNodes.getLength(); j++){
                Node node = xmlFileServletChildNodes.item(j);
                if(node.getNodeName().equals("servlet-name")){
                    ((Element) servlet).setAttribute("name", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("servlet-class")){
                    ((Element) servlet).setAttribute("servlet-class", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("init-param")){
                    //the init-param's param-name becomes the attribute name, its param-value the attribute value
                    ((Element) servlet).setAttribute(((Element) node).getElementsByTagName("param-name").item(0).getTextContent().trim(),      //find the param-name's value
                                                 ((Element) node).getElementsByTagName("param-value").item(0).getTextContent().trim());   //find the param-value's value
                }
            }
            String servletName = ((Element) servlet).getAttribute("name");   //get the attribute 'name's value of the current servlet node first
            xmlFileServletMappingNodes = doc.getElementsByTagName("servlet-mapping"); //get the info from the xmlfile for servlet-mapping
            List<String> urlPatterns = new ArrayList<String>();   //to collect all url-patterns with same servlet-name ,if there is one, duplicate values will be ignored
            // Every servlet-mapping whose servlet-name matches adds its url-patterns, and
            // duplicates are skipped. The mapping attribute is rewritten on each match, so it ends
            // up holding all of them. Example: mappings /a then /b in the file give "[/b, /a]"
            // after the reverse scan. A servlet with no mapping gets no mapping attribute.
            for(int j = xmlFileServletMappingNodes.getLength()-1; j >=0 ; j--){   //xmlfile has servlet-mapping node
            	Element element = (Element)xmlFileServletMappingNodes.item(j);
                if(element.getElementsByTagName("servlet-name").item(0).getTextContent().trim().equals(servletName)){
                	for(int k=0; k< element.getElementsByTagName("url-pattern").getLength();k++){
                		String _url = element.getElementsByTagName("url-pattern").item(k).getTextContent().trim();
	                	if(!urlPatterns.contains(_url))
	                		urlPatterns.add(_url);
                	}
                    ((Element) servlet).setAttribute("mapping", urlPatterns.toString());   //store the collected url-patterns as mapping
                }
            }
            localServlets.appendChild(servlet);
        }

        //get the info from xmlfile---create context params node in web.xml
        xmlFileParaNodes = doc.getElementsByTagName("context-param");
        // context-param, resource-env-ref and resource-ref entries are read in reverse order and
        // env-entry in document order. getElementsByTagName finds them at any depth, and all of
        // them go into app-context.
        for(int i = xmlFileParaNodes.getLength()-1;i >= 0; i--){
            NodeList xmlFileParaChildNodes = xmlFileParaNodes.item(i).getChildNodes();
            Node parameter = parent.getOwnerDocument().createElement("context-param");
            for(int j = 0; j < xmlFileParaChildNodes.getLength(); j++){
                Node node = xmlFileParaChildNodes.item(j);
                if(node.getNodeName().equals("param-name")){
                    ((Element) parameter).setAttribute("name", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("param-value")){
                    ((Element) parameter).setAttribute("value", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("description"))
                {
                	((Element) parameter).setAttribute("description", node.getTextContent().trim());
                }
            }
            localAppContext.appendChild(parameter);
        }

        //get the info from xmlfile---create environment node in web.xml
        xmlFileEnvNodes = doc.getElementsByTagName("env-entry");
        for(int i = 0;i<xmlFileEnvNodes.getLength();i++){
            NodeList xmlFileEnvChildNodes = xmlFileEnvNodes.item(i).getChildNodes();
            Node envronment = parent.getOwnerDocument().createElement("env-entry");
            for(int j = 0; j < xmlFileEnvChildNodes.getLength(); j++){
                Node node = xmlFileEnvChildNodes.item(j);
                if(node.getNodeName().equals("env-entry-name")){
                    ((Element) envronment).setAttribute("name", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("env-entry-type")){
                    ((Element) envronment).setAttribute("type", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("env-entry-value")){
                    ((Element) envronment).setAttribute("value", node.getTextContent().trim());
                }
            }
            localAppContext.appendChild(envronment);
        }

        //get the info from xmlfile---create resource-env-ref node in web.xml
        xmlFileEnvRefNodes = doc.getElementsByTagName("resource-env-ref");
        for(int i = xmlFileEnvRefNodes.getLength()-1; i >=0; i--){
            NodeList xmlFileEnvRefChildNodes = xmlFileEnvRefNodes.item(i).getChildNodes();
            Node envronmentRef = parent.getOwnerDocument().createElement("resource-env-ref");
            for(int j = 0; j < xmlFileEnvRefChildNodes.getLength(); j++){
                Node node = xmlFileEnvRefChildNodes.item(j);
                if(node.getNodeName().equals("resource-env-ref-name")){
                    ((Element) envronmentRef).setAttribute("name", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("resource-env-ref-type")){
                    ((Element) envronmentRef).setAttribute("type", node.getTextContent().trim());
                }
            }
            localAppContext.appendChild(envronmentRef);
        }

        //get the info from xmlfile---create resource-ref node in web.xml
        xmlFileRsRefNodes = doc.getElementsByTagName("resource-ref");
        for(int i = xmlFileRsRefNodes.getLength()-1; i >=0; i--){
            NodeList xmlFileRsRefChildNodes = xmlFileRsRefNodes.item(i).getChildNodes();
            Node resourceRef = parent.getOwnerDocument().createElement("resource-ref");
            for(int j = 0; j < xmlFileRsRefChildNodes.getLength(); j++){
                Node node = xmlFileRsRefChildNodes.item(j);
                if(node.getNodeName().equals("res-ref-name")){
                    ((Element) resourceRef).setAttribute("name", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("res-type")){
                    ((Element) resourceRef).setAttribute("type", node.getTextContent().trim());
                }
                else if(node.getNodeName().equals("res-auth")){
                    ((Element) resourceRef).setAttribute("auth", node.getTextContent().trim());
                }
            }
            localAppContext.appendChild(resourceRef);
        }
    }

	/**
	 * Copies each element matched by path from xmlFile into parent under the new name newNodeName,
	 * keeping only descendants with the listed names. Any failure is logged and the report
	 * continues without that file's data.
	 */
	private void parseXml(Element parent,String xmlFile ,String path, String newNodeName,String[] childNodeNames) 
	{
		XPath xpath = XPathFactory.newInstance().newXPath();
		NodeList nodes = null;
		if(childNodeNames == null){
			// A null list becomes empty, so the matched elements lose all their children, as the
			// global resources from server.xml do.
			childNodeNames = new String[]{};
		}
			
		try {
			// Compiling first makes an invalid expression fail before the file is read; the
			// compiled result itself is not used.
			xpath.compile(path);
			Document doc = createDocument(xmlFile);
			if(doc == null)
			{
				// createDocument serves only as a parse check here; the exception is caught below
				// and logged, and nothing is appended.
				throw new Exception("Warning! Can't parse " + xmlFile + ". Skip this file!");
			}
			// The document that is queried comes from SnapshotUtil, after removeElementXML is
			// called with Node.COMMENT_NODE.
			doc = SnapshotUtil.createDocumentFromFile(new File(xmlFile));
			removeElementXML(doc, Node.COMMENT_NODE, null);
			Object result = xpath.evaluate(path, doc, XPathConstants.NODESET);
			nodes = (NodeList)result;
			int n = nodes.getLength();
			for(int i=0;i<n;i++)
			{
				Node node = nodes.item(i);
				//introduce a new node name for global resource and context
				doc.renameNode(node, null, newNodeName);
				//need add all the child to the global resource node
				ArrayList<Node> childNodes = new ArrayList<Node>();
				// Matching descendants at any depth are collected name by name, and only then are
				// all children removed. The kept ones are appended back as direct children grouped
				// by name. Example: a Context with Valve, Resource and Environment children
				// becomes a context with Environment then Resource. Attributes are kept.
				for(String childNodeName: childNodeNames)
				{
					NodeList childNodeList = ((Element)node).getElementsByTagNameNS(node.getNamespaceURI(), childNodeName);
					for(int j=0;j<childNodeList.getLength();j++)
					{
						childNodes.add(childNodeList.item(j));
					}
				}
				while(node.getFirstChild() != null)
					node.removeChild(node.getFirstChild());
				for(Node childNode: childNodes)
				{
					node.appendChild(childNode);
				}
			}
			//append all the new imported node to the parent
			int n1 = nodes.getLength();
			// The NODESET result is a fixed list, so it still holds the renamed elements.
			// importNode makes deep copies owned by the report document, which is required before
			// they can be appended to parent.
			for(int i=0;i<n1;i++)
			{
				Node xmlFileNode = nodes.item(i);
				// Use importNode to create a deep copy in the parent's document
				Node node = parent.getOwnerDocument().importNode(xmlFileNode, true);
				parent.appendChild(node);
			}
		}catch(Exception e) {
			logMsg(e);
		}
	}
	
	/**
	 * Exactly six arguments are accepted, matching the six indexes run reads.
	 */
	@Override
	public int getMinParams() 
	{
		return 6;
	}

	@Override
	public int getMaxParams() 
	{
		return 6;
	}

	/**
	 * Prints the command syntax and one line per argument, in the order run reads them.
	 */
	@Override
	public void printUsage() 
	{
		FeatureUtil.logMsg("CreateTomcatSnapshot Command:");
		FeatureUtil.logMsg("CreateTomcatSnapshot <snapshot-mode> <server-source-path> <app-source-path> <app-exclude-filter> <server-exclude-filter> <guid> ");
		FeatureUtil.logMsg("<snapshot-mode>: Defines which parts should be included in the snapshot [application/server/both]");
		FeatureUtil.logMsg("<server-source-path>: The source path of the server installation to use when creating a snapshot");
		FeatureUtil.logMsg("<app-source-path>: The source path of the web application to use when creating a snapshot.");
		FeatureUtil.logMsg("<app-exclude-filter>: Defines which folders (incl. all subfolders) should be excluded from the application snapshot.");
		FeatureUtil.logMsg("<server-exclude-filter>: Defines which files should be excluded from the application snapshot.");
		FeatureUtil.logMsg("<guid>: Tomcat snapshot guid");		
	}
}
