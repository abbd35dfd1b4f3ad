package io.github.renmemex.serializer

/**
 * Represents an object which can be observed.
 *
 * @property observers the actions called when each kind of operation is executed
 *
 * @see observe
 * @see onObserve
 * @see ObserverKind
 *
 */
interface Observable {

    var observers : Observers

    /**
     * Call all observers configured for the specific kind of operation.
     *
     * @see onObserve
     */

    fun observe(kind : ObserverKind)

    /**
     * Add a new observer to the specific [kind].
     *
     * @see observe
     */

    fun onObserve(kind : ObserverKind, action : (SerialFile<*>) -> Unit) = observers.getOrPut(kind) { hashSetOf() }.add(action)

}
