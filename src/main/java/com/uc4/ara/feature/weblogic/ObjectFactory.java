package com.uc4.ara.feature.weblogic;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for the
 * Java representations of the XML content
 * in the com.uc4.ara.feature.weblogic package.
 * An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content, with the default list names set.
 *
 */
@XmlRegistry
public class ObjectFactory {
    /**
     * Create a new JmsTopics object.
     *
     * @return created object
     */
    public ResourceRefType.JmsTopics createResourceRefTypeJmsTopics() {
        // Every create method returns new objects on each call, so no list wrapper is ever shared
        // between two parents.
        ResourceRefType.JmsTopics jms_topics = new ResourceRefType.JmsTopics();
        jms_topics.setName("List of reference JMS Topics");
        return jms_topics;
    }

    /**
     * Create a new SessionBeanType object.
     *
     * @return created object
     */
    public SessionBeanType createSessionBeanType() {
        // A bean built here gets its own new EJB and resource reference trees; new
        // SessionBeanType() alone leaves these references unset.
        SessionBeanType session_bean = new SessionBeanType();
        session_bean.setEjbResRefs(createEjbResType());
        session_bean.setResRefs(createResourceRefType());
        return session_bean;
    }

    /**
     * Create a new ResourceRefType object.
     *
     * @return created object
     */
    public ResourceRefType createResourceRefType() {
        // Fills all four required lists, each with its display name, so none is null when
        // marshalled. new ResourceRefType() leaves all four null.
        ResourceRefType resRefs = new ResourceRefType();
        resRefs.setName("List of reference resources");
        resRefs.setJdbcDataSources(createResourceRefTypeJdbcDataSources());
        resRefs.setJmsQueues(createResourceRefTypeJmsQueues());
        resRefs.setJmsTopics(createResourceRefTypeJmsTopics());
        resRefs.setEnvEntries(createResourceRefTypeEnvEntries());
        return resRefs;
    }

    /**
     * Create a new ManagedServers object.
     *
     * @return created object
     */
    public ClusterType.ManagedServers createClusterTypeManagedServers() {
        // Unlike most wrappers here, no name is set, so its name attribute is absent unless the
        // caller sets one.
        return new ClusterType.ManagedServers();
    }

    /**
     * Create a new JMSModuleType object.
     *
     * @return created object
     */
    public JMSModuleType createJMSModuleType() {
        // The constructor itself already names the sub-deployment list, so nothing more is set
        // here.
        return new JMSModuleType();
    }

    /**
     * Create a new EjbRefType object.
     *
     * @return created object
     */
    public EjbRefType createEjbRefType() {
        return new EjbRefType();
    }

    /**
     * Create a new JmsQueues object.
     *
     * @return created object
     */
    public ResourceRefType.JmsQueues createResourceRefTypeJmsQueues() {
        // This name is stored in the field, so it is what appears in the XML; the getter's
        // fallback is only used when the name is null.
        ResourceRefType.JmsQueues jms_queues = new ResourceRefType.JmsQueues();
        jms_queues.setName("List of reference JMS Queues");
        return jms_queues;
    }

    /**
     * Create a new WarAppType object.
     *
     * @return created object
     */
    public WarAppType createWarAppType() {
        // Targets, servlets, resource references, files and EJB references are each built new, so
        // two WAR apps never share a list.
        WarAppType app = new WarAppType();
        app.setTargets(createWarAppTypeTargets());
        app.setServlets(createWarAppTypeServlets());
        app.setResRefs(createResourceRefType());
        app.setFiles(createWarAppTypeFiles());
        app.setEjbResRefs(createEjbResType());
        return app;
    }

    /**
     * Create a new QueueType object.
     *
     * @return created object
     */
    public QueueType createQueueType() {
        return new QueueType();
    }

    /**
     * Create a new TopicType object.
     *
     * @return created object
     */
    public TopicType createTopicType() {
        return new TopicType();
    }

    /**
     * Create a new Files object.
     *
     * @return created object
     */
    public WarAppType.Files createWarAppTypeFiles() {
        // A WAR holds five file groups, and each gets its own FileGroupType with its own name. The
        // same object must not be reused for two groups.
        WarAppType.Files files = new WarAppType.Files();
        FileGroupType jar_files = new FileGroupType();
        jar_files.setName("List of jar-files");
        files.setJarFiles(jar_files);
        FileGroupType jsp_files = new FileGroupType();
        jsp_files.setName("List of jsp-files");
        files.setJspFiles(jsp_files);
        FileGroupType tag_libraries = new FileGroupType();
        tag_libraries.setName("List of tag libraries");
        files.setTagLibs(tag_libraries);
        FileGroupType tag_files = new FileGroupType();
        tag_files.setName("List of tag-files");
        files.setTagFiles(tag_files);
        FileGroupType other_files = new FileGroupType();
        other_files.setName("List of other-files");
        files.setOtherFiles(other_files);
        return files;
    }

    /**
     * Create a new VirtualHosts object.
     *
     * @return created object
     */
    public ServerType.VirtualHosts createServerTypeVirtualHosts() {
        // Gives the server's virtual host list its display name.
        ServerType.VirtualHosts virtualHosts = new ServerType.VirtualHosts();
        virtualHosts.setName("List of virtual hosts");
        return virtualHosts;
    }

    /**
     * Create a new ManagedServerType object.
     *
     * @return created object
     */
    public ManagedServerType createManagedServerType() {
        return new ManagedServerType();
    }

    /**
     * Create a new Topics object.
     *
     * @return created object
     */
    public SubDeploymentType.Resources.Topics createSubDeploymentTypeResourcesTopics() {
        // Plain constructor only; any names on the sub-deployment resource lists stay unset.
        return new SubDeploymentType.Resources.Topics();
    }

    /**
     * Create a new ManagedServers object.
     *
     * @return created object
     */
    public MachineType.ManagedServers createMachineTypeManagedServers() {
        // No name is set here; createMachineType still names its list, because the MachineType
        // constructor does that.
        return new MachineType.ManagedServers();
    }

    /**
     * Create a new EjbResType object.
     *
     * @return created object
     */
    public EjbResType createEjbResType() {
        // Both the local and non-local reference lists are filled, so neither is null in a new
        // EjbResType.
        EjbResType ejbres = new EjbResType();
        ejbres.setName("List of reference EJBs");
        ejbres.setEjbLocalRefs(createEjbResTypeEjbLocalRefs());
        ejbres.setEjbRefs(createEjbResTypeEjbRefs());
        return ejbres;
    }

    /**
     * Create a new EntityBeanType object.
     *
     * @return created object
     */
    public EntityBeanType createEntityBeanType() {
        // Same filling as createSessionBeanType: new resource and EJB reference trees for each
        // bean.
        EntityBeanType entity_bean = new EntityBeanType();
        entity_bean.setResRefs(createResourceRefType());
        entity_bean.setEjbResRefs(createEjbResType());
        return entity_bean;
    }

    /**
     * Create a new FileType object.
     *
     * @return created object
     */
    public FileType createFileType() {
        return new FileType();
    }

    /**
     * Create a new MachineType object.
     *
     * @return created object
     */
    public MachineType createMachineType() {
        return new MachineType();
    }

    /**
     * Create a new Files object.
     *
     * @return created object
     */
    public EarAppType.Files createEarAppTypeFiles() {
        // An EAR has only jar and other file groups, not the five that a WAR has.
        EarAppType.Files files = new EarAppType.Files();
        FileGroupType jar_files = new FileGroupType();
        jar_files.setName("List of jar-files");
        files.setJarFiles(jar_files);
        FileGroupType other_files = new FileGroupType();
        other_files.setName("List of other-files");
        files.setOtherFiles(other_files);
        return files;
    }

    /**
     * Create a new Targets object.
     *
     * @return created object
     */
    public EarAppType.Targets createEarAppTypeTargets() {
        EarAppType.Targets targets = new EarAppType.Targets();
        targets.setName("List of targets");
        return targets;
    }

    /**
     * Create a new Servlets object.
     *
     * @return created object
     */
    public WarAppType.Servlets createWarAppTypeServlets() {
        WarAppType.Servlets servlets = new WarAppType.Servlets();
        servlets.setName("List of servlets");
        return servlets;
    }

    /**
     * Create a new FileGroupType object.
     *
     * @return created object
     */
    public FileGroupType createFileGroupType() {
        return new FileGroupType();
    }

    /**
     * Create a new Machines object.
     *
     * @return created object
     */
    public ServerType.Machines createServerTypeMachines() {
        // Names the server's machine list; the machines added later bring their own managed server
        // lists.
        ServerType.Machines machines = new ServerType.Machines();
        machines.setName("List of machines");
        return machines;
    }

    /**
     * Create a new Targets object.
     *
     * @return created object
     */
    public SubDeploymentType.Targets createSubDeploymentTypeTargets() {
        return new SubDeploymentType.Targets();
    }

    /**
     * Create a new EnvEntries object.
     *
     * @return created object
     */
    public ResourceRefType.EnvEntries createResourceRefTypeEnvEntries() {
        ResourceRefType.EnvEntries env_entries = new ResourceRefType.EnvEntries();
        // This spelling and capital letter differ from the fallback in EnvEntries.getName, so a
        // named list and an unnamed one show different text.
        env_entries.setName("List of refenrence environment variables");
        return env_entries;
    }

    /**
     * Create a new Targets object.
     *
     * @return created object
     */
    public WarAppType.Targets createWarAppTypeTargets() {
        WarAppType.Targets targets = new WarAppType.Targets();
        targets.setName("List of targets");
        return targets;
    }

    /**
     * Create a new EjbJarAppType object.
     *
     * @return created object
     */
    public EjbJarAppType createEjbJarAppType() {
        // The jar and other file groups are set straight on the app, as EjbJarAppType has no Files
        // wrapper in this code.
        EjbJarAppType app = new EjbJarAppType();
        app.setTargets(createEjbJarAppTypeTargets());
        app.setSessionBeans(createEjbJarAppTypeSessionBeans());
        app.setEntityBeans(createEjbJarAppTypeEntityBeans());
        FileGroupType jar_files = new FileGroupType();
        jar_files.setName("List of jar-files");
        app.setJarFiles(jar_files);
        FileGroupType other_files = new FileGroupType();
        other_files.setName("List of other-files");
        app.setOtherFiles(other_files);
        return app;
    }

    /**
     * Create a new Resources object.
     *
     * @return created object
     */
    public ServerType.Resources createServerTypeResources() {
        // Both resource lists are filled here, so JDBC and JMS entries can be added at once with
        // no null check.
        ServerType.Resources resources = new ServerType.Resources();
        resources.setName("List of all resources");
        resources.setJdbcDatasources(createServerTypeResourcesJdbcDatasources());
        resources.setJmsModules(createServerTypeResourcesJmsModules());
        return resources;
    }

    /**
     * Create a new WLSnapshotType object.
     *
     * @return created object
     */
    public WLSnapshotType createWLSnapshotType() {
        // Plain constructor; no lists are set up here.
        return new WLSnapshotType();
    }

    /**
     * Create a new JmsModules object.
     *
     * @return created object
     */
    public ServerType.Resources.JmsModules createServerTypeResourcesJmsModules() {
        ServerType.Resources.JmsModules jmsModules = new ServerType.Resources.JmsModules();
        jmsModules.setName("List of JMS Modules");
        return jmsModules;
    }

    /**
     * Create a new DataSourcePropertyType object.
     *
     * @return created object
     */
    public DataSourcePropertyType createDataSourcePropertyType() {
        return new DataSourcePropertyType();
    }

    /**
     * Create a new JDBCDataSourceType object.
     *
     * @return created object
     */
    public JDBCDataSourceType createJDBCDataSourceType() {
        return new JDBCDataSourceType();
    }

    /**
     * Create a new Resources object.
     *
     * @return created object
     */
    public SubDeploymentType.Resources createSubDeploymentTypeResources() {
        return new SubDeploymentType.Resources();
    }

    /**
     * Create a new ClusterType object.
     *
     * @return created object
     */
    public ClusterType createClusterType() {
        return new ClusterType();
    }

    /**
     * Create a new ServerType object.
     *
     * @return created object
     */
    public ServerType createServerType() {
        // Builds the whole server tree: machines, clusters, resources and virtual hosts. The four
        // setters do not depend on each other, so their order does not matter.
        ServerType serverType = new ServerType();
        serverType.setMachines(createServerTypeMachines());
        serverType.setClusters(createServerTypeClusters());
        serverType.setResources(createServerTypeResources());
        serverType.setVirtualHosts(createServerTypeVirtualHosts());
        return serverType;
    }

    /**
     * Create a new VirtualHostType object.
     *
     * @return created object
     */
    public VirtualHostType createVirtualHostType() {
        return new VirtualHostType();
    }

    /**
     * Create a new EjbLocalRefType object.
     *
     * @return created object
     */
    public EjbLocalRefType createEjbLocalRefType() {
        return new EjbLocalRefType();
    }

    /**
     * Create a new Queues object.
     *
     * @return created object
     */
    public SubDeploymentType.Resources.Queues createSubDeploymentTypeResourcesQueues() {
        return new SubDeploymentType.Resources.Queues();
    }

    /**
     * Create a new SubDeploymentType object.
     *
     * @return created object
     */
    public SubDeploymentType createSubDeploymentType() {
        // Plain constructor: the targets and resources of a sub-deployment are not set up here.
        return new SubDeploymentType();
    }

    /**
     * Create a new EjbLocalRefs object.
     *
     * @return created object
     */
    public EjbResType.EjbLocalRefs createEjbResTypeEjbLocalRefs() {
        EjbResType.EjbLocalRefs ejb_local_ref = new EjbResType.EjbLocalRefs();
        ejb_local_ref.setName("List of reference local EJBs");
        return ejb_local_ref;
    }

    /**
     * Create a new TargetType object.
     *
     * @return created object
     */
    public TargetType createTargetType() {
        return new TargetType();
    }

    /**
     * Create a new Modules object.
     *
     * @return created object
     */
    public EarAppType.Modules createEarAppTypeModules() {
        EarAppType.Modules modules = new EarAppType.Modules();
        modules.setName("List of modules");
        return modules;
    }

    /**
     * Create a new Clusters object.
     *
     * @return created object
     */
    public ServerType.Clusters createServerTypeClusters() {
        ServerType.Clusters clusters = new ServerType.Clusters();
        clusters.setName("List of clusters");
        return clusters;
    }

    /**
     * Create a new EnvEntryType object.
     *
     * @return created object
     */
    public EnvEntryType createEnvEntryType() {
        return new EnvEntryType();
    }

    /**
     * Create a new ServletType object.
     *
     * @return created object
     */
    public ServletType createServletType() {
        return new ServletType();
    }

    /**
     * Create a new EjbRefs object.
     *
     * @return created object
     */
    public EjbResType.EjbRefs createEjbResTypeEjbRefs() {
        EjbResType.EjbRefs ejb_ref = new EjbResType.EjbRefs();
        ejb_ref.setName("List of reference non local EJBs");
        return ejb_ref;
    }

    /**
     * Create a new SessionBeans object.
     *
     * @return created object
     */
    public EjbJarAppType.SessionBeans createEjbJarAppTypeSessionBeans() {
        EjbJarAppType.SessionBeans session_beans = new EjbJarAppType.SessionBeans();
        session_beans.setName("List of session beans");
        return session_beans;
    }

    /**
     * Create a new JdbcDataSources object.
     *
     * @return created object
     */
    public ResourceRefType.JdbcDataSources createResourceRefTypeJdbcDataSources() {
        ResourceRefType.JdbcDataSources jdbd_data_sources = new ResourceRefType.JdbcDataSources();
        // This name differs from the fallback "List of jdbc data sources" in
        // JdbcDataSources.getName; it is the one that reaches the XML.
        jdbd_data_sources.setName("List of reference jdbc data sources");
        return jdbd_data_sources;
    }

    /**
     * Create a new SubDeployments object.
     *
     * @return created object
     */
    public JMSModuleType.SubDeployments createJMSModuleTypeSubDeployments() {
        // No name is set; the JMSModuleType constructor names its own list instead.
        return new JMSModuleType.SubDeployments();
    }

    /**
     * Create a new EarAppType object.
     *
     * @return created object
     */
    public EarAppType createEarAppType() {
        // Only targets, modules and files are filled here; no reference lists are set on the EAR.
        EarAppType app = new EarAppType();
        app.setTargets(createEarAppTypeTargets());
        app.setModules(createEarAppTypeModules());
        app.setFiles(createEarAppTypeFiles());
        return app;
    }

    /**
     * Create a new Targets object.
     *
     * @return created object
     */
    public EjbJarAppType.Targets createEjbJarAppTypeTargets() {
        EjbJarAppType.Targets targets = new EjbJarAppType.Targets();
        targets.setName("List of targets");
        return targets;
    }

    /**
     * Create a new JdbcDatasources object.
     *
     * @return created object
     */
    public ServerType.Resources.JdbcDatasources createServerTypeResourcesJdbcDatasources() {
        ServerType.Resources.JdbcDatasources jdbcDatasources = new ServerType.Resources.JdbcDatasources();
        // Unlike the other list names, this one does not start with "List of".
        jdbcDatasources.setName("JDBC Datasources");
        return jdbcDatasources;
    }

    /**
     * Create a new EntityBeans object.
     *
     * @return created object
     */
    public EjbJarAppType.EntityBeans createEjbJarAppTypeEntityBeans() {
        EjbJarAppType.EntityBeans entity_beans = new EjbJarAppType.EntityBeans();
        entity_beans.setName("List of entity beans");
        return entity_beans;
    }

}
