// Stand-in for the camera library's obfuscated camera info: L, its capture-request options and their values.
package v

import c0.g_2 as Option

class g_2(values: Map<Option, Any?>) {
    val L = Options(values)

    class Options(private val values: Map<Option, Any?>) {
        fun h(option: Option, default: Any?) = values.getOrDefault(option, default)
    }
}
