package gsd.utils.processor;

/**
 * Thrown by a Processor that cannot take a value.
 */
public class ProcessorException extends Exception {
}
