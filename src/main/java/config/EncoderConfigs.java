/*
 * Picks the first capability whose mime type and bit depth match the spec and the color range.
 * With no match, profile stays null and only the mime type is set.
 */
package config;

import camerax.ColorRange;
import core.EncoderProfile;
import java.util.List;
import video.MediaSpec;

public class EncoderConfigs {
    public static MimeInfo resolveMimeInfo(MediaSpec spec, List<EncoderProfile> capabilities, ColorRange range) {
        MimeInfo info = new MimeInfo();
        info.mimeType = spec.mimeType;
        for (EncoderProfile profile : capabilities) {
            if (profile.mimeType.equals(spec.mimeType) && profile.bitDepth == range.bitDepth) {
                info.profile = profile;
                break;
            }
        }
        return info;
    }
}
