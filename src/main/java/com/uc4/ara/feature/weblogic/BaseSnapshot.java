/*
 * Connects over JMX to a WebLogic domain runtime MBean server and gives subclasses helpers that
 * read MBean attributes and copy them into plain bean objects through reflection. connect() must
 * succeed before any helper runs, because each one queries the shared connection field; close()
 * then releases the connector. Helpers such as getChildMBeans and copyMBeanProperties follow
 * "/"-separated attribute paths from a starting ObjectName. The static service name is the root
 * for both the domain configuration and the server runtimes, and subclasses build their result in
 * createSnapshot.
 */
package com.uc4.ara.feature.weblogic;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

public abstract class BaseSnapshot {

    /**
     * Null until connect() succeeds; every MBean-reading helper dereferences it.
     */
    protected MBeanServerConnection connection;
    protected static final String DEFAULT_HASH = "MD5"; // digest method
    protected static final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.FULL);
    /**
     * Root MBean that getDomainConfig and getServerRuntimes read from; it is built once when the
     * class loads.
     */
    private static final ObjectName service;
    static {
        try {
            service = new ObjectName(
                    "com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
        } catch (MalformedObjectNameException e) {
            // Wrapping the checked exception lets the static final field be assigned inside the
            // initializer.
            throw new AssertionError(e.getMessage());
        }
    }
    private static final String LEFT_SQUARE_BRACKET = "[";
    private static final String RIGHT_SQUARE_BRACKET = "]";
    private static final String ATTRIBUTE_SEPARATOR = ",";
    private static final String MBEAN_PATH_SEPARATOR = "/";

    /**
     * Set by connect() and cleared by close() only when closing succeeds.
     */
    private JMXConnector connector;
    private final String hostname;
    private final String portString;
    private final String username;
    private final String password;
    private final String protocol;

    public BaseSnapshot(String hostname, String portString,
            String username, String password, String protocol) {
        this.hostname = hostname;
        this.portString = portString;
        this.username = username;
        this.password = password;
        this.protocol = protocol;
    }

    public void close() {
        if (connector != null) {
            try {
                // If close throws, connector stays non-null, so a later close() tries again.
                connector.close();
                connector = null;
            } catch (IOException e) {
                // ignore, nothing we can do here
            }
        }
    }

    public void connect() throws IOException, MalformedURLException {

        String jndiroot = "/jndi/";
        String mserver = "weblogic.management.mbeanservers.domainruntime";
        // A non-numeric port string throws NumberFormatException here, before any network work.
        Integer portInteger = Integer.valueOf(portString);
        int port = portInteger;

        // For example, protocol "t3", host "h" and port 7001 give a URL whose path is
        // /jndi/weblogic.management.mbeanservers.domainruntime.
        JMXServiceURL serviceURL = new JMXServiceURL(protocol,
                hostname, port, jndiroot + mserver);

        Hashtable<String, String> h = new Hashtable<String, String>();
        h.put(Context.SECURITY_PRINCIPAL, username);
                h.put(Context.SECURITY_CREDENTIALS, password);
        // Names the package JMXConnectorFactory searches for a provider of the chosen protocol.
        h.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
                "weblogic.management.remote");
        connector = JMXConnectorFactory.connect(serviceURL, h);
        connection = connector.getMBeanServerConnection();
    }

    public abstract Object createSnapshot(ObjectName mbean) throws Exception;

    /*
     * Retrieve a child ObjectName
     */
    protected Object getObjectName(ObjectName name, String attribute)
            throws AttributeNotFoundException, InstanceNotFoundException,
            MBeanException, ReflectionException, IOException {
        // Returns the raw attribute value; callers cast it to the type they expect.
        return connection.getAttribute(name, attribute);
    }

    /*
     * Change a weblogic string representation of an mbean array
     * to an array
     */
    protected String[] stringToArray(String attribute) {
        // "[Name, Type]" yields {"Name","Type"}, and "Name" yields {"Name"}. "[]" yields {""}, one
        // empty element. A null attribute throws NullPointerException.
        if ((attribute.startsWith(LEFT_SQUARE_BRACKET)) & (attribute.endsWith(RIGHT_SQUARE_BRACKET))) {
            // Remove square brackets
            String tmpAttr = attribute.substring(1, attribute.length() - 1);
            // Spilt strings
            String[] tmpArr = tmpAttr.split(ATTRIBUTE_SEPARATOR);
            // trim string
            for (int i = 0; i < tmpArr.length; i++) {
                tmpArr[i] = tmpArr[i].trim();
            }
            return tmpArr;
        } else {
            return new String[]{attribute};
        }
    }

    /*
     * Retrieve a list of targets and returns a target list
     */
    protected List<TargetType> getMBeanTargets(ObjectName obj) throws Exception {
        // Each target contributes one TargetType, with its Name and Type attributes copied through
        // setName and setType.
        List<TargetType> l = new ArrayList<TargetType>();
        ObjectName[] targets = getChildMBeans(obj, "Targets");
        for (ObjectName target : targets) {
            TargetType t = new TargetType();
            // Copy properties
            copyMBeanProperties(target, "[Name,Type]",
                    t, "[setName,setType]");
            l.add(t);
        }
        return l;
    }

    /*
     * Follow the "/"-separated attribute path and return the ObjectName
     * array held by its last attribute (empty if none)
     */
    protected ObjectName[] getChildMBeans(ObjectName obj, String attribute)
            throws Exception {
        ObjectName childObj = obj;
        // For "A/B/C", A is read from obj, then B from that result, and finally C is read as an
        // ObjectName array.
        String[] childAttr = attribute.split(MBEAN_PATH_SEPARATOR);
        if (childAttr.length > 1) {
            // Walk all path elements except the last one
            for (int i = 0; i < (childAttr.length - 1); i++) {
                childObj = (ObjectName) connection.getAttribute(childObj,
                        childAttr[i]);
            }
        }
        ObjectName[] objects = (ObjectName[]) connection.getAttribute(childObj,
                childAttr[childAttr.length - 1]);
        // A null attribute becomes an empty array so callers can loop without a null check.
        return (objects != null) ? objects : new ObjectName[0];
    }

    /*
     *Copy properties from obj mbean property @attribute to @bean property @name
     */
    protected void copyMBeanProperties(ObjectName obj, String attribute,
            Object bean, String name)
            throws Exception {

        ObjectName childObj = obj;
        // Only the last path segment may be a bracketed list of attributes, for example
        // "Parent/[Name,Type]".
        String[] childAttr = attribute.split(MBEAN_PATH_SEPARATOR);
        if (childAttr.length > 1) {
            // Walk all path elements except the last one
            for (int i = 0; i < (childAttr.length - 1); i++) {
                childObj = (ObjectName) connection.getAttribute(childObj, childAttr[i]);
                // A missing intermediate MBean copies nothing and raises no error.
                if (childObj == null) {
                    return;
                }
            }
        }
        String[] attrArr = stringToArray(childAttr[childAttr.length - 1]);
        String[] beanMethod = stringToArray(name);
        // Attributes and setters pair up by position, so "[Name,Type]" with "[setName,setType]"
        // calls setName(Name) and setType(Type).
        if (attrArr.length != beanMethod.length) {
            throw new IllegalArgumentException(
                    "Number of parameters are invalid ");
        }
        for (int i = 0; i < attrArr.length; i++) {
            Object arg = connection.getAttribute(childObj, attrArr[i]);
            // Null attribute values are skipped, so the bean keeps its current value for that
            // property.
            if (arg != null) {
                // Array class names start with "[", as in "[Ljavax.management.ObjectName;". The
                // setter must be declared with exactly a Collection parameter, because getMethod
                // matches parameter types exactly.
                if (arg.getClass().getName().startsWith("[")) {
                    // Array
                    Method method = bean.getClass().getMethod(beanMethod[i], Collection.class);
                    Object[] arr = (Object[]) arg;
                    method.invoke(bean, Arrays.asList(arr));
                } else {
                    Method method = null;
                    if (arg.getClass() == Integer.class) {
                        method = bean.getClass().getMethod(beanMethod[i],
                                new Class[]{Integer.class});
                    } else {
                        // The setter's parameter type must equal the value's runtime class, such
                        // as String or Integer, not a supertype or a primitive.
                        method = bean.getClass().getMethod(beanMethod[i],
                                new Class[]{arg.getClass()});
                    }
                    method.invoke(bean, arg);
                }
            }
        }
    }

    /**
    * Returns a string representation of current object health state.
    * 
    * @param obj the mbean whose health state is read
    * @return a string representation of current object health state, or null
     */
    protected String getObjectHealthState(ObjectName obj) {
        // Stays null when the code is outside 0–4 or when any step throws, such as a missing
        // attribute or a missing getState method.
        String stateValue = null;
        try {
            Object healthState = getObjectName(obj, "HealthState");
            // getState is called reflectively, so no HealthState class is referenced here.
            Method method = healthState.getClass().getMethod("getState");
            // If getState returns something other than an Integer, the cast throws, the catch
            // below takes it, and the method returns null.
            int state = (Integer) method.invoke(healthState);
            switch (state) {
                case 0: stateValue = "HEALTH_OK"; break;
                case 1: stateValue = "HEALTH_WARN"; break;
                case 2: stateValue = "HEALTH_CRITICAL"; break;
                case 3: stateValue = "HEALTH_FAILED"; break;
                case 4: stateValue = "HEALTH_OVERLOADED"; break;
                default:
            }
        } catch (Exception e) {
            // ignore
        }
        return stateValue;
    }

    protected ObjectName getDomainConfig() throws Exception {
        // Names the domain configuration MBean that getServers starts from.
        return (ObjectName) connection.getAttribute(service,
                "DomainConfiguration");
    }

    protected ObjectName[] getServers() throws Exception {
        ObjectName domainConfig = getDomainConfig();
        // Reads the configured servers; the running servers come from getServerRuntimes instead.
        return getChildMBeans(domainConfig, "Servers");
    }

    protected ObjectName[] getServerRuntimes() throws Exception {
        // Read directly from the service MBean, not from the domain configuration.
        return getChildMBeans(service, "ServerRuntimes");
    }
}
