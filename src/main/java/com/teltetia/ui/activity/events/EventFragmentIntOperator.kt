/*
 * Exposes EventFragment.applyAsIntLambda as an IntUnaryOperator and delegates each call unchanged.
 */
package com.teltetia.ui.activity.events

import java.util.function.IntUnaryOperator

class EventFragmentIntOperator : IntUnaryOperator {
    override fun applyAsInt(operand: Int): Int {
        return EventFragment.applyAsIntLambda(operand)
    }
}
