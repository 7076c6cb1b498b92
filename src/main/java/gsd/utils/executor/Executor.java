package gsd.utils.executor;

/**
 * A task that computes one result.
 */
public interface Executor<T> {
    T execute() throws ExecutorException;
}
