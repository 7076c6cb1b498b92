/*
 * Lists the features that release1 and release2 share, using the two releases parsed by
 * ReleasePairCommand.
 */
package zenraria.command;

import java.util.Collection;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListMappedFeatures extends ReleasePairCommand<CollectionResult<String>> {

	@Override
	public String getName() {
		return "--list-mapped";
	}

	@Override
	protected String getHelp() {
		return "list all mapped features between two releases";
	}

	@Override
	public CollectionResult<String> run() throws Exception {

		Collection<String> featuresR1 = LinuxRelease.getFeatures(LinuxRepository.git, release1);
		Collection<String> featuresR2 = LinuxRelease.getFeatures(LinuxRepository.git, release2);
		// retainAll reduces the release1 collection in place; with {A,B} and {B,C} it leaves {B},
		// so order and duplicates follow release1.
		featuresR1.retainAll(featuresR2);
		return new CollectionResult<String>(featuresR1);
	}
}
