/*
 * Checks out a given kernel release on a temporary branch, runs the external config_env program in
 * the Linux source tree, and reports its three KEY=value output lines as architecture, source
 * architecture and kernel version. parseArguments must run first to set the release. run then
 * switches branches, collects the values through getEnv and restores the original branch whether
 * or not that succeeds.
 */
package zenraria.command;

import command.Command;
import command.IncorrectUsageException;

import gsd.utils.io.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import zenraria.common.LinuxDataEnvironment;
import zenraria.common.LinuxRepository;

public class ShowEnvironment extends Command<ShowEnvironment.Result> {

    public static class Result {
        private String architecture;
        private String sourceArchitecture;
        private String kernelVersion;
        
        public Result(String architecture, String sourceArchitecture, String kernelVersion) {
            this.architecture = architecture;
            this.sourceArchitecture = sourceArchitecture;
            this.kernelVersion = kernelVersion;
        }
        
        public String getArchitecture() {
            return architecture;
        }
        
        public String getKernelVersion() {
            return kernelVersion;
        }
        
        public String getSourceArchitecture() {
            return sourceArchitecture;
        }
        
        public String toString() {
            return 
            "Architecture (ARCH)................. " + architecture +  LinuxDataEnvironment.getNewLine() +
            "Source architecture (SRCARCH)....... " + sourceArchitecture +  LinuxDataEnvironment.getNewLine() +
            "Kernel version (KERNELVERSION)...... " + kernelVersion;
        }
    }
    
    /**
     * Set by parseArguments from its single argument and read by run to pick the release to check
     * out.
     */
    private String release;
    
    public String getName() {
        return "--show-env";
    }

    @Override
    protected String getHelp() {
        return "prints the environment variables used in the kernel's main Makefile for a given release";
    }

    @Override
    protected String getUsage() {
        return "release-x";
    }

    public void parseArguments(String... args) throws Exception {
        if (args.length != 1) throw new IncorrectUsageException();
        release = args[0];
    }

    public ShowEnvironment.Result run() throws Exception {
        // must be running under the Linux repo
        
        // save the current branch and other parameters
        String originalBranch = LinuxRepository.git.getCurrentBranch();
        // The release is appended directly, so release v2.6.30 gives the branch
        // _TMP_config_envv2.6.30, which the finally block deletes again.
        String newBranch = "_TMP_config_env" + release;
        
        String[] env = null;
        // If checkout or getEnv throws, env stays null, but the finally block still restores the
        // branch and deletes the temporary one before the exception leaves run.
        try {
            // change to the right branch
            LinuxRepository.git.checkout(release, newBranch);
            
            // show the environment
            env = getEnv();
        } finally {
            // restore the original state
            LinuxRepository.git.checkout(originalBranch);
            LinuxRepository.git.deleteBranch(newBranch);
        }

        // Depends on output order: the first non-blank line is taken as ARCH, the second as
        // SRCARCH and the third as KERNELVERSION.
        return new ShowEnvironment.Result(env[0], env[1], env[2]);
    }

    private String[] getEnv() throws Exception {
        Process process = Runtime.getRuntime().exec(
                "config_env", LinuxDataEnvironment.getEnv(), new File(
                LinuxDataEnvironment.getLinuxSourceCodeRepo()));
        
        // All of stderr is read before stdout. Any non-blank error text aborts the command, with
        // that text as the exception message.
        String err = IOUtils.readAll(
                new BufferedReader(new InputStreamReader(process.getErrorStream()))
                ).trim();
        
        if (err.length() > 0) throw new Exception(err);
        
        String[] result = new String[3];
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        int i = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            // Blank lines are skipped. Every other line keeps only the text between its first and
            // second '=', so ARCH=x86 yields x86.
            if (line.trim().length() > 0) result[i++] = line.split("=")[1];
        }
        
        return result;
    }
}
