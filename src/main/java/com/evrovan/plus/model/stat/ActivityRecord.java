/*
 * Pairs a name with a long duration. Both fields are set by the constructor but stay public and
 * mutable.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

public class ActivityRecord {
    public String name;
    public long duration;

    public ActivityRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
