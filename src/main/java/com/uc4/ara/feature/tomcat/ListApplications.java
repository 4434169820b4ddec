/*
 * Lists the web applications on a Tomcat instance through its manager application. setInitParams
 * and checkVersion fill the inherited env map and errorCode. The URL is built from those env
 * values and requested with basic authentication, and the response body is logged. The result is 0
 * only when the body contains "OK - Listed applications", 1 when checkVersion set errorCode to 1,
 * and 2 otherwise.
 */
package com.uc4.ara.feature.tomcat;

import com.uc4.ara.feature.FeatureUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This feature allows to list all the applications
 * 
 */
public class ListApplications extends AbstractTomcatFeature {
	private final int LIST_APPS_OK = 0;
	private final int LIST_APP_OTHERS = 2;
	@Override
	public int run(String[] args) {
		String tomcatBase = args[0];
		String managerApp = args[1];
		String userName = args[2];
		String password = args[3];
		String strURL = "";
		setInitParams(tomcatBase, managerApp, userName, password);
		try {
			checkVersion();
			// An errorCode of 1 from checkVersion is passed through unchanged, while -1 maps to 2.
			if (errorCode == 1) {
				return 1;
			} else if (errorCode == -1) {
				return LIST_APP_OTHERS;
			}
			// Tomcat 7 needs the "/text" segment: base B and manager app M give "B/M/text/list",
			// while other versions give "B/M/list".
			if (env.get("tomcat-version").equals("7")) {
				strURL = env.get("tomcat-base-url") + "/"
						+ env.get("manager-app") + "/text/list";
			} else {
				strURL = env.get("tomcat-base-url") + "/"
						+ env.get("manager-app") + "/list";
			}
			URL url = new URL(strURL);
			// doBasicAuth leaves the open connection in the inherited urlConnection field, which
			// is read on the next line and disconnected in the finally block.
			doBasicAuth(url);
			BufferedReader rd = new BufferedReader(new InputStreamReader(((HttpURLConnection)urlConnection).getInputStream()));
			String line = "";
			StringBuffer response = new StringBuffer();
			// readLine drops line breaks, so the lines are joined without separators before the
			// marker text is searched.
			while ((line = rd.readLine()) != null) {
				response.append(line);
			}
			if(response.toString().contains("OK - Listed applications")){
			        errorCode = LIST_APPS_OK;
			}else{
			        errorCode = LIST_APP_OTHERS;
			}
			logMsg(response.toString());
			rd.close();
		}catch (MalformedURLException exc) {
            logMsg(exc);
            errorCode = LIST_APP_OTHERS;
        } catch (IOException e) {
            logMsg(e);
            errorCode = LIST_APP_OTHERS;
        } finally {
            // This also runs after the early returns inside the try, so any connection that was
            // opened is disconnected.
            if (urlConnection != null) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
        }
		return errorCode;
	}

	@Override
	public int getMinParams() {
		return 4;
	}

	@Override
	public int getMaxParams() {
		return 4;
	}

	@Override
	public void printUsage() {

		FeatureUtil.logMsg("ListApplications Command:");
		FeatureUtil.logMsg("ListApplications <tomcat-base-url> <manager> <username> <password>");

	}
}
