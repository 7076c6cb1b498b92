package gsd.utils.collection;

import gsd.utils.predicate.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations on lists that return new lists.
 */
public class ListUtils {

    /**
     * Returns a new list of the elements for which the predicate holds, in the given order.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<T>();
        for (T element : list) {
            if (predicate.holds(element)) result.add(element);
        }
        return result;
    }
}
