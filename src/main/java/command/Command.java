package command;

/**
 * A command-line command: its name, usage and help, the parsing of its arguments, and a run
 * that returns a result which prints through its toString.
 */
public abstract class Command<T> {

	public abstract String getName();

	protected abstract String getHelp();

	protected abstract String getUsage();

	public abstract void parseArguments(String... args) throws Exception;

	public abstract T run() throws Exception;

	/**
	 * The name and usage on one line, then the help, indented, on the next.
	 */
	public String getDescription() {
		return getName() + " " + getUsage() + System.lineSeparator() + "\t" + getHelp();
	}
}
