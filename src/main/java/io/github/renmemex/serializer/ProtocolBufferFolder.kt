/*
 * Stores each file in ProtoBuf. One format instance, built over the item module, is shared by
 * every file this folder registers, including the files found by scanning for .pb names at
 * construction.
 */
package io.github.renmemex.serializer

import java.io.File
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Folder of ProtoBuf files, `<name>.pb`, of one model class.
 */
class ProtocolBufferFolder<T : Any>(folder: File, model: T) : AbstractBinaryFolder<T>(folder, model) {

    private val format = AlterableProtocolBufferFormat(itemSerializersModule, ProtoBuf)

    init {
        folder.listFiles { it: File -> it.extension == "pb" }?.forEach { file(it.nameWithoutExtension) }
    }

    fun file(name: String) = BinarySerialFile(File(folder, "$name.pb"), model, format).also { add(it) }

}
