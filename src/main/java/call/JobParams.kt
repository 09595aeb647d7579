/*
 * Read-only access to a call's arguments; get returns null for absent keys.
 */
package call

// The call's arguments.
class JobParams(private val arguments: Map<String, Any?>) {
    fun get(key: String): Any? = arguments[key]
}
