package app.keys;

/**
 * Holds nothing, so creating one has no effect beyond the object itself.
 */
public class KeyHolderA {
    public KeyHolderA(String key) {
        // The argument is not kept.
    }
}
