/*
 * Helpers for Linux release tags and feature lists. Features come from the external kconfig_info
 * program, run in a source tree with the saved environment, optionally after checking out a
 * release on a temporary branch that is removed afterwards. Tags are ordered by tagToNumber, which
 * turns a tag into an eight-digit integer. Release checks compare tags by that number or match
 * them against the stable tag form.
 */
package zenraria.common;

import git.Git;

import gsd.utils.ipc.ProcessRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LinuxRelease {

    public static Collection<String> getFeatures(String sourcePath) throws Exception {
        return getFeatures(sourcePath, null);
    }

    public static Collection<String> getFeatures(String sourcePath, Collection<String> features) throws Exception {
        
        // When a collection is supplied, features are added to it and it is returned. Otherwise a
        // new HashSet is used, so duplicate feature names collapse.
        Collection<String> allFeatures = features == null ? new HashSet<String>() : features;

        File featureFile = File.createTempFile("features-", "_set");
        featureFile.deleteOnExit();
        
        // kconfig_info writes one feature per line to the temporary file, which is read after the
        // process finishes and deleted when the program exits.
        ProcessRunner p = new ProcessRunner("kconfig_info --features " + featureFile.getAbsolutePath(),
                LinuxDataEnvironment.getEnv(),
                new File(sourcePath));
        
        p.run();
        
        BufferedReader reader = new BufferedReader(new FileReader(featureFile));
        String feature;
        try {
            while ((feature = reader.readLine()) != null) allFeatures.add(feature.trim());
        } finally {
            reader.close();
        }

        return allFeatures;
    }
    
    public static Collection<String> getFeatures(Git git, String release) throws Exception {
        // save the current branch and other parameters
        String currentBranch = git.getCurrentBranch();
        String newBranch = null;
        Collection<String> features = null;
        
        try {
            // With a null release no branch is created and the current checkout is read. newBranch
            // then stays null, so the rollback does nothing.
            if (git != null && release != null) {
                newBranch = "_TMP_get-features_" + release;
                git.checkout(release, newBranch);
            }
        
            // features is still null at this point, so the overload collects into a fresh set.
            features = getFeatures(git.getRepository().getAbsolutePath(), features);
        } finally {
            rollBackBranchCreation(git, currentBranch, newBranch);
        }

        return features == null ? new LinkedList<String>() : features;
    }

    /**
     * Switches back to the original branch before deleting the temporary one, because git refuses
     * to delete the branch that is checked out.
     */
    private static void rollBackBranchCreation(Git git, String originalBranch, String createdBranch) throws Exception {
        if (createdBranch == null) return;
        // restore the original state
        git.checkout(originalBranch);
        git.deleteBranch(createdBranch);
    }
    
    public static boolean isStable(String releaseName) {
        // Stable means v followed by two or three dot-separated numbers, such as v2.6 or v2.6.17.
        // v2.6.17-rc3 does not match.
        return releaseName.matches("v[0-9]+\\.[0-9]+(\\.[0-9]+)?");
    }
    
    public static int tagToNumber(String release) {
        // After removing v, the tag is split on -rc and dots, so v2.6.17-rc3 gives the fields 2,
        // 6, 17 and 3.
        String fields[] = release.trim().replace("v", "").split("(\\-rc|\\.|v)");
        try {
            StringBuilder number = new StringBuilder();
            for (String field : fields) {
                int n = Integer.parseInt(field);
                // Fields below 10 are zero-padded to two digits, so 2, 6, 17, 3 become 02061703.
                if (n < 10) {
                    number.append("0").append(n);
                } else {
                    number.append(field);
                }
            }
            // @warning no stable releases above 8-digit number
            for (int digitsToComplete = 8 - number.length(); digitsToComplete > 0; digitsToComplete--) {
                number.append("9");
            }
            return Integer.parseInt(number.toString());
        } catch (Exception e) {
            // A non-numeric field makes the whole tag map to -1. Such a tag sorts before every
            // numbered tag and counts as older than the first supported release.
            return -1;
        }
    }
    
    public static String firstSupportedRelease() {
        return "v2.6.17";
    }
    
    public static boolean checkOlderThanFirstRelease(String release, boolean throwException) throws Exception {
        // Compares the numeric forms, so any release below 2061799 (v2.6.17) throws; otherwise the
        // method returns true.
        if (tagToNumber(release) < tagToNumber(firstSupportedRelease())) throw new Exception("Release " + release + " is older than first allowed release " + firstSupportedRelease());
        return true;
    }

    public static boolean checkStable(String release, boolean throwException) throws Exception {
        if (!isStable(release)) throw new Exception("Release " + release + " is not stable");
        return true;
    }

    public static List<String> sortTags(List<String>tags) {
        // Caches each tag's number so tagToNumber runs once per distinct tag rather than on every
        // comparison.
        final Map<String, Integer> tagNumbers = new HashMap<String, Integer>();
        Collections.sort(tags, new Comparator<String>() {
            public int compare(String t1, String t2) {
                Integer n1 = tagNumbers.get(t1);
                if (n1 == null) {
                    n1 = LinuxRelease.tagToNumber(t1);
                    tagNumbers.put(t1, n1);
                }
                Integer n2 = tagNumbers.get(t2);
                if (n2 == null) {
                    n2 = LinuxRelease.tagToNumber(t2);
                    tagNumbers.put(t2, n2);
                }
                if (n1 < n2) return -1;
                if (n1.intValue() == n2.intValue()) return 0;
                return 1;
            } });
            // The list is sorted in place, oldest first, and the same list object is returned.
            return tags;
    }

    public static List<String> filterTagsByStable(List<String> tags) {
        for (Iterator<String> it = tags.iterator(); it.hasNext();) {
            // Removes non-stable tags through the iterator, modifying the given list in place, so
            // that list must support removal.
            if (!LinuxRelease.isStable(it.next())) it.remove();
        }
        return tags;
    }
}
