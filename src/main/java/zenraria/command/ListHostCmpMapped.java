/*
 * Lists the host features that also appear in the prestine release, using a private HostCmp for
 * argument parsing, usage text and both feature lookups.
 */
package zenraria.command;

import command.Command;

import java.util.Collection;

public class ListHostCmpMapped extends Command<CollectionResult<String>> {

	private HostCmp hostCmpCommand = new HostCmp();
	
	@Override
	public void parseArguments(String... args) throws Exception {

		// This must run before run(), because it fills the HostCmp fields that both getters read.
		hostCmpCommand.parseArguments(args);
	}

	@Override
	public CollectionResult<String> run() throws Exception {

		Collection<String> mapped = hostCmpCommand.getHostFeatures();
		// Unlike HostCmp.run, this filters the returned collection directly without a set copy, so
		// duplicates in it are kept.
		mapped.retainAll(hostCmpCommand.getPrestineFeatures());
		
		return new CollectionResult<String>(mapped);
	}

	@Override
	public String getName() {
		return "--list-hostcmp-mapped";
	}

	@Override
	protected String getUsage() {
		
		return hostCmpCommand.getUsage();
	}

	@Override
	protected String getHelp() {
		
		return "lists all mapped features from the host kernel to the prestine kernel";
	}
}
