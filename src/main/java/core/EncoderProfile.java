/*
 * Mutable record of one encoder profile's mime type, profile, bitrate and bit depth.
 */
package core;

public class EncoderProfile {
    public String mimeType;
    public int profile, bitrate, bitDepth;
}
