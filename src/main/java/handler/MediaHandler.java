package handler;

import command.CommandHandler;

/**
 * Handles the device's Media commands.
 */
public class MediaHandler implements CommandHandler {
}
