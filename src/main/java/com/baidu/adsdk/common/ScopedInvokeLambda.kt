/*
 * Coroutine body that stores the given scope, runs owner.block() directly without suspending, and
 * returns Unit; the continuation argument is never used.
 */
package com.baidu.adsdk.common

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the owner's block once.
 */
internal class ScopedInvokeLambda(val owner: DelayedRepeater) : Function2<CoroutineScope,
        Continuation<Unit>, Any?> {
    private var scope: CoroutineScope? = null

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope = coroutineScope
        return invokeSuspend()
    }

    private fun invokeSuspend() : Any?{
        owner.block()
        return Unit
    }
}
