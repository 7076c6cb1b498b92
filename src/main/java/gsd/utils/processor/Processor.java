package gsd.utils.processor;

/**
 * Takes values one at a time, such as the lines of a process's output.
 */
public interface Processor<T> {
    void process(T value) throws ProcessorException;
}
