package handler;

import command.CommandHandler;

/**
 * Handles the device's Control commands.
 */
public class ControlHandler implements CommandHandler {
}
