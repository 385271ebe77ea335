/*
 * A small generic state machine: each state may have one entry action and a table mapping events
 * to next states. dispatch follows at most one table entry and then runs the target state's entry
 * action.
 */
package com.baidu.adsdk.player

import java.util.concurrent.ConcurrentHashMap

/**
 * Title: StateMachine
 *
 * Description: 状态机
 */
class StateMachine<State, Transition> {
    var fromState: State? = null
    private var lastEvent: Transition? = null

    private var currentState: State? = null

    private val onEnterActions: MutableMap<State, () -> Unit> = mutableMapOf()

    private val transitions: ConcurrentHashMap<State, MutableMap<Transition, State>> =
        ConcurrentHashMap<State, MutableMap<Transition, State>>()

    /**
     * currentState is set before the action runs, so a dispatch made from inside the action starts
     * from the new state.
     */
    fun enterState(goal: State) {
        val action = onEnterActions[goal]
        currentState = goal
        action?.invoke()
    }

    fun setOnEnter(state: State, action: () -> Unit) {
        onEnterActions[state] = action
    }

    /**
     * A second call for the same state and event replaces the earlier goal.
     */
    fun addTransition(from: State, transition: Transition, goal: State) {
        val map = transitions[from] ?: mutableMapOf()
        map[transition] = goal
        transitions[from] = map
    }

    /**
     * Synchronized on this instance; the JVM lock is reentrant, so entry actions may dispatch
     * again. Unknown events, and any event before the first enterState, are ignored.
     */
    @Synchronized
    fun dispatch(transition: Transition) {
        val current = currentState ?: return
        transitions[current]?.let { list ->
            list[transition]?.let {
                lastEvent = transition
                fromState = current
                enterState(it)
            }
        }
    }
}
