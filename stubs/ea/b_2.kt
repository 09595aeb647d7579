// Stand-in for the Flutter engine's obfuscated message handler interface.
package ea

interface b_2 {
    fun c(arguments: Any?, callback: app.task.y_2)
}
