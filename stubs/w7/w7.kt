// Stand-in for the bundled futures helpers: t_2.w maps a future, l0_2.p makes an immediate one, l0_2.l shields one.
package w7

import concurrent.ResolvableFuture
import future.PendingFuture
import futures.FutureUtils
import java.util.concurrent.ExecutionException
import java.util.function.Function

object t_2 {
    fun w(source: PendingFuture, f: Function<Any?, Any?>): PendingFuture {
        val out = ResolvableFuture()
        source.addListener({
            try {
                out.complete(f.apply(source.get()))
            } catch (e: Throwable) {
                out.completeExceptionally(if (e is ExecutionException) e.cause else e)
            }
        }, Runnable::run)
        return out
    }
}

object l0_2 {
    fun p(value: Any?): PendingFuture = ResolvableFuture().apply { complete(value) }

    // The result has the source's outcome; cancelling it leaves the source alone.
    fun l(source: PendingFuture) = FutureUtils.nonCancellable(source)
}
