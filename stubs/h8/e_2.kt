// Stand-in for the bundled camera plug-in's obfuscated consumer interface.
package h8

interface e_2 {
    fun accept(it: Any?)
}
