/*
 * Asks the Tomcat manager to reload the application at one context path and maps the manager's
 * reply to an exit code. run stores the connection parameters and calls checkVersion, returning
 * early on its error codes. It then rejects a path without a leading slash, builds the reload URL
 * from the env values, connects through doBasicAuth and reads the reply from the inherited
 * urlConnection. The inherited errorCode field carries the version-check result and then the
 * outcome that run returns.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class ReloadApplication extends AbstractTomcatFeature
{
    /**
     * Exit codes: 0 reloaded, 2 for a path rejected locally or by the manager, 3 unknown context,
     * 4 manager received no path, 6 any other failure.
     */
    private final int RELOAD_APP_OK = 0;
    private final int INVALID_CONTEXT_PATH = 2;
    private final int NO_CONTEXT_EXIST = 3;
    private final int NO_CONTEXT_PATH = 4;
    private final int RELOAD_NOT_SUPPORTED = 5;
    private final int RELOAD_APP_OTHERS = 6;
    
    @Override
    public int run(final String[] args) 
    {
    	final String tomcatBase     = args[0];
        final String managerApp     = args[1];
        final String userName       = args[2];
        final String password       = args[3];
        final String contextPath    = args[4];
        String strURL               = ""; 

        setInitParams(tomcatBase, managerApp, userName, password);        

        try 
        {
        	checkVersion();
			// Authentication failure is returned as the literal 1, which has no constant in this
			// class.
			if (errorCode == 1)
				return 1;
            if(errorCode == -1)
            	return RELOAD_APP_OTHERS;
            
            // Checked before any request is sent, so a path such as "shop" returns 2 without
            // contacting the server.
            if(!contextPath.startsWith("/"))
            {
            	dbgMsg("There is no slash at the beginning of the context path!");
            	return INVALID_CONTEXT_PATH;
            }
            
            // The path goes into the query encoded, while the reply below is matched against the
            // path as given.
            if(env.get("tomcat-version").equals("7"))
	            strURL = env.get("tomcat-base-url") 
	                + "/" + env.get("manager-app") + "/text/reload?path=" + URLEncoder.encode(contextPath, "UTF-8");
            else
	            strURL = env.get("tomcat-base-url") 
	                + "/" + env.get("manager-app") + "/reload?path=" + URLEncoder.encode(contextPath, "UTF-8");
            
            URL url = new URL(strURL);
            
            doBasicAuth(url);
            
            BufferedReader rd = new BufferedReader(new InputStreamReader(
            		((HttpURLConnection) urlConnection).getInputStream()));
            String line = "";
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                // Lines are joined with no separator, which is enough for the substring checks
                // below.
                response.append(line);
            }

            // The first matching message wins. For contextPath "/shop", success needs "OK -
            // Reloaded application at context path /shop". A reply that matches none of the
            // messages, including an empty one, gives 6.
            if(response.toString().contains("No context exists for path "+contextPath))
            	errorCode = NO_CONTEXT_EXIST;
            else if(response.toString().contains("Invalid context path "+contextPath))
	            errorCode = INVALID_CONTEXT_PATH;
            else if(response.toString().contains("Invalid context path null"))
	            errorCode = NO_CONTEXT_PATH;
            else if(response.toString().contains("OK - Reloaded application at context path "+contextPath))
	            errorCode = RELOAD_APP_OK;
            else
	            errorCode = RELOAD_APP_OTHERS;
            
            logMsg(response.toString());
            rd.close();
        } 
        catch (MalformedURLException e) 
        {
            logMsg(e);
            errorCode = RELOAD_APP_OTHERS;
        } 
        catch (IOException e) 
        {
            logMsg(e);
            errorCode = RELOAD_APP_OTHERS;
        } 
        finally 
        {
            // Releases the connection after success, after either caught exception, and when an
            // early return inside the try passes through here.
            if (urlConnection != null) 
                ((HttpURLConnection) urlConnection).disconnect();
        }
        
        return errorCode;
    }

    @Override
    public int getMinParams()
    {
        // Exactly five arguments; the context path at index 4 is required.
        return 5;
    }

    @Override
    public int getMaxParams()
    {
        return 5;
    }

    @Override
    public void printUsage()
    {
        FeatureUtil.logMsg("ReloadApplication Command:");
        FeatureUtil.logMsg("ReloadApplication <tomcat-base-url> <manager> <username> " +
        		"<password> <context path>");
    }
}
