package app.gps.events;

/**
 * Posted on EventBus when the user confirms leaving the tracker; the map stops tracking.
 */
public class StopEvent {
    public boolean isBackPressed;

    public StopEvent(boolean isBackPressed) {
        this.isBackPressed = isBackPressed;
    }
}
