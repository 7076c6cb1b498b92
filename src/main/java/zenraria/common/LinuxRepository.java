package zenraria.common;

import git.Git;

/**
 * Provides a unique (singleton) instance of the Linux repository
 * modeled as a git-objectivized instance.
 */
public class LinuxRepository {
    /**
     * All commands share this one repository instance, created when the class is first used.
     */
    public final static Git git = getGit();
    
    private static Git getGit() {
        Git git = null;
        try {
            git = new Git(LinuxDataEnvironment.getLinuxSourceCodeRepo());
        } catch (Exception e) {
            e.printStackTrace();
            // A static initializer cannot throw checked exceptions, so the process exits with
            // status 1.
            System.exit(1);
        }
        return git;
    }
}
