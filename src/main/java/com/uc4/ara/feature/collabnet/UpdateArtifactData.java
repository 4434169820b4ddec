/*
 * Reads one tracker artifact by id, overwrites only the fields whose options were given on the
 * command line, and writes it back with an optional comment. initialize registers the options on
 * the inherited parser; run hands the arguments to the base class, reads the option values, builds
 * the SOAP proxies from the inherited URL and session, then performs a single get followed by a
 * single set.
 */
package com.uc4.ara.feature.collabnet;

import com.uc4.ara.feature.utils.CmdLineParser;

import net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO;

public class UpdateArtifactData extends AbstractCollabnetFeature {
	
	/**
	 * Option handles returned by the parser; their values are read with parser.getOptionValue once
	 * the arguments have been handed to super.run.
	 */
	private CmdLineParser.Option<String> status;
	private CmdLineParser.Option<String> artifactId;
	private CmdLineParser.Option<String> comment;
	private CmdLineParser.Option<String> assignedTo;
	private CmdLineParser.Option<String> title;
	private CmdLineParser.Option<Integer> actualHours;
	private CmdLineParser.Option<Integer> priority;
	private CmdLineParser.Option<Integer> version;
	private CmdLineParser.Option<String> description;


	@Override
	public void initialize() {
		super.initialize();
		parser.setDescription("Updates given data of a specified artifact in a specified teamforge instance.");
		parser.setExamples(
				"java -jar ARATools collabnet UpdateArtifactData --url \"http://localhost/tf\" --username \"1/UC/UC\" --password \"--101234567890\" --status \"OPEN\" --artifact \"1001\" --comment \"update status to open\"\r\n" + 
				"java -jar ARATools collabnet UpdateStatus -u \"http://localhost/tf\" -un \"1/UC/UC\" -p \"--101234567890\" -s \"OPEN\" -a \"1001\" -c \"update status to open\"\r\n" +
				"java -jar ARATools collabnet UpdateStatus --url \"http://localhost/tf\" --username \"1/UC/UC\" --password \"--101234567890\" --status \"OPEN\" --artifact \"1001\""
				);
		// Only the artifact id is required; every other option is optional and leaves the matching
		// field untouched when absent.
		artifactId = parser.addHelp(parser.addStringOption("a", "artifact", true), "The id of the artifact.");
		status = parser.addHelp(parser.addStringOption("s", "status", false), "An optional status to set on the artifact.");
		comment = parser.addHelp(parser.addStringOption("c", "comment", false), "An optional comment to describe the change.");
		description = parser.addHelp(parser.addStringOption("d", "description", false), "An optional description of the artifact.");
		title = parser.addHelp(parser.addStringOption("t", "title", false), "An optional title of the artifact.");
		assignedTo = parser.addHelp(parser.addStringOption("at", "assignedto", false), "An optional user that this artifact is assigned to.");
		version = parser.addHelp(parser.addIntegerOption("v", "version", false), "An optional version of the artifact.");
		priority = parser.addHelp(parser.addIntegerOption("py", "priority", false), "An optional priority of the artifact.");
		actualHours = parser.addHelp(parser.addIntegerOption("ah", "actualhours", false), "An optional actual hours worked on that artifact.");
	}

	@Override
	public int run(String[] args) throws Exception {
		String sessionId = "";
		// initialize is called here, before super.run gets the arguments, so the options above are
		// registered on parser first.
		initialize();
		super.run(args);
		String statusValue = parser.getOptionValue(status);
		String artifactIdValue = parser.getOptionValue(artifactId);
		String commentValue = parser.getOptionValue(comment);
		String assignedToValue = parser.getOptionValue(assignedTo);
		String titleValue = parser.getOptionValue(title);
		// optional integer options that were not given are treated as 0 (not set)
		Integer actualHoursOption = parser.getOptionValue(actualHours);
		// For example, omitting --priority gives 0 and the check below skips setPriority; an
		// explicit value of 0 or below is skipped the same way, so such values can't be set
		// through this command.
		int actualHoursValue = actualHoursOption != null ? actualHoursOption.intValue() : 0;
		Integer priorityOption = parser.getOptionValue(priority);
		int priorityValue = priorityOption != null ? priorityOption.intValue() : 0;
		Integer versionOption = parser.getOptionValue(version);
		int versionValue = versionOption != null ? versionOption.intValue() : 0;
		String descriptionValue = parser.getOptionValue(description);

		CollabNetSoapProxy collabNetProxy = new CollabNetSoapProxy(urlValue + "/ce-soap50/services/CollabNet");
		TrackerAppSoapProxy trackerAppProxy = new TrackerAppSoapProxy(urlValue + "/ce-soap50/services/TrackerApp");
		sessionId = this.getSessionId(collabNetProxy);
		// The current artifact is fetched first so fields without an option keep their server
		// values when the whole object is sent back.
		ArtifactSoapDO artifact =  trackerAppProxy.getArtifactData(sessionId, artifactIdValue);
		
		// String options are applied only when non-null, that is when they were supplied.
		if (statusValue != null) {
			artifact.setStatus(statusValue);
		}
		if (assignedToValue != null) {
			artifact.setAssignedTo(assignedToValue);
		}
		if (titleValue != null) {
			artifact.setTitle(titleValue);
		}
		if (actualHoursValue > 0) {
			artifact.setActualHours(actualHoursValue);
		}
		if (priorityValue > 0) {
			artifact.setPriority(priorityValue);
		}
		if (versionValue > 0) {
			artifact.setVersion(versionValue);
		}
		if (descriptionValue != null) {
			artifact.setDescription(descriptionValue);
		}
		
		// The comment may be null when --comment is omitted; the three trailing arguments are
		// passed as null.
		trackerAppProxy.setArtifactData(sessionId, artifact, commentValue, null, null, null);
		
		return 0;
	}
}
