package com.baidu.adsdk.common

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中执行 owner 的 block
 */
internal fun runBlockLambda(owner: CoroutineBlockHolder): suspend CoroutineScope.() -> Unit = {
    owner.block.invoke()
}
