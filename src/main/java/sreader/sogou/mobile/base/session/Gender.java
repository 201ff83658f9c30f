/*
 * Maps integer gender codes to constants: fromValue and fromCode both turn 0 into MALE, 1 into
 * FEMALE and every other value, -1 included, into INVILAD.
 */
package sreader.sogou.mobile.base.session;

public enum Gender {
    INVILAD(-1), MALE(0), FEMALE(1);

    private final int value;

    private Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Gender fromValue(int value) {
        switch (value) {
            case 0:
                return MALE;
            case 1:
                return FEMALE;
            default:
                return INVILAD;
        }
    }

    public static Gender fromCode(int gender) {
        return fromValue(gender);
    }
}
