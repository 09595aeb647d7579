// Stand-in for the parser library's external-tool parser: reads metadata from the tool's output.
package org.apache.tika.parser.external;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.tika.metadata.Metadata;

public class ExternalParser {
    /** Pattern to the metadata key its matches go under. */
    public final Map<Pattern, String> metadataPatterns;

    public ExternalParser(Map<Pattern, String> metadataPatterns) {
        this.metadataPatterns = metadataPatterns;
    }

    /** Adds each line's match (its first group, if it has one) under the key of every pattern it matches. */
    public static void c(ExternalParser parser, InputStream stream, Metadata metadata) {
        new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).lines().forEach(line ->
                parser.metadataPatterns.forEach((pattern, key) -> {
                    Matcher match = pattern.matcher(line);
                    if (match.find()) {
                        // With no group, the whole match is stored, while Tika's ExternalParser
                        // always reads group 1.
                        metadata.values.computeIfAbsent(key, k -> new ArrayList<>()).add(match.group(match.groupCount() > 0 ? 1 : 0));
                    }
                }));
    }
}
