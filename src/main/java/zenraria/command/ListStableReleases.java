/*
 * Lists the repository tags that LinuxRelease.isStable accepts and whose number from tagToNumber
 * is at least a lower bound. That bound comes from the optional argument, or from the first
 * supported release when no argument is given.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import gsd.utils.collection.ListUtils;
import gsd.utils.predicate.Predicate;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListStableReleases extends Command<CollectionResult<String>> {

	/**
	 * Holds the numeric form of the lower bound, not a tag, so the filter compares numbers rather
	 * than strings.
	 */
	private int fromRelease;
	
	public void parseArguments(String... args) throws Exception {

		if( args.length == 1 ) {
			LinuxRelease.checkOlderThanFirstRelease(args[0], true);
			// The tag is validated before conversion, so only a release that passed
			// checkOlderThanFirstRelease sets the bound.
			fromRelease = LinuxRelease.tagToNumber(args[0]);			
		}
		else if (args.length == 0) {
			fromRelease = LinuxRelease.tagToNumber(LinuxRelease.firstSupportedRelease());
		}
		else {
			// Two or more arguments are a usage error.
			throw new IncorrectUsageException();
		}
	}
	
	@Override
	public CollectionResult<String> run() throws Exception {

		return new CollectionResult<String>(ListUtils.filter(LinuxRepository.git.getTags(),
				new Predicate<String>() {

			public boolean holds(String release) {
				// Both conditions must hold, and the bound is inclusive, so the starting release
				// itself is listed when it is stable.
				return LinuxRelease.isStable(release) 
					&& LinuxRelease.tagToNumber(release) >= fromRelease;
			}
		}));
	}

	protected String getUsage() {

		return "[from-release]";
	}

	@Override
	protected String getHelp() {
		
		return "list all stable releases in the kernel source code repository";
	}

	public String getName() {
		return "--list-stable-releases";
	}
}
