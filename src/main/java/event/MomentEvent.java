package event;

/**
 * Event about a moment post on the RxBus: its state and its content.
 */
public class MomentEvent {
    public enum Type {
        REST, SUCESS, FAIL, PERFECT, PUBLISH
    }

    private final Type type;
    private final Object content;

    public MomentEvent(Type type, Object content) {
        this.type = type;
        this.content = content;
    }

    public Type getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
