/*
 * Unchecked exception that carries only a message, so methods that throw it need not declare it.
 */
package com.evrovan.plus.model;

import com.dodola.rocoo.Hack;

public class SdkException extends RuntimeException {
    public SdkException(String msg){
        super(msg);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
