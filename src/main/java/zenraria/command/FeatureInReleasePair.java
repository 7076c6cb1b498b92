/*
 * Holds a feature name together with the release pair it was found in; toString prints the pair, a
 * colon and the name, giving one line per entry in list results.
 */
package zenraria.command;

import gsd.utils.collection.Pair;

public class FeatureInReleasePair {

	private Pair<String, String> releasePair;
	private String featureName;
	
	public FeatureInReleasePair(Pair<String, String> releasePair,
			String featureName) {
		this.releasePair = releasePair;
		this.featureName = featureName;
	}
	
	public String getFeatureName() {
		return featureName;
	}
	
	public Pair<String, String> getReleasePair() {
		return releasePair;
	}
	
	public String toString() {
		return releasePair + ": " + getFeatureName();
	}

}
