/*
 * Carries one sgid string through a plain getter and setter.
 */
package sreader.sogou.mobile.network;

public class RegistBean {

    private String sgid;

    public String getSgid() {
        return sgid;
    }

    public void setSgid(String sgid) {
        this.sgid = sgid;
    }
}
