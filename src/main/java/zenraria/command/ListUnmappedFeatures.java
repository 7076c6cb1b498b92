package zenraria.command;

import java.util.Collection;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListUnmappedFeatures extends ReleasePairCommand<CollectionResult<String>> {

	@Override
	public String getName() {
		return "--list-unmapped";
	}

	@Override
	protected String getHelp() {
		return "list all unmapped features given two releases";
	}

	@Override
	public CollectionResult<String> run() throws Exception {

		Collection<String> featuresR1 = LinuxRelease.getFeatures(LinuxRepository.git, release1);
		Collection<String> featuresR2 = LinuxRelease.getFeatures(LinuxRepository.git, release2);
		// This keeps only features of release1 that are absent from release2, and the result is
		// release1's collection trimmed in place.
		featuresR1.removeAll(featuresR2);
		return new CollectionResult<String>(featuresR1);
	}
}
