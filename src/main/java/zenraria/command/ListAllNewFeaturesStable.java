/*
 * Lists every feature present in the second release of a pair but not the first, for each pair
 * that PairIterator yields from the inherited range. Each feature is tagged with its pair, and all
 * pairs' results are joined in iteration order, so a feature appears once for each pair in which
 * it is new.
 */
package zenraria.command;

import gsd.utils.collection.Pair;
import gsd.utils.collection.PairIterator;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

public class ListAllNewFeaturesStable extends StableReleaseRangeCommand<CollectionResult<FeatureInReleasePair>> {

	@Override
	public String getName() {
		return "--list-all-new-features-stable";
	}

	@Override
	protected String getHelp() {
		return "lists all added features including all releases in the given release range";
	}

	@Override
	public CollectionResult<FeatureInReleasePair> run() throws Exception {

		List<FeatureInReleasePair> result = new LinkedList<FeatureInReleasePair>();
		for (Pair<String, String> releasePair : new PairIterator<String>(releasesToInspect)) {
			
			String r1 = releasePair.getFirst();
			String r2 = releasePair.getSecond();
			
			Collection<String> featuresR2 = LinuxRelease.getFeatures(LinuxRepository.git, r2);
			// removeAll changes the r2 collection in place; with r1 {A,B} and r2 {B,C} it leaves
			// {C}, giving one entry for C.
			featuresR2.removeAll(LinuxRelease.getFeatures(LinuxRepository.git, r1));
			for (String feature : featuresR2) {
				result.add(new FeatureInReleasePair(releasePair, feature));
			}
		}
		
		return new CollectionResult<FeatureInReleasePair>(result);
	}

}
