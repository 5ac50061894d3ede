package handler;

import command.CommandHandler;

/**
 * Handles the device's TimeSync commands.
 */
public class TimeSyncHandler implements CommandHandler {
}
