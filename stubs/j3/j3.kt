// Stand-in for the bundled plug-in's obfuscated holders: y0_2 (a future b) and b0_2 (r(): its nested y0_2).
package j3

import future.PendingFuture

class y0_2(val b: PendingFuture)

class b0_2(private val nested: y0_2) {
    fun r() = nested
}
