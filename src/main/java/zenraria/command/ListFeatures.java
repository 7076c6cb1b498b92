/*
 * Lists every feature of one release from the repository, printed one per line through
 * CollectionResult.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListFeatures extends Command<CollectionResult<String>> {

	private String release;
	
	@Override
	public String getName() {
		return "--list-features";
	}

	@Override
	protected String getHelp() {
		return "lists the features of a given kernel release";
	}

	@Override
	protected String getUsage() {
		return "[release]";
	}
	
	@Override
	public void parseArguments(String... args) throws Exception {

		// Only the first argument is used; extra arguments are ignored rather than rejected.
		if (args.length < 1) {
			throw new IncorrectUsageException();
		}
		
		release = args[0];
		// The release is validated while parsing, so run can assume it passed
		// checkOlderThanFirstRelease.
		LinuxRelease.checkOlderThanFirstRelease(release, true);
	}
	
	@Override
	public CollectionResult<String> run() throws Exception {

		return new CollectionResult<String>(
				LinuxRelease.getFeatures(LinuxRepository.git, release));
	}
}
