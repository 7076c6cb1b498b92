/*
 * Reports structural details of one Kconfig feature at a given release tag or commit.
 * parseArguments takes the feature name plus a -t or -c selector and its value. run checks that
 * object out on a temporary branch, then runs the kconfig_info tool through the executor in the
 * repository directory. A finally block then returns to the previous branch and deletes the
 * temporary one. The executor skips the tool's first non-empty output line and reads the next five
 * non-empty lines by position into a FeatureInfo.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import gsd.utils.executor.Executor;
import gsd.utils.executor.ExecutorException;
import gsd.utils.ipc.ProcessRunner;
import gsd.utils.processor.Processor;
import gsd.utils.processor.ProcessorException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import zenraria.common.FeatureInfo;
import zenraria.common.LinuxDataEnvironment;
import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class FeatureInfoCommand extends Command<FeatureInfo> {

	private String object; // commit hash or release tag
	private String featureName;
	
	@Override
	protected String getHelp() {
		return "returns various information about the input feature and release";
	}

	@Override
	public String getName() {
		return "--feature-info";
	}

	@Override
	protected String getUsage() {
		return "[feature-name] [-t release | -c commit hash]";
	}

	@Override
	public void parseArguments(String... args) throws Exception {

		// Exactly three arguments are required: the feature name, the selector flag and its value;
		// any other count is a usage error.
		if (args.length != 3) {
			throw new IncorrectUsageException();
		}
		
		featureName = args[0];
		
		if (args[1].equals("-t")) {

			 object = args[2];
			 // Only the -t path calls checkOlderThanFirstRelease; a commit hash given with -c is
			 // stored without any check.
			 LinuxRelease.checkOlderThanFirstRelease(object, true);
		}
		else if (args[1].equals("-c")) {

			object = args[2];
		}
		else {
			
			throw new IncorrectUsageException();
		}
	}

	/* execute the kconfig_info tool with the --feature-info argument in the repository
	 * and parse its output into a FeatureInfo
	 */
	private Executor<FeatureInfo> featureInfoExecutor = new Executor<FeatureInfo>() {

		// Collects the tool's output lines, then parses entries 0 to 4 by position. Any exception,
		// including a missing line or a line without a colon, is wrapped in an ExecutorException.
		public FeatureInfo execute() throws ExecutorException {

			try {
				
				// get feature information from the tool
				// + data is returned in 5 lines
				// Feature: <full-name of the feature> : choice? <name of the choice>
				// Prompt: yes|no
				// Choice: yes|no
				// Type: <tristate|bool|string|int|hex|condition-group>
				// Children: <...all direct children>
				final ArrayList<String> lines = new ArrayList<String>();
				ProcessRunner p = new ProcessRunner("kconfig_info --feature-info " + featureName, LinuxDataEnvironment.getEnv(), 
			    		LinuxRepository.git.getRepository());
				// A one-element array lets the anonymous Processor flip this flag, because locals
				// captured by an inner class must be final.
				final boolean[] firstNonEmptyLine = new boolean[] { true };
				p.run(new Processor<String>() {

					public void process(String line) throws ProcessorException {

						// Blank lines are dropped, so the line skipped below is the first
						// non-empty one and positions 0 to 4 count only non-empty lines.
						if (line.trim().length() == 0) {
							return;
						}
						if (firstNonEmptyLine[0]) {							
							firstNonEmptyLine[0] = false;
							return;
						}
						lines.add(line);
					}					
				});				
				
				// If the tool printed nothing after the skipped line, lines.get(0) throws and the
				// caller sees an ExecutorException.
				if (lines.get(0).trim().equals("Feature not found")) {
					
					throw new Exception("Feature not found - " + featureName);
				}

				// Feature line
				final int firstColonIndex = lines.get(0).indexOf(':');
				String parent = lines.get(0).trim();
				// For the line 'Feature:' the colon index 7 plus one equals the trimmed length 8,
				// so parent is empty; otherwise parent is everything after the first colon,
				// trimmed, so 'Feature: X' gives 'X'.
				if (firstColonIndex + 1 == parent.length()) {
					
					parent = "";
				}		
				else {
					
					parent = lines.get(0).substring(firstColonIndex + 1).trim();
				}				
				
				boolean inGroup = false;
				// A 'choice ' prefix marks the feature as inside a group; replace removes every
				// occurrence of 'choice ' from parent, not only the leading one.
				if (parent.startsWith("choice ")) {
					
					parent = parent.replace("choice ", "");
					inGroup = true;
				}

				// remove the quotes around a prompt
				if (parent.startsWith("\"")) {
					// Drops the first and last characters, so a quoted prompt such as "Main menu"
					// becomes Main menu.
					parent = parent.substring(1);
					parent = parent.substring(0, parent.length() - 1);
				}
				
				// Prompt: yes|no
				final String promptable = lines.get(1).split(":")[1].trim();
					
				// Choice: yes|no
				final String isChoice = lines.get(2).split(":")[1].trim();

				// Type: <tristate|bool|string|int|hex|condition-group>
				String type = lines.get(3).split(":")[1].trim();

				// Children
				final String[] childrenStr = lines.get(4).split(":");
				final List<String> children = new LinkedList<String>();
				// Only the text between the first and second colons of the children line is used,
				// and an empty or blank value means no children.
				if (childrenStr.length >= 2 && !childrenStr[1].trim().isEmpty()) { // there are children
				
					final String[] cs = childrenStr[1].split(" ");
					for (int i = 0; i < cs.length; i++) {
						// Splitting on single spaces yields empty tokens wherever spaces repeat;
						// they are skipped here.
						if (!cs[i].trim().isEmpty()) {
							children.add(cs[i]);
						}
					}					
				} 

				// Only the exact string yes counts as true; any other value, such as Yes, becomes
				// false.
				return new FeatureInfo(featureName, parent, type, children,
						isChoice.equals("yes"), inGroup, promptable.equals("yes"));

			} catch (Exception e) {
				throw new ExecutorException(e);
			} 
		}
	};
	
	@Override
	public FeatureInfo run() throws Exception {
		
		// The current branch is recorded before switching so the finally block can return to it.
		String originalBranch = LinuxRepository.git.getCurrentBranch();
		// The temporary branch name embeds the tag or hash, so the object v2.6.30 gives
		// _TMP_get-info_v2.6.30.
		String newBranch = "_TMP_get-info_" + object;
		// This checkout happens before the try, so if it fails the finally block does not run and
		// the exception propagates as-is.
		LinuxRepository.git.checkout(object, newBranch);
		
		FeatureInfo info = null;
		try {
			info = featureInfoExecutor.execute();
		}
		finally {

			// Switching back must come before deleteBranch, since git will not delete the branch
			// that is currently checked out.
			LinuxRepository.git.checkout(originalBranch);
			LinuxRepository.git.deleteBranch(newBranch);
		}
		
		return info;
	}
	
	/**
	 * Returns the same executor instance, which runs against whatever is currently checked out,
	 * without the branch switching done in run.
	 */
	public Executor<FeatureInfo> getFeatureInfoExecutor() {
		return featureInfoExecutor;
	}
}
