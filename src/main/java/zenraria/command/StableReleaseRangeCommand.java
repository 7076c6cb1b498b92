package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import java.util.List;

import zenraria.common.LinuxRelease;
import zenraria.common.LinuxRepository;

/**
 * Base for commands over an inclusive range of stable releases, given as exactly two tags.
 */
public abstract class StableReleaseRangeCommand<T> extends Command<T> {
    protected List<String> releasesToInspect;

    public String getUsage() {
        return "[release-x] [release-y]";
    }
    
    /**
     * Returns the position of the release in the given tag list.
     */
    protected int getReleaseIndex(List<String> tags, String release) throws Exception {
        int index = tags.indexOf(release);
        if (index == -1) throw new Exception("Release " + release + " does not exist.");
        return index;
    }

    public void parseArguments(String... args) throws Exception {
        String startRelease = null;
        String endRelease = null;

        // parse arguments
        if (args.length == 2) { // [release-x] [release-y]
            startRelease = args[0];
            endRelease = args[1];

            // check whether the start release is older than first allowed release
            LinuxRelease.checkOlderThanFirstRelease(startRelease, true);

            // check whether the releases are stable
            LinuxRelease.checkStable(startRelease, true);
            LinuxRelease.checkStable(endRelease, true);

            // get all tags from repository, in release order
            List<String> tags = LinuxRelease.sortTags(LinuxRepository.git.getTags());
            
            // get all stable tags in the range, in order
            releasesToInspect = LinuxRelease.filterTagsByStable(
                    tags.subList(getReleaseIndex(tags, startRelease), getReleaseIndex(tags, endRelease) + 1));

            // Any command built on this needs at least two releases to compare.
            if (releasesToInspect.size() < 2) {
                throw new Exception("Number of releases to inspect is less than 2.");
            }
        } else {
            throw new IncorrectUsageException();
        }
    }
}
