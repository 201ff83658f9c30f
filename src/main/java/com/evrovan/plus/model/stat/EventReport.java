/*
 * Pairs a start value with a map from String keys to Integer counts, both public.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

import java.util.Map;

public class EventReport {
    public Long start;
    public Map<String, Integer> counts;

    public EventReport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
