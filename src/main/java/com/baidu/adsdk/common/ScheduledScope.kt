/*
 * Runs a block repeatedly in a coroutine scope: after initialDelay it launches the block, then
 * launches it again every interval until the scope is cancelled. Each run is its own child
 * coroutine, so a slow block does not hold back the next tick, and runs may overlap.
 */
package com.baidu.adsdk.common

import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 基于 CoroutineScope 的定时执行器
 */
class ScheduledScope(scope: CoroutineScope? = null) : CoroutineScope {
    /**
     * With no scope given, GlobalScope's context is used, and it has no Job that could cancel the
     * loop.
     */
    private val context = scope?.coroutineContext ?: GlobalScope.coroutineContext
    override val coroutineContext
        get() = context

    private var job: Job? = null

    /**
     * @param initialDelay 初始延迟
     * @param interval 任务执行周期
     */
    fun schedule(
        block: () -> Unit,
        initialDelay: Long,
        interval: Long,
        timeUnit: TimeUnit,
    ) {
        // A negative delay or interval returns silently and schedules nothing.
        if (initialDelay < 0 || interval < 0) {
            return
        }
        // Each call replaces job, and any loop started by an earlier call keeps running.
        job = launch {
            delay(timeUnit.toMillis(initialDelay))
            launch { block() }
            delay(timeUnit.toMillis(interval))
            while (true) {
                launch { block() }
                delay(timeUnit.toMillis(interval))
            }
        }
    }
}
