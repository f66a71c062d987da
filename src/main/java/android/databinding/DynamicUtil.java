package android.databinding;

/**
 * Unboxing for values the bindings read through nullable wrappers: null gives the primitive's
 * default value instead of a NullPointerException.
 */
public class DynamicUtil {
    public static int safeUnbox(java.lang.Integer boxed) {
        return boxed == null ? 0 : (int)boxed;
    }
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean)boxed;
    }
}
