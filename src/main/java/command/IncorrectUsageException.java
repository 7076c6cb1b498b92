package command;

/**
 * Thrown by Command.parseArguments when the arguments do not fit the command's usage.
 */
public class IncorrectUsageException extends Exception {

	public IncorrectUsageException() {
		super("incorrect usage");
	}
}
