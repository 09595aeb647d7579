/*
 * Reply callback for a job: success with a result, or error with a code.
 */
package channel

// The host's reply to a job, as Flutter's Result.
interface JobCallback {
    fun success(result: Any?)
    fun error(code: String, message: String?, details: Any?)
}
