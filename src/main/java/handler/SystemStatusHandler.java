package handler;

import command.CommandHandler;

/**
 * Handles the device's SystemStatus commands.
 */
public class SystemStatusHandler implements CommandHandler {
}
