/*
 * Binds the folder list to StringSerialFile entries and holds a replaceable model object.
 */
package io.github.renmemex.serializer

import java.io.File

abstract class AbstractStringFolder<T : Any>(folder: File, model: T) : AbstractFolder<StringSerialFile<T>>(folder) {
    var model = model
}
