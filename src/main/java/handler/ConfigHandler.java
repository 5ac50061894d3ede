package handler;

import command.CommandHandler;

/**
 * Handles the device's Config commands.
 */
public class ConfigHandler implements CommandHandler {
}
