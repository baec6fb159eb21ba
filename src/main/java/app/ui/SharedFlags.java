/*
 * Holds two process-wide boolean flags, both false until set elsewhere.
 */
package app.ui;

public class SharedFlags {
    public static boolean firstFlag;
    public static boolean secondFlag;
}
