package gsd.utils.collection;

import java.util.Collection;

/**
 * Joins the elements of a collection into one string.
 */
public class CollectionsFormatter {

    public static String format(Collection<?> collection, String delimiter) {
        StringBuilder buffer = new StringBuilder();
        for (Object element : collection) {
            if (buffer.length() > 0) buffer.append(delimiter);
            buffer.append(element);
        }
        return buffer.toString();
    }
}
