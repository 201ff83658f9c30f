/*
 * Holds a server reply as a numeric code, a message and a typed payload, and getError joins the
 * code and message into one text.
 */
package com.evrovan.plus.model;

import com.dodola.rocoo.Hack;

public class ApiResponse<Data> {
    private int code;
    private String message;
    private Data data;

    public ApiResponse() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Data getData() {
        return data;
    }

    public String getError() {
        return "code:" + code + ", message:" + message;
    }

    /**
     * Any nonzero code is a failure, so 401 and 404 are failures too.
     */
    public boolean isFail() {
        return code != 0;
    }

    public boolean isNotFound() {
        return code == 404;
    }

    public boolean isUnauthorized() {
        return code == 401;
    }
}
