/*
 * Exposes the current timeline and the index of the current period.
 */
package player;

public interface Player {
    TimelineData getCurrentTimeline();

    int getCurrentPeriodIndex();
}
