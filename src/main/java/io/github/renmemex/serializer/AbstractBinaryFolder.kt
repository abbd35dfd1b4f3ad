/*
 * Binds the folder list to BinarySerialFile entries and holds a replaceable model object.
 */
package io.github.renmemex.serializer

import java.io.File

abstract class AbstractBinaryFolder<T : Any>(folder: File, model: T) : AbstractFolder<BinarySerialFile<T>>(folder) {
    var model = model
}
