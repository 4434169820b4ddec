/*
 * Asks the Tomcat manager to stop the application at one context path and maps the reply to an
 * exit code. run stores the connection parameters, calls checkVersion and returns early on its
 * error codes. It then rejects a path without a leading slash, builds the stop URL from the env
 * values, connects through doBasicAuth and reads the reply from the inherited urlConnection. The
 * inherited errorCode field holds the version-check outcome first and the returned result
 * afterwards.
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

public class StopApplication extends AbstractTomcatFeature 
{
    /**
     * Exit codes: 0 stopped, 2 bad path, 3 unknown context, 4 manager received no path, 5 any
     * other failure; authentication failure comes back as 1.
     */
    private final int STOP_APP_OK = 0;
    private final int INVALID_CONTEXT_PATH = 2;
    private final int NO_CONTEXT_EXIST = 3;
    private final int NO_CONTEXT_PATH = 4;
    private final int STOP_APP_OTHERS = 5;
    
    @Override
    public int run(final String[] args) {
    	final String tomcatBase     = args[0];
        final String managerApp     = args[1];
        final String userName       = args[2];
        final String password       = args[3];
        String contextPath    	    = args[4];
        String strURL               = ""; 

        setInitParams(tomcatBase, managerApp, userName, password);
        try 
        {
        	checkVersion();
			// The literal 1 is the authentication-failure code; it has no constant here.
			if (errorCode == 1)
				return 1;
            if(errorCode == -1)
            	return STOP_APP_OTHERS;
            
            // This local check sends no request, so "shop" without a slash returns 2 immediately.
            if(!contextPath.startsWith("/"))
            {
            	dbgMsg("There is no slash at the beginning of the context path!");
            	return INVALID_CONTEXT_PATH;
            }
            // the manager echoes the plain path, so only the URL gets the encoded form
            String encodedPath = URLEncoder.encode(contextPath, "UTF-8");
            
            // Version "7" uses the manager's /text/ sub-path, and any other version uses the bare
            // command path.
            if(env.get("tomcat-version").equals("7"))
	            strURL = env.get("tomcat-base-url") 
	                + "/" + env.get("manager-app") + "/text/stop?path=" + encodedPath;
            else
	            strURL = env.get("tomcat-base-url") 
	                + "/" + env.get("manager-app") + "/stop?path=" + encodedPath;
            URL url = new URL(strURL);
            
            doBasicAuth(url);
            
            BufferedReader rd = new BufferedReader(new InputStreamReader(
            		((HttpURLConnection) urlConnection).getInputStream()));
            String line = "";
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }

            // Any "No context exists" message maps to 3 whatever path it names. Checks run in
            // order and the first match wins. For "/shop", success needs "OK - Stopped application
            // at context path /shop"; anything else unmatched gives 5.
            if(response.toString().contains("No context exists"))
            	errorCode = NO_CONTEXT_EXIST;
            else if(response.toString().contains("Invalid context path "+contextPath))
	            errorCode = INVALID_CONTEXT_PATH;
            else if(response.toString().contains("Invalid context path null"))
	            errorCode = NO_CONTEXT_PATH;
            else if(response.toString().contains("OK - Stopped application at context path "+contextPath))
	            errorCode = STOP_APP_OK;
            else
	            errorCode = STOP_APP_OTHERS;
            
            logMsg(response.toString());
            rd.close();
        } 
        catch (MalformedURLException e) 
        {
            logMsg(e);
            errorCode = STOP_APP_OTHERS;
        } 
        catch (IOException e) 
        {
            logMsg(e);
            errorCode = STOP_APP_OTHERS;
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
        FeatureUtil.logMsg("StopApplication Command:");
        FeatureUtil.logMsg("StopApplication <tomcat-base-url> <manager> <username> " +
        		"<password> <context path>");
    }
}
