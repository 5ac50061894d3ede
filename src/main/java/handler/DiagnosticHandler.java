package handler;

import command.CommandHandler;

/**
 * Handles the device's Diagnostic commands.
 */
public class DiagnosticHandler implements CommandHandler {
}
