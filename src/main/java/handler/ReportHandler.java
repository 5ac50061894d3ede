package handler;

import command.CommandHandler;

/**
 * Handles the device's Report commands.
 */
public class ReportHandler implements CommandHandler {
}
