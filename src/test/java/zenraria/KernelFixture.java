/*
 * Builds a tagged git repository and a host folder once per JVM, in the static initializer, when a
 * test first touches the class. Each release writes a Makefile with its version fields and a top
 * Kconfig with its own features plus a source line for drivers/Kconfig, then commits and tags it.
 * Tests start the program as a separate java process with this JVM's class path and the repository
 * passed as a system property. Both git and zenraria go through run, so every process, including
 * git, runs inside REPO.
 */
package zenraria;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * A small tagged kernel-like git repository, built once in a temporary folder, with a host tree
 * beside it; and a way to start the program on it, as a user does, in a process of its own.
 */
public class KernelFixture {

    /** The top-level features of each tag, beside the fixed ones of drivers/Kconfig. */
    private static final String[][] RELEASES = {
        { "v2.6.16", "OLD" },
        { "v2.6.17", "OLD", "USB" },
        { "v2.6.18-rc1", "USB", "RC" },
        { "v2.6.18", "USB", "PCI" },
        { "v3.1", "USB", "PCI", "SND" },
        { "v3.2", "PCI", "SND", "WIFI" },
        { "v3.10", "SND", "WIFI", "BPF" } };

    /**
     * Same in every tag, so NET, ETH, SCHED_A and SCHED_B exist in all releases; ETH depends on
     * NET, and the two SCHED entries sit inside a choice.
     */
    private static final String DRIVERS = "menu \"Drivers\"\nconfig NET\n\tbool \"Networking\"\n"
            + "config ETH\n\tbool \"Ethernet\"\n\tdepends on NET\nendmenu\n"
            + "choice\n\tprompt \"Scheduler\"\nconfig SCHED_A\n\tbool \"A\"\nconfig SCHED_B\n\tbool \"B\"\nendchoice\n";

    public static final File REPO;
    public static final File HOST;

    /** The output and exit status of one run. */
    public static class Run {
        public int status;
        public String out;
        public String err;
    }

    static {
        try {
            File root = Files.createTempDirectory("zenraria-").toFile();
            REPO = new File(root, "linux");
            HOST = new File(root, "host");
            // kconfig skips index 0, so the empty first entry takes the place of a tag name and
            // the host Kconfig gets USB, PCI and HOSTONLY.
            write(new File(HOST, "Kconfig"), kconfig(new String[] { "", "USB", "PCI", "HOSTONLY" }));
            // Writing this file creates REPO, which must exist before the first git call, since
            // run starts every process with REPO as its working folder.
            write(new File(REPO, "drivers/Kconfig"), DRIVERS);
            git("init", "-q");
            for (String[] release : RELEASES) {
                // For v2.6.18-rc1 this gives "2.6.18-rc1", then "2.6.18", then 2, 6, 18; for v3.1
                // it gives only 3 and 1, so SUBLEVEL falls back to 0.
                String[] version = release[0].substring(1).split("-")[0].split("\\.");
                // From the dash on with the dash kept, so v2.6.18-rc1 gets EXTRAVERSION "-rc1" and
                // every other tag gets it empty.
                String extra = release[0].contains("-") ? release[0].substring(release[0].indexOf('-')) : "";
                write(new File(REPO, "Makefile"), "VERSION = " + version[0] + "\nPATCHLEVEL = " + version[1]
                        + "\nSUBLEVEL = " + (version.length > 2 ? version[2] : "0") + "\nEXTRAVERSION = " + extra + "\n");
                // Rewritten for each release, so a feature left out of a later entry is gone from
                // that commit on, as OLD is after v2.6.17.
                write(new File(REPO, "Kconfig"), kconfig(release) + "source \"drivers/Kconfig\"\n");
                git("add", "-A");
                // The identity is passed with -c so the commit works where no git user is
                // configured.
                git("-c", "user.name=test", "-c", "user.email=test@localhost", "commit", "-q", "-m", release[0]);
                git("tag", release[0]);
            }
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions; wrapping makes a setup failure
            // fail the class's initialization and every test that uses it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts at 1 to skip the tag name; each remaining name becomes a tristate entry whose prompt
     * is the name itself.
     */
    private static String kconfig(String[] release) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < release.length; i++) {
            text.append("config ").append(release[i]).append("\n\ttristate \"").append(release[i]).append("\"\n");
        }
        return text.toString();
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The lines of a command's output, in no order. */
    public static Set<String> lines(String text) {
        // \R matches any line break, and the TreeSet drops duplicates and sorts, so only which
        // lines appear is compared.
        return new TreeSet<String>(Arrays.asList(text.split("\\R")));
    }

    /** Runs git in the repository and returns its standard output. */
    public static String git(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "git";
        System.arraycopy(args, 0, command, 1, args.length);
        return run(command).out;
    }

    /** Starts zenraria.LinuxData on the repository with the given arguments. */
    public static Run zenraria(String... args) throws Exception {
        // Five slots for the java binary, the class path option and value, the property, and the
        // main class, then the user's arguments.
        String[] command = new String[args.length + 5];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "-Dlinux.repo=" + REPO.getAbsolutePath();
        command[4] = "zenraria.LinuxData";
        System.arraycopy(args, 0, command, 5, args.length);
        return run(command);
    }

    private static Run run(String[] command) throws Exception {
        File err = File.createTempFile("zenraria-", ".err");
        // Standard error goes to a file, so only standard output is read here and neither pipe can
        // fill and block the child.
        Process process = new ProcessBuilder(command).directory(REPO).redirectError(err).start();
        Run run = new Run();
        // Read to its end before waitFor, so a child printing a lot doesn't block; the text is
        // trimmed, so expected outputs carry no trailing line break.
        run.out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        run.status = process.waitFor();
        run.err = new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8).trim();
        err.delete();
        return run;
    }
}
