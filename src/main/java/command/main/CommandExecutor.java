package command.main;

import command.Command;
import command.IncorrectUsageException;

import java.io.PrintStream;
import java.util.Arrays;

/**
 * Picks the command named by the first argument, hands it the other arguments, runs it and
 * prints its result. Every error ends the process with a non-zero exit status.
 */
public class CommandExecutor {

	public static void run(String programName, Command[] commands, String[] args) {

		if (args.length == 0) {
			printCommands(programName, commands, System.out);
			return;
		}

		for (Command command : commands) {
			if (!command.getName().equals(args[0])) {
				continue;
			}
			try {
				command.parseArguments(Arrays.copyOfRange(args, 1, args.length));
				System.out.println(command.run());
				return;
			} catch (IncorrectUsageException e) {
				System.err.println("usage: " + programName + " " + command.getDescription());
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
			System.exit(1);
		}

		System.err.println("Unknown command: " + args[0]);
		printCommands(programName, commands, System.err);
		System.exit(1);
	}

	private static void printCommands(String programName, Command[] commands, PrintStream out) {
		out.println("usage: " + programName + " <command> [arguments]");
		out.println("commands:");
		for (Command command : commands) {
			out.println(command.getDescription());
		}
	}
}
