/*
 * Builds a three-column CSV with one row per release pair that PairIterator yields from the
 * inherited release range. Each row holds the pair's first release, its feature count, and how
 * many of those features are absent from the pair's second release.
 */
package zenraria.command;

import gsd.utils.collection.Pair;
import gsd.utils.collection.PairIterator;
import gsd.utils.csv.CSV;

import java.util.Collection;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class CreateUnmappedStableFeaturesTimeline extends StableReleaseRangeCommand<CSV> {

	@Override
	public CSV run() throws Exception {

		// per release: number of features and how many of them are gone in the next release
		CSV csv = new CSV(3);
		csv.addHeader(new String[] { "release", "n_features", "unmapped" });

		for (Pair<String, String> releasePair : new PairIterator<String>(releasesToInspect)) {
			
			String r1 = releasePair.getFirst();
			String r2 = releasePair.getSecond();
			
			Collection<String> featuresR1 = LinuxRelease.getFeatures(LinuxRepository.git, r1);
			// The count must be taken here, because removeAll below shrinks featuresR1 in place to
			// just the features missing from r2.
			int n_features = featuresR1.size();
			featuresR1.removeAll(LinuxRelease.getFeatures(LinuxRepository.git, r2));

			// For example, if r1 has 100 features and 7 of them are not in r2, the row is r1, 100,
			// 7.
			csv.addLine(new String[] { r1, Integer.toString(n_features), Integer.toString(featuresR1.size()) });
		}
		
		return csv;
	}

	@Override
	public String getName() {
		return "--create-csv-unmapped-timeline-stable";
	}

	@Override
	public String getHelp() {
		return "creates a timeline comparison of # of features and (un)mapped features in a range of stable releases";
	}

}
