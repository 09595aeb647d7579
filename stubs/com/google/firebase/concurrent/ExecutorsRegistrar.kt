// Stand-in for Firebase's executor registrar: background (a), lite (b) and blocking (c) executors, made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorsRegistrar {
    val a = Lazy { Executors.newFixedThreadPool(4) }
    val b = Lazy { Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) }
    val c = Lazy { Executors.newCachedThreadPool() }

    class Lazy(make: () -> ExecutorService) {
        private val executor by lazy(make)

        fun get() = executor
    }
}
