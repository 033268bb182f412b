package unnamed;

/**
 * The throw that the build moved out of the data-binding mapper.
 */
public final class GlideEngineFactory {
    public static void report(String message) {
        throw new RuntimeException(message);
    }
}
