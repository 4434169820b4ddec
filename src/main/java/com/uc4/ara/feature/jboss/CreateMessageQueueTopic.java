/*
 * Creates a JMS queue or topic on a JBoss server by filling in a deployment template through the
 * inherited mgtView and applying it. run reads a parameter file plus a companion ".xml" file
 * holding the security configuration, hands the connection settings over, and passes both to
 * createMQT. createMQT checks for an existing "-service.xml" deployment and then creates the
 * object, refuses, or deletes and recreates it. setTemplateInfo maps the positional parameters
 * onto template properties; if filling or applying fails, it reapplies the old component's
 * settings through restoreMessageQueueTopic before rethrowing.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import org.jboss.deployers.spi.management.KnownComponentTypes;
import org.jboss.managed.api.ComponentType;
import org.jboss.managed.api.DeploymentTemplateInfo;
import org.jboss.managed.api.ManagedComponent;
import org.jboss.managed.api.ManagedProperty;
import org.jboss.metatype.api.values.SimpleValueSupport;

public class CreateMessageQueueTopic extends AbstractJbossFeature {

	/**
	 * Returns 0 on success and 2 when createMQT refuses an existing object; exceptions are not
	 * caught here. Following printUsage, args[1] is the input file name and args[2] and args[3]
	 * are the username and password.
	 */
	public int run(final String[] args) throws Exception {
		int ret = 0;
		boolean failF = true;
		String []inputParams = inputFileRead(args[1]);
		// The first three input-file values and the command-line credentials are set before
		// createMQT makes any management call.
		setInitParams(inputParams[0], inputParams[1], inputParams[2], args[2], args[3]);
		String strSecConfig = readFileAsClob(args[1]+".xml");
		// Doubled quotes collapse to one, so ""x"" becomes "x". A file that ends up as a single
		// quote character is passed on as an empty string, which means no security configuration.
		strSecConfig = strSecConfig.replaceAll("\"\"", "\"").trim();
		dbgMsg("File content: "+strSecConfig);
        failF = createMQT(inputParams, strSecConfig.equals("\"") ? "" : strSecConfig);
        
        if (!failF)
        	ret = 2;
        
        return ret;
        
	}

	/**
	 * Positional input: args[4] is the JNDI name and deployment base name, args[5] is "Queue" or
	 * "Topic", args[7] "yes" means fail if it exists, and args[8] "yes" means replace it. Returns
	 * false only for the fail case.
	 */
	protected boolean createMQT(final String[] args, String securityConfig) throws Exception	{

		ComponentType type = null;
		ManagedComponent jmsObject = null;
		final String fileExt = "-service.xml";
		boolean deleteCheck = false;
	
		// The deployment is looked up as the JNDI name plus "-service.xml", so "queue/A" is
		// checked as "queue/A-service.xml".
		if (!checkForDeployment(args[4]+fileExt)) {
			setTemplateInfo(args,securityConfig, jmsObject);
			return true;
		}
		logMsg("JMS object already exists");
		// args[7] wins over args[8]: with both "yes", false is returned and nothing is deleted.
		// With neither "yes", the existing object is left as it is and true is returned.
		if (args[7].equalsIgnoreCase("yes")) {
			return false;
		} else if(args[8].equalsIgnoreCase("yes")) {
			if (args[5].equals("Queue"))
				type = KnownComponentTypes.JMSDestination.Queue.getType();
			else if (args[5].equals("Topic"))
				type = KnownComponentTypes.JMSDestination.Topic.getType();
			// The old component is fetched before deleteDs removes it, so setTemplateInfo can
			// restore it on failure. An unknown kind leaves type null, and then no restore is
			// possible.
			if (type != null)
				jmsObject = mgtView.getComponent(args[4], type);
			deleteDs(args[4], "yes", "service");
			dbgMsg("JMS removed");
			setTemplateInfo(args, securityConfig, jmsObject);
		}

		return true;
		
	}


	/**
	 * Mapping: args[3] name, args[4] JNDI name, args[6] clustered, args[9] to args[17] optional
	 * tuning values; blank ones keep the template default. Numeric fields go through new Long or
	 * new Integer, so text such as "abc" throws NumberFormatException, which the catch below
	 * handles.
	 */
	protected void setTemplateInfo(final String[] args,String securityConfig,ManagedComponent existingDatasource)throws Exception {
		
		DeploymentTemplateInfo info = null;
		ComponentType type = null;
		ManagedComponent jmsObject = null;
		// Only the exact strings "Queue" and "Topic" pick a template. Any other value leaves info
		// null, so nothing is applied and the lookup below logs a failure.
		if (args[5].equals("Queue")) {
			info = mgtView.getTemplate("QueueTemplate");
		} else if(args[5].equals("Topic")) {
			info = mgtView.getTemplate("TopicTemplate");
		}
		dbgMsg("info in setTemplateInfo: "+info);
		try {
			if (null != info) {
				((ManagedProperty) info.getProperties().get("name")).setValue(SimpleValueSupport.wrap(args[3]));
				((ManagedProperty) info.getProperties().get("JNDIName")).setValue(SimpleValueSupport.wrap(args[4]));
				// Anything other than "yes" in any case, including an empty value, sets clustered
				// to false.
				if (args[6].equalsIgnoreCase("Yes"))
					((ManagedProperty) info.getProperties().get("clustered")).setValue(SimpleValueSupport.wrap(Boolean.TRUE));
				else
					((ManagedProperty) info.getProperties().get("clustered")).setValue(SimpleValueSupport.wrap(Boolean.FALSE));

				if ((args[9] != null) && (args[9].length() != 0))
					((ManagedProperty) info.getProperties().get("downCacheSize")).setValue(SimpleValueSupport.wrap(new Long(args[9])));

				if ((args[10] != null) && (args[10].length() != 0))
					((ManagedProperty) info.getProperties().get("fullSize")).setValue(SimpleValueSupport.wrap(new Long(args[10])));

				if ((args[11] != null) && (args[11].length() != 0))
					((ManagedProperty) info.getProperties().get("maxDeliveryAttempts")).setValue(SimpleValueSupport.wrap(new Integer(args[11])));

				if ((args[12] != null) && (args[12].length() != 0))
					((ManagedProperty) info.getProperties().get("maxSize")).setValue(SimpleValueSupport.wrap(new Integer(args[12])));

				if ((args[13] != null) && (args[13].length() != 0))
					((ManagedProperty) info.getProperties().get("pageSize")).setValue(SimpleValueSupport.wrap(new Long(args[13])));

				if ((args[14] != null) && (args[14].length() != 0))
					((ManagedProperty) info.getProperties().get("redeliveryDelay")).setValue(SimpleValueSupport.wrap(new Long(args[14])));

				if ((args[15] != null) && (args[15].length() != 0))
					((ManagedProperty) info.getProperties().get("DLQ")).setValue(SimpleValueSupport.wrap(args[15]));

				if ((args[16] != null) && (args[16].length() != 0))
					((ManagedProperty) info.getProperties().get("expiryQueue")).setValue(SimpleValueSupport.wrap(args[16]));

				if ((args[17] != null) && (args[17].length() != 0))
					((ManagedProperty) info.getProperties().get("serverPeer")).setValue(SimpleValueSupport.wrap(args[17]));
				dbgMsg("securityConfig"+securityConfig);
				if ((securityConfig != null) && (securityConfig.length() != 0))
					((ManagedProperty) info.getProperties().get("securityConfig")).setValue(SimpleValueSupport.wrap(securityConfig));
				mgtView.applyTemplate(args[4], info);
			}
		} catch (Exception e) {
			// Any failure while filling or applying restores the captured old component, if there
			// is one. The exception is rethrown whether or not the restore worked.
			if (null != existingDatasource) {
				restoreMessageQueueTopic(args,existingDatasource);
			}
			throw new RuntimeException("Failed create & update JMS object", e);
		}

		// Creation is confirmed by a fresh lookup. A missing component is only logged and does not
		// change what the method returns.
		if (args[5].equals("Queue")){
			type = KnownComponentTypes.JMSDestination.Queue.getType();
			jmsObject = mgtView.getComponent(args[4], type);
		}
		else if (args[5].equals("Topic")){
			type = KnownComponentTypes.JMSDestination.Topic.getType();
			jmsObject = mgtView.getComponent(args[4], type);
		}
		if(jmsObject!=null){
			logMsg("Queue or Topic created successfully");
		} else {
			logMsg("Failed to create Queue or Topic");
		}

	}
	/**
	 * Rebuilds a template from the old component's current property values, picking the template
	 * by the component's subtype, and reapplies it. Values are copied as MetaValues without
	 * rewrapping.
	 */
	protected void restoreMessageQueueTopic(final String[] args, final ManagedComponent existingDatasource) throws Exception{

		DeploymentTemplateInfo info = null;
		dbgMsg("existingDatasource.getType().getSubtype(): "+existingDatasource.getType().getSubtype());
		if(existingDatasource.getType().getSubtype().equals("Queue")) {
			info = mgtView.getTemplate("QueueTemplate");
		} else if(existingDatasource.getType().getSubtype().equals("Topic")) {
			info = mgtView.getTemplate("TopicTemplate");
		}
		dbgMsg("info: "+info);
		if( null != info) {
			((ManagedProperty)info.getProperties().get("name")).setValue(existingDatasource.getProperty("name").getValue());
			((ManagedProperty)info.getProperties().get("JNDIName")).setValue(existingDatasource.getProperty("JNDIName").getValue());
			((ManagedProperty)info.getProperties().get("clustered")).setValue(existingDatasource.getProperty("clustered").getValue());
			// From here through pageSize, a property is copied only when its current value is
			// non-null.
			if ((existingDatasource.getProperty("downCacheSize").getValue() != null))
				((ManagedProperty)info.getProperties().get("downCacheSize")).setValue(existingDatasource.getProperty("downCacheSize").getValue());

			if ((existingDatasource.getProperty("fullSize").getValue() != null))
				((ManagedProperty)info.getProperties().get("fullSize")).setValue(existingDatasource.getProperty("fullSize").getValue());

			if ((existingDatasource.getProperty("maxDeliveryAttempts").getValue() != null))
				((ManagedProperty)info.getProperties().get("maxDeliveryAttempts")).setValue(existingDatasource.getProperty("maxDeliveryAttempts").getValue());

			if ((existingDatasource.getProperty("maxSize").getValue() != null))
				((ManagedProperty)info.getProperties().get("maxSize")).setValue(existingDatasource.getProperty("maxSize").getValue());

			if ((existingDatasource.getProperty("pageSize").getValue() != null))
				((ManagedProperty)info.getProperties().get("pageSize")).setValue(existingDatasource.getProperty("pageSize").getValue());

			// From here on the test is whether the property exists, so a present property with a
			// null value is still copied.
			if ((existingDatasource.getProperty("redeliveryDelay")!= null))
				((ManagedProperty)info.getProperties().get("redeliveryDelay")).setValue(existingDatasource.getProperty("redeliveryDelay").getValue());

			if ((existingDatasource.getProperty("DLQ") != null))
				((ManagedProperty)info.getProperties().get("DLQ")).setValue(existingDatasource.getProperty("DLQ").getValue());

			if ((existingDatasource.getProperty("expiryQueue") != null))
				((ManagedProperty)info.getProperties().get("expiryQueue")).setValue(existingDatasource.getProperty("expiryQueue").getValue());

			if ((existingDatasource.getProperty("serverPeer") != null))
				((ManagedProperty)info.getProperties().get("serverPeer")).setValue(existingDatasource.getProperty("serverPeer").getValue());

			if ((existingDatasource.getProperty("securityConfig") != null))
				((ManagedProperty)info.getProperties().get("securityConfig")).setValue(existingDatasource.getProperty("securityConfig").getValue());

			// Reapplied under args[4], the same name the failed attempt used.
			mgtView.applyTemplate(args[4],info);
		}

	}
	/**
	 * args[0] is handed to loadJarsIntoClasspath before any instance is built. Output looks like
	 * "ret2".
	 */
	public static void main(String[] args) throws Exception {
		JbossUtil.loadJarsIntoClasspath(args[0]);
		CreateMessageQueueTopic run = new CreateMessageQueueTopic();
		int ret = run.run(args); 
		System.out.println("ret"+ret);
	}

	/**
	 * Exactly four parameters, matching printUsage: a placeholder, the input file, the username
	 * and the password.
	 */
	public int getMinParams() {
		return 4;
	}

	public int getMaxParams() {
		return 4;
	}

	public void printUsage() {
		FeatureUtil.logMsg("CreateMessageQueueTopic Command:");
		FeatureUtil.logMsg("CreateMessageQueueTopic dummy <inputFilename> <username> <password>");
	}

}
