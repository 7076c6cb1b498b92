/*
 * Lists the prestine release's features that are absent from the host source tree, using a private
 * HostCmp for argument parsing, usage text and both feature lookups.
 */
package zenraria.command;

import command.Command;

import java.util.Collection;

public class ListPrestineCmpNew extends Command<CollectionResult<String>> {

	private HostCmp hostCmpCommand = new HostCmp();
	
	@Override
	public String getName() {
		return "--list-prestine-new";
	}

	@Override
	protected String getHelp() {
		return "lists all features in prestine that are new compared to host kernel";
	}

	@Override
	protected String getUsage() {

		return hostCmpCommand.getUsage();
	}

	@Override
	public void parseArguments(String... args) throws Exception {

		// This must run before run(), because it fills the HostCmp fields that both getters read.
		hostCmpCommand.parseArguments(args);
	}

	@Override
	public CollectionResult<String> run() throws Exception {

		Collection<String> newInPrestine = hostCmpCommand.getPrestineFeatures();
		// The prestine collection is reduced in place, so duplicates in it are kept, unlike the
		// set-based count in HostCmp.run.
		newInPrestine.removeAll(hostCmpCommand.getHostFeatures());
		return new CollectionResult<String>(newInPrestine);
	}
}
