/*
 * Groups a color standard, transfer function and range, given as MediaFormat COLOR_ constants. The
 * constructor is package-private, so only app.task code makes new instances.
 */
package app.task;

import android.media.MediaFormat;

public class DataSpace {
    /**
     * All three fields are 0. DefaultEncoderConfigSupplier puts this instance into every config it
     * builds.
     */
    public static final DataSpace UNSPECIFIED = new DataSpace(0, 0, 0);
    public static final DataSpace SDR_DEFAULT = new DataSpace(MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED);

    public final int standard, transfer, range;

    DataSpace(int standard, int transfer, int range) {
        this.standard = standard;
        this.transfer = transfer;
        this.range = range;
    }
}
