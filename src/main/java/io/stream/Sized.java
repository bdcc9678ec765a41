package io.stream;

/**
 * Declares a type that reports its size through one length method.
 */
public interface Sized {

    int length();
}
