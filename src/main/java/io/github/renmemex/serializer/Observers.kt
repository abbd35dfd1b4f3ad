/*
 * Maps each operation kind to its set of observer actions.
 */
package io.github.renmemex.serializer

import java.util.EnumMap

class Observers : EnumMap<ObserverKind, HashSet<(SerialFile<*>) -> Unit>>(ObserverKind::class.java) {
}
