/*
 * Holds two values of possibly different types, set once in the constructor with no setters;
 * toString prints them in order between parentheses.
 */
package gsd.utils.collection;

/**
 * Two values, printed as "(first, second)".
 */
public class Pair<A, B> {
    private A first;
    private B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
