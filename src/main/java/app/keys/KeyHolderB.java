package app.keys;

/**
 * Holds nothing, so creating one has no effect beyond the object itself.
 */
public class KeyHolderB {
    public KeyHolderB(String key) {
        // The argument is not kept.
    }
}
