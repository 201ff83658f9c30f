/*
 * Stages a file scan can be in: idle, started, scanning, cancelled or finished.
 */
package sogou.mobile.sreader.otherActivity;

public enum ScanState {
    IDLE, START, SCANNING, CANCEL, FINISHED;
}
