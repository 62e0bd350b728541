package app.keys;

/**
 * EventBus event posted when the player screen closes. It holds nothing.
 */
public class PlayerClosedEvent {
    public PlayerClosedEvent(String key) {
        // The argument is not kept.
    }
}
