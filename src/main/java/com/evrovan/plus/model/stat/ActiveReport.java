/*
 * Holds a public list of Long values named active, with no other state or logic.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

import java.util.List;

public class ActiveReport {
    public List<Long> active;

    public ActiveReport() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
