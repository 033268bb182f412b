package unnamed;

/**
 * The throws that the build moved out of the view bindings and the view-model factory.
 */
public final class ErrorThrower {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message, Class<?> type, Exception cause) {
        throw new RuntimeException(message + type, cause);
    }
}
