package event;

import com.miletro.protect.enums.EventEnum;

/**
 * Event posted on the RxBus: a type and an optional payload.
 */
public class EventMessage {
    private final EventEnum type;
    private final Object data;

    public EventMessage(EventEnum type) {
        this(type, null);
    }

    public EventMessage(EventEnum type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventEnum getType() {
        return type;
    }

    public EventEnum getEvent() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
