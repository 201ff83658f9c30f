/*
 * Groups crash data: app version, id, logcat text, timestamp and thread name, plus maps for device
 * details, traces and Long-to-Long counts.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

import java.util.Map;

public class CrashReport {
    public String appVer;
    public String id;

    public String logcat;
    public Long ts;
    public String thread;
    public Map<String, ?> device;
    public Map<String, ?> traces;
    public Map<Long, Long> counts;

    public CrashReport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
