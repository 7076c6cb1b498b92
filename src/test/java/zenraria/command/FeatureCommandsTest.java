/*
 * Starts the program on the fixture and compares its output with the features the fixture's
 * Kconfig files define. git branch is read before and after each test and must match, so a command
 * that leaves a temporary branch or changes the checked-out one fails the test. Output whose line
 * order is not asserted is compared as a set.
 */
package zenraria.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static zenraria.KernelFixture.git;
import static zenraria.KernelFixture.lines;
import static zenraria.KernelFixture.zenraria;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zenraria.KernelFixture;

/**
 * The commands that read features through kconfig_info, run as a user starts them on the fixture
 * repository. Each must leave the clone on its branch with no temporary branch.
 */
public class FeatureCommandsTest {

    private static final String HOST = KernelFixture.HOST.getAbsolutePath();

    /**
     * git branch marks the checked-out branch with a star, so the comparison after each test also
     * covers which branch is current.
     */
    private String branches;

    @Before
    public void saveBranches() throws Exception {
        branches = git("branch");
    }

    @After
    public void cloneLeftAsFound() throws Exception {
        assertEquals(branches, git("branch"));
    }

    private static TreeSet<String> set(String... names) {
        return new TreeSet<String>(Arrays.asList(names));
    }

    @Test
    public void listFeatures() throws Exception {
        // v3.2 defines PCI, SND and WIFI, plus the four entries of drivers/Kconfig, seven in all.
        assertEquals(set("PCI", "SND", "WIFI", "NET", "ETH", "SCHED_A", "SCHED_B"),
                lines(zenraria("--list-features", "v3.2").out));
    }

    @Test
    public void compareTwoReleases() throws Exception {
        // v3.1 has USB, PCI, SND and v3.2 has PCI, SND, WIFI: WIFI is only in the second, USB only
        // in the first, and the rest with the drivers entries are in both.
        assertEquals("WIFI", zenraria("--list-new-features", "v3.1", "v3.2").out);
        assertEquals("USB", zenraria("--list-unmapped", "v3.1", "v3.2").out);
        assertEquals(set("PCI", "SND", "NET", "ETH", "SCHED_A", "SCHED_B"),
                lines(zenraria("--list-mapped", "v3.1", "v3.2").out));
    }

    @Test
    public void compareStableRange() throws Exception {
        // From v2.6.18 to v3.1 SND is added and from v3.1 to v3.2 WIFI, each printed with its pair
        // of releases.
        assertEquals("(v2.6.18, v3.1): SND\n(v3.1, v3.2): WIFI",
                zenraria("--list-all-new-features-stable", "v2.6.18", "v3.2").out);
        // v2.6.18-rc1 lies in the range and is left out
        assertEquals("(v2.6.17, v2.6.18): OLD",
                zenraria("--list-all-unmapped-features-stable", "v2.6.17", "v3.1").out);
        // v2.6.17 has OLD, USB and four drivers entries, six, with OLD gone in v2.6.18; v2.6.18
        // has six with none gone in v3.1; v3.1 has seven with USB gone in v3.2. v3.2, the last
        // release, gets no row.
        assertEquals("release,n_features,unmapped\nv2.6.17,6,1\nv2.6.18,6,0\nv3.1,7,1",
                zenraria("--create-csv-unmapped-timeline-stable", "v2.6.17", "v3.2").out);

        // v2.6.16 is below the first allowed release, so the range fails before any comparison.
        KernelFixture.Run run = zenraria("--list-all-new-features-stable", "v2.6.16", "v3.2");
        assertNotEquals(0, run.status);
        assertEquals("Release v2.6.16 is older than first allowed release v2.6.17", run.err);
    }

    @Test
    public void compareHostTree() throws Exception {
        // The host has USB, PCI and HOSTONLY; v3.2 has seven. USB and HOSTONLY are expected as
        // unmapped, PCI as mapped, and the other six as new; the labels are kept as the program
        // spells them.
        assertEquals("# of features in host ...... 3\n# of features in prestine .. 7\n"
                + "unmapped in prestine........ 2\nmapped in prestine ......... 1\nnew in prestine ............ 6",
                zenraria("--hostcmp", HOST, "v3.2").out);
        assertEquals("PCI", zenraria("--list-hostcmp-mapped", HOST, "v3.2").out);
        assertEquals(set("USB", "HOSTONLY"), lines(zenraria("--list-hostcmp-unmapped", HOST, "v3.2").out));
        assertEquals(set("SND", "WIFI", "NET", "ETH", "SCHED_A", "SCHED_B"),
                lines(zenraria("--list-prestine-new", HOST, "v3.2").out));

        // The temporary root holds only the linux and host folders, with no Kconfig at its top.
        KernelFixture.Run run = zenraria("--hostcmp", KernelFixture.HOST.getParent(), "v3.2");
        assertNotEquals(0, run.status);
        assertTrue(run.err.startsWith("kconfig_info: no Kconfig in "));
    }

    @Test
    public void featureInfo() throws Exception {
        // SCHED_A sits in the choice, so its parent is the choice prompt and it is in a group.
        assertEquals("Feature: SCHED_A\nParent: Scheduler\nIn group: Y\nPromptable: Y\nType: bool\nChildren:",
                zenraria("--feature-info", "SCHED_A", "-t", "v3.2").out);
        // NET is under the Drivers menu, and ETH, which depends on it, is listed as its child.
        assertEquals("Feature: NET\nParent: Drivers\nIn group: N\nPromptable: Y\nType: bool\nChildren: ETH",
                zenraria("--feature-info", "NET", "-t", "v2.6.17").out);
        // -c takes a full commit hash, got here from rev-parse of the v3.1 tag.
        assertEquals("Feature: ETH\nParent: NET\nIn group: N\nPromptable: Y\nType: bool\nChildren:",
                zenraria("--feature-info", "ETH", "-c", git("rev-parse", "v3.1")).out);
        // BPF is a top-level entry in the root Kconfig, so its parent is empty and its type
        // tristate.
        assertEquals("Feature: BPF\nParent: \nIn group: N\nPromptable: Y\nType: tristate\nChildren:",
                zenraria("--feature-info", "BPF", "-t", "v3.10").out);

        // WIFI first appears in v3.2, so v3.1 has no such feature.
        KernelFixture.Run run = zenraria("--feature-info", "WIFI", "-t", "v3.1");
        assertNotEquals(0, run.status);
        assertEquals("Feature not found - WIFI", run.err);

        // -x is neither -t nor -c, so the arguments don't fit and the usage is printed.
        run = zenraria("--feature-info", "NET", "-x", "v3.1");
        assertNotEquals(0, run.status);
        assertTrue(run.err.startsWith("usage: zenraria --feature-info "));
    }
}
