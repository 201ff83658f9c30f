/*
 * Bundles a key, a label and an untyped value in fields fixed at construction.
 */
package sogou.mobile.sreader.ui;

class ItemInfo {
    final String key;
    final String label;
    final Object value;

    public ItemInfo(String key, String label, Object value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }
}
