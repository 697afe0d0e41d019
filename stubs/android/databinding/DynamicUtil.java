// Stand-in for the data binding runtime's DynamicUtil (not in library 1.3.1): safeUnbox as the binding classes call it.
package android.databinding;

/**
 * Unboxes a value read from an observable field; a null reads as the type's default.
 */
public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
