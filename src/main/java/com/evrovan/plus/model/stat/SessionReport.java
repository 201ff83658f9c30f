/*
 * Describes a session by its interval, start and duration as boxed Longs, plus its list of
 * ActivityRecord entries.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

import java.util.List;

public class SessionReport {
    public Long interval;
    public Long start;
    public Long duration;
    public List<ActivityRecord> activities;

    public SessionReport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
