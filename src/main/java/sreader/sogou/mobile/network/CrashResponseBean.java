/*
 * Empty class with no fields or methods in its body.
 */
package sreader.sogou.mobile.network;

public class CrashResponseBean {
}
