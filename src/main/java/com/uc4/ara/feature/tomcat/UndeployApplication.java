/*
 * Undeploys a web application through the Tomcat manager after confirming that it exists, and maps
 * the outcome to an exit code. run passes arguments 1 to 4 to setInitParams, calls checkVersion,
 * and then hands the remaining arguments to undeploy. undeploy asks isApplicationExist about the
 * plain context path, then sends an authenticated GET with the encoded path. It scans the
 * collected reply for FAIL messages. The inherited urlConnection set by doBasicAuth carries the
 * reply and is disconnected in the finally block.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UndeployApplication extends AbstractTomcatFeature
{
	public static final String slash = System.getProperty("file.separator");	
	
    /**
     * Exit codes: 0 undeployed, or missing with fail flag "NO"; 1 authentication failure; 2
     * invalid context; 3 context not found; 4 anything else.
     */
    private final int UNDEPLOY_OK = 0;
    private final int UNDEPLOY_AUTHENTICATE_ERROR = 1;    
    private final int UNDEPLOY_INVALID_CONTEXT = 2;
    private final int UNDEPLOY_NOCONTEXT_EXIST = 3;
    private final int UNDEPLOY_OTHERS = 4;
    
    @Override
    public int run(final String[] args) 
    {        
        int ret = 0;
                
        // The argument layout differs from the sibling commands: index 0 is the Tomcat home, 1 to
        // 4 are the connection parameters, and 5 to 7 are the app base, context path and fail
        // flag.
        setInitParams(args[1], args[2], args[3], args[4]);
        
        try 
        { 
        	checkVersion();
			if (errorCode == 1)
				return UNDEPLOY_AUTHENTICATE_ERROR;
            if(errorCode == -1)
            	return UNDEPLOY_OTHERS;
            
        	// undeploy catches its own exceptions, so the handlers below mainly cover checkVersion
        	// and setup.
        	ret = undeploy(args[0], args[5], args[6], args[7]);
        } 
        catch (MalformedURLException e) 
        {
       		logMsg(e);
       		ret =UNDEPLOY_OTHERS;
        } 
        catch (IOException e) 
        {
       		logMsg(e);
       		ret =UNDEPLOY_OTHERS;
        } 
        catch (Exception e) 
        {
        	logMsg(e);
        	ret =UNDEPLOY_OTHERS;
        } 
        
        return ret;
    }

    private int undeploy(String tomcatHome, String appBase, String contextPath, String failFlag)
    {
        int ret = 0;
        String strURL;
        if(env.get("tomcat-version").equals("7"))
            strURL = env.get("tomcat-base-url") + "/" +  env.get("manager-app") + "/text/undeploy";
        else
            strURL = env.get("tomcat-base-url") + "/" +  env.get("manager-app") + "/undeploy";
        
    	try
        {
    		/**
    		 * Check if this application is existed
    		 */
    		if(!isApplicationExist(contextPath))
    		{
    			// Only "NO", in any letter case, turns a missing application into success with 0.
    			// Any other flag value, such as "yes" or "maybe", returns 3.
    			if (failFlag.equalsIgnoreCase("NO"))
    			{
    				dbgMsg("No context exists for path " + contextPath);
    				return ret;
    			}
    			dbgMsg("Application with context path "+ contextPath + " is not existed!");
    			return UNDEPLOY_NOCONTEXT_EXIST;
    		}

    		// Encoding happens after the existence check, which therefore receives the path as
    		// given; for example "/my app" becomes "%2Fmy+app" only in the URL.
    		contextPath = URLEncoder.encode(contextPath, "UTF-8");

			strURL +=  "?path=" + contextPath;
			dbgMsg(strURL);

			URL url = new URL(strURL);			
			doBasicAuth(url, "GET");			
			InputStream is = ((HttpURLConnection) urlConnection).getInputStream();          
	    	StringBuffer buffer = new StringBuffer();	    	
	        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
	        
	        String line;
	        while (null != (line = rd.readLine()))
	        {
	        	buffer.append(line).append(System.getProperty("line.separator"));
	        }
	        dbgMsg(buffer.toString());
	        
	        // Only a reply containing "FAIL -" is examined further. An unrecognised FAIL reason
	        // gives 4, and a reply without "FAIL -" leaves ret at 0.
	        if (buffer.lastIndexOf("FAIL -") != -1)
	        {
		    	if (buffer.lastIndexOf("Invalid context path was specified") != -1)
		    	{
		    		return UNDEPLOY_INVALID_CONTEXT;
		    	}
		    	if (buffer.lastIndexOf("No context exists for path") != -1)
		    	{
		    		return UNDEPLOY_NOCONTEXT_EXIST;
		    	}
        		return UNDEPLOY_OTHERS;
	        }
	        
	        rd.close();
	        ((HttpURLConnection) urlConnection).disconnect();
        }
        catch (MalformedURLException e) 
        {
       		logMsg(e);
       		ret =UNDEPLOY_OTHERS;
        } 
        catch (Exception e) 
        {
        	logMsg(e);
        	ret =UNDEPLOY_OTHERS;
        } 
        finally {
            // The returns inside the try also pass through here, so each of them releases the
            // connection.
            if (urlConnection != null) 
                ((HttpURLConnection) urlConnection).disconnect();
        }                 
        
        return ret;
    }

    @Override
    public int getMinParams() 
    {
        // Exactly eight arguments, matching the fixed indexes 0 to 7 read in run.
        return 8;
    }

    @Override
    public int getMaxParams() 
    {
        return 8;
    }

    @Override
    public void printUsage() 
    {
        FeatureUtil.logMsg("UndeployApplication Command:");
        FeatureUtil.logMsg("UndeployApplication <tomcat-home-dir> <tomcat-base-url> <manager-app> <username> <password> <app-base>" +
         " <context-path> <fail-flag> ");
        FeatureUtil.logMsg("If fail-flag is 'yes' and the application does not exists, a errorcode is reported indicating an error.");
    }
}
