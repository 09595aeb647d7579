// Stand-in for Firebase's main-thread executor.
package com.google.firebase.concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

enum class UiExecutor : Executor {
    INSTANCE;

    override fun execute(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}
