package gsd.utils.collection;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over the consecutive pairs of a list: a, b, c gives (a, b) then (b, c).
 */
public class PairIterator<T> implements Iterable<Pair<T, T>> {
    private List<T> list;

    public PairIterator(List<T> list) {
        this.list = list;
    }

    public Iterator<Pair<T, T>> iterator() {
        return new Iterator<Pair<T, T>>() {
            private int next = 1;

            public boolean hasNext() {
                return next < list.size();
            }

            public Pair<T, T> next() {
                if (!hasNext()) throw new NoSuchElementException();
                next++;
                return new Pair<T, T>(list.get(next - 2), list.get(next - 1));
            }
        };
    }
}
