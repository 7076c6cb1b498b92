/*
 * Entry point that registers the tool's subcommands in one static array and hands that array, the
 * program name and the raw command-line arguments to CommandExecutor.run, which dispatches to a
 * command.
 */
package zenraria;

import command.Command;
import command.main.CommandExecutor;

/**
 * Main class.
 *
 */
public class LinuxData {
	
	/**
	 * A command is reachable from main only if an instance of it is in this array, since it is the
	 * only command list passed to the executor.
	 */
	private static Command[] commands = { new zenraria.command.HostCmp(),
		new zenraria.command.ListHostCmpMapped(),
		new zenraria.command.ListHostCmpUnmapped(),
		new zenraria.command.ListPrestineCmpNew(),
		new zenraria.command.ListNewFeatures(),
		new zenraria.command.ListMappedFeatures(),
		new zenraria.command.ListUnmappedFeatures(),
		new zenraria.command.ListAllUnmappedFeatures(),
		new zenraria.command.ListAllNewFeaturesStable(),
		new zenraria.command.ListFeatures(),
		new zenraria.command.ListStableReleases(),
		new zenraria.command.ShowEnvironment(),
		new zenraria.command.FeatureInfoCommand(),		
		new zenraria.command.CreateUnmappedStableFeaturesTimeline()
	};
		
	public static void main(String[] args) {					
				
		CommandExecutor.run("zenraria", commands, args);
	}
}
