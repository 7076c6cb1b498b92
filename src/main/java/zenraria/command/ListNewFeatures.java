/*
 * Lists the features of release2 that release1 lacks, using the two releases parsed by
 * ReleasePairCommand.
 */
package zenraria.command;

import java.util.Collection;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListNewFeatures extends ReleasePairCommand<CollectionResult<String>> {

	@Override
	public String getName() {
		return "--list-new-features";
	}

	@Override
	protected String getHelp() {
		return "list all new features between two releases";
	}

	public CollectionResult<String> run() throws Exception {

		Collection<String> featuresR1 = LinuxRelease.getFeatures(LinuxRepository.git, release1);
		Collection<String> featuresR2 = LinuxRelease.getFeatures(LinuxRepository.git, release2);
		// removeAll reduces the release2 collection in place; with release1 {A,B} and release2
		// {B,C} it leaves {C}.
		featuresR2.removeAll(featuresR1);
		return new CollectionResult<String>(featuresR2);
	}
}
