package handler;

import command.CommandHandler;

/**
 * Handles the device's Data commands.
 */
public class DataHandler implements CommandHandler {
}
