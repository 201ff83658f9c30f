/*
 * Holds a token and a udId. The class has only getters, so the no-argument constructor leaves both
 * fields null.
 */
package com.evrovan.plus.model.stat;

import com.dodola.rocoo.Hack;

public class AuthToken {
    private String token;
    private String udId;

    public AuthToken() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getToken() {
        return token;
    }

    public String getUdId() {
        return udId;
    }
}
