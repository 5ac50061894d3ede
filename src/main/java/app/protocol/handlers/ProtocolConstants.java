/*
 * Holds MAGIC, a public static string that any code can read or reassign.
 */
package app.protocol.handlers;

public class ProtocolConstants {
    public static String MAGIC = "JLOTA";
}
