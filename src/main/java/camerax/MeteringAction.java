/*
 * Immutable holder. The constructor stores the lists as given, without copying them, so later
 * changes to the caller's lists show through.
 */
package camerax;

import java.util.List;

/** MeteringPoints for AF, AE and AWB; auto-cancel after a duration (0 or less: never). */
public class MeteringAction {
    public final List afPoints;
    public final List aePoints;
    public final List awbPoints;
    public final long autoCancelDurationMillis;

    public MeteringAction(List afPoints, List aePoints, List awbPoints, long autoCancelDurationMillis) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelDurationMillis = autoCancelDurationMillis;
    }
}
