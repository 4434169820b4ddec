/*
 * Builds a snapshot of a deployed WebLogic application from its runtime MBean and its files.
 * createSnapshot reads name, path, module type, intended state and targets over the inherited JMX
 * connection. It then copies or unzips the application into a temporary working directory and
 * hands that directory to the war, ejb or ear builder, before zipping it to snap.zip under the
 * archive path. The builders hash and list each file and parse deployment descriptors with a small
 * reflection reader that fills String fields from matching child elements. Queue, topic and
 * datasource references are resolved to JNDI names, through weblogic.xml or weblogic-ejb-jar.xml
 * where present, and joined to JDBC and JMS resources read from the domain configuration.
 */
package com.uc4.ara.feature.weblogic;

import com.uc4.ara.feature.utils.FileUtil;
import com.uc4.ara.feature.utils.SnapshotUtil;
import com.uc4.ara.feature.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.management.ObjectName;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Application Snapshot class.
 */
public class ApplicationSnapshot extends BaseSnapshot {

  /**
   * Directory that receives snap.zip, the zipped working directory of each snapshot.
   */
  private final String archivePath;
  /**
   * Exclusion setting handed unchanged to SnapshotUtil.copyDirectory and cleanDirectory, so its
   * format is whatever those methods expect.
   */
  private final String excludeDirs;
  /**
   * Creates the empty war, ejb-jar and ear result objects whose nested lists the builders then
   * fill.
   */
  private ObjectFactory objFactory;
  /**
   * Suffixes handed to SnapshotUtil.filter to sort listed files into jsp, jar, tag library and tag
   * file groups.
   */
  private static final String JSP_EXT = ".jsp";
  private static final String JAR_EXT = ".jar";
  private static final String TLD_EXT = ".tld";
  private static final String TAG_EXT = ".tag";

  /**
   * Constructor.
   *
   * @param hostname
   * @param portString
   * @param username
   * @param password
   * @param protocol
   * @param archivePath
   * @param excludedDirs
   */
  public ApplicationSnapshot(String hostname, String portString, String username, String password, String protocol, String archivePath, String excludedDirs) {
    // Host, port, credentials and protocol go to the superclass, from which the connection,
    // dateFormat and MBean helpers used below are inherited.
    super(hostname, portString, username, password, protocol);
    this.archivePath = archivePath;
    this.excludeDirs = excludedDirs;
    this.objFactory = new ObjectFactory();
  }

  /**
   * Copy xml element children to an object.
   *
   * @param e Element
   * @param obj object to copy
   * @throws Exception
   */
  @SuppressWarnings("rawtypes")
  protected void readElement(Element e, Object obj) throws Exception {
    // Only element children are considered; text, comments and whitespace between them fail the
    // instanceof check. Nested elements below the direct children are not visited. Example: a
    // child <res-ref-name> jdbc/Orders </res-ref-name> on a ResourceRefType matches the field
    // annotated res-ref-name and stores "jdbc/Orders".
    NodeList children = e.getChildNodes();
    Class clazz = obj.getClass();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Element) {
        Element childElement = (Element) child;
        // Precondition: the first child of each child element, if present, must be a text node,
        // because the cast depends on it. An empty element yields an empty string.
        Text textNode = (Text) childElement.getFirstChild();
        String tagName = childElement.getLocalName();
        String tagTextContent = (textNode == null) ? "" : textNode.getData().trim();
        // getDeclaredFields covers only fields declared in obj's own class, not inherited ones.
        // For each field the first XmlAttribute or XmlElement annotation decides its XML name, and
        // "##default", the annotation's marker for an unset name, falls back to the Java field
        // name. Fields with neither annotation never match.
        for (Field field : clazz.getDeclaredFields()) {
          String name = null;
          for (Annotation annotation : field.getDeclaredAnnotations()) {
            if (annotation instanceof XmlAttribute) {
              name = ((XmlAttribute) annotation).name();
              if (name.equals("##default")) {
                name = field.getName();
              }
              break;
            } else if (annotation instanceof XmlElement) {
              name = ((XmlElement) annotation).name();
              if (name.equals("##default")) {
                name = field.getName();
              }
              break;
            }
          }
          // The first field whose name equals the tag gets the value and the search stops; a tag
          // with no matching field is ignored. field.set needs a String-typed field that this
          // class can access, and a repeated tag overwrites the earlier value.
          if ((name != null) && name.equals(tagName)) {
            field.set(obj, tagTextContent);
            break;
          }
        }
      }
    }
  }

  /**
   * Copy xml element children to an array of objects.
   *
   * @param <C> object type
   * @param nl NodeList
   * @param clazz object class
   * @return object array
   * @throws Exception
   */
  protected <C> C[] read(NodeList nl, Class<C> clazz) throws Exception {
    // The array is sized to the node list up front, so an empty list yields a zero-length array
    // rather than null, and callers can pass it straight to Arrays.asList.
    @SuppressWarnings("unchecked")
    C[] obj = (C[]) Array.newInstance(clazz, nl.getLength());
    for (int i = 0; i < nl.getLength(); i++) {
      // newInstance needs a no-argument constructor on C. Each node is cast to Element, which
      // holds for lists from getElementsByTagNameNS because those contain only elements.
      C c = clazz.newInstance();
      readElement((Element) nl.item(i), c);
      obj[i] = c;
    }
    return obj;
  }

  /**
   * Creates war snapshot.
   *
   * @param dir war directory
   * @return war application type
   * @throws Exception
   */
  protected WarAppType createWarSnapshot(File dir) throws Exception {
    // Builds the war model from an extracted war directory: descriptors first, then one record per
    // listed file.
    WarAppType app = objFactory.createWarAppType();
    File webXml = new File(dir, "WEB-INF/web.xml");
    // web.xml is optional; without it servlets and references stay empty, but files are still
    // listed.
    if (webXml.exists()) {
      parseWebXml(webXml, app);
    }
    List<File> files = FileUtil.listFiles(dir);
    List<FileType> l = new ArrayList<FileType>();
    // Offset that strips the directory's canonical path plus one separator, giving names relative
    // to dir. Example: dir /tmp/w and file /tmp/w/WEB-INF/lib/a.jar give "WEB-INF/lib/a.jar". This
    // relies on FileUtil.listFiles returning files below dir.
    int location = dir.getCanonicalPath().length() + 1;
    for (File file : files) {
      FileType fileType = new FileType();
      // Each record carries an MD5 hash, the relative name, the modification time formatted with
      // the inherited dateFormat, and the length in bytes narrowed to int.
      fileType.setHash(FileUtil.calcHash(file, "MD5"));
      String name = file.getCanonicalPath().substring(location);
      fileType.setName(name);
      Date d = new Date(file.lastModified());
      fileType.setLastModified(dateFormat.format(d));
      fileType.setSize((int) file.length());
      // web.xml goes into its own slot instead of any group. This needs listFiles to yield a path
      // equal to new File(dir, "WEB-INF/web.xml"), since File.equals compares paths.
      if (file.equals(webXml)) {
        app.getFiles().setFile(fileType);
      } else {
        l.add(fileType);
      }
    }
    // Each extension filter selects from the same list l, and l itself is then added as other
    // files after all four have run.
    List<FileType> tmp = null;
    // filter jar files
    tmp = SnapshotUtil.filter(l, JAR_EXT);
    app.getFiles().getJarFiles().getFile().addAll(tmp);
    // filter jsp files
    tmp = SnapshotUtil.filter(l, JSP_EXT);
    app.getFiles().getJspFiles().getFile().addAll(tmp);
    // filter tld files
    tmp = SnapshotUtil.filter(l, TLD_EXT);
    app.getFiles().getTagLibs().getFile().addAll(tmp);
    // filter tag files
    tmp = SnapshotUtil.filter(l, TAG_EXT);
    app.getFiles().getTagFiles().getFile().addAll(tmp);
    // all other files
    app.getFiles().getOtherFiles().getFile().addAll(l);
    return app;
  }

  /**
   * Creates App runtime MBean snapshot.
   *
   * @param obj application MBean
   * @return AppRuntimeType
   * @throws Exception
   */
  private AppRuntimeType createAppRuntimeSnapshot(ObjectName obj) throws Exception {
    // Copies the MBean attributes Name, AbsoluteSourcePath and ModuleType into setName, setPath
    // and setModuleType, paired by position in the bracketed lists.
    AppRuntimeType appRuntime = new AppRuntimeType();
    copyMBeanProperties(obj, "[Name,AbsoluteSourcePath,ModuleType]", appRuntime, "[setName,setPath,setModuleType]");
    // call AppRuntimeStateRuntime to get state, ignore exception if application is not found
    ObjectName appRuntimeState = new ObjectName("com.bea:Name=AppRuntimeStateRuntime,Type=AppRuntimeStateRuntime");
    // The intended state comes from the domain-wide AppRuntimeStateRuntime MBean, queried by
    // application name with a one-String signature. Any failure, including an unknown application,
    // is swallowed, so the state stays unset and the snapshot continues.
    try {
      String state = (String) connection.invoke(appRuntimeState, "getIntendedState", new String[]{appRuntime.getName()}, new String[]{java.lang.String.class.getName()});
      appRuntime.setState(state);
    } catch (Exception e) {
      // state == null
    }
    // get targets
    appRuntime.getTargets().addAll(getMBeanTargets(obj));
    // Targets read from the application MBean have been appended, so callers find them in
    // getTargets().
    return appRuntime;
  }

  /**
   * Parses web.xml into the war application type.
   *
   * @param f web.xml
   * @param app war application type
   * @throws Exception
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  protected void parseWebXml(File f, WarAppType app) throws Exception {
    // Lookups use the root element's namespace, so elements in another namespace are not found.
    Document document = SnapshotUtil.createDocumentFromFile(f);
    Element root = document.getDocumentElement();
    ServletType[] st = read(root.getElementsByTagNameNS(root.getNamespaceURI(), "servlet"), ServletType.class);
    // For each servlet, every servlet-mapping is scanned, and those whose servlet-name matches
    // contribute their url-pattern values. Each mapping must contain a servlet-name element, since
    // item(0) is used directly.
    for (ServletType s : st) {
      NodeList servlet_mappings = root.getElementsByTagNameNS(root.getNamespaceURI(), "servlet-mapping");
      StringBuffer bf = new StringBuffer();
      for (int j = 0; j < servlet_mappings.getLength(); j++) {
        Element e = (Element) servlet_mappings.item(j);
        Element servlet_name = (Element) e.getElementsByTagNameNS(e.getNamespaceURI(), "servlet-name").item(0);
        if (servlet_name.getTextContent().equals(s.getServletName())) {
          // Patterns pass through a HashSet per mapping, so duplicates within one mapping collapse
          // and their order is not fixed. Example: patterns /a, /b, /a give "/a,/b" or "/b,/a"; a
          // second matching mapping appends its own patterns after a comma.
          HashSet<String> url_pattern = new HashSet<String>();
          NodeList nl = e.getElementsByTagNameNS(root.getNamespaceURI(), "url-pattern");
          for (int i = 0; i < nl.getLength(); i++) {
            url_pattern.add(nl.item(i).getTextContent());
          }
          for (String ss : url_pattern) {
            if (bf.length() == 0) {
              bf.append(ss);
            } else {
              bf.append("," + ss);
            }
          }
        }
      }
      // A servlet without any mapping gets an empty pattern string.
      s.setUrlPattern(bf.toString());
      bf.delete(0, bf.length());
      app.getServlets().getServlet().add(s);
    }
    // Env entries are filled one by one with readElement, which has the same effect as read but
    // without building an array.
    NodeList env_entries = root.getElementsByTagNameNS(root.getNamespaceURI(), "env-entry");
    for (int i = 0; i < env_entries.getLength(); i++) {
      EnvEntryType env = new EnvEntryType();
      readElement((Element) env_entries.item(i), env);
      app.getResRefs().getEnvEntries().getEnvEntry().add(env);
    }
    // Only references of type javax.jms.Queue, javax.jms.Topic or javax.sql.DataSource are kept;
    // others are never resolved. Each reference element needs its type child, since the type field
    // is compared directly.
    NodeList resource_env_refs = root.getElementsByTagNameNS(root.getNamespaceURI(), "resource-env-ref");
    ResourceEnvRefType[] lref = read(resource_env_refs, ResourceEnvRefType.class);
    Vector<ResourceEnvRefType> vref = new Vector<ResourceEnvRefType>();
    for (ResourceEnvRefType ref : lref) {
      if (ref.resourceEnvRefType.equals("javax.jms.Queue") || ref.resourceEnvRefType.equals("javax.jms.Topic") || ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
        vref.add(ref);
      }
    }
    NodeList resource_refs = root.getElementsByTagNameNS(root.getNamespaceURI(), "resource-ref");
    ResourceRefType[] lrf = read(resource_refs, ResourceRefType.class);
    Vector<ResourceRefType> vrf = new Vector<ResourceRefType>();
    for (ResourceRefType ref : lrf) {
      if (ref.resType.equals("javax.jms.Queue") || ref.resType.equals("javax.jms.Topic") || ref.resType.equals("javax.sql.DataSource")) {
        vrf.add(ref);
      }
    }
    // The weblogic.xml lookup and the domain queries run only when at least one such reference
    // exists, so wars without them make no extra JMX calls.
    if ((vref.size() > 0) || (vrf.size() > 0)) {
      // weblogic.xml is looked up beside web.xml, in the same WEB-INF directory.
      File wlXml = new File(f.getParentFile(), "weblogic.xml");
      if (wlXml.exists()) {
        Document wlDoc = SnapshotUtil.createDocumentFromFile(wlXml);
        Element wlRoot = wlDoc.getDocumentElement();
        // A matching description overwrites the reference's name field with its JNDI name, so
        // later matching against domain resources compares JNDI names. Example: ref jdbc/Orders
        // with a description mapping jdbc/Orders to ds/orders becomes ds/orders. A reference
        // without a description keeps its own name, which must then equal a JNDI name to match.
        ResourceEnvDescriptionType[] redt = read(wlRoot.getElementsByTagNameNS(wlRoot.getNamespaceURI(), "resource-env-description"), ResourceEnvDescriptionType.class);
        for (ResourceEnvRefType ref : vref) {
          for (ResourceEnvDescriptionType red : redt) {
            if (ref.resourceEnvRefName.equals(red.resEnvRefName)) {
              ref.resourceEnvRefName = red.jndiName;
              break;
            }
          }
        }
        ResourceDescriptionType[] rdt = read(wlRoot.getElementsByTagNameNS(wlRoot.getNamespaceURI(), "resource-description"), ResourceDescriptionType.class);
        for (ResourceRefType rf : vrf) {
          for (ResourceDescriptionType rd : rdt) {
            if (rf.resRefName.equals(rd.resRefName)) {
              rf.resRefName = rd.jndiName;
              break;
            }
          }
        }
      }
      // Both lists are read fresh from the domain configuration on each call.
      List<JDBCDataSourceType> lJDBCDatasource = createJDBCDataSourceSnapshot();
      List<JMSModuleType> lJMSModule = createJMSModuleSnapshot();
      // Queues and topics are indexed by JNDI name across all modules and subdeployments; when two
      // share a JNDI name, the one seen last wins. Only resources attached to some subdeployment
      // appear, because createJMSModuleSnapshot attaches them only there.
      HashMap<String, TopicType> hashTopic = new HashMap<String, TopicType>();
      HashMap<String, QueueType> hashQueue = new HashMap<String, QueueType>();
      for (JMSModuleType jmsModule : lJMSModule) {
        List<SubDeploymentType> subDeployments = jmsModule.getSubDeployments().getSubDeployment();
        for (SubDeploymentType subDeployment : subDeployments) {
          List<QueueType> queues = subDeployment.getResources().getQueues().getQueue();
          for (QueueType q : queues) {
            hashQueue.put(q.getJNDIName(), q);
          }
          List<TopicType> topics = subDeployment.getResources().getTopics().getTopic();
          for (TopicType t : topics) {
            hashTopic.put(t.getJNDIName(), t);
          }
        }
      }
      // A datasource matches when the reference name equals any of its comma-separated JNDI names,
      // as joined by createJDBCDataSourceSnapshot. The break leaves only the loop over one
      // datasource's names, so every datasource is still checked, and one named by two references
      // is added twice.
      for (ResourceEnvRefType ref : vref) {
        if (ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
          for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
            String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
            for (String jndiName : jndiNames) {
              if (ref.resourceEnvRefName.equals(jndiName)) {
                app.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                break;
              }
            }
          }
        } else if (ref.resourceEnvRefType.equals("javax.jms.Topic")) {
          // Topic and queue references with no domain resource of that JNDI name are skipped
          // without notice.
          if (hashTopic.get(ref.resourceEnvRefName) != null) {
            app.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(ref.resourceEnvRefName));
          }
        } else if (ref.resourceEnvRefType.equals("javax.jms.Queue")) {
          if (hashQueue.get(ref.resourceEnvRefName) != null) {
            app.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(ref.resourceEnvRefName));
          }
        }
      }
      // Plain resource references are resolved exactly like the environment references above,
      // using res-type and res-ref-name.
      for (ResourceRefType rf : vrf) {
        if (rf.resType.equals("javax.sql.DataSource")) {
          for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
            String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
            for (String jndiName : jndiNames) {
              if (rf.resRefName.equals(jndiName)) {
                app.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                break;
              }
            }
          }
        } else if (rf.resType.equals("javax.jms.Topic")) {
          if (hashTopic.get(rf.resRefName) != null) {
            app.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(rf.resRefName));
          }
        } else if (rf.resType.equals("javax.jms.Queue")) {
          if (hashQueue.get(rf.resRefName) != null) {
            app.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(rf.resRefName));
          }
        }
      }
    }
    // EJB references are copied as read, without filtering or resolution, whether or not any
    // resource reference was found.
    EjbRefType[] ejb_ref = read(root.getElementsByTagNameNS(root.getNamespaceURI(), "ejb-ref"), EjbRefType.class);
    app.getEjbResRefs().getEjbRefs().getEjbRef().addAll(Arrays.asList(ejb_ref));
    EjbLocalRefType[] ejb_local_ref = read(root.getElementsByTagNameNS(root.getNamespaceURI(), "ejb-local-ref"), EjbLocalRefType.class);
    app.getEjbResRefs().getEjbLocalRefs().getEjbLocalRef().addAll(Arrays.asList(ejb_local_ref));
  }

  /**
   * Creates JMS module type.
   *
   * @return JMS module list
   * @throws Exception
   */
  private List<JMSModuleType> createJMSModuleSnapshot() throws Exception {
    // Reads each JMS system resource of the domain into a module holding its subdeployments with
    // their queues and topics.
    List<JMSModuleType> l = new ArrayList<JMSModuleType>();
    ObjectName domainConfig = getDomainConfig();
    ObjectName[] jmsResources = getChildMBeans(domainConfig, "JMSSystemResources");
    for (ObjectName jmsResource : jmsResources) {
      JMSModuleType jmsModule = new JMSModuleType();
      copyMBeanProperties(jmsResource, "Name", jmsModule, "setName");
      //Queues
      ObjectName[] queues = getChildMBeans(jmsResource, "JMSResource/Queues");
      List<QueueType> lQueues = new ArrayList<QueueType>();
      for (ObjectName queue : queues) {
        QueueType q = new QueueType();
        copyMBeanProperties(queue, "[Name,JNDIName,SubDeploymentName]", q, "[setName,setJNDIName,setSubDeploymentName]");
        lQueues.add(q);
      }
      //Topics
      ObjectName[] topics = getChildMBeans(jmsResource, "JMSResource/Topics");
      List<TopicType> lTopics = new ArrayList<TopicType>();
      for (ObjectName topic : topics) {
        TopicType t = new TopicType();
        copyMBeanProperties(topic, "[Name,JNDIName,SubDeploymentName]", t, "[setName,setJNDIName,setSubDeploymentName]");
        lTopics.add(t);
      }
      ObjectName[] subDeployments = getChildMBeans(jmsResource, "SubDeployments");
      for (ObjectName subDeployment : subDeployments) {
        SubDeploymentType subType = new SubDeploymentType();
        copyMBeanProperties(subDeployment, "Name", subType, "setName");
        subType.getTargets().getTarget().addAll(getMBeanTargets(subDeployment));
        for (QueueType q : lQueues) {
          // A queue or topic whose SubDeploymentName matches no subdeployment of this module is
          // attached nowhere and so is absent from the result. subType.getName() must be non-null,
          // since equals is called on it.
          if (subType.getName().equals(q.getSubDeploymentName())) {
            subType.resources.getQueues().getQueue().add(q);
          }
        }
        for (TopicType t : lTopics) {
          if (subType.getName().equals(t.getSubDeploymentName())) {
            subType.resources.getTopics().getTopic().add(t);
          }
        }
        jmsModule.getSubDeployments().getSubDeployment().add(subType);
      }
      l.add(jmsModule);
    }
    return l;
  }

  /**
   * Creates JDBC datasource type.
   *
   * @return JDBC datasource list
   * @throws Exception
   */
  private List<JDBCDataSourceType> createJDBCDataSourceSnapshot() throws Exception {
    // Reads each JDBC system resource of the domain into a flat record whose multi-valued parts
    // are joined into strings.
    List<JDBCDataSourceType> l = new ArrayList<JDBCDataSourceType>();
    ObjectName domainConfig = getDomainConfig();
    ObjectName[] jdbcDataSources = getChildMBeans(domainConfig, "JDBCSystemResources");
    for (ObjectName jdbcDataSource : jdbcDataSources) {
      JDBCDataSourceType jdbc = new JDBCDataSourceType();
      copyMBeanProperties(jdbcDataSource, "Name", jdbc, "setName");
      // JNDINames
      HashSet<String> jndiNames = new HashSet<String>();
      // The JNDINames attribute goes into the set through addAll, removing duplicates; the set's
      // order decides the order of the joined string. Example: ds/a and ds/b give "ds/a,ds/b" or
      // "ds/b,ds/a". The reference matching later splits this string on commas.
      copyMBeanProperties(jdbcDataSource, "JDBCResource/JDBCDataSourceParams/JNDINames", jndiNames, "addAll");
      StringBuffer sb = new StringBuffer();
      for (String s : jndiNames) {
        if (sb.length() == 0) {
          sb.append(s);
        } else {
          sb.append("," + s);
        }
      }
      // Clearing only empties the local set after its contents were copied into the buffer.
      jndiNames.clear();
      jdbc.setJNDIName(sb.toString());
      // Targets
      TreeMap<String, String> treeMap = new TreeMap<String, String>();
      // Targets are keyed by name in a TreeMap, so the string is sorted by name and stable between
      // runs; targets sharing a name keep only the last type. Example: server2 of type Server and
      // cluster1 of type Cluster give "name=cluster1 type=Cluster, name=server2 type=Server".
      for (TargetType t : getMBeanTargets(jdbcDataSource)) {
        treeMap.put(t.getName(), t.getType());
      }
      // The buffer is reused, so it is emptied before each joined section; without this the
      // targets would follow the JNDI names.
      sb.setLength(0);
      for (Map.Entry<String, String> entry : treeMap.entrySet()) {
        if (sb.length() == 0) {
          sb.append("name=" + entry.getKey() + " type=" + entry.getValue());
        } else {
          sb.append(", name=" + entry.getKey() + " type=" + entry.getValue());
        }
      }
      jdbc.setTargets(sb.toString());
      // Url and Driver
      copyMBeanProperties(jdbcDataSource, "JDBCResource/JDBCDriverParams/[Url,DriverName]", jdbc, "[setUrl,setDriverName]");
      // Properties
      ObjectName[] properties = getChildMBeans(jdbcDataSource, "JDBCResource/JDBCDriverParams/Properties/Properties");
      // Driver properties are child MBeans and, like targets, are sorted by name into "name=...
      // value=..." pairs separated by ", ", reusing the same map after clearing it.
      treeMap.clear();
      for (ObjectName property : properties) {
        DataSourcePropertyType p = new DataSourcePropertyType();
        copyMBeanProperties(property, "[Name, Value]", p, "[setName,setValue]");
        treeMap.put(p.getName(), p.getValue());
      }
      sb.setLength(0);
      for (Map.Entry<String, String> entry : treeMap.entrySet()) {
        if (sb.length() == 0) {
          sb.append("name=" + entry.getKey() + " value=" + entry.getValue());
        } else {
          sb.append(", name=" + entry.getKey() + " value=" + entry.getValue());
        }
      }
      jdbc.setProperties(sb.toString());
      // Connection pool parameters
      copyMBeanProperties(jdbcDataSource,
              "JDBCResource/JDBCConnectionPoolParams/[InitialCapacity,MaxCapacity,CapacityIncrement, StatementCacheType, StatementCacheSize]",
              jdbc,
              "[setInitialCapacity,setMaxCapacity, setCapacityIncrement,setStatementCacheType, setStatementCacheSize]");
      l.add(jdbc);
    }
    return l;
  }

  /**
   * Creates ejb jar type.
   *
   * @param dir ejb jar directory
   * @return ejb jar application type
   * @throws Exception
   */
  private EjbJarAppType createEjbSnapshot(File dir) throws Exception {
    // Builds the ejb-jar model: when META-INF/ejb-jar.xml exists it reads session and entity beans
    // with their references, then it lists every file of the module.
    EjbJarAppType app = objFactory.createEjbJarAppType();
    File ejbXml = new File(dir, "META-INF/ejb-jar.xml");
    if (ejbXml.exists()) {
      // Domain datasources and JMS resources are fetched once per module before any bean is read,
      // even if no bean references them, and indexed by JNDI name as in parseWebXml.
      List<JDBCDataSourceType> lJDBCDatasource = createJDBCDataSourceSnapshot();
      List<JMSModuleType> lJMSModule = createJMSModuleSnapshot();
      HashMap<String, TopicType> hashTopic = new HashMap<String, TopicType>();
      HashMap<String, QueueType> hashQueue = new HashMap<String, QueueType>();
      for (JMSModuleType jmsModule : lJMSModule) {
        List<SubDeploymentType> subDeployments = jmsModule.getSubDeployments().getSubDeployment();
        for (SubDeploymentType subDeployment : subDeployments) {
          List<QueueType> queues = subDeployment.getResources().getQueues().getQueue();
          for (QueueType q : queues) {
            hashQueue.put(q.getJNDIName(), q);
          }
          List<TopicType> topics = subDeployment.getResources().getTopics().getTopic();
          for (TopicType t : topics) {
            hashTopic.put(t.getJNDIName(), t);
          }
        }
      }
      Document doc = SnapshotUtil.createDocumentFromFile(ejbXml);
      Element root = doc.getDocumentElement();
      // The descriptor must contain an enterprise-beans element, since item(0) is cast and used
      // directly.
      Element enterprise_beans = (Element) root.getElementsByTagNameNS(root.getNamespaceURI(), "enterprise-beans").item(0);
      // getElementsByTagNameNS searches all descendants, so reference lists below come from
      // anywhere inside each bean element, while readElement fills the bean's own fields from its
      // direct children only.
      NodeList session_node = enterprise_beans.getElementsByTagNameNS(enterprise_beans.getNamespaceURI(), "session");
      for (int i = 0; i < session_node.getLength(); i++) {
        Element e = (Element) session_node.item(i);
        SessionBeanType sessionBean = new SessionBeanType();
        readElement(e, sessionBean);
        // EJB references, env entries and resource references are read per bean, so each bean's
        // model holds only what its own element declares.
        EjbRefType[] ejbref = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "ejb-ref"), EjbRefType.class);
        sessionBean.getEjbResRefs().getEjbRefs().getEjbRef().addAll(Arrays.asList(ejbref));
        EjbLocalRefType[] ejblocalref = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "ejb-local-ref"), EjbLocalRefType.class);
        sessionBean.getEjbResRefs().getEjbLocalRefs().getEjbLocalRef().addAll(Arrays.asList(ejblocalref));
        EnvEntryType[] env_entries = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "env-entry"), EnvEntryType.class);
        sessionBean.getResRefs().getEnvEntries().getEnvEntry().addAll(Arrays.asList(env_entries));
        NodeList resource_env_refs = e.getElementsByTagNameNS(e.getNamespaceURI(), "resource-env-ref");
        ResourceEnvRefType[] lref = read(resource_env_refs, ResourceEnvRefType.class);
        Vector<ResourceEnvRefType> vref = new Vector<ResourceEnvRefType>();
        for (ResourceEnvRefType ref : lref) {
          if (ref.resourceEnvRefType.equals("javax.jms.Queue") || ref.resourceEnvRefType.equals("javax.jms.Topic") || ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
            vref.add(ref);
          }
        }
        NodeList resource_refs = e.getElementsByTagNameNS(e.getNamespaceURI(), "resource-ref");
        ResourceRefType[] lrf = read(resource_refs, ResourceRefType.class);
        Vector<ResourceRefType> vrf = new Vector<ResourceRefType>();
        for (ResourceRefType ref : lrf) {
          if (ref.resType.equals("javax.jms.Queue") || ref.resType.equals("javax.jms.Topic") || ref.resType.equals("javax.sql.DataSource")) {
            vrf.add(ref);
          }
        }
        // weblogic-ejb-jar.xml is opened only when the bean has a queue, topic or datasource
        // reference, and it is parsed again for each bean that needs it.
        if ((vref.size() > 0) || (vrf.size() > 0)) {
          File weblogicEjbXml = new File(dir, "META-INF/weblogic-ejb-jar.xml");
          if (weblogicEjbXml.exists()) {
            Document wlEjbDoc = SnapshotUtil.createDocumentFromFile(weblogicEjbXml);
            Element wlEjbRoot = wlEjbDoc.getDocumentElement();
            NodeList nl = wlEjbRoot.getElementsByTagNameNS(wlEjbRoot.getNamespaceURI(), "weblogic-enterprise-bean");
            for (int j = 0; j < nl.getLength(); j++) {
              Element ejb = (Element) nl.item(j);
              // The first weblogic-enterprise-bean whose ejb-name equals the bean's name supplies
              // the descriptions, and each such element needs an ejb-name child. Reference names
              // are replaced by described JNDI names, as in parseWebXml.
              String ejb_name = ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "ejb-name").item(0).getTextContent();
              if (ejb_name.equals(sessionBean.getEjbName())) {
                ResourceEnvDescriptionType[] redt = read(ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "resource-env-description"), ResourceEnvDescriptionType.class);
                for (ResourceEnvRefType ref : vref) {
                  for (ResourceEnvDescriptionType red : redt) {
                    if (ref.resourceEnvRefName.equals(red.resEnvRefName)) {
                      ref.resourceEnvRefName = red.jndiName;
                      break;
                    }
                  }
                }
                ResourceDescriptionType[] rdt = read(ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "resource-description"), ResourceDescriptionType.class);
                for (ResourceRefType rf : vrf) {
                  for (ResourceDescriptionType rd : rdt) {
                    if (rf.resRefName.equals(rd.resRefName)) {
                      rf.resRefName = rd.jndiName;
                      break;
                    }
                  }
                }
                break;
              }
            }
          }
        }
        // Resolved references are matched against domain resources by the same rules as in
        // parseWebXml: any comma-separated JNDI name for datasources, exact JNDI lookups for
        // topics and queues, unmatched ones skipped.
        for (ResourceEnvRefType ref : vref) {
          if (ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
            for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
              String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
              for (String jndiName : jndiNames) {
                if (ref.resourceEnvRefName.equals(jndiName)) {
                  sessionBean.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                  break;
                }
              }
            }
          } else if (ref.resourceEnvRefType.equals("javax.jms.Topic")) {
            if (hashTopic.get(ref.resourceEnvRefName) != null) {
              sessionBean.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(ref.resourceEnvRefName));
            }
          } else if (ref.resourceEnvRefType.equals("javax.jms.Queue")) {
            if (hashQueue.get(ref.resourceEnvRefName) != null) {
              sessionBean.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(ref.resourceEnvRefName));
            }
          }
        }
        for (ResourceRefType rf : vrf) {
          if (rf.resType.equals("javax.sql.DataSource")) {
            for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
              String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
              for (String jndiName : jndiNames) {
                if (rf.resRefName.equals(jndiName)) {
                  sessionBean.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                  break;
                }
              }
            }
          } else if (rf.resType.equals("javax.jms.Topic")) {
            if (hashTopic.get(rf.resRefName) != null) {
              sessionBean.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(rf.resRefName));
            }
          } else if (rf.resType.equals("javax.jms.Queue")) {
            if (hashQueue.get(rf.resRefName) != null) {
              sessionBean.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(rf.resRefName));
            }
          }
        }
        app.getSessionBeans().getSessionBean().add(sessionBean);
      }
      // Entity beans go through the same steps as session beans and land in the entity bean list;
      // no other kind of bean element is read.
      NodeList entiry_node = enterprise_beans.getElementsByTagNameNS(enterprise_beans.getNamespaceURI(), "entity");
      for (int i = 0; i < entiry_node.getLength(); i++) {
        Element e = (Element) entiry_node.item(i);
        EntityBeanType entityBean = new EntityBeanType();
        readElement(e, entityBean);
        EjbRefType[] ejbref = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "ejb-ref"), EjbRefType.class);
        entityBean.getEjbResRefs().getEjbRefs().getEjbRef().addAll(Arrays.asList(ejbref));
        EjbLocalRefType[] ejblocalref = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "ejb-local-ref"), EjbLocalRefType.class);
        entityBean.getEjbResRefs().getEjbLocalRefs().getEjbLocalRef().addAll(Arrays.asList(ejblocalref));
        EnvEntryType[] env_entries = read(e.getElementsByTagNameNS(e.getNamespaceURI(), "env-entry"), EnvEntryType.class);
        entityBean.getResRefs().getEnvEntries().getEnvEntry().addAll(Arrays.asList(env_entries));
        NodeList resource_env_refs = e.getElementsByTagNameNS(e.getNamespaceURI(), "resource-env-ref");
        ResourceEnvRefType[] lref = read(resource_env_refs, ResourceEnvRefType.class);
        Vector<ResourceEnvRefType> vref = new Vector<ResourceEnvRefType>();
        for (ResourceEnvRefType ref : lref) {
          if (ref.resourceEnvRefType.equals("javax.jms.Queue") || ref.resourceEnvRefType.equals("javax.jms.Topic") || ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
            vref.add(ref);
          }
        }
        NodeList resource_refs = e.getElementsByTagNameNS(e.getNamespaceURI(), "resource-ref");
        ResourceRefType[] lrf = read(resource_refs, ResourceRefType.class);
        Vector<ResourceRefType> vrf = new Vector<ResourceRefType>();
        for (ResourceRefType ref : lrf) {
          if (ref.resType.equals("javax.jms.Queue") || ref.resType.equals("javax.jms.Topic") || ref.resType.equals("javax.sql.DataSource")) {
            vrf.add(ref);
          }
        }
        if ((vref.size() > 0) || (vrf.size() > 0)) {
          File weblogicEjbXml = new File(dir, "META-INF/weblogic-ejb-jar.xml");
          if (weblogicEjbXml.exists()) {
            Document wlEjbDoc = SnapshotUtil.createDocumentFromFile(weblogicEjbXml);
            Element wlEjbRoot = wlEjbDoc.getDocumentElement();
            NodeList nl = wlEjbRoot.getElementsByTagNameNS(wlEjbRoot.getNamespaceURI(), "weblogic-enterprise-bean");
            for (int j = 0; j < nl.getLength(); j++) {
              Element ejb = (Element) nl.item(j);
              String ejb_name = ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "ejb-name").item(0).getTextContent();
              if (ejb_name.equals(entityBean.getEjbName())) {
                ResourceEnvDescriptionType[] redt = read(ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "resource-env-description"), ResourceEnvDescriptionType.class);
                for (ResourceEnvRefType ref : vref) {
                  for (ResourceEnvDescriptionType red : redt) {
                    if (ref.resourceEnvRefName.equals(red.resEnvRefName)) {
                      ref.resourceEnvRefName = red.jndiName;
                      break;
                    }
                  }
                }
                ResourceDescriptionType[] rdt = read(ejb.getElementsByTagNameNS(ejb.getNamespaceURI(), "resource-description"), ResourceDescriptionType.class);
                for (ResourceRefType rf : vrf) {
                  for (ResourceDescriptionType rd : rdt) {
                    if (rf.resRefName.equals(rd.resRefName)) {
                      rf.resRefName = rd.jndiName;
                      break;
                    }
                  }
                }
                break;
              }
            }
          }
        }
        for (ResourceEnvRefType ref : vref) {
          if (ref.resourceEnvRefType.equals("javax.sql.DataSource")) {
            for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
              String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
              for (String jndiName : jndiNames) {
                if (ref.resourceEnvRefName.equals(jndiName)) {
                  entityBean.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                  break;
                }
              }
            }
          } else if (ref.resourceEnvRefType.equals("javax.jms.Topic")) {
            if (hashTopic.get(ref.resourceEnvRefName) != null) {
              entityBean.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(ref.resourceEnvRefName));
            }
          } else if (ref.resourceEnvRefType.equals("javax.jms.Queue")) {
            if (hashQueue.get(ref.resourceEnvRefName) != null) {
              entityBean.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(ref.resourceEnvRefName));
            }
          }
        }
        for (ResourceRefType rf : vrf) {
          if (rf.resType.equals("javax.sql.DataSource")) {
            for (JDBCDataSourceType jdbcDatasource : lJDBCDatasource) {
              String[] jndiNames = jdbcDatasource.getJNDIName().split(",");
              for (String jndiName : jndiNames) {
                if (rf.resRefName.equals(jndiName)) {
                  entityBean.getResRefs().getJdbcDataSources().getJdbcDataSource().add(jdbcDatasource);
                  break;
                }
              }
            }
          } else if (rf.resType.equals("javax.jms.Topic")) {
            if (hashTopic.get(rf.resRefName) != null) {
              entityBean.getResRefs().getJmsTopics().getJmsTopic().add(hashTopic.get(rf.resRefName));
            }
          } else if (rf.resType.equals("javax.jms.Queue")) {
            if (hashQueue.get(rf.resRefName) != null) {
              entityBean.getResRefs().getJmsQueues().getJmsQueue().add(hashQueue.get(rf.resRefName));
            }
          }
        }
        app.getEntityBeans().getEntityBean().add(entityBean);
      }
    }
    // Unlike the war builder, no descriptor is set aside here; it is recorded like any other file.
    List<File> files = FileUtil.listFiles(dir);
    List<FileType> l = new ArrayList<FileType>();
    int location = dir.getCanonicalPath().length() + 1;
    for (File file : files) {
      FileType fileType = new FileType();
      fileType.setHash(FileUtil.calcHash(file, "MD5"));
      String name = file.getCanonicalPath().substring(location);
      fileType.setName(name);
      Date d = new Date(file.lastModified());
      fileType.setLastModified(dateFormat.format(d));
      fileType.setSize((int) file.length());
      l.add(fileType);
    }
    // Only jar files get a group of their own; l is added as other files before the jar group is
    // added.
    List<FileType> tmp = null;
    // filter jar files
    tmp = SnapshotUtil.filter(l, JAR_EXT);
    app.getOtherFiles().getFile().addAll(l);
    app.getJarFiles().getFile().addAll(tmp);
    return app;
  }

  /**
   * Creates ear snapshot.
   *
   * @param dir ear directory
   * @return ear application type
   * @throws Exception
   */
  private EarAppType createEarSnapshot(File dir) throws Exception {
    // Builds the ear model from an extracted ear directory, delegating each module named in
    // META-INF/application.xml to the war or ejb builder. The file list is taken before any module
    // archive is unpacked below, so files extracted later never enter it.
    EarAppType app = objFactory.createEarAppType();
    // get all ear files
    List<File> files = FileUtil.listFiles(dir);
    // parse ear descriptor (application.xml)
    File appXml = new File(dir, "META-INF/application.xml");
    // Without application.xml no module is built and every file is recorded at the ear level.
    if (appXml.exists()) {
      // parse application.xml
      Document document = SnapshotUtil.createDocumentFromFile(appXml);
      Element root = document.getDocumentElement();
      List<File> wars = new ArrayList<File>();
      List<File> ejbs = new ArrayList<File>();
      // get war and ejb files
      NodeList webNodes = root.getElementsByTagNameNS(root.getNamespaceURI(), "web-uri");
      // Each web-uri text is a path relative to the ear root. Entries whose canonical path falls
      // outside dir are skipped, so a value such as ../other.war is ignored.
      for (int i = 0; i < webNodes.getLength(); i++) {
        String name = ((Element) webNodes.item(i)).getTextContent().trim();
        File f = new File(dir, name);
        if (!isInsideDirectory(dir, f)) {
          continue;
        }
        wars.add(f);
        // A module's own files are taken out of the top-level list so they are recorded only
        // inside the module: for an archive just the archive file, for a directory everything
        // listed under it.
        if (f.isFile()) {
          files.remove(f);
        } else {
          files.removeAll(FileUtil.listFiles(f));
        }
      }
      // ejb elements hold the module path as their text and are handled like the web-uri entries.
      NodeList ejbNodes = root.getElementsByTagNameNS(root.getNamespaceURI(), "ejb");
      for (int i = 0; i < ejbNodes.getLength(); i++) {
        String name = ((Element) ejbNodes.item(i)).getTextContent().trim();
        File f = new File(dir, name);
        if (!isInsideDirectory(dir, f)) {
          continue;
        }
        ejbs.add(f);
        if (f.isFile()) {
          files.remove(f);
        } else {
          files.removeAll(FileUtil.listFiles(f));
        }
      }
      // parse war files
      for (File file : wars) {
        WarAppType warApp = null;
        if (file.isDirectory()) {
          warApp = createWarSnapshot(file);
        } else {
          // An archived module is unzipped into a sibling "<name>-tmp" directory; the archive is
          // deleted and the directory renamed to the archive's name, so the module becomes a
          // directory at the same path. This changes the working directory, so the later snap.zip
          // holds the extracted module.
          File tmp = new File(file.getParentFile(), file.getName() + "-tmp");
          ZipUtil.unzipArchive(file, tmp);
          file.delete();
          tmp.renameTo(file);
          warApp = createWarSnapshot(file);
        }
        // The module name is its file name within the ear, and targets are set to null.
        warApp.setName(file.getName());
        warApp.setModuleType("war");
        warApp.setTargets(null);
        app.getModules().getWar().add(warApp);
      }
      // parse jar files
      for (File file : ejbs) {
        EjbJarAppType ejbApp = null;
        if (file.isDirectory()) {
          ejbApp = createEjbSnapshot(file);
        } else {
          File tmp = new File(file.getParentFile(), file.getName() + "-tmp");
          ZipUtil.unzipArchive(file, tmp);
          file.delete();
          tmp.renameTo(file);
          ejbApp = createEjbSnapshot(file);
        }
        ejbApp.setName(file.getName());
        ejbApp.setModuleType("ejb");
        ejbApp.setTargets(null);
        app.getModules().getEjb().add(ejbApp);
      }
    }
    // Same record building as in the other builders, here only for files no module claimed, with
    // names relative to the ear root.
    List<FileType> l = new ArrayList<FileType>();
    int location = dir.getCanonicalPath().length() + 1;
    // parse all other files
    for (File file : files) {
      FileType fileType = new FileType();
      fileType.setHash(FileUtil.calcHash(file, "MD5"));
      String name = file.getCanonicalPath().substring(location);
      fileType.setName(name);
      Date d = new Date(file.lastModified());
      fileType.setLastModified(dateFormat.format(d));
      fileType.setSize((int) file.length());
      l.add(fileType);
    }
    List<FileType> tmp = null;
    // filter jar files
    tmp = SnapshotUtil.filter(l, JAR_EXT);
    app.getFiles().getJarFiles().getFile().addAll(tmp);
    app.getFiles().getOtherFiles().getFile().addAll(l);
    return app;
  }

  /**
   * Checks whether a file lies below the given directory.
   *
   * @param base directory
   * @param f file
   * @return true if f is located inside base
   * @throws IOException
   */
  private static boolean isInsideDirectory(File base, File f) throws IOException {
    // Compares canonical paths, which resolve .. segments. The separator is appended so a sibling
    // with a common prefix fails: base /x/app and file /x/app2/a give false, while /x/app/a gives
    // true. The base directory itself also gives false.
    String basePath = base.getCanonicalPath();
    String path = f.getCanonicalPath();
    return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
  }

  /**
   * Creates on object snapshot
   *
   * @param obj application MBean
   * @return object
   * @throws Exception
   */
  @Override
  public Object createSnapshot(ObjectName obj) throws Exception {
    // The runtime MBean supplies name, source path, module type, state and targets before any file
    // is touched; only war, ear and ejb are accepted, and any other type raises an exception.
    AppRuntimeType appRuntimeType = createAppRuntimeSnapshot(obj);
    if (appRuntimeType.getModuleType().equals("war") || appRuntimeType.getModuleType().equals("ear") || appRuntimeType.getModuleType().equals("ejb")) {
      // find application files
      Object object = null;
      File f = new File(appRuntimeType.getPath());
      // Every call writes to the same snap.zip path under archivePath.
      File snap = new File(this.archivePath, "snap.zip");
      // All parsing and unpacking happen in a fresh temporary copy, so the deployed source is only
      // read.
      File workingDir = FileUtil.createTempDirectory();
      try {
        // depenging on source (archive or directory),
        // copy files to working directory
        if (f.isDirectory()) {
          // A directory deployment is copied with the exclusions applied and file dates preserved,
          // so recorded modification times match the source.
          SnapshotUtil.copyDirectory(f, workingDir, this.excludeDirs, SnapshotUtil.FileCopyOption.PreserveDate);
        } else {
          // An archive is first copied into its own temporary directory and unzipped from there,
          // and the excluded directories are removed from the extracted tree afterwards. The
          // finally block deletes that temporary directory whether or not unzipping succeeds.
          File backup = new File(FileUtil.createTempDirectory(), f.getName());
          try {
            SnapshotUtil.copyFile(f, backup, SnapshotUtil.FileCopyOption.PreserveDate);
            ZipUtil.unzipArchive(backup, workingDir);
            SnapshotUtil.cleanDirectory(workingDir, this.excludeDirs);
          } finally {
            FileUtil.deleteDirectory(backup.getParentFile());
          }
        }
        // parse application files
        if (appRuntimeType.getModuleType().equals("war")) {
          // The file-based model is then stamped with the runtime data: name, source path, state,
          // health, module type and targets.
          object = createWarSnapshot(workingDir);
          ((WarAppType) object).setName(appRuntimeType.getName());
          ((WarAppType) object).setPath(appRuntimeType.getPath());
          ((WarAppType) object).setState(appRuntimeType.getState());
          ((WarAppType) object).setHealth(appRuntimeType.getHealth());
          ((WarAppType) object).setModuleType(appRuntimeType.getModuleType());
          ((WarAppType) object).getTargets().getTarget().addAll(appRuntimeType.getTargets());
        }
        if (appRuntimeType.getModuleType().equals("ejb")) {
          object = createEjbSnapshot(workingDir);
          ((EjbJarAppType) object).setName(appRuntimeType.getName());
          ((EjbJarAppType) object).setPath(appRuntimeType.getPath());
          ((EjbJarAppType) object).setState(appRuntimeType.getState());
          ((EjbJarAppType) object).setHealth(appRuntimeType.getHealth());
          ((EjbJarAppType) object).setModuleType(appRuntimeType.getModuleType());
          ((EjbJarAppType) object).getTargets().getTarget().addAll(appRuntimeType.getTargets());
        }
        if (appRuntimeType.getModuleType().equals("ear")) {
          object = createEarSnapshot(workingDir);
          ((EarAppType) object).setName(appRuntimeType.getName());
          ((EarAppType) object).setPath(appRuntimeType.getPath());
          ((EarAppType) object).setState(appRuntimeType.getState());
          ((EarAppType) object).setHealth(appRuntimeType.getHealth());
          ((EarAppType) object).setModuleType(appRuntimeType.getModuleType());
          ((EarAppType) object).getTargets().getTarget().addAll(appRuntimeType.getTargets());
        }
        // archive the working directory
        ZipUtil.zipDirectory(workingDir, snap);
      } finally {
        // Runs after the working directory has been zipped to snap.zip, which therefore includes
        // any modules the ear builder unpacked; the directory is deleted on failure too.
        FileUtil.deleteDirectory(workingDir);
      }
      return object;
    } else {
      throw new Exception("Invalid module type, supports only types war,ejb,ear");
    }
  }

  /**
   * Holds one resource-env-description from weblogic.xml or weblogic-ejb-jar.xml, filled by
   * readElement using the element names in the annotations; it maps a reference name to a JNDI
   * name.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "ResourceEnvDescriptionType", propOrder = {"resEnvRefName", "jndiName"})
  public static class ResourceEnvDescriptionType {

    @XmlElement(name = "resource-env-ref-name", required = true)
    protected String resEnvRefName;
    @XmlElement(name = "jndi-name", required = true)
    protected String jndiName;
  }

  /**
   * Holds one resource-description, matched on res-ref-name and mapping it to a JNDI name.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "ResourceDescriptionType", propOrder = {"resRefName", "jndiName"})
  public static class ResourceDescriptionType {

    @XmlElement(name = "res-ref-name", required = true)
    protected String resRefName;
    @XmlElement(name = "jndi-name", required = true)
    protected String jndiName;
  }

  /**
   * Holds one resource-env-ref from web.xml or ejb-jar.xml; resourceEnvRefName is overwritten with
   * the JNDI name once a matching description is found.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "ResourceEnvRefType", propOrder = {"resourceEnvRefName", "resourceEnvRefType"})
  public static class ResourceEnvRefType {

    @XmlElement(name = "resource-env-ref-name", required = true)
    protected String resourceEnvRefName;
    @XmlElement(name = "resource-env-ref-type", required = true)
    protected String resourceEnvRefType;
  }

  /**
   * Holds one resource-ref; resType selects datasource, queue or topic resolution, and resRefName
   * is replaced by the JNDI name from a matching description.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "ResourceRefType", propOrder = {"resRefName", "resType"})
  public static class ResourceRefType {

    @XmlElement(name = "res-ref-name", required = true)
    protected String resRefName;
    @XmlElement(name = "res-type", required = true)
    protected String resType;
  }
}
