// Stand-in for the bundled plug-ins' obfuscated error type: a code, a message and details.
package ja

class FlutterError(val code: String, override val message: String?, val details: Any?) : RuntimeException(message)
