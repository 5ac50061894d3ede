package handler;

import command.CommandHandler;

/**
 * Handles the device's File commands.
 */
public class FileHandler implements CommandHandler {
}
