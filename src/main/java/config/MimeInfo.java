/*
 * Pairs a mime type with the EncoderProfile chosen for it, which may be null.
 */
package config;

import core.EncoderProfile;

public class MimeInfo {
    public String mimeType;
    public EncoderProfile profile;
}
