/*
 * Builds a snapshot of a WebLogic domain's configuration by reading JMX MBeans through helpers
 * inherited from BaseSnapshot and copying their attributes into JAXB-annotated objects.
 * createSnapshot is the entry point. It calls one private builder each for machines, clusters,
 * virtual hosts, JDBC data sources and JMS modules, and attaches each returned list to a single
 * ServerType. The machine and cluster builders each rebuild the managed-server list and group
 * servers under their parent by comparing names. Multi-valued attributes such as JNDI names,
 * targets and driver properties are flattened into comma-separated strings.
 */
package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.ObjectName;

public class ServerSnapshot extends BaseSnapshot {
	public ServerSnapshot(String hostname, String portString, String username, String password, String protocol){
		super(hostname, portString, username, password, protocol);
	}
	/*
	 *	 Create snapshot of managed servers
	 */
	private List<ManagedServerType> createManagedServerSnapshot() throws Exception {
		// Configuration MBeans and runtime MBeans are fetched separately; the loop below joins
		// them on the server name.
		ObjectName[] servers = getServers();
		ObjectName[] serverRuntimes = getServerRuntimes();
		
		List<ManagedServerType> l = new ArrayList<ManagedServerType>();
		for (ObjectName server: servers) {
			ManagedServerType managedServer = new ManagedServerType();
			// Attribute names and setter names are listed in matching order, so adding an
			// attribute means adding its setter at the same position.
			copyMBeanProperties(server, "[Name,ListenPort]", managedServer, "[setName,setListenPort]");
			copyMBeanProperties(server, "Cluster/Name", managedServer, "setCluster");
			copyMBeanProperties(server, "Machine/Name", managedServer, "setMachine");
			// Scans every runtime for each server. A server with no runtime whose Name matches
			// keeps WeblogicVersion, State and health unset but is still added to the list.
			for (ObjectName serverRuntime:serverRuntimes){
				String name = (String)getObjectName(serverRuntime, "Name");
				if (name.equals(managedServer.getName())){
					copyMBeanProperties(serverRuntime, "[WeblogicVersion,State]",  managedServer, "[setWeblogicVersion,setState]");
					managedServer.setHealth(getObjectHealthState(serverRuntime));
				}
			}
			l.add(managedServer);
		}
		return l;
	}
	/*
	 *	Create snapshot of Machines
	 */
	private List<MachineType> createMachineSnapshot() throws Exception {
		List<MachineType> l = new ArrayList<MachineType>();
		// Builds its own fresh server list, so the ManagedServerType objects placed under machines
		// are separate instances from those placed under clusters.
		List<ManagedServerType> managedServerList = createManagedServerSnapshot();
		ObjectName domainConfig = getDomainConfig();
		ObjectName[] machines = getChildMBeans(domainConfig, "Machines");
		for (ObjectName machine:machines) {
			String machineName = (String)getObjectName(machine, "Name");
			MachineType m = new MachineType();
			m.setName(machineName);
			for (ManagedServerType s:managedServerList){
				// A server whose machine is null, or names a machine not among the domain's
				// Machines, ends up under no machine.
				if (machineName.equals(s.getMachine())) {
					m.getManagedServers().getManagedServer().add(s);
				}
			}
			l.add(m);
		}
		return l;
	}
	/*
	 *	Create snapshot of clusters
	 */
	private List<ClusterType> createClusterSnapshot() throws Exception {
		List<ClusterType> l = new ArrayList<ClusterType>();
		List<ManagedServerType> managedServerList = createManagedServerSnapshot();
		ObjectName domainConfig = getDomainConfig();
		ObjectName[] clusters = getChildMBeans(domainConfig, "Clusters");
		for (ObjectName cluster:clusters) {
			ClusterType c = new ClusterType();
			copyMBeanProperties(cluster,  
					"[Name,ClusterAddress,ClusterMessagingMode,ClusterType,ClusterBroadcastChannel,DefaultLoadAlgorithm,MigrationBasis,MulticastAddress,MulticastPort]",
					c,  
					"[setName,setClusterAddress,setClusterMessagingMode,setClusterType,setClusterBroadcastChannel,setDefaultLoadAlgorithm,setMigrationBasis,setMulticastAddress,setMulticastPort]");
			for (ManagedServerType s:managedServerList){
				// The cluster's Name must be non-null here; servers with no cluster, or an
				// unlisted one, are left out of every cluster.
				if (c.getName().equals(s.getCluster())) {
					c.getManagedServers().getManagedServer().add(s);
				}
			}
			l.add(c);
		}
		return l;
	}	
	/*
	 *	Create snapshot of virtual hosts
	 */
	private List<VirtualHostType> createVirtualHostSnapshot() throws Exception {
		List<VirtualHostType> l = new ArrayList<VirtualHostType>();
		ObjectName domainConfig = getDomainConfig();
		ObjectName[] virtualHosts = getChildMBeans(domainConfig, "VirtualHosts");
		for (ObjectName virtualHost:virtualHosts) {
			VirtualHostType h = new VirtualHostType();
			copyMBeanProperties(virtualHost, "[Name,NetworkAccessPoint,FrontendHost,FrontendHTTPPort]", h, "[setName,setNetworkAccessPoint,setFrontendHost,setFrontendHTTPPort]");
			// build virtual host names
			HashSet<String> hosts = new HashSet<String>();
			// The HashSet drops duplicate host names, but its iteration order is unspecified. So
			// {"a","b"} may join as "a,b" or "b,a", and the string can differ between runs with
			// unchanged configuration.
			copyMBeanProperties(virtualHost, "VirtualHostNames", hosts, "addAll");
			StringBuffer sb = new StringBuffer();
			for (String s: hosts){
				if (sb.length() == 0) {
					sb.append(s);
				}else {
					sb.append("," + s);
				}
			}
			hosts.clear();
			h.setVirtualHostNames(sb.toString());
			// Virtual host targets stay as structured TargetType entries, unlike the JDBC targets
			// below, which are flattened to text.
			h.getTarget().addAll(getMBeanTargets(virtualHost));
			l.add(h);
		}
		return l;
	}
	/*
	 *	Create snapshot of JDBC datasources
	 */
	private List<JDBCDataSourceType> createJDBCDataSourceSnapshot() throws Exception {
		List<JDBCDataSourceType> l = new ArrayList<JDBCDataSourceType>();
		ObjectName domainConfig = getDomainConfig();
		ObjectName[] jdbcDataSources = getChildMBeans(domainConfig, "JDBCSystemResources");
		for (ObjectName jdbcDataSource: jdbcDataSources){
			JDBCDataSourceType jdbc = new JDBCDataSourceType();
			copyMBeanProperties(jdbcDataSource, "Name", jdbc, "setName");
			
			// build JNDI names
			HashSet<String> jndiNames = new HashSet<String>();
			copyMBeanProperties(jdbcDataSource, "JDBCResource/JDBCDataSourceParams/JNDINames", jndiNames, "addAll");
			StringBuffer sb = new StringBuffer();
			for (String s: jndiNames){
				if (sb.length() == 0) {
					sb.append(s);
				}else {
					sb.append("," + s);
				}
			}
			jndiNames.clear();
			jdbc.setJNDIName(sb.toString());
			// build targets
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			for (TargetType t: getMBeanTargets(jdbcDataSource)){
				treeMap.put(t.getName(), t.getType());
			}
			// The buffer is reused; without this reset the targets string would start with the
			// JNDI names already appended.
			sb.setLength(0);
			for (Map.Entry<String, String> pair : treeMap.entrySet()) {
				if (sb.length() == 0) {
					sb.append("name=" + pair.getKey() + " " + "type=" + pair.getValue());
				}else {
					sb.append(", " + "name=" + pair.getKey() + " " + "type=" + pair.getValue());
				}
			   
			}
			jdbc.setTargets(sb.toString());
			
			copyMBeanProperties(jdbcDataSource,"JDBCResource/JDBCDriverParams/[Url,DriverName]", jdbc,"[setUrl,setDriverName]");
		
			ObjectName[] properties = getChildMBeans(jdbcDataSource, "JDBCResource/JDBCDriverParams/Properties/Properties");
			// build properties				
			treeMap.clear();
			for (ObjectName property: properties ){
				DataSourcePropertyType p = new DataSourcePropertyType();
				copyMBeanProperties(property,"[Name, Value]", p, "[setName,setValue]");
				treeMap.put(p.getName(), p.getValue());
			}
			sb.setLength(0);
			// Properties come out sorted by name, for example "name=p1 value=v1, name=p2
			// value=v2", with a duplicated name keeping its last value.
			for (Map.Entry<String, String> pair : treeMap.entrySet()) {
				if (sb.length() == 0) {
					sb.append("name=" + pair.getKey() + " " + "value=" + pair.getValue());
				}else {
					sb.append(", " + "name=" + pair.getKey() + " " + "value=" + pair.getValue());
				}
			   
			}
			jdbc.setProperties(sb.toString());
			
			copyMBeanProperties(jdbcDataSource, 
					"JDBCResource/JDBCConnectionPoolParams/[InitialCapacity,MaxCapacity,CapacityIncrement, StatementCacheType, StatementCacheSize]", 
					jdbc, 
					"[setInitialCapacity,setMaxCapacity, setCapacityIncrement,setStatementCacheType, setStatementCacheSize]"
			);
			l.add(jdbc);
		}
		return l;
	}
	/*
	 *	Create snapshot of JMS modules
	 */
	private List<JMSModuleType> createJMSModuleSnapshot()throws Exception {
		List<JMSModuleType> l = new ArrayList<JMSModuleType>();
		ObjectName domainConfig = getDomainConfig();
		ObjectName[] jmsResources = getChildMBeans(domainConfig, "JMSSystemResources");
		for (ObjectName jmsResource: jmsResources){
			JMSModuleType jmsModule = new JMSModuleType();
			copyMBeanProperties(jmsResource, "Name", jmsModule, "setName");
			// Queues and topics are first gathered for the whole module, then handed to
			// sub-deployments by matching SubDeploymentName. A queue or topic whose sub-deployment
			// name matches none is not written out anywhere.
			ObjectName[] queues =  getChildMBeans(jmsResource, "JMSResource/Queues");
			List<QueueType> lQueues = new ArrayList<QueueType>();
			for (ObjectName queue: queues){
				QueueType q;
				q = new QueueType();
				copyMBeanProperties(queue, "[Name,JNDIName,SubDeploymentName]", q, "[setName,setJNDIName,setSubDeploymentName]");
				lQueues.add(q);
			}
			
			ObjectName[] topics =  getChildMBeans(jmsResource, "JMSResource/Topics");
		    List<TopicType> lTopics = new ArrayList<TopicType>();
			for (ObjectName topic: topics){
				TopicType t;
				t = new TopicType();
				copyMBeanProperties(topic, "[Name,JNDIName,SubDeploymentName]", t, "[setName,setJNDIName,setSubDeploymentName]");
				lTopics.add(t);
			}
			
			ObjectName[] subDeployments = getChildMBeans(jmsResource,  "SubDeployments"); 
			for (ObjectName subDeployment: subDeployments){
				SubDeploymentType subType = new SubDeploymentType();
				copyMBeanProperties(subDeployment,  "Name", subType, "setName");
				// Each sub-deployment's own targets are copied before its queues and topics are
				// attached; the constructor has already created the target and resource
				// containers.
				subType.getTargets().getTarget().addAll(getMBeanTargets(subDeployment));
				for (QueueType q:lQueues){
					if (subType.getName().equals(q.getSubDeploymentName())){
						subType.resources.getQueues().getQueue().add(q);
					}
				}
				for (TopicType t:lTopics){
					if (subType.getName().equals(t.getSubDeploymentName())){
						subType.resources.getTopics().getTopic().add(t);
					}
				}
				jmsModule.getSubDeployments().getSubDeployment().add(subType);
			}
			l.add(jmsModule);
		}

		return l;
	}
	
	@Override
	public Object createSnapshot(ObjectName obj)throws Exception {
		// ServerType's own fields start null, so the chained getters below need the factory-made
		// instance to have its machines, clusters, virtual-hosts and resources containers already
		// set. Each builder queries the domain independently, and any exception aborts the whole
		// snapshot.
		ServerType serverType = new ObjectFactory().createServerType();
		serverType.getMachines().getMachine().addAll(createMachineSnapshot());
		serverType.getClusters().getCluster().addAll(createClusterSnapshot());
		serverType.getVirtualHosts().getVirtualHost().addAll(createVirtualHostSnapshot());
		serverType.getResources().getJdbcDatasources().getJdbcDatasource().addAll(createJDBCDataSourceSnapshot());
		serverType.getResources().getJmsModules().getJmsModule().addAll(createJMSModuleSnapshot());
		return serverType;
	}
}
