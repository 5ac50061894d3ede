/*
 * Generic wrapper pairing a payload of type T with a token, timestamp and message. Only timestamp
 * and value can be read back; token and message have setters but no getters here.
 */
package network;

public class Envelope<T> {
    private String token;
    private long timestamp;
    private String message;
    private T value;

    public long getTimestamp() {
        return timestamp;
    }

    public T getValue() {
        return value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
