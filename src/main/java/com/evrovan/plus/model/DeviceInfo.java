/*
 * Describes the device and host app. The constructor fills brand, model, OS version and API level
 * from android.os.Build, and sets both OS and ROM names to ANDROID. Setters fill the remaining
 * fields. String setters cut their input to a maximum length and store null unchanged: 128
 * characters for app name and signature, 32 for all the others. The Long setters for ram, rom and
 * sdcard store what they are given. Several fields, such as brand, model, cpu and iccid, have no
 * getter.
 */
package com.evrovan.plus.model;

import android.os.Build;

import com.dodola.rocoo.Hack;

public class DeviceInfo {
    private String appName;
    private String appVer;
    private String brand;
    private String model;
    private String romName;
    private String osName;
    private String osVer;
    private int api;//device api level

    private String appSign;
    /**
     * Boxed, so ram, rom and sdcard stay null until their setters are called, rather than
     * defaulting to 0.
     */
    private Long ram;
    private Long rom;
    private String softId;

    private String imei;
    private String mac;
    private String iccid;
    private String imsi;
    private Long sdcard;

    private String cpu;
    private String resolution;
    private String kernel;
    private String lang;

    private String sdk;
    private String country;


    /**
     * The Build values are read once, at construction. Brand, model, OS version and api have no
     * setters, so they keep these values for the object's life.
     */
    public DeviceInfo(){
        brand=Build.BRAND;
        model=Build.MODEL;
        osName="ANDROID";
        osVer=Build.VERSION.RELEASE;
        romName="ANDROID";
        api= Build.VERSION.SDK_INT;
        // Boolean.FALSE unboxes to false, so this block never runs; it only references the Hack
        // class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getApi() {
        return api;
    }


    public String getAppVer() {
        return appVer;
    }


    public String getCountry() {
        return country;
    }


    public String getImei() {
        return imei;
    }


    public String getKernel() {
        return kernel;
    }


    public String getLang() {
        return lang;
    }


    public String getMac() {
        return mac;
    }


    public String getOsName() {
        return osName;
    }


    public String getOsVer() {
        return osVer;
    }


    public String getSdk() {
        return sdk;
    }


    public String getSoftId() {
        return softId;
    }


    public void setAppName(String appName) {
        // Example: a 200-character name keeps characters 0 to 127. A name of exactly 128
        // characters is stored whole, and null passes straight through.
        if(appName!=null&&appName.length()>128) {
            appName = appName.substring(0, 128);
        }
        this.appName = appName;
    }


    public void setAppSign(String appSign) {
        if(appSign!=null&&appSign.length()>128) {
            appSign = appSign.substring(0, 128);
        }
        this.appSign = appSign;
    }


    public void setAppVer(String appVer) {
        // Same rule with a limit of 32: a 40-character version keeps its first 32 characters, and
        // anything of 32 or fewer is stored as is.
        if(appVer!=null&&appVer.length()>32) {
            appVer = appVer.substring(0, 32);
        }
        this.appVer = appVer;
    }


    public void setCountry(String country) {
        if(country!=null&&country.length()>32) {
            country = country.substring(0, 32);
        }
        this.country = country;
    }


    public void setCpu(String cpu) {
        if(cpu!=null&&cpu.length()>32) {
            cpu = cpu.substring(0, 32);
        }
        this.cpu = cpu;
    }


    public void setIccid(String iccid) {
        if(iccid!=null&&iccid.length()>32) {
            iccid = iccid.substring(0, 32);
        }
        this.iccid = iccid;
    }


    public void setImei(String imei) {
        if(imei!=null&&imei.length()>32) {
            imei = imei.substring(0, 32);
        }
        this.imei = imei;
    }


    public void setImsi(String imsi) {
        if(imsi!=null&&imsi.length()>32) {
            imsi = imsi.substring(0, 32);
        }
        this.imsi = imsi;
    }


    public void setKernel(String kernel) {
        if(kernel!=null&&kernel.length()>32) {
            kernel = kernel.substring(0, 32);
        }
        this.kernel = kernel;
    }


    public void setLang(String lang) {
        if(lang!=null&&lang.length()>32) {
            lang = lang.substring(0, 32);
        }
        this.lang = lang;
    }


    public void setMac(String mac) {
        if(mac!=null&&mac.length()>32) {
            mac = mac.substring(0, 32);
        }
        this.mac = mac;
    }


    /**
     * No bound or null check here: passing null clears any earlier value.
     */
    public void setRam(Long ram) {
        this.ram = ram;
    }


    public void setResolution(String resolution) {
        if(resolution!=null&&resolution.length()>32) {
            resolution = resolution.substring(0, 32);
        }
        this.resolution = resolution;
    }


    public void setRom(Long rom) {
        this.rom = rom;
    }


    public void setSdcard(Long sdcard) {
        this.sdcard = sdcard;
    }


    public void setSdk(String sdk) {
        if(sdk!=null&&sdk.length()>32) {
            sdk = sdk.substring(0, 32);
        }
        this.sdk = sdk;
    }


    public void setSoftId(String softId) {
        if(softId!=null&&softId.length()>32) {
            softId = softId.substring(0, 32);
        }
        this.softId = softId;
    }

}
