/*
 * Identifies a period by its uid, fixed at construction.
 */
package track;

public class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
