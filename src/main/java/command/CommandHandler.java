package command;

/**
 * Handles the commands of one op code (HandlerRegistry).
 */
public interface CommandHandler {
}
