/*
 * Creates a JBoss data source of kind NoTx or LocalTx by filling in a management template and
 * applying it through the inherited mgtView. run reads the parameter file, takes the data source's
 * own credentials from the command line, and calls createTxds. createTxds checks for an existing
 * "-ds.xml" deployment and then creates the data source, refuses, or deletes and recreates it.
 * setTemplateInfo maps positional parameters onto template properties and parses connection
 * properties into a map; on failure, restoreDatasource reapplies the old component's settings
 * before the error is rethrown.
 */
package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jboss.deployers.spi.management.KnownComponentTypes;
import org.jboss.managed.api.ComponentType;
import org.jboss.managed.api.DeploymentTemplateInfo;
import org.jboss.managed.api.ManagedComponent;
import org.jboss.managed.api.ManagedProperty;
import org.jboss.metatype.api.values.MetaValue;
import org.jboss.metatype.api.values.SimpleValueSupport;

public class CreateTxDatasource extends AbstractJbossFeature {
	/**
	 * Appended to the JNDI name for the existence check, so "jdbc/X" is checked as
	 * "jdbc/X-ds.xml".
	 */
	protected static final String fileExt = "-ds.xml";
	public int run(final String[] args) throws Exception {

		int ret = 0;
		boolean failF = true ;
        String[] inputParams = inputFileRead(args[1]); //reads the input file to get the data source parameters
        // These credentials belong to the data source itself; args[2] and args[3] are the
        // management login.
        String dsUserName = args[4];
        String dsPassword = args[5];
        
        setInitParams(inputParams[0], inputParams[1], inputParams[2], args[2], args[3]);
        // false only when the data source exists and the fail flag is set, which gives exit code
        // 2.
        failF = createTxds(inputParams, dsUserName, dsPassword);
        if (!failF)
        	ret = 2;
        
        return ret;
        
	}

	/**
	 * Positional input: args[3] is the JNDI name, args[4] "yes" means fail if it exists, and
	 * args[5] "yes" means replace it. args[4] wins when both are "yes"; with neither, the existing
	 * data source is left alone and true is returned.
	 */
	protected boolean createTxds(final String[] args, String dsUserName, String dsPassword) throws Exception	{
		ComponentType type = null;
		ManagedComponent datasource = null;
		final File backup = null;

		if (!checkForDeployment(args[3]+fileExt)) {
			setTemplateInfo(args, datasource, dsUserName, dsPassword);
			return true;
		}
		logMsg("Data source already exists");
		if (args[4].equalsIgnoreCase("yes")) {
			return false;
		} else if(args[5].equalsIgnoreCase("yes")) {
			// The old component is tried as NoTx first, then as LocalTx, and kept for a restore
			// before deleteDs runs. If neither lookup finds it, no restore happens.
			datasource = mgtView.getComponent(args[3], KnownComponentTypes.DataSourceTypes.NoTx.getType());
			if (datasource == null)
				datasource = mgtView.getComponent(args[3], KnownComponentTypes.DataSourceTypes.LocalTx.getType());
			deleteDs(args[3], "yes", "ds");
			dbgMsg("Data source removed");
			setTemplateInfo(args, datasource, dsUserName, dsPassword);
		}
		
		return true;
		
	}

	/**
	 * Mapping: args[6] kind, args[7] driver class, args[8] type mapping, args[9] connection URL,
	 * args[10] and args[11] max and min pool size, args[12] connection properties. A kind other
	 * than "NoTx" or "LocalTx" leaves info null, so nothing is applied.
	 */
	protected void setTemplateInfo(final String[] args, final ManagedComponent existingDatasource, String dsUserName, String dsPassword)throws Exception {

		DeploymentTemplateInfo info = null;
		ComponentType type = null;
		ManagedComponent datasource = null;
		boolean deleteCheck = false;
		
		if (args[6].equals("NoTx")){
			info = mgtView.getTemplate("NoTxDataSourceTemplate");	
		}
		else if (args[6].equals("LocalTx")){
			info = mgtView.getTemplate("LocalTxDataSourceTemplate");	
		}
		try {
			if (null != info) {
				((ManagedProperty)info.getProperties().get("jndi-name")).setValue(SimpleValueSupport.wrap(args[3]));
				((ManagedProperty)info.getProperties().get("driver-class")).setValue(SimpleValueSupport.wrap(args[7]));
				((ManagedProperty)info.getProperties().get("connection-url")).setValue(SimpleValueSupport.wrap(args[9]));
				if((args[10] != null) && (args[10].length() != 0)) {}
				((ManagedProperty)info.getProperties().get("type-mapping")).setValue(SimpleValueSupport.wrap(args[8]));
				if((dsUserName != null) && (dsUserName.length() != 0))
					((ManagedProperty)info.getProperties().get("user-name")).setValue(SimpleValueSupport.wrap(dsUserName));
				if((dsPassword != null) && (dsPassword.length() != 0))
					((ManagedProperty)info.getProperties().get("password")).setValue(SimpleValueSupport.wrap(dsPassword));
				// A pool size that is not an integer makes new Integer throw, which is handled by
				// the catch below.
				if((args[10] != null) && (args[10].length() != 0))
					((ManagedProperty)info.getProperties().get("max-pool-size")).setValue(SimpleValueSupport.wrap(new Integer(args[10])));
				if((args[11] != null) && (args[11].length() != 0))
					((ManagedProperty)info.getProperties().get("min-pool-size")).setValue(SimpleValueSupport.wrap(new Integer(args[11])));
				dbgMsg("args[12].indexOf(=): "+args[12].indexOf("="));
                if ((args[12] != null) && (args[12].length() != 0)){ 
            		// The test is indexOf > 0, so a value that starts with "=", such as "=x", or
            		// has no "=" at all is rejected. The RuntimeException goes to the catch below.
            		if (args[12].indexOf("=")>0) {
                		HashMap<String,String> txConnProps = new HashMap<String,String>();
                        int mid2 = args[12].lastIndexOf("=");
                    	ArrayList<String> tempList = JbossUtil.splitString(args[12]);
                        
                        for (final Iterator<String> list = tempList.iterator(); list.hasNext();) {
                            final String pair = (list.next()).toString();
							dbgMsg("pair: "+pair);
                            // Each pair splits at its first "=", so "a=b=c" gives key "a" and
                            // value "b=c". Key and value are trimmed, and a repeated key keeps its
                            // later value.
                            mid2 = pair.indexOf("=");
                            String key = pair.substring(0, mid2);
                            // A pair with no "=" gives mid2 = -1, and substring then throws; that
                            // is also caught below.
                            String value = pair.substring(mid2+1, pair.length());
                            txConnProps.put(key.trim(), value.trim());
                        }
						dbgMsg("xaPropValues: "+txConnProps);
                        // The parsed map becomes a MetaValue so it can be set as the template's
                        // connection-properties value.
                        final MetaValue metaValue = compositeValueMap(txConnProps);
                        ((ManagedProperty)info.getProperties().get("connection-properties")).setValue(metaValue);
            		}
            		else {
                   	 	throw new RuntimeException("Connection Properties are not valid. Data source create & update failed");
            		}	
                }
				mgtView.reload();
				mgtView.applyTemplate(args[3], info);
			}
		} catch (Exception e) {
			// After a restore, the component is looked up under the old type only to log that the
			// restore happened. The failure is always rethrown.
			if (null != existingDatasource) {
				restoreDatasource(args,existingDatasource);
				datasource=mgtView.getComponent(args[3], existingDatasource.getType());
			}
			if(datasource!=null) {
				dbgMsg("Data source restored successfully");
			}
			throw new RuntimeException("Failed to create & update data source", e);
		}

		dbgMsg("Data source create/update:before: "+datasource);
		// Creation is confirmed by looking the component up under the type chosen by args[6]. A
		// missing component is only logged.
		if (args[6].equals("NoTx")){
			dbgMsg("NoTx");
			type = KnownComponentTypes.DataSourceTypes.NoTx.getType();
			datasource = mgtView.getComponent(args[3], type);

		}
		else if (args[6].equals("LocalTx")){
			dbgMsg("LocalTx");
			type = KnownComponentTypes.DataSourceTypes.LocalTx.getType();
			datasource = mgtView.getComponent(args[3], type);

		}
		dbgMsg("Data source create/update: "+datasource);
		if(datasource!=null){
			logMsg("Created data source successfully");
		} else {
			logMsg("Failed to create data source");
		}

	}
	/**
	 * Picks the template from the old component's subtype and copies its current values without
	 * rewrapping them, then applies it under args[3].
	 */
	protected void restoreDatasource(final String[] args, final ManagedComponent existingDatasource) throws Exception{

		DeploymentTemplateInfo info = null;
		dbgMsg("existingDatasource.getType().getSubtype(): "+existingDatasource.getType().getSubtype());
		if(existingDatasource.getType().getSubtype().equals("NoTx")) {
			info = mgtView.getTemplate("NoTxDataSourceTemplate");
		} else if(existingDatasource.getType().getSubtype().equals("LocalTx")) {
			info = mgtView.getTemplate("LocalTxDataSourceTemplate");
		}
		dbgMsg("info: "+info);
		if( null != info) {
			((ManagedProperty)info.getProperties().get("jndi-name")).setValue(existingDatasource.getProperty("jndi-name").getValue());
			((ManagedProperty)info.getProperties().get("driver-class")).setValue(existingDatasource.getProperty("driver-class").getValue());
			((ManagedProperty)info.getProperties().get("connection-url")).setValue(existingDatasource.getProperty("connection-url").getValue());
			// type-mapping is copied whether or not its value is null; the properties below are
			// copied only when their value is non-null.
			if((existingDatasource.getProperty("type-mapping").getValue() != null)) {}
			((ManagedProperty)info.getProperties().get("type-mapping")).setValue(existingDatasource.getProperty("type-mapping").getValue());
			if((existingDatasource.getProperty("user-name").getValue() != null))
				((ManagedProperty)info.getProperties().get("user-name")).setValue(existingDatasource.getProperty("user-name").getValue());
			if((existingDatasource.getProperty("password").getValue() != null))
				((ManagedProperty)info.getProperties().get("password")).setValue(existingDatasource.getProperty("password").getValue());
			if((existingDatasource.getProperty("max-pool-size").getValue() != null))
				((ManagedProperty)info.getProperties().get("max-pool-size")).setValue(existingDatasource.getProperty("max-pool-size").getValue());
			if((existingDatasource.getProperty("min-pool-size").getValue() != null))
				((ManagedProperty)info.getProperties().get("min-pool-size")).setValue(existingDatasource.getProperty("min-pool-size").getValue());
			if((existingDatasource.getProperty("connection-properties").getValue() != null))
				((ManagedProperty)info.getProperties().get("connection-properties")).setValue(existingDatasource.getProperty("connection-properties").getValue());
			
			mgtView.applyTemplate(args[3],info);
		}

	}

	/**
	 * args[0] is handed to loadJarsIntoClasspath before any instance is built. Output looks like
	 * "ret 2".
	 */
	public static void main(String[] args) throws Exception {
		JbossUtil.loadJarsIntoClasspath(args[0]);
		CreateTxDatasource run = new CreateTxDatasource();
		int ret = run.run(args); 
		System.out.println("ret "+ret);
	}

	/**
	 * Exactly six parameters, matching printUsage: a placeholder, the input file, the management
	 * username and password, then the data source username and password.
	 */
	public int getMinParams() {
		return 6;
	}

	public int getMaxParams() {
		return 6;
	}

	public void printUsage() {
		FeatureUtil.logMsg("CreateTxDatasource Command:");
		FeatureUtil.logMsg("CreateTxDatasource dummy <inputFilename> <username> <password> <Datasource-username> <Datasource-password>");
		
	}

}
