package handler;

import command.CommandHandler;

/**
 * Handles the device's DeviceInfo commands.
 */
public class DeviceInfoHandler implements CommandHandler {
}
