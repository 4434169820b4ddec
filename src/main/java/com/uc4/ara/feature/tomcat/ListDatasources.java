/*
 * Lists the server's global resources through the Tomcat manager, optionally filtered by type, and
 * turns the text reply into an exit code. run stores the connection parameters and calls
 * checkVersion, stopping early on its error codes. It then builds the resources URL from the env
 * values, connects through doBasicAuth and reads the reply from the inherited urlConnection. The
 * inherited errorCode field holds the version-check outcome first and the final result afterwards.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

public class ListDatasources extends AbstractTomcatFeature
{
    /**
     * Exit codes: 0 when the reply confirms the listing, 1 when checkVersion reports failed
     * authentication, 2 for any other failure.
     */
    private final int LIST_DS_OK = 0;
    private final int AUTHENTICATE_FAIL = 1;
    private final int LIST_DS_OTHERS = 2;
    
    @Override
    public int run(final String[] args) 
    {
        final String tomcatBase     = args[0];
        final String managerApp     = args[1];
        final String userName       = args[2];
        final String password       = args[3]; 
        String strURL               = ""; 

        String resourceType = "";
        // The fifth argument is optional; left empty, no "?type=" filter is appended.
        if(args.length > 4)
        {
        	resourceType = args[4];
        }
        
        setInitParams(tomcatBase, managerApp, userName, password);        
        
        try 
        {
        	checkVersion();
			if (errorCode == AUTHENTICATE_FAIL)
				return AUTHENTICATE_FAIL;
            if(errorCode == -1)
            	return LIST_DS_OTHERS;
            
            // Version "7" puts the command under the manager's /text/ sub-path; any other version
            // string uses the path directly below the manager application.
            if(env.get("tomcat-version").equals("7"))
            	strURL = env.get("tomcat-base-url") + "/" +  env.get("manager-app") + "/text/resources";
            else
            	strURL = env.get("tomcat-base-url") + "/" +  env.get("manager-app") + "/resources";
            if(StringUtils.isNotBlank(resourceType))
            	strURL += "?type=" + resourceType;
            
            URL url = new URL(strURL);
            
            doBasicAuth(url);
            
            BufferedReader rd = new BufferedReader(new InputStreamReader(
            		((HttpURLConnection) urlConnection).getInputStream()));
            String line = "";
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                // The "-----" marker keeps the line breaks visible in the single logged message.
                response.append(line+"-----");
            }

            // Success rests on the reply text alone: an HTTP 200 whose body lacks "OK - Listed
            // global resources" still gives 2.
            if(response.toString().contains("OK - Listed global resources"))
            	errorCode = LIST_DS_OK;
            else
	            errorCode = LIST_DS_OTHERS;
            
            logMsg(response.toString());
            rd.close();
        } 
        catch (MalformedURLException e) 
        {
        	logMsg(e);
            errorCode = LIST_DS_OTHERS;
        } 
        catch (IOException e) 
        {
            logMsg(e);
            errorCode = LIST_DS_OTHERS;
        } 
        finally 
        {
            // Runs after success and after either caught exception, so the connection is released
            // on both paths.
            if (urlConnection != null) 
                ((HttpURLConnection) urlConnection).disconnect();
        }
        
		return errorCode;
    }

    @Override
    public int getMinParams()
    {
        return 4;
    }

    @Override
    public int getMaxParams()
    {
        return 5;
    }

    @Override
    public void printUsage()
    {
        FeatureUtil.logMsg("ListDatasources Command:");
        FeatureUtil.logMsg("ListDatasources <tomcat-base-url> <manager> <username> <password> <resource type>");
    }
}
