package event;

/**
 * Event carrying an action name and its data.
 */
public class Event<T> {
    private final String action;
    private final T data;

    public Event(String action, T data) {
        this.action = action;
        this.data = data;
    }

}
