package unnamed;

/**
 * The throws that the build moved out of the view bindings whose root is cast (a missing view is a
 * NullPointerException).
 */
public final class CastErrorThrower {
    public static void throwError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void throwWithMessage(String message) {
        throw new NullPointerException(message);
    }
}
