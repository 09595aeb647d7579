// Stand-in for the component registry's obfuscated factory interface.
package o2

interface h_2 {
    fun f(container: p.z1_2?): Any
}
