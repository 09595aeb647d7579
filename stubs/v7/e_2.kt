// Stand-in for the bundled camera plug-in's obfuscated function interface.
package v7

fun interface e_2 {
    fun apply_2(t: Any?): Any?
}
