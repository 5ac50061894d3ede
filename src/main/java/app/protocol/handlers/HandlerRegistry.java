/*
 * Maps protocol command ids to CommandHandler instances through one static table, which
 * getHandlers builds lazily and hands out directly. All callers share the same mutable map. An id
 * with no entry yields null from get, and emptying the map makes the next call rebuild it with new
 * handler objects.
 */
package app.protocol.handlers;

import java.util.HashMap;
import java.util.Map;

import command.CommandHandler;
import handler.ConfigHandler;
import handler.ControlHandler;
import handler.DataHandler;
import handler.DefaultHandler;
import handler.DeviceInfoHandler;
import handler.DiagnosticHandler;
import handler.FileHandler;
import handler.MediaHandler;
import handler.ReportHandler;
import handler.SystemStatusHandler;
import handler.TimeSyncHandler;

public class HandlerRegistry {

    private static Map<Integer, CommandHandler> handlers;

    // Builds the command id to handler table on first use, or again when it is empty.
    public static Map<Integer, CommandHandler> getHandlers() {
        if (handlers == null || handlers.size() == 0) {
            handlers = new HashMap<>();
            handlers.put(1, new DeviceInfoHandler());
            handlers.put(2, new SystemStatusHandler());
            handlers.put(3, new ConfigHandler());
            handlers.put(6, new FileHandler());
            handlers.put(11, new MediaHandler());
            // Ids 225 to 232 each get a separate DataHandler object rather than one shared
            // instance.
            handlers.put(225, new DataHandler());
            handlers.put(226, new DataHandler());
            handlers.put(227, new DataHandler());
            handlers.put(228, new DataHandler());
            handlers.put(229, new DataHandler());
            handlers.put(230, new DataHandler());
            handlers.put(231, new DataHandler());
            handlers.put(232, new DataHandler());
            handlers.put(209, new ReportHandler());
            handlers.put(212, new DiagnosticHandler());
            handlers.put(240, new ControlHandler());
            handlers.put(255, new DefaultHandler());
            // Ids 194, 195 and 196 likewise each get their own TimeSyncHandler object.
            handlers.put(194, new TimeSyncHandler());
            handlers.put(195, new TimeSyncHandler());
            handlers.put(196, new TimeSyncHandler());
        }
        return handlers;
    }
}
