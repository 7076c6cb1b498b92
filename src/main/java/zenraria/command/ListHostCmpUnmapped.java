/*
 * Lists the host features that are missing from the prestine release, using a private HostCmp for
 * argument parsing, usage text and both feature lookups.
 */
package zenraria.command;

import command.Command;

import java.util.Collection;

public class ListHostCmpUnmapped extends Command<CollectionResult<String>> {

	private HostCmp hostCmpCommand = new HostCmp();
	
	@Override
	public String getName() {
		return "--list-hostcmp-unmapped";
	}

	@Override
	protected String getUsage() {
		
		return hostCmpCommand.getUsage();
	}

	@Override
	protected String getHelp() {
		
		return "lists all unmapped features from the host kernel to the prestine kernel";
	}

	@Override
	public void parseArguments(String... args) throws Exception {

		// This must run before run(), because it fills the HostCmp fields that both getters read.
		hostCmpCommand.parseArguments(args);		
	}

	@Override
	public CollectionResult<String> run() throws Exception {

		Collection<String> unmapped = hostCmpCommand.getHostFeatures();
		// The host collection is reduced in place, so duplicates in it are kept, unlike the
		// set-based count in HostCmp.run.
		unmapped.removeAll(hostCmpCommand.getPrestineFeatures());
		
		return new CollectionResult<String>(unmapped);
	}
}
