// Stand-in for the camera library's obfuscated camera info (m): one value it reads.
package w

fun interface m {
    fun b(): Any?
}
