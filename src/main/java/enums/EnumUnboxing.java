package enums;

/**
 * The unboxed enum of EventMessage's code: its three values are the codes 1 to 3, and code n has
 * ordinal n - 1.
 */
public final class EnumUnboxing {
    private EnumUnboxing() {
    }

    /**
     * The codes of an unboxed enum with count values, in ordinal order: 1 to count.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int ordinal(int code) {
        return code - 1;
    }
}
