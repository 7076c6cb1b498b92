package git;

import gsd.utils.ipc.ProcessRunner;
import gsd.utils.processor.Processor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A git work tree, worked on through the machine's git command.
 */
public class Git {
    private File repository;

    /**
     * Fails when path is not a git work tree.
     */
    public Git(String path) throws Exception {
        repository = new File(path);
        git("rev-parse --is-inside-work-tree");
    }

    public File getRepository() {
        return repository;
    }

    /**
     * The checked out branch, or the commit when HEAD is detached.
     */
    public String getCurrentBranch() throws Exception {
        List<String> branch = git("branch --show-current");
        return branch.isEmpty() ? git("rev-parse HEAD").get(0) : branch.get(0);
    }

    /**
     * Creates newBranch at object (a tag or commit) and checks it out.
     */
    public void checkout(String object, String newBranch) throws Exception {
        git("checkout -q -b " + newBranch + " " + object);
    }

    public void checkout(String branch) throws Exception {
        git("checkout -q " + branch);
    }

    /**
     * Does nothing when there is no such branch, as after a checkout that failed to create it.
     */
    public void deleteBranch(String branch) throws Exception {
        if (!git("branch --list " + branch).isEmpty()) git("branch -q -D " + branch);
    }

    /**
     * All tags in release order, oldest first: by version, each -rc before its release.
     */
    public List<String> getTags() throws Exception {
        return git("-c versionsort.suffix=-rc tag --sort=v:refname");
    }

    private List<String> git(String arguments) throws Exception {
        final List<String> lines = new ArrayList<String>();
        new ProcessRunner("git " + arguments, null, repository).run(new Processor<String>() {
            public void process(String line) {
                if (line.length() > 0) lines.add(line);
            }
        });
        return lines;
    }
}
