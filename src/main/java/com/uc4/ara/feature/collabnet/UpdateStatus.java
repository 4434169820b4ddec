/*
 * Sets the status of one tracker artifact, then writes the artifact back with an optional comment.
 * It follows the same order as UpdateArtifactData: options are registered in initialize, the
 * arguments go to super.run, and a session id from the base class is used to fetch and then store
 * the artifact.
 */
package com.uc4.ara.feature.collabnet;

import com.uc4.ara.feature.utils.CmdLineParser;

import net.lanmeno.open.schema.sfee50.soap50.service.CollabNetSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.service.TrackerAppSoapProxy;
import net.lanmeno.open.schema.sfee50.soap50.type.ArtifactSoapDO;

/**
 * --artifact --status --comment
 */
public class UpdateStatus extends AbstractCollabnetFeature {
	
	private CmdLineParser.Option<String> status;
	private CmdLineParser.Option<String> artifactId;
	private CmdLineParser.Option<String> comment;


	@Override
	public void initialize() {
		super.initialize();
		parser.setDescription("Updates an artifact status in a specified teamforge instance.");
		parser.setExamples(
				"java -jar ARATools collabnet UpdateStatus --url \"http://localhost/tf\" --username \"1/UC/UC\" --password \"--101234567890\" --status \"OPEN\" --artifact \"1001\" --comment \"update status to open\"\r\n" + 
				"java -jar ARATools collabnet UpdateStatus -u \"http://localhost/tf\" -un \"1/UC/UC\" -p \"--101234567890\" -s \"OPEN\" -a \"1001\" -c \"update status to open\"\r\n" +
				"java -jar ARATools collabnet UpdateStatus --url \"http://localhost/tf\" --username \"1/UC/UC\" --password \"--101234567890\" --status \"OPEN\" --artifact \"1001\""
				);
		// Status is declared required here, while in UpdateArtifactData it is optional.
		status = parser.addHelp(parser.addStringOption("s", "status", true), "The status to set on the artifact.");
		artifactId = parser.addHelp(parser.addStringOption("a", "artifact", true), "The id of the artifact.");
		comment = parser.addHelp(parser.addStringOption("c", "comment", false), "An optional comment to describe the change.");
	}

	@Override
	public int run(String[] args) throws Exception {
		String sessionId = "";
		// initialize is called before super.run so the three options above are registered on
		// parser first.
		initialize();
		super.run(args);
		String statusValue = parser.getOptionValue(status);
		String artifactIdValue = parser.getOptionValue(artifactId);
		String commentValue = parser.getOptionValue(comment);

		CollabNetSoapProxy collabNetProxy = new CollabNetSoapProxy(urlValue + "/ce-soap50/services/CollabNet");
		TrackerAppSoapProxy trackerAppProxy = new TrackerAppSoapProxy(urlValue + "/ce-soap50/services/TrackerApp");
		sessionId = this.getSessionId(collabNetProxy);
		// The artifact is read first so only its status changes; all other fields are sent back as
		// fetched.
		ArtifactSoapDO artifact =  trackerAppProxy.getArtifactData(sessionId, artifactIdValue);
		artifact.setStatus(statusValue);
		// commentValue is null when --comment is omitted.
		trackerAppProxy.setArtifactData(sessionId, artifact, commentValue, null, null, null);
		return 0;
	}
}
