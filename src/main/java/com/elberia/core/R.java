package com.elberia.core;

import com.dodola.rocoo.Hack;

public final class R {
    public R() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
