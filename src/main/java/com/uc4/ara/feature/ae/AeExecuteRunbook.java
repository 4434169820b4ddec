/*
 * Runs one named object inside a temporary wrapper workflow, optionally chained between a before
 * job and an after job, and then collects its reports and object variables. A caller constructs it
 * with the object name and supplies a connection through setAeParams or setAeHelper. Optional
 * settings (params, timeout, expected exception, before/after jobs, rollback, keepJob) must come
 * before start(). start() builds and runs the wrapper, polls it until it finishes, gathers
 * details, and deletes the wrapper unless keepJob is set. The getters then read the accumulated
 * results.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.DetailGroup;
import com.uc4.api.Template;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.objects.RollbackAction;
import com.uc4.api.objects.StatusCondition;
import com.uc4.api.objects.TaskState;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.ara.feature.utils.Maxim;
import com.uc4.communication.requests.AddJobPlanTask;
import com.uc4.communication.requests.CancelTask;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.CreateObject;
import com.uc4.communication.requests.DeactivateTask;
import com.uc4.communication.requests.DeleteObject;
import com.uc4.communication.requests.ExecuteObject;
import com.uc4.communication.requests.JobPlanMonitor;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.Report;
import com.uc4.communication.requests.SaveObject;
import com.uc4.communication.requests.TaskDetails;
import com.uc4.communication.requests.TemplateList;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class AeExecuteRunbook {
	/**
	 * Used only to make the temporary wrapper name unique.
	 */
	private Random myRandom = new Random();

	private String host;
	private int port = -1;
	private int clientId = 0;
	private String user;
	private String department;
	private String password;
	private final String objectName;
	/**
	 * Timeout in seconds; waitForJobEnd multiplies it by 1000 to compare it against elapsed
	 * milliseconds.
	 */
	private long timeout = 120;
	/**
	 * Keys carry a leading "&". They fill matching prompt elements of the executed task and are
	 * also added as values on the wrapper itself.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * start() compares this with the caught exception by exact class equality, so a subclass does
	 * not match.
	 */
	private Class<? extends Exception> expectException = null;
	private AeHelper aeHelper;
	/**
	 * When true, start() leaves the connection open, because the caller that supplied it keeps
	 * ownership.
	 */
	private boolean externalAeHelper = false;
	private int runId = 0;
	/**
	 * All three report strings grow with += for every job found, and nothing resets them between
	 * runs.
	 */
	private String reportPre = "";
	private String report = "";
	private String reportPost = "";
	/**
	 * Filled from each job's "Object variables" detail group; a later job overwrites an earlier
	 * job's entry when they share a key.
	 */
	private Map<String, String> variables = new HashMap<String, String>();
	private String lastMessage;
	/**
	 * Stays empty until a "Return code" detail is read, and then holds the last one seen.
	 */
	private String returnCode = "";
	private String beforeJob;
	private String afterJob;
	private Map<String, String> afterJobParams = new HashMap<String, String>();
	/**
	 * When true, the wrapper run is neither deactivated nor deleted after it ends.
	 */
	private boolean keepJob = false;

	/**
	 * Turns on rollback for the executed task, adds a rollback post-condition to it, and makes the
	 * end task wait for ENDED_EMPTY instead of ENDED_OK.
	 */
	private boolean rollbackEnabled = false;

	public void setRollbackEnabled(boolean status) {
		this.rollbackEnabled = status;
	}

	public boolean isRollbackEnabled() {
		return rollbackEnabled;
	}

	public AeExecuteRunbook(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * Connects and logs in right away through startAeHelper, so host and user must be non-null
	 * here. The password is stored after passing through Maxim.deMaxim. Because externalAeHelper
	 * stays false, start() closes this connection when it finishes.
	 */
	public AeExecuteRunbook setAeParams(String host, int port, int clientId,
			String user, String department, String password)
			throws IOException {
		this.host = host;
		this.port = port;
		this.clientId = clientId;
		this.user = user;
		this.department = department;
		this.password = password;
		this.password = Maxim.deMaxim(this.password);
		startAeHelper();
		return this;
	}

	public AeExecuteRunbook addParam(String key, String value) {
		this.params.put(key, value);
		return this;
	}

	public AeExecuteRunbook setTimeout(long timeout) {
		this.timeout = timeout;
		return this;
	}

	/**
	 * Marks the helper as external, so start() will not close it.
	 */
	public AeExecuteRunbook setAeHelper(AeHelper aeHelper) {
		this.aeHelper = aeHelper;
		externalAeHelper = true;
		return this;
	}

	public AeExecuteRunbook setExpectException(
			Class<? extends Exception> excpectException) {
		this.expectException = excpectException;
		return this;
	}

	/**
	 * A null host or user fails with a RuntimeException before any connection is attempted.
	 */
	private void startAeHelper() throws IOException {
		if (host == null) {
			throw new RuntimeException("Host not defined");
		}
		if (user == null) {
			throw new RuntimeException("User not defined");
		}
		char language = 'E';
		aeHelper = new AeHelper();
		aeHelper.connectAndlogin(host, port, clientId, user, department,
				password, language);
	}

	/**
	 * Sequence: create the wrapper, execute it, wait, cancel on failure, deactivate, fetch
	 * reports, delete. Failures during waiting and report fetching are held in one variable and
	 * then checked against expectException. An exception from createWrapper or from execution
	 * propagates directly, without that check.
	 */
	public void start() throws Exception {
		// A negative random value leaves a "-" in the name, which the next line strips. For
		// example, "executeObject123-45" becomes "executeObject12345".
		String tempJobName = "executeObject" + System.currentTimeMillis()
				+ myRandom.nextLong();
		tempJobName = tempJobName.replace("-", "");
		Exception exception = null;

		try {
			createWrapper(tempJobName);

			ExecuteObject executeObject = new ExecuteObject(new UC4ObjectName(
					tempJobName));
			aeHelper.sendRequestAndWait(executeObject);

			// This run id of the wrapper is used for monitoring, cancelling, deactivating and
			// fetching reports.
			runId = executeObject.getRunID();

			Thread.sleep(1000);

			// A timeout or failure while waiting cancels the wrapper run. The exception is kept
			// rather than thrown, so deactivation, report collection and deletion still happen.
			try {
				waitForJobEnd();
			} catch (Exception e) {
				// kill the wrapper
				CancelTask cancelTask = new CancelTask(runId, true);
				aeHelper.sendRequestAndWait(cancelTask);
				e.printStackTrace();
				exception = e;
			}

			if (!keepJob) {
				DeactivateTask deactivateTask = new DeactivateTask(runId);
				aeHelper.sendRequestAndWait(deactivateTask);
			}

			// A prompt or failure exception found here replaces any exception from waiting. Other
			// exception types from fetchReport leave start() once finally has run.
			try {
				fetchReport(runId);
			} catch (AePromptValueRequiredException e) {
				exception = e;
			} catch (AeFailException e) {
				exception = e;
			}

			if (!keepJob) {
				deleteWrapper(tempJobName);
			}
		} finally {
			// Runs even when an exception propagates, but closes only a connection this object
			// opened itself.
			if (!externalAeHelper) {
				aeHelper.close();
			}
		}
		// if expcetion is not set end not occurred, it's ok
		if (this.expectException == null && exception == null) {
			return;
		}
		// if exception was thrown and expeced is the same, it ok
		if (exception != null && this.expectException != null
				&& exception.getClass().equals(this.expectException)) {
			return;
		}
		// if exception occurred and was not expected, it's not ok. Throw it
		if (exception != null && expectException == null) {
			throw exception;
		}
		// if another exception occurred, throw it
		if (exception != null && this.expectException != null) {
			throw exception;
		}
		// no exception occurred, but one was expected
		if (exception == null && this.expectException != null) {
			throw new RuntimeException("Exception "
					+ expectException.getCanonicalName()
					+ " expected but not occured");
		}

	}

	/**
	 * Creates the wrapper from a template in a fixed folder and opens it. Tasks are laid out left
	 * to right on row 1: start at x=1, then the before job, the executed object and the after job,
	 * each at the next x. With both extra jobs, the end task lands at x=5. Each task depends on
	 * the previous one ending OK and has an else block set. The wrapper is then saved and closed.
	 */
	private void createWrapper(String tempJobName) throws AeException,
			IOException {
		IFolder folder = aeHelper.findFolderByAbsolutePath("DEV_INTERNAL.UNITTEST");

		TemplateList templateList = new TemplateList();
		aeHelper.sendRequestAndWait(templateList);

		Template template = templateList
				.getTemplate("_FLOWS.COMPONENT_FLOW");
		if (template == null) {
			throw new RuntimeException("Template not found, aborting");
		}

		CreateObject createObject = new CreateObject(
				new UC4ObjectName(tempJobName), template, folder);
		aeHelper.sendRequestAndWait(createObject);

		OpenObject openObject = new OpenObject(new UC4ObjectName(tempJobName));
		aeHelper.sendRequestAndWait(openObject);

		JobPlan jobPlan = (JobPlan) openObject.getUC4Object();

		// A fresh wrapper may hold at most two tasks. The error reports the surplus; for example,
		// a task size of 4 gives "already have 2 tasks".
		if (jobPlan.taskSize() > 2) {
			throw new RuntimeException("Job " + tempJobName + " already have "
					+ (jobPlan.taskSize() - 2) + " tasks");
		}

		jobPlan.header().setTitle(objectName);
		int x = 1;

		JobPlanTask lastTask = null;

		// ADD START TASK
		JobPlanTask startTask = jobPlan.getStartTask();
		startTask.setX(x);
		startTask.setY(1);
		x++;
		lastTask = startTask;

		// ADD BEFORE TASK
		if (beforeJob != null) {
			AddJobPlanTask addTask = new AddJobPlanTask(new UC4ObjectName(
					beforeJob));
			aeHelper.sendRequestAndWait(addTask);
			JobPlanTask taskToAdd = addTask.getJobPlanTask();
			jobPlan.addTask(taskToAdd);
			taskToAdd.dependencies().addDependency(lastTask,
					TaskState.ENDED_OK);
			taskToAdd.dependencies().setElseBlock();
			taskToAdd.setX(x);
			taskToAdd.setY(1);
			x++;
			lastTask = taskToAdd;
		}

		// ADD EXECUTION TASK
		AddJobPlanTask addTask = new AddJobPlanTask(
				new UC4ObjectName(objectName));
		aeHelper.sendRequestAndWait(addTask);
		JobPlanTask taskToAdd = addTask.getJobPlanTask();
		jobPlan.addTask(taskToAdd);
		taskToAdd.dependencies().addDependency(lastTask,
				TaskState.ENDED_OK);
		taskToAdd.dependencies().setElseBlock();
		// With rollback on, a status condition on ENDED_OK attaches a rollback action that targets
		// this same task.
		taskToAdd.general().setRollbackEnabled(isRollbackEnabled());

		if (isRollbackEnabled()) {
			RollbackAction rbAction = new RollbackAction();
			rbAction.setTask(RollbackAction.Task.THIS);

			StatusCondition stCondition = new StatusCondition();

			stCondition.setStatus(TaskState.ENDED_OK);
			stCondition.addWhen(rbAction);

			taskToAdd.postConditions().add(stCondition);

		}

		taskToAdd.setX(x);
		taskToAdd.setY(1);
		x++;
		lastTask = taskToAdd;

		// fill promtps in job
		Iterator<PromptSetDefinition> iterator = taskToAdd.values()
				.promptSetIterator();
		while (iterator.hasNext()) {
			PromptSetDefinition promptSetDefinition = iterator.next();
			for (String key : promptSetDefinition.getElementIDs()) {
				if (params.containsKey("&" + key)) {
					FeatureUtil.logMsg("Setting Promptset &" + key + " to '"
							+ params.get("&" + key) + "'");
					promptSetDefinition.setValue(key, params.get("&" + key));
				}
			}
		}

		// ADD AFTER TASK
		if (afterJob != null) {
			AddJobPlanTask addTask1 = new AddJobPlanTask(new UC4ObjectName(
					afterJob));
			aeHelper.sendRequestAndWait(addTask1);
			JobPlanTask taskToAdd1 = addTask1.getJobPlanTask();
			jobPlan.addTask(taskToAdd1);
			taskToAdd1.dependencies().addDependency(lastTask,
					TaskState.ENDED_OK);
			taskToAdd1.dependencies().setElseBlock();
			taskToAdd1.setX(x);
			taskToAdd1.setY(1);
			x++;
			lastTask = taskToAdd1;
			// The after job's prompts use the same "&" matching, but from afterJobParams, and
			// nothing is logged.
			Iterator<PromptSetDefinition> iterator1 = taskToAdd1.values()
					.promptSetIterator();
			while (iterator1.hasNext()) {
				PromptSetDefinition promptSetDefinition = iterator1.next();
				for (String key : promptSetDefinition.getElementIDs()) {
					if (afterJobParams.containsKey("&" + key)) {
						promptSetDefinition.setValue(key,
								afterJobParams.get("&" + key));
					}
				}
			}
		}

		// ADD END TASK
		JobPlanTask endTask = jobPlan.getEndTask();

		// The end task waits on whichever task was added last, which is the after job if there is
		// one, otherwise the executed object.
		if (isRollbackEnabled()) {
			endTask.dependencies().addDependency(lastTask,
					TaskState.ENDED_EMPTY);
		} else {
			endTask.dependencies().addDependency(lastTask,
					TaskState.ENDED_OK);
		}
		endTask.dependencies().setElseBlock();
		endTask.setX(x);
		endTask.setY(1);
		x++;

		// REMOVE LOGIN PROMPT, SET PARAMETERS
		jobPlan.values().removeValue("&LOGIN#");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			jobPlan.values().addValue(entry.getKey(), entry.getValue(), true);
		}

		jobPlan.closeJobPlanTasks(TaskState.ANY_OK);

		// The object is saved before it is closed.
		SaveObject saveObject = new SaveObject(jobPlan);
		aeHelper.sendRequestAndWait(saveObject);

		CloseObject closeObject = new CloseObject(jobPlan);
		aeHelper.sendRequestAndWait(closeObject);
	}

	/**
	 * Polls the monitor every 2 s and counts task states, ignoring the start and end markers. The
	 * expected number of ended tasks is 1 plus one for each of the before and after jobs, so it is
	 * 3 when both are set. "state_ended_rollbacked" counts as ended. Any blocking or abended state
	 * throws AeFailException at once. Unknown states are only logged, so the loop keeps going.
	 */
	private void waitForJobEnd() throws AeException, IOException,
			InterruptedException, AeTimeoutException, AeFailException {
		FeatureUtil.logMsg("Waiting for Job to finish...");
		int jobCount = 1;

		if (beforeJob != null) {
			jobCount++;
		}
		if (afterJob != null) {
			jobCount++;
		}

		long start = System.currentTimeMillis();

		while (true) {
			JobPlanMonitor jobPlanMonitor = new JobPlanMonitor(runId, true);
			aeHelper.sendRequestAndWait(jobPlanMonitor);
			// check found endstates

			int waiting = 0;
			int ended = 0;
			int running = 0;
			int backup = 0;
			int rollback = 0;

			Iterator<JobPlanMonitor.Task> iterator = jobPlanMonitor.iterator();
			while (iterator.hasNext()) {
				JobPlanMonitor.Task task = iterator.next();
				if (!task.getObjectType().equals("<START>")
						&& !task.getObjectType().equals("<END>")) {
					if (task.getStatus().equals("state_waiting")) {
						waiting++;
					} else if (task.getStatus().equals("state_backup")) {
						backup++;
					} else if (task.getStatus().equals("state_rollback")) {
						rollback++;
					} else if (task.getStatus().equals("state_ended")) {
						ended++;
					} else if (task.getStatus().equals("state_ended_rollbacked")) {
						ended++;
					} else if (task.getStatus().equals("state_running")) {
						running++;
					} else if (task.getStatus().equals("state_jp_blocking")) {
						// abort if job is blocking
						throw new AeFailException("Job is blocking");
					} else if (task.getStatus().equals("state_blocking")) {
						// abort if task is blocking
						throw new AeFailException("state is blocking");
					} else if (task.getStatus().equals("state_abended")) {
						// abort if task is abended
						throw new AeFailException("state abended");
					} else {
						FeatureUtil.logMsg("  Unknown status: "
								+ task.getStatus());
					}
				}
			}

			// Finishing requires exactly jobCount ended tasks in one poll.
			if (ended == jobCount) {
				break;
			}

			long diff = System.currentTimeMillis() - start;

			// The timeout check comes after counting, so a poll that shows completion wins. With
			// the default of 120, the exception comes once more than 120000 ms have passed, and
			// its message carries the state counts from the last poll.
			if (diff > (timeout * 1000)) {
				throw new AeTimeoutException("Timeout: " + waiting + " waiting, " + ended + " ended, " + running
						+ " running, " + backup + " backup, " + rollback + " rollback");
			}

			Thread.sleep(2000);
		}
	}

	/**
	 * Requests task details up to 10 times, 2 s apart, until an "Object variables" group appears.
	 * That allows at most nine sleeps, about 18 s. After the last try it stops without throwing,
	 * even if no variables were found.
	 */
	private void fetchDetails(int runId) throws AeException, IOException,
			AePromptValueRequiredException, InterruptedException,
			AeFailException {
		int count = 10;

		while (true) {
			TaskDetails taskDetails = new TaskDetails(runId);
			aeHelper.sendRequestAndWait(taskDetails);
			Iterator<DetailGroup> iterator = taskDetails.groupIterator();
			boolean found = false;
			while (iterator.hasNext()) {
				DetailGroup detailGroup = iterator.next();
				if (detailGroup.getName().equals("Object variables")) {
					for (Map.Entry<String, String> entry : detailGroup.getDetails()
							.entrySet()) {
						FeatureUtil.logMsg("  " + entry.getKey() + "='"
								+ entry.getValue() + "'");
						variables.put(entry.getKey(), entry.getValue());
					}
					found = true;
				} else if (detailGroup.getName().equals("General")) {
					for (Map.Entry<String, String> entry : detailGroup.getDetails()
							.entrySet()) {
						if (entry.getKey().equals("Last message")) {
							this.lastMessage = entry.getValue();
							// A last message that contains both "prompt" and "Value required"
							// throws AePromptValueRequiredException, which ends the polling loop.
							if (this.lastMessage.contains("prompt")
									&& this.lastMessage.contains("Value required")) {
								throw new AePromptValueRequiredException(this.lastMessage);
							}
						} else if (entry.getKey().equals("Status")) {
							// A status containing FAULT_OTHER throws AeFailException.
							if (entry.getValue().contains("FAULT_OTHER")) {
								throw new AeFailException(entry.getValue());
							}
						} else if (entry.getKey().equals("Return code")) {
							returnCode = entry.getValue();
						}

					}
				}
			}

			count--;

			if (found || count == 0) {
				break;
			}
			Thread.sleep(2000);
		}

	}

	/**
	 * Fetches the ACT, REP and POST reports and appends them to reportPre, report and reportPost.
	 * An AeException with message number 4006521 skips only that report type. Any other number is
	 * rethrown.
	 */
	private void fetchSingleReport(int runId) throws IOException, AeException {
		try {
			Report report = new Report(runId, "ACT");
			aeHelper.sendRequestAndWait(report);
			reportPre += report.getReport();
			FeatureUtil.logMsg("Job Pre-Report for RunId " + runId + ":\n"
					+ report.getReport());
		} catch (AeException e) {
			if (e.getMessageBox().getNumber() != 4006521) {
				throw e;
			}
		}
		try {
			Report report = new Report(runId, "REP");
			aeHelper.sendRequestAndWait(report);
			this.report += report.getReport();
			FeatureUtil.logMsg("Job Report for RunId " + runId + ":\n"
					+ report.getReport());
		} catch (AeException e) {
			if (e.getMessageBox().getNumber() != 4006521) {
				throw e;
			}
		}
		try {
			Report report = new Report(runId, "POST");
			aeHelper.sendRequestAndWait(report);
			reportPost += report.getReport();
			FeatureUtil.logMsg("Job Post-Report for RunId " + runId + ":\n"
					+ report.getReport());
		} catch (AeException e) {
			if (e.getMessageBox().getNumber() != 4006521) {
				throw e;
			}
		}
	}

	/**
	 * Walks the tasks of the given run. It skips tasks without a run id (-1), the start and end
	 * markers, inactive tasks, and the before and after jobs matched by name. JOBS tasks get both
	 * details and reports. Any other type is treated as a nested run and handled recursively; if
	 * that recursion throws AeException, only its details are fetched.
	 */
	private void fetchReport(int runId) throws AeException, IOException,
			AePromptValueRequiredException, InterruptedException,
			AeFailException {
		JobPlanMonitor jobPlanMonitor = new JobPlanMonitor(runId, false);
		aeHelper.sendRequestAndWait(jobPlanMonitor);
		Iterator<JobPlanMonitor.Task> iterator = jobPlanMonitor.iterator();
		while (iterator.hasNext()) {
			JobPlanMonitor.Task task = iterator.next();
			if (task.getRunID() == -1) {
				continue;
			} else if (task.getObjectType().equals("<START>")
					|| task.getObjectType().equals("<END>")) {
				continue;
			} else if (task.getStatus().equals("state_inactive")) {
				continue;
			} else if (task.getName().equals(beforeJob)) {
				continue;
			} else if (task.getName().equals(afterJob)) {
				continue;
			} else if (task.getObjectType().equals("JOBS")) {
				fetchDetails(task.getRunID());
				fetchSingleReport(task.getRunID());
			} else {
				// choose, generic, scripts
				try {
					fetchReport(task.getRunID());
				} catch (AeException e) {
					FeatureUtil.logMsg("Cannot fetch report: "
							+ e.getLocalizedMessage());
					fetchDetails(task.getRunID());
				}
			}
		}

	}

	/**
	 * Tries deletion up to 10 times, sleeping 1 s after each failure with message number 4006507.
	 * Any other error is rethrown. After ten such failures it only logs a message and returns
	 * normally.
	 */
	private void deleteWrapper(String tempJobName) throws IOException,
			InterruptedException, AeException {
		for (int i = 0; i < 10; i++) {
			try {
				DeleteObject deleteObject = new DeleteObject(new UC4ObjectName(
						tempJobName));
				aeHelper.sendRequestAndWait(deleteObject);
				return;
			} catch (AeException e) {
				if (e.getMessageBox().getNumber() == 4006507) {
					Thread.sleep(1000);
				} else {
					throw e;
				}
			}
		}

		FeatureUtil.logMsg("Cannot delete wrapper " + tempJobName
				+ " because job is not yet finished");
	}

	public String getReportPre() {
		return reportPre;
	}

	public String getReport() {
		return report;
	}

	public String getReportPost() {
		return reportPost;
	}

	public Map<String, String> getVariables() {
		return variables;
	}

	public String getVariable(String key) {
		return variables.get(key);
	}

	/**
	 * Strips at most one leading and one trailing single quote, so "'42'" gives 42. Returns null
	 * for an absent key and throws NumberFormatException for non-numeric text.
	 */
	public Long getVariableAsLong(String key) {
		String value = variables.get(key);
		if (value == null) {
			return null;
		}

		if (value.startsWith("'")) {
			value = value.substring(1);
		}

		if (value.endsWith("'")) {
			value = value.substring(0, value.length() - 1);
		}

		return Long.valueOf(value);
	}

	public boolean hasVariable(String key) {
		return variables.containsKey(key);
	}

	public String getLastMessage() {
		return this.lastMessage;
	}

	public AeExecuteRunbook setBeforeJob(String beforeJob) {
		this.beforeJob = beforeJob;
		return this;
	}

	public AeExecuteRunbook setAfterJob(String afterJob) {
		this.afterJob = afterJob;
		return this;
	}

	public AeExecuteRunbook addAfterJobParam(String key, String value) {
		this.afterJobParams.put(key, value);
		return this;
	}

	public void setKeepJob(boolean keepJob) {
		this.keepJob = keepJob;
	}

	public boolean isKeepJob() {
		return keepJob;
	}

	public String getReturnCode() {
		return returnCode;
	}
	

}
