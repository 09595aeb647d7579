// Stand-in for the bundled plug-in's obfuscated main-thread executor.
package i8

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class l_2 : Executor {
    INSTANCE;

    override fun execute(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
