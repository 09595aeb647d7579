// Stand-in for Firebase's executor registrar: background, lite and blocking executors, made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorsRegistrar {
    /**
     * Plain pools, without the named, prioritized threads of Firebase's own executors.
     */
    val BG_EXECUTOR = Lazy { Executors.newFixedThreadPool(4) }
    val LITE_EXECUTOR = Lazy { Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) }
    val BLOCKING_EXECUTOR = Lazy { Executors.newCachedThreadPool() }

    class Lazy(make: () -> ExecutorService) {
        private val executor by lazy(make)

        fun get() = executor
    }
}
