/*
 * Read-only pair of a name and its sortLetters string.
 */
package com.pelnetro.netlinks.entity.other;

public class Citychoice {
    private String name, sortLetters;

    public String getName() { return name; }
    public String getSortLetters() { return sortLetters; }
}
