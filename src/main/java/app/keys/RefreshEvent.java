package app.keys;

/**
 * EventBus event: the player screen closed or the main screen came back, so the book page
 * redraws its episode list. It holds nothing.
 */
public class RefreshEvent {
    public RefreshEvent(String key) {
        // The argument is not kept.
    }
}
