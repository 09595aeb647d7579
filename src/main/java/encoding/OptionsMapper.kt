/*
 * Reads the frame rate out of an untyped options map.
 */
package encoding

// frameRate: the output's frames per second, at most the source's.
class EncodeOptions(val frameRate: Int?)

object OptionsMapper {
    /**
     * A missing or null entry gives null, and 29.97 truncates to 29.
     */
    fun parse(options: Map<String, Any?>) = EncodeOptions((options["frameRate"] as Number?)?.toInt())
}
