/*
 * Binds the folder list to StreamSerialFile entries and holds a replaceable model object.
 */
package io.github.renmemex.serializer

import java.io.File

abstract class AbstractStreamFolder<T : Any>(folder: File, model: T) : AbstractFolder<StreamSerialFile<T>>(folder) {
    var model = model
}
