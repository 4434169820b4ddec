package com.uc4.ara.feature.jboss;

import com.uc4.ara.feature.FeatureUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jboss.deployers.spi.management.KnownComponentTypes;
import org.jboss.deployers.spi.management.deploy.DeploymentProgress;
import org.jboss.managed.api.ComponentType;
import org.jboss.managed.api.DeploymentTemplateInfo;
import org.jboss.managed.api.ManagedComponent;
import org.jboss.managed.api.ManagedProperty;
import org.jboss.metatype.api.values.MetaValue;
import org.jboss.metatype.api.values.SimpleValueSupport;

/**
 * Feature that creates an XA data source from a parameter file. The admin credentials and the data
 * source credentials come from the command line. It returns 2 only when the data source already
 * exists and the fail flag is "yes".
 */
public class CreateXADatasource extends AbstractJbossFeature {
		
	/**
	 * main method for the feature.
	 */
	public int run(String[] args) throws Exception {
		int ret = 0;
		boolean failF = true;

		/*
		 * parameter file path, new data source user & password given as arguments 
		 * 4=dsUser 5=dsPassword given as arguments***/
		String[] inputParams = inputFileRead(args[1]);
		final String dsUserName = args[4];
		final String dsPassword = args[5];

		/**
		 * indexes 0=jar path 1=host 2=port 3=user 4=password
		 */
		setInitParams(inputParams[0], inputParams[1], inputParams[2], args[2], args[3]);
		// createds returns false only in the "exists and fail flag is yes" case. Every other
		// outcome returns true or throws.
		failF = createds(inputParams, dsUserName, dsPassword);
			     
		if (!failF) {
			ret = 2;
		}
		return ret;
	}
	
	/**
	 * method to create or modify data source
	 * args[0]  = file_path , args[1] = jb_version , args[2] = jb_folder  , args[3] = ds_name , args[4] = fail , args[5] = act_on_exist
	 * @param args
	 * @return
	 * @throws Exception
	 */
	protected boolean createds(String[] args, String dsUserName, String dsPassword) throws Exception {
		
		ComponentType type = null;
		ManagedComponent datasource = null;
		String fileExt = "-ds.xml";
		boolean deleteCheck = false;
		// Existence is checked by deployment name, e.g. "MyDS" is looked up as "MyDS-ds.xml".
		// datasource is still null here, so a failure inside setTemplateInfo is rethrown without
		// any restore.
		if (!checkForDeployment(args[3] + fileExt)) {
				setTemplateInfo(args, datasource, dsUserName, dsPassword);
				return true;
		} else {
			logMsg("Data source already exists");
			// The fail flag is checked before act_on_exist, so when both are "yes" the existing
			// source is kept and false is returned. When neither is "yes", nothing changes and
			// true is returned.
			if (args[4].equalsIgnoreCase("yes")) {
				return false;
			} else if (args[5].equalsIgnoreCase("yes")) {
				// deleteDs either returns true or throws, so recreation follows whenever it
				// returns.
				type = KnownComponentTypes.DataSourceTypes.XA.getType();
				datasource = mgtView.getComponent(args[3], type);
				deleteCheck = deleteDs(args[3]);
				if (deleteCheck == true) {
					dbgMsg("Data source removed");
					setTemplateInfo(args, datasource, dsUserName, dsPassword);
				}
			}
		}
		return true;		
    }
	
	
	
	/**
	 * method to create/update data source with the given details of the input parameters
	 */
	protected void setTemplateInfo(String[] args, ManagedComponent existingDatasource, String dsUserName, String dsPassword) throws Exception {

		for(int i=0; i<args.length; i++){
			dbgMsg(" Index "+i+" value: "+args[i]);
		}		
		
		DeploymentTemplateInfo info = null;
		ComponentType type = null;
		ManagedComponent datasource=null;
		// If the template is missing, nothing is applied and no exception is raised. Only the
		// final lookup below reports the failure.
		info = mgtView.getTemplate("XADataSourceTemplate");
		
		try {
			
			// Parameter file indexes used here: 3 name and JNDI name, 7 XA class, 8 type mapping,
			// 9 URL property, 10 max pool, 11 min pool, 12 XA properties. The file needs at least
			// 13 entries.
			if (null != info) {
				((ManagedProperty) info.getProperties().get("jndi-name")).setValue(SimpleValueSupport.wrap(args[3]));
				((ManagedProperty) info.getProperties().get("xa-datasource-class")).setValue( SimpleValueSupport.wrap(args[7]));
				
				// A null or empty optional value is skipped, which leaves the template's own value
				// in place.
				if ((args[8]!= null) && (args[8].length() != 0)) {
				 ((ManagedProperty) info.getProperties().get("type-mapping")).setValue(SimpleValueSupport.wrap(args[8]));
				}
				if ((args[9]!= null) && (args[9].length() != 0)) {
				 ((ManagedProperty) info.getProperties().get("url-property")).setValue( SimpleValueSupport.wrap(args[9]));
				}
				if (dsUserName != null && dsUserName.length() != 0) {
					((ManagedProperty) info.getProperties().get("user-name")).setValue( SimpleValueSupport.wrap(dsUserName));
				}
				if (dsPassword != null && dsPassword.length() != 0) {
					((ManagedProperty) info.getProperties().get("password")).setValue( SimpleValueSupport.wrap(dsPassword));
				}
				// A non-numeric pool size makes the Integer constructor throw. The catch below
				// wraps that error.
				if ((args[10] != null)  && (args[10].length() != 0)) {
					((ManagedProperty) info.getProperties().get("max-pool-size")).setValue(SimpleValueSupport.wrap(new Integer( args[10])));
				}
				if ((args[11]!= null) && (args[11].length() != 0)) {
					((ManagedProperty) info.getProperties().get("min-pool-size")).setValue( SimpleValueSupport.wrap(new Integer(args[11])));
				}			
				if ((args[12] !=  null) && (args[12].length() != 0)) {
		
					//Split the XA Datasource connection properties based on ,
					if (args[12].indexOf("=")>0) {
						HashMap<String,String> xaConnProps = new HashMap<String,String>();
						ArrayList<String> tempList = JbossUtil.splitString(args[12]);
						for (Object item : tempList) {
							String pair = item.toString();
							dbgMsg("pair: "+pair);
							// The split uses the first '=', so "a=b=c" gives key "a" and value
							// "b=c". A repeated key keeps its last value. Values cannot contain
							// commas because the list is split on commas.
							int midPos = pair.indexOf("=");
							String key = pair.substring(0, midPos);
							String value = pair.substring(midPos+1, pair.length());
							xaConnProps.put(key,value);
						}
	
						dbgMsg("xaPropValues: "+xaConnProps);
						
						//Construct the MetaValue Object from Map
						MetaValue metaValue = compositeValueMap(xaConnProps);						
						
						//Create the MetaValue Object and assign to datasource properties					
						((ManagedProperty) info.getProperties().get("xa-datasource-properties")).setValue(metaValue);						
					} else {
						logMsg("connection-properties not set - check the format");
						throw new RuntimeException("XA Datasource Properties are not valid. Data source create & update failed");
					}
				}				
				mgtView.applyTemplate(args[3], info);				
			}			
		} catch (Exception e) {
			// A restore is attempted only when an existing component was passed in.
			if (null != existingDatasource) {				
				restoreDatasource(args, existingDatasource);				
			}
			throw new RuntimeException("Failed to create & update data source", e);
		}
		dbgMsg("Data source create/update:=====before " + datasource);		
		// The lookup only confirms the result. A missing component is logged, not thrown, so run
		// still returns 0.
		type = KnownComponentTypes.DataSourceTypes.XA.getType();		
		datasource = mgtView.getComponent(args[3], type);		
		dbgMsg("Data source create/update:===== " + datasource);

		if (datasource != null) {
			logMsg("Data source created successfully");
		} else {
			logMsg("Failed to create data source");
		}
	}
	
	/**
	 * method to delete the existing data source. This method is called when the data source exists, the fail flag is not "yes" and act_on_exist is set to "yes".
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	protected boolean deleteDs(String dsName) throws Exception {
		
		// A name without a dot gets the "-ds.xml" suffix, e.g. "MyDS" becomes "MyDS-ds.xml". A
		// name with any dot is used as given.
		if (dsName.indexOf(".") < 0) {
			dsName = dsName + "-ds.xml";
		}
		logMsg("Deployment name: " + dsName);
		
		//Delete the data source
		String[] deployment = { dsName };
		String[] repositoryNames = dm.getRepositoryNames(deployment);
		// The deployment is stopped before it is removed.
		DeploymentProgress stop = dm.stop(repositoryNames);
		stop.run();
		checkFailed(stop);

		DeploymentProgress remove = dm.remove(repositoryNames);
		remove.run();
		checkFailed(remove);
		return true;
	}

	
	/**
	 * method to perform the restore procedure if the creation of the data source throws any exception.
	 * @param args
	 * @param existingDatasource
	 * @throws Exception
	 */
	protected void restoreDatasource(String[] args,	ManagedComponent existingDatasource) throws Exception {

		// Rebuilds the data source from the values of the existing component. Null values keep the
		// template default, except type-mapping, which is always copied.
		DeploymentTemplateInfo info = null;
		info = mgtView.getTemplate("XADataSourceTemplate");
		dbgMsg("info: "+info);

		if (null != info) {
			((ManagedProperty) info.getProperties().get("jndi-name")).setValue(existingDatasource.getProperty("jndi-name").getValue());
			((ManagedProperty) info.getProperties().get("xa-datasource-class")).setValue(existingDatasource.getProperty("xa-datasource-class").getValue());
			
			if (null != existingDatasource.getProperty("type-mapping").getValue()) {

			}
			((ManagedProperty) info.getProperties().get("type-mapping")).setValue(existingDatasource.getProperty("type-mapping").getValue());
			
			if (null != existingDatasource.getProperty("url-property").getValue()) {
				((ManagedProperty) info.getProperties().get("url-property")).setValue(existingDatasource.getProperty("url-property").getValue());
			}
			if (null != existingDatasource.getProperty("user-name").getValue()) {
				((ManagedProperty) info.getProperties().get("user-name")).setValue(existingDatasource.getProperty("user-name").getValue());
			}
			if (null != existingDatasource.getProperty("password").getValue()) {
				((ManagedProperty) info.getProperties().get("password")).setValue(existingDatasource.getProperty("password").getValue());
			}
			if (null != existingDatasource.getProperty("max-pool-size").getValue()) {
				((ManagedProperty) info.getProperties().get("max-pool-size")).setValue(existingDatasource.getProperty("max-pool-size").getValue());
			}
			if (null != existingDatasource.getProperty("min-pool-size").getValue()) {
				((ManagedProperty) info.getProperties().get("min-pool-size")).setValue(existingDatasource.getProperty("min-pool-size").getValue());
			}
			if (null != existingDatasource.getProperty("xa-datasource-properties").getValue()) {		
				((ManagedProperty) info.getProperties().get("xa-datasource-properties")).setValue(existingDatasource.getProperty("xa-datasource-properties").getValue());
			}
			mgtView.applyTemplate(args[3], info);
		}
	}
	
	@Override
	public int getMinParams() {
		// Exactly six arguments; the usage text shows the first one as a placeholder.
		return 6;
	}
	@Override
	public int getMaxParams() {
		return 6;
	}
	
	
	public static void main (String[] args) throws Exception {
		CreateXADatasource run = new CreateXADatasource();
	    int ret = run.run(args);
		System.out.println("ret " + ret);
	}
	
	@Override
	public void printUsage() {
		FeatureUtil.logMsg("CreateXADatasource Command:");
		FeatureUtil.logMsg("CreateXADatasource dummy <inputFilename> <username> <password> <Datasource-username> <Datasource-password>");
	}
	
}
