package com.dodola.rocoo;

/**
 * Stand-in for the hotfix library's marker class. The app only names {@code Hack.class} in
 * branches that never run, so an empty class is all that is needed.
 */
public class Hack {
}
