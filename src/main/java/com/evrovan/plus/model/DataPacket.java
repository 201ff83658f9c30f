/*
 * Wraps a payload of any type with a numeric type tag, a timestamp and the app version, all set
 * once by the constructor.
 */
package com.evrovan.plus.model;

import com.dodola.rocoo.Hack;

public class DataPacket<Data> {
    long ts;
    String appVer;
    int type;
    Data data;

    public DataPacket(int type,long ts,String appVer,Data data){
        this.type=type;
        this.ts=ts;
        this.appVer=appVer;
        this.data=data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
