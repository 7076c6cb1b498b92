package gsd.utils.executor;

/**
 * Wraps the failure of an Executor and keeps its cause's message.
 */
public class ExecutorException extends Exception {

    public ExecutorException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
