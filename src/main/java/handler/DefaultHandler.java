package handler;

import command.CommandHandler;

/**
 * Handles the device's Default commands.
 */
public class DefaultHandler implements CommandHandler {
}
