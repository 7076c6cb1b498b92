/*
 * Base for commands that take two release tags; parseArguments fills release1 and release2 for
 * subclasses to read in run.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import zenraria.common.LinuxRelease;

public abstract class ReleasePairCommand<T> extends Command<T> {
	
	protected String release1;
	protected String release2;
	
	public void parseArguments(String... args) throws Exception {
		
		// Fewer than two arguments is a usage error; any arguments after the first two are
		// ignored.
		if (args.length < 2) {
			throw new IncorrectUsageException();
		}
		
		release1 = args[0];
		release2 = args[1];
		// Both releases are validated before run is reached.
		LinuxRelease.checkOlderThanFirstRelease(release1, true);
		LinuxRelease.checkOlderThanFirstRelease(release2, true);
	}

	@Override
	protected String getUsage() {
		
		return "[release x] [release y]";
	}
}
