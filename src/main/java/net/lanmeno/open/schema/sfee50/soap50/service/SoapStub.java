/*
 * create seeds each proxy's own property map with the endpoint address, and invoke routes every
 * call by its declaring class: Object methods run on the handler, Stub methods use that map, and
 * all others build a fresh Axis Call. describe and the recursive register prepare that Call's
 * operation and bean mappings before it sends. Each call reads the address anew, so _setProperty
 * redirects later calls.
 */
package net.lanmeno.open.schema.sfee50.soap50.service;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Stub;

import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.FaultDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.JavaUtils;

/**
 * The stub the locators hand out: a proxy that is the service interface and a javax.xml.rpc.Stub.
 * Each call of the interface goes to the endpoint address as an rpc/encoded SOAP 1.1 request
 * through an Axis Call; the beans of the type package travel by their class names, and a fault
 * whose detail names a declared fault class is raised as that fault.
 */
final class SoapStub implements InvocationHandler {

	static final String SERVICE_NAMESPACE = "http://schema.open.lanmeno.net/sfee50/soap50/service";
	static final String TYPE_NAMESPACE = "http://schema.open.lanmeno.net/sfee50/soap50/type";
	private static final String TYPE_PACKAGE = "net.lanmeno.open.schema.sfee50.soap50.type.";

	private final Service service;
	/**
	 * Per-proxy stub properties; _setProperty writes here, and every call reads the endpoint
	 * address from here.
	 */
	private final Map<String, Object> properties = new HashMap<String, Object>();

	private SoapStub(Service service) {
		this.service = service;
	}

	static <T> T create(Class<T> serviceInterface, Service service, URL address) {
		SoapStub stub = new SoapStub(service);
		stub.properties.put(Stub.ENDPOINT_ADDRESS_PROPERTY, address.toString());
		// The proxy implements both interfaces, so a caller may cast it to Stub.
		return serviceInterface.cast(Proxy.newProxyInstance(serviceInterface.getClassLoader(),
				new Class<?>[] { serviceInterface, Stub.class }, stub));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			try {
				// equals, hashCode and toString run on the handler; the catch re-throws what the
				// method threw instead of the reflection wrapper.
				return method.invoke(this, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
		if (method.getDeclaringClass() == Stub.class) {
			if (method.getName().equals("_setProperty")) {
				properties.put((String) args[0], args[1]);
				return null;
			}
			// Of Stub's three methods, the remaining one is _getPropertyNames, answered with an
			// iterator over the keys.
			return method.getName().equals("_getProperty") ? properties.get(args[0])
					: properties.keySet().iterator();
		}
		Call call = (Call) service.createCall();
		call.setTargetEndpointAddress((String) properties.get(Stub.ENDPOINT_ADDRESS_PROPERTY));
		call.setEncodingStyle(Constants.URI_SOAP11_ENC);
		// describe registers the type mappings on this call, which must happen before invoke
		// serializes the arguments.
		call.setOperation(describe(call, method));
		call.setOperationName(new QName(SERVICE_NAMESPACE, method.getName()));
		call.setUseSOAPAction(true);
		call.setSOAPActionURI("");
		// A proxy receives null args for a method without parameters, so an empty array is passed
		// instead.
		Object result = call.invoke(args == null ? new Object[0] : args);
		return JavaUtils.convert(result, method.getReturnType());
	}

	/** The operation as a generated stub declares it: parameters in0.., the return, the faults. */
	private static OperationDesc describe(Call call, Method method) throws IntrospectionException {
		OperationDesc operation = new OperationDesc();
		operation.setName(method.getName());
		operation.setStyle(Style.RPC);
		operation.setUse(Use.ENCODED);
		Class<?>[] parameters = method.getParameterTypes();
		for (int i = 0; i < parameters.length; i++) {
			// Positional names: a method taking (String, ArtifactSoapDO) sends in0 typed by the
			// default mapping and in1 typed ArtifactSoapDO in the type namespace.
			operation.addParameter(new QName("", "in" + i), register(call, parameters[i]), parameters[i],
					ParameterDesc.IN, false, false);
		}
		operation.setReturnClass(method.getReturnType());
		if (method.getReturnType() == void.class) {
			operation.setReturnType(XMLType.AXIS_VOID);
		} else {
			operation.setReturnType(register(call, method.getReturnType()));
			// The reply element is the method name plus Return, so getX expects getXReturn.
			operation.setReturnQName(new QName("", method.getName() + "Return"));
		}
		for (Class<?> fault : method.getExceptionTypes()) {
			if (fault.getName().startsWith(TYPE_PACKAGE)) {
				QName name = register(call, fault);
				operation.addFault(new FaultDesc(name, fault.getName(), name, true));
			}
		}
		return operation;
	}

	/** Maps a bean or fault of the type package (and the beans its properties hold) to its XML type. */
	private static QName register(Call call, Class<?> type) throws IntrospectionException {
		if (type.isArray()) {
			register(call, type.getComponentType());
			return Constants.SOAP_ARRAY;
		}
		if (!type.getName().startsWith(TYPE_PACKAGE)) {
			return call.getTypeMapping().getTypeQName(type);
		}
		QName name = new QName(TYPE_NAMESPACE, type.getSimpleName());
		// The mapping is registered before the properties are walked, so a bean that refers back
		// to itself or to an earlier bean ends the recursion here.
		if (!call.getTypeMapping().isRegistered(type, name)) {
			call.registerTypeMapping(type, name, new BeanSerializerFactory(type, name),
					new BeanDeserializerFactory(type, name));
			// Stopping at the superclass limits the walk to properties the class itself declares,
			// so a fault's AxisFault properties are skipped.
			for (PropertyDescriptor property : Introspector.getBeanInfo(type, type.getSuperclass())
					.getPropertyDescriptors()) {
				register(call, property.getPropertyType());
			}
		}
		return name;
	}
}
