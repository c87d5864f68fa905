package app.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Adapts a receiver-bound suspend block into the suspend (CoroutineScope) -> Any? shape.
 */
class SuspendBlockInvoker(
    private val block: suspend Any?.() -> Any?,
    private val receiver: Any?
) : suspend (CoroutineScope) -> Any? {
    // Runs the captured block on the captured receiver; the scope passed in is not used.
    override suspend fun invoke(scope: CoroutineScope): Any? =
        block.invoke(receiver)
}
