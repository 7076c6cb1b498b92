package gsd.utils.predicate;

/**
 * A condition on a value.
 */
public interface Predicate<T> {
    boolean holds(T value);
}
