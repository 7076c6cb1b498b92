/*
 * Compares the features read from a host kernel source directory with those of a release taken
 * from the repository. parseArguments stores the directory and the release. run fetches both
 * feature collections through two protected getters and derives three set differences into a
 * Result of five counts. ListHostCmpMapped, ListHostCmpUnmapped and ListPrestineCmpNew reuse these
 * same getters on their own HostCmp instances.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import zenraria.common.LinuxDataEnvironment;
import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

/**
 * Compares the features of a host kernel source tree with those
 * of a prestine release.
 */
public class HostCmp extends Command<HostCmp.Result> {

	/**
	 * Holds the five counts; toString prints one labelled line per count, each ending in the
	 * environment's newline.
	 */
	public static class Result {
	
		private int featuresInHost;
		private int featuresInPrestine;		
		private int unmappedInPrestine;
		private int mappedInPrestine;
		private int newInPrestine;

		public Result(int featuresInHost, int featuresInPrestine,
				int unmappedInPrestine, int mappedInPrestine,
				int newInPrestine) {
			this.featuresInHost = featuresInHost;
			this.featuresInPrestine = featuresInPrestine;
			this.unmappedInPrestine = unmappedInPrestine;
			this.mappedInPrestine = mappedInPrestine;
			this.newInPrestine = newInPrestine;
		}
		
		public int getFeaturesInHost() {
			return featuresInHost;
		}
		
		public int getFeaturesInPrestine() {
			return featuresInPrestine;
		}
		
		public int getMappedInPrestine() {
			return mappedInPrestine;
		}
		
		public int getNewInPrestine() {
			return newInPrestine;
		}
		
		public int getUnmappedInPrestine() {
			return unmappedInPrestine;
		}
		
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("# of features in host ...... ").append(featuresInHost).append(LinuxDataEnvironment.getNewLine());
			builder.append("# of features in prestine .. ").append(featuresInPrestine).append(LinuxDataEnvironment.getNewLine());
			builder.append("unmapped in prestine........ ").append(unmappedInPrestine).append(LinuxDataEnvironment.getNewLine());
			builder.append("mapped in prestine ......... ").append(mappedInPrestine).append(LinuxDataEnvironment.getNewLine());
			builder.append("new in prestine ............ ").append(newInPrestine).append(LinuxDataEnvironment.getNewLine());
			
			return builder.toString();
		}
	}
	/**
	 * Host kernel source directory
	 */
	private String hostKernelSourcePath;
	
	/**
	 * Prestine release to compare the host kernel to.
	 */
	private String prestineRelease;
	
	public HostCmp() {

	}
	
	public void parseArguments(String... args) throws Exception {
		
		// Exactly two arguments are required; the release is checked with
		// checkOlderThanFirstRelease, but the directory path is not checked here.
		if (args.length != 2) {
			throw new IncorrectUsageException();
		}
		
		hostKernelSourcePath = args[0];
		prestineRelease = args[1];
		LinuxRelease.checkOlderThanFirstRelease(prestineRelease, true);
	}
	
	/**
	 * Protected so the list commands can reuse the parsed arguments; those callers modify the
	 * returned collection in place.
	 */
	protected Collection<String> getHostFeatures() throws Exception {
		
		return LinuxRelease.getFeatures(hostKernelSourcePath);	
	}

	protected Collection<String> getPrestineFeatures() throws Exception {

		return LinuxRelease.getFeatures(LinuxRepository.git, prestineRelease);
	}

	public Result run() throws Exception {

		Collection<String> hostFeatures = getHostFeatures();
		Collection<String> prestineFeatures = getPrestineFeatures();
		/* compute unmapped */
		Set<String> unmapped = new HashSet<String>(hostFeatures);
		unmapped.removeAll(prestineFeatures);
		/* compute mapped */
		Set<String> mapped = new HashSet<String>(hostFeatures);
		mapped.retainAll(prestineFeatures);
		/* compute new in prestine */
		Set<String> newInPrestine = new HashSet<String>(prestineFeatures);
		newInPrestine.removeAll(hostFeatures);
		
		// The first two counts are raw collection sizes, while the last three count distinct
		// names; unmapped plus mapped equals the number of distinct host features.
		return new Result(hostFeatures.size(), prestineFeatures.size(), 
				unmapped.size(), mapped.size(), newInPrestine.size());
	}
	
	public String getName() {
		return "--hostcmp";
	}

	@Override
	protected String getUsage() {
		
		return "[host kernel source directory] [prestine release]";
	}

	@Override
	protected String getHelp() {
		
		return "compares the host kernel kconfig model with the given prestine release";
	}
}
