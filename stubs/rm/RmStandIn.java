package rm;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jws.WebService;
import javax.xml.bind.JAXB;
import javax.xml.ws.Endpoint;

import com.uc4.adminservice.AdminServiceSoap;
import com.uc4.ara.feature.rm.DeploymentServiceFactory;
import com.uc4.ara.feature.rm.ImportExportServiceFactory;
import com.uc4.ara.feature.rm.rmstructure.RmEntity;
import com.uc4.ara.feature.rm.rmstructure.RmImportExportStructure;
import com.uc4.ara.feature.rm.rmstructure.RmSync;
import com.uc4.deploymentservice.ActionResult;
import com.uc4.deploymentservice.DeploymentDescriptorResult;
import com.uc4.deploymentservice.DeploymentServiceSoap;
import com.uc4.deploymentservice.DynamicProperty;
import com.uc4.deploymentservice.ExecutionWorkflowResult;
import com.uc4.deploymentservice.InstallationMode;
import com.uc4.importexportservice.ArrayOfError;
import com.uc4.importexportservice.ArrayOfString;
import com.uc4.importexportservice.Error;
import com.uc4.importexportservice.ErrorCode;
import com.uc4.importexportservice.ImportExportServiceSoap;
import com.uc4.importexportservice.Result;
import com.uc4.importexportservice.Test;
import com.uc4.importexportservice.TestResponse;

/**
 * Stand-in for the release-manager web services, a server this machine lacks. It publishes the
 * ImportExport, Deployment and Admin services with JAX-WS (Endpoint.publish) below
 * http://127.0.0.1:PORT/rm, accepts one user and password, keeps entities, started workflows,
 * deployment descriptors, snapshots, reports and uploaded files in memory and answers from them.
 * Imports and deletes are queued: their answer is a token that GetStatus then asks about.
 *
 * Start: RmStandIn PORT USER PASSWORD [DATA_DIR]; DATA_DIR may hold entities.xml (a Sync document,
 * loaded as an import) and descriptor-RUNID.xml files (deployment descriptors).
 */
public class RmStandIn {

	public static final String BASE_PATH = "/rm";
	public static final String ADMIN_PATH = "/AdminService.asmx";

	private static final Pattern CONDITION = Pattern.compile("\\s*(\\S+)\\s+eq\\s+'(.*)'\\s*");

	public record Execution(long id, String workflow, String application, String packageName, String profile,
			Calendar startDate, String queue, boolean manualStart, String manualExecutor, InstallationMode mode) {
	}

	public record Snapshot(String environmentSnapshotGuid, int processRunId, String guid, String hash,
			String variables, long componentId, long deploymentTargetId, String snapshotType) {
	}

	public record Report(long reportId, int processRunId, String snapshotGuid, String reportType, String format,
			String compression, String xsltFileName, String status, String data) {
	}

	private final String user;
	private final String password;

	/** Entities by system_id; each maps its property names to values (system_id among them). */
	public final Map<String, Map<String, String>> entities = new LinkedHashMap<>();
	public final Map<String, String> mainTypes = new ConcurrentHashMap<>();
	public final Map<String, String> customTypes = new ConcurrentHashMap<>();
	public final List<Execution> executions = new ArrayList<>();
	public final Map<Integer, String> descriptors = new ConcurrentHashMap<>();
	public final Map<String, Snapshot> snapshots = new ConcurrentHashMap<>();
	public final Map<Long, Report> reports = new ConcurrentHashMap<>();
	public final Map<Integer, String> uploads = new ConcurrentHashMap<>();
	private final Map<String, Result> queuedResults = new ConcurrentHashMap<>();
	private final List<Endpoint> endpoints = new ArrayList<>();

	public RmStandIn(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Publishes the three services (on a free port for 0); returns the base address, the jobs' RMHost. */
	public String start(int port) throws IOException {
		if (port == 0) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
		}
		String base = "http://127.0.0.1:" + port + BASE_PATH;
		endpoints.add(Endpoint.publish(base + ImportExportServiceFactory.SERVICE_PATH, new ImportExport()));
		endpoints.add(Endpoint.publish(base + DeploymentServiceFactory.SERVICE_PATH, new Deployment()));
		endpoints.add(Endpoint.publish(base + ADMIN_PATH, new Admin()));
		return base;
	}

	public void stop() {
		for (Endpoint endpoint : endpoints) {
			endpoint.stop();
		}
	}

	public static void main(String[] args) throws Exception {
		RmStandIn standIn = new RmStandIn(args[1], args[2]);
		if (args.length > 3) {
			for (File file : new File(args[3]).listFiles()) {
				String text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
				Matcher descriptor = Pattern.compile("descriptor-(\\d+)\\.xml").matcher(file.getName());
				if (descriptor.matches()) {
					standIn.descriptors.put(Integer.valueOf(descriptor.group(1)), text);
				} else if (file.getName().equals("entities.xml")) {
					standIn.importEntities(null, text, true);
				}
			}
		}
		System.out.println("Release-manager services at " + standIn.start(Integer.parseInt(args[0])));
		Thread.currentThread().join();
	}

	private boolean authorized(String username, String secret) {
		return user.equals(username) && password.equals(secret);
	}

	private static Result result(String description, String data, List<Error> errors) {
		Result result = new Result();
		result.setFinished(true);
		result.setDescription(description);
		result.setData(data);
		result.setErrors(new ArrayOfError());
		result.getErrors().getError().addAll(errors);
		return result;
	}

	private static Error error(ErrorCode code, String title, String detail) {
		Error error = new Error();
		error.setErrorCode(code);
		error.setErrorTitle(title);
		error.setErrorDetail(detail);
		return error;
	}

	private Result denied() {
		return result("Login failed", null, List.of(error(ErrorCode.AUTHENTICATION_FAILED, "Login failed", user)));
	}

	private Result queue(Result finished) {
		Result queued = new Result();
		queued.setToken(UUID.randomUUID().toString());
		queuedResults.put(queued.getToken(), finished);
		return queued;
	}

	/** The system_id of the entity of that main type whose identity properties all match, or null. */
	private String find(String mainType, RmEntity entity) {
		for (Map.Entry<String, Map<String, String>> candidate : entities.entrySet()) {
			boolean matches = mainType.equals(mainTypes.get(candidate.getKey()));
			for (RmEntity.RmProperty property : entity.getProperties()) {
				if (property.isIdentity()) {
					matches &= property.getValue().equals(candidate.getValue().get(property.getName()));
				}
			}
			if (matches) {
				return candidate.getKey();
			}
		}
		return null;
	}

	private static String identity(RmEntity entity) {
		StringBuilder text = new StringBuilder();
		for (RmEntity.RmProperty property : entity.getProperties()) {
			if (property.isIdentity()) {
				text.append(property.getName()).append('=').append(property.getValue()).append(' ');
			}
		}
		return text.toString().trim();
	}

	private static boolean hasIdentity(RmEntity entity) {
		return entity.getProperties().stream().anyMatch(RmEntity.RmProperty::isIdentity);
	}

	/** The entity of that type and system_name, or null. */
	private Map<String, String> named(String mainType, String name) {
		for (Map.Entry<String, Map<String, String>> entity : entities.entrySet()) {
			if (mainType.equals(mainTypes.get(entity.getKey())) && name.equals(entity.getValue().get("system_name"))) {
				return entity.getValue();
			}
		}
		return null;
	}

	/**
	 * Creates the entities without identity properties (system_id as given, else the next free
	 * one) and updates those named by their identity properties.
	 */
	public synchronized Result importEntities(String mainType, String data, boolean failOnError) {
		List<Error> errors = new ArrayList<>();
		int done = 0;
		for (RmEntity entity : JAXB.unmarshal(new StringReader(data), RmSync.class).getEntities()) {
			String type = entity.getMainType() != null ? entity.getMainType() : mainType;
			String id = hasIdentity(entity) ? find(type, entity) : entity.getProperty("system_id");
			if (id == null && hasIdentity(entity)) {
				errors.add(error(ErrorCode.DATATYPE_MISMATCH, "No such " + type, identity(entity)));
				if (failOnError) {
					break;
				}
				continue;
			}
			if (id == null) {
				long next = 1;
				for (String key : entities.keySet()) {
					next = Math.max(next, Long.parseLong(key) + 1);
				}
				id = String.valueOf(next);
			}
			Map<String, String> properties = entities.computeIfAbsent(id, key -> new LinkedHashMap<>());
			properties.put("system_id", id);
			for (RmEntity.RmProperty property : entity.getProperties()) {
				properties.put(property.getName(), property.getValue());
			}
			mainTypes.put(id, type);
			if (entity.getCustomType() != null) {
				customTypes.put(id, entity.getCustomType());
			}
			done++;
		}
		return result(done + " entities imported", null, errors);
	}

	synchronized Result deleteEntities(String mainType, String data, boolean failOnError) {
		List<Error> errors = new ArrayList<>();
		int done = 0;
		for (RmEntity entity : JAXB.unmarshal(new StringReader(data), RmSync.class).getEntities()) {
			String type = entity.getMainType() != null ? entity.getMainType() : mainType;
			String id = find(type, entity);
			if (id == null || !hasIdentity(entity)) {
				errors.add(error(ErrorCode.DATATYPE_MISMATCH, "No such " + type, identity(entity)));
				if (failOnError) {
					break;
				}
				continue;
			}
			entities.remove(id);
			mainTypes.remove(id);
			customTypes.remove(id);
			done++;
		}
		return result(done + " entities deleted", null, errors);
	}

	/** The value of a property; "a.b" is property b of the entity whose system_id is the value of a. */
	private String resolve(Map<String, String> entity, String property) {
		int dot = property.indexOf('.');
		if (dot < 0 || entity.containsKey(property)) {
			return entity.get(property);
		}
		Map<String, String> referenced = entities.get(entity.get(property.substring(0, dot)));
		return referenced == null ? null : resolve(referenced, property.substring(dot + 1));
	}

	synchronized Result export(String mainType, String customType, int begin, int count, ArrayOfString properties,
			ArrayOfString conditions) throws Exception {
		RmImportExportStructure structure = new RmImportExportStructure();
		int matched = 0;
		int exported = 0;
		for (Map.Entry<String, Map<String, String>> entity : entities.entrySet()) {
			String id = entity.getKey();
			boolean matches = mainType.equals(mainTypes.get(id))
					&& (customType == null || customType.equals(customTypes.get(id)));
			for (String condition : conditions == null ? List.<String>of() : conditions.getString()) {
				Matcher parts = CONDITION.matcher(condition);
				if (!parts.matches()) {
					throw new IllegalArgumentException("Condition not understood: " + condition);
				}
				matches &= parts.group(2).equals(resolve(entity.getValue(), parts.group(1)));
			}
			// count 0 exports all from begin on
			if (!matches || matched++ < begin || (count > 0 && exported == count)) {
				continue;
			}
			RmEntity exportedEntity = structure.addEntity(mainType);
			exportedEntity.setCustomType(customTypes.get(id));
			List<String> wanted = properties == null || properties.getString().isEmpty()
					? new ArrayList<>(entity.getValue().keySet()) : properties.getString();
			for (String property : wanted) {
				String value = resolve(entity.getValue(), property);
				if (value == null) {
					return result("Export failed", null, List.of(error(ErrorCode.PROPERTY_DOESNOT_EXISTS,
							"Property does not exist", mainType + " " + id + " has no " + property)));
				}
				exportedEntity.addProperty(property, value);
			}
			exported++;
		}
		return result(exported + " entities exported", structure.createXml().toString(), List.of());
	}

	@WebService(serviceName = "ImportExportService", portName = "ImportExportServiceSoap",
			targetNamespace = "http://uc4.com/", endpointInterface = "com.uc4.importexportservice.ImportExportServiceSoap")
	public class ImportExport implements ImportExportServiceSoap {

		@Override
		public Result export(String username, String password, String mainType, String customType, int begin,
				int count, String format, ArrayOfString properties, String startDate, String endDate,
				ArrayOfString conditions) {
			if (!authorized(username, password)) {
				return denied();
			}
			try {
				return RmStandIn.this.export(mainType, customType, begin, count, properties, conditions);
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public Result importFunc(String username, String password, String mainType, String fomat,
				boolean failOnError, String data) {
			return authorized(username, password) ? queue(importEntities(mainType, data, failOnError)) : denied();
		}

		@Override
		public Result delete(String username, String password, String mainType, String fomat, boolean failOnError,
				String data) {
			return authorized(username, password) ? queue(deleteEntities(mainType, data, failOnError)) : denied();
		}

		@Override
		public Result getStatus(String token) {
			return queuedResults.remove(token);
		}

		@Override
		public TestResponse testCsv(Test parameters) {
			throw new UnsupportedOperationException("TestCsv is not part of the stand-in");
		}
	}

	private static ExecutionWorkflowResult started(boolean success, String message, long executionId) {
		ExecutionWorkflowResult result = new ExecutionWorkflowResult();
		result.setIsSuccess(success);
		result.setMessage(message);
		result.setExecutionId(executionId);
		return result;
	}

	private static <T extends ActionResult> T answer(T result, boolean success, String message) {
		result.setIsSuccess(success);
		result.setMessage(message);
		return result;
	}

	@WebService(serviceName = "DeploymentService", portName = "DeploymentServiceSoap",
			targetNamespace = "http://uc4.com/", endpointInterface = "com.uc4.deploymentservice.DeploymentServiceSoap")
	public class Deployment implements DeploymentServiceSoap {

		/** The first of the named entities that does not exist, as a message, or null when all do. */
		private String missing(String... typesAndNames) {
			for (int i = 0; i < typesAndNames.length; i += 2) {
				if (named(typesAndNames[i], typesAndNames[i + 1]) == null) {
					return typesAndNames[i] + " '" + typesAndNames[i + 1] + "' not found";
				}
			}
			return null;
		}

		@Override
		public ExecutionWorkflowResult executeApplicationWorkflow(String username, String password, String workflow,
				String application, String packageName, String profile, Calendar startDate, String queue,
				boolean manualStart, String manualExecutor, InstallationMode installationMode,
				DynamicProperty[] dynamicProperties) {
			if (!authorized(username, password)) {
				return started(false, "Login failed", 0);
			}
			synchronized (RmStandIn.this) {
				String missing = missing("Workflow", workflow, "Application", application, "Package", packageName,
						"Profile", profile);
				if (missing != null) {
					return started(false, missing, 0);
				}
				for (Execution earlier : executions) {
					if (installationMode == InstallationMode.Skip && packageName.equals(earlier.packageName())
							&& profile.equals(earlier.profile())) {
						return started(true, "Package already installed on " + profile + ", skipped", earlier.id());
					}
				}
				Execution execution = new Execution(executions.size() + 1, workflow, application, packageName,
						profile, startDate, queue, manualStart, manualExecutor, installationMode);
				executions.add(execution);
				return started(true, "Workflow started", execution.id());
			}
		}

		@Override
		public ExecutionWorkflowResult executeGeneralWorkflow(String username, String password, String workflow,
				Calendar startDate, String queue, boolean manualStart, String manualExecutor,
				DynamicProperty[] dynamicProperties) {
			if (!authorized(username, password)) {
				return started(false, "Login failed", 0);
			}
			synchronized (RmStandIn.this) {
				String missing = missing("Workflow", workflow);
				if (missing != null) {
					return started(false, missing, 0);
				}
				Execution execution = new Execution(executions.size() + 1, workflow, null, null, null, startDate,
						queue, manualStart, manualExecutor, null);
				executions.add(execution);
				return started(true, "Workflow started", execution.id());
			}
		}

		@Override
		public DeploymentDescriptorResult getDeploymentDescriptor(String username, String password, int runId) {
			DeploymentDescriptorResult result = new DeploymentDescriptorResult();
			if (!authorized(username, password)) {
				return answer(result, false, "Login failed");
			}
			result.setDeploymentXML(descriptors.get(runId));
			return answer(result, result.getDeploymentXML() != null,
					result.getDeploymentXML() != null ? "OK" : "No deployment for run " + runId);
		}

		@Override
		public ActionResult addDeploymentTargetSnapshot(String username, String secret, String environmentSnapshotGuid,
				int processRunId, String guid, String hash, String variables, long componentId,
				long deploymentTargetId, String snapshotType) {
			if (!authorized(username, secret)) {
				return answer(new ActionResult(), false, "Login failed");
			}
			snapshots.put(guid, new Snapshot(environmentSnapshotGuid, processRunId, guid, hash, variables,
					componentId, deploymentTargetId, snapshotType));
			return answer(new ActionResult(), true, "Snapshot " + guid + " registered");
		}

		@Override
		public ActionResult addDeploymentTargetSnapshotReport(String username, String secret, long reportId,
				int processRunId, String snapshotGuid, String reportType, String format, String compression,
				String xsltFileName, String status, String data) {
			if (!authorized(username, secret)) {
				return answer(new ActionResult(), false, "Login failed");
			}
			if (!snapshots.containsKey(snapshotGuid)) {
				return answer(new ActionResult(), false, "Unknown snapshot " + snapshotGuid);
			}
			reports.put(reportId, new Report(reportId, processRunId, snapshotGuid, reportType, format, compression,
					xsltFileName, status, data));
			return answer(new ActionResult(), true, "Report " + reportId + " registered");
		}

		@Override
		public ActionResult uploadDetailCompareFile(String username, String secret, int processRunId, String data) {
			if (!authorized(username, secret)) {
				return answer(new ActionResult(), false, "Login failed");
			}
			uploads.put(processRunId, data);
			return answer(new ActionResult(), true, "File stored for run " + processRunId);
		}
	}

	@WebService(serviceName = "AdminService", portName = "AdminServiceSoap", targetNamespace = "http://tempuri.org/",
			endpointInterface = "com.uc4.adminservice.AdminServiceSoap")
	public class Admin implements AdminServiceSoap {

		/** A session token for the stand-in's user; a fault for any other login. */
		@Override
		public String login(String userName, String password) {
			if (!authorized(userName, password)) {
				throw new IllegalArgumentException("Login failed for " + userName);
			}
			return UUID.randomUUID().toString();
		}

		private String notPart() {
			// Every Admin operation besides Login ends in this exception, so createType, grant,
			// listType and the rest, which the service interface declares, always come back as a
			// fault from this class.
			throw new UnsupportedOperationException("Only Login is part of the stand-in");
		}

		@Override
		public String createType(String token, String action, String versionName, String importFileName,
				String xmlString) {
			return notPart();
		}

		@Override
		public String renameType(String token, String mainTypeName, String oldName, String newName) {
			return notPart();
		}

		@Override
		public String activateType(String token, String mainTypeName, String typeName, String versionName) {
			return notPart();
		}

		@Override
		public String deleteType(String token, String mainTypeName, String typeName) {
			return notPart();
		}

		@Override
		public String listType(String token, String mainTypeName) {
			return notPart();
		}

		@Override
		public String grant(String token, String action, String mainTypeName, String typeName, String user) {
			return notPart();
		}

		@Override
		public String revoke(String token, String action, String mainTypeName, String typeName, String user) {
			return notPart();
		}

		@Override
		public String assignUserToGroup(String token, String user, String group) {
			return notPart();
		}

		@Override
		public String exportType(String token, String mainTypeName, String typeName, String versionName) {
			return notPart();
		}
	}
}
