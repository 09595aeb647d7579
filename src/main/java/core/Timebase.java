/*
 * Two clock choices, used as an encoder's input timebase.
 */
package core;

public enum Timebase {
    UPTIME, REALTIME
}
