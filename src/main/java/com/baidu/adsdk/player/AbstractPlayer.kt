/*
 * Drives a media player through a fixed lifecycle using a StateMachine. The public calls
 * preparing, start, stop and handleError become events, and each state's entry action calls one
 * abstract hook that a subclass implements against a real player. Complete, Error and Stop each
 * lead back to Idle through OnReset, and entering Idle runs doReset, so the player is reset after
 * every finished, failed or stopped run. Results reach the caller only through the weakly held
 * IPlayerCallback. Events with no transition from the current state are silently dropped.
 */
package com.baidu.adsdk.player

import com.baidu.common.log.Logger2
import com.baidu.adsdk.interfaces.IPlayer
import com.baidu.adsdk.interfaces.IPlayerCallback
import java.lang.ref.WeakReference

/**
 * Title: AbstractPlayer
 *
 * Description: 抽象播放器类，有基本的状态机实现
 */
abstract class AbstractPlayer : IPlayer {
    /**
     * Held weakly, so if nothing else keeps the callback alive it can be collected, and later
     * notifications are then skipped without error.
     */
    private var callbackRef: WeakReference<IPlayerCallback>? = null

    enum class PlayerState {
        Idle, Preparing, Prepared, Playing, Complete, Stop, Error
    }

    enum class PlayerEvent {
        OnPreparing,
        OnPrepared,
        OnStart,
        OnComplete,
        OnStop,
        OnReset,
        OnError
    }

    /**
     * Set by preparing before the OnPreparing event, so doPrepare can read it; reading it before
     * the first preparing call throws.
     */
    protected lateinit var path: String

    override fun preparing(path: String) {
        Logger2.log(TAG, "preparing")
        this.path = path
        stateMachine.dispatch(PlayerEvent.OnPreparing)
    }

    override fun setIPlayerCallback(callback: IPlayerCallback) {
        callbackRef = WeakReference(callback)
    }

    override fun start() {
        Logger2.log(TAG, "start")
        stateMachine.dispatch(PlayerEvent.OnStart)
    }

    override fun stop() {
        Logger2.log(TAG, "stop")
        // From Prepared or Playing this goes to Stop and runs doStop, then OnReset brings it to
        // Idle and runs doReset. In any other state both events have no transition, so stop does
        // nothing there.
        stateMachine.dispatch(PlayerEvent.OnStop)
        stateMachine.dispatch(PlayerEvent.OnReset)
    }

    /**
     * Built lazily, so the initial enterState(Idle), which calls doReset, runs on first use rather
     * than during the base constructor, when a subclass's own fields would not yet be initialized.
     */
    protected val stateMachine: StateMachine<PlayerState, PlayerEvent> by lazy {
        StateMachine<PlayerState, PlayerEvent>().apply {
            setOnEnter(PlayerState.Idle) {
                doReset()
                // fromState is the machine's field; it is null only for the initial enterState
                // call, which has no prior transition.
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Idle}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Idle}")
                }
            }
            setOnEnter(PlayerState.Preparing) {
                doPrepare()
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Preparing}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Preparing}")
                }
            }
            setOnEnter(PlayerState.Prepared) {
                onPrepared()
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Prepared}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Prepared}")
                }
                // Runs after the onPrepared hook, so the subclass sees the prepared state before
                // the caller is told.
                callbackRef?.get()?.notifyPlayerPrepared()
            }
            setOnEnter(PlayerState.Playing) {
                doStart()
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Playing}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Playing}")
                }
            }

            setOnEnter(PlayerState.Complete) {
                onComplete()
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Complete}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Complete}")
                }
                // This nested dispatch from inside an entry action works because dispatch's lock
                // is reentrant. It moves the machine to Idle and runs doReset before the callback
                // below is told of completion.
                stateMachine.dispatch(PlayerEvent.OnReset)
                callbackRef?.get()?.notifyPlayerCompetition()
            }

            setOnEnter(PlayerState.Stop) {
                doStop()
                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Stop}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Stop}")
                }
            }

            setOnEnter(PlayerState.Error) {
                val errorCode = getErrorCode()

                if (fromState != null) {
                    Logger2.log(TAG, "from $fromState to ${PlayerState.Error}")
                } else {
                    Logger2.log(TAG, "initialState with ${PlayerState.Stop}")
                }

                // Error resets to Idle before the caller is notified, so by the time
                // notifyPlayerFail runs the player has already been reset with the code read
                // above.
                stateMachine.dispatch(PlayerEvent.OnReset)

                callbackRef?.get()?.notifyPlayerFail(errorCode)
            }

            addTransition(PlayerState.Idle, PlayerEvent.OnPreparing, PlayerState.Preparing)
            addTransition(PlayerState.Preparing, PlayerEvent.OnPrepared, PlayerState.Prepared)
            addTransition(PlayerState.Prepared, PlayerEvent.OnStart, PlayerState.Playing)
            addTransition(PlayerState.Playing, PlayerEvent.OnComplete, PlayerState.Complete)

            addTransition(PlayerState.Complete, PlayerEvent.OnReset, PlayerState.Idle)

            addTransition(PlayerState.Error, PlayerEvent.OnReset, PlayerState.Idle)
            addTransition(PlayerState.Prepared, PlayerEvent.OnStop, PlayerState.Stop)
            addTransition(PlayerState.Playing, PlayerEvent.OnStop, PlayerState.Stop)
            addTransition(PlayerState.Stop, PlayerEvent.OnReset, PlayerState.Idle)

            addTransition(PlayerState.Preparing, PlayerEvent.OnError, PlayerState.Error)
            addTransition(PlayerState.Prepared, PlayerEvent.OnError, PlayerState.Error)
            addTransition(PlayerState.Playing, PlayerEvent.OnError, PlayerState.Error)
            addTransition(PlayerState.Stop, PlayerEvent.OnError, PlayerState.Error)

            // An OnComplete that arrives while Idle is treated as a failure and reported through
            // notifyPlayerFail.
            addTransition(PlayerState.Idle, PlayerEvent.OnComplete, PlayerState.Error)

            // Sets the starting state and runs its entry action, so doReset is called once here
            // before any event is handled.
            enterState(PlayerState.Idle)
        }
    }

    /**
     * Also called by subclasses for their own failures; it only has an effect from states that
     * have an OnError transition above.
     */
    fun handleError() {
        Logger2.log(TAG, "error")
        stateMachine.dispatch(PlayerEvent.OnError)
    }

    /**
     * 完成重置，用户模式转换至完成重置
     */
    abstract fun doReset()

    /**
     * 播放器数据准备完成
     */
    abstract fun onPrepared()

    /**
     * 用户模式转换至播放器准备
     */
    abstract fun doPrepare()

    /**
     * 用户模式转换至播放器开始播放准备
     */
    abstract fun doStart()

    /**
     * 播放器完成
     */
    abstract fun onComplete()

    /**
     * 用户模式转换至停止播放器
     */
    abstract fun doStop()

    /**
     * 获取错误码
     */
    abstract fun getErrorCode(): Int

    companion object {
        internal const val TAG = "AbstractPlayer"
    }
}
