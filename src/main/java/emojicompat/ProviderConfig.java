/*
 * Carries the FontLoaderImpl chosen for a font provider to the code that loads the font.
 */
package emojicompat;

public class ProviderConfig {
    public final FontLoaderImpl loader;

    public ProviderConfig(FontLoaderImpl loader) {
        this.loader = loader;
    }
}
