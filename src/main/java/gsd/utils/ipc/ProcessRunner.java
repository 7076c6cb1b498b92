package gsd.utils.ipc;

import gsd.utils.io.IOUtils;
import gsd.utils.processor.Processor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs a command in a folder with a given environment (NAME=value strings, or null for this
 * process's own) and waits for it. A non-zero exit status fails with the text of its standard
 * error.
 */
public class ProcessRunner {
    private String command;
    private String[] env;
    private File dir;

    public ProcessRunner(String command, String[] env, File dir) {
        this.command = command;
        this.env = env;
        this.dir = dir;
    }

    public void run() throws Exception {
        run(null);
    }

    /**
     * Also hands each line of the standard output to the processor, when there is one.
     */
    public void run(Processor<String> processor) throws Exception {
        final Process process = Runtime.getRuntime().exec(command, env, dir);
        final StringBuilder error = new StringBuilder();
        // Standard error is read beside standard output, so that neither pipe fills and blocks.
        Thread errorReader = new Thread() {
            public void run() {
                try {
                    error.append(IOUtils.readAll(new BufferedReader(new InputStreamReader(process.getErrorStream()))));
                } catch (IOException e) {
                    error.append(e.getMessage());
                }
            }
        };
        errorReader.start();

        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (processor != null) processor.process(line);
            }
        } finally {
            reader.close();
        }
        errorReader.join();
        if (process.waitFor() != 0) throw new Exception(error.toString().trim());
    }
}
