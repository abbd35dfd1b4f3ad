/*
 * Keeps one model value as raw bytes. Write encodes the value with the binary format and replaces
 * the file's whole content. Read decodes every byte of the file back into a value.
 */
package io.github.renmemex.serializer

import java.io.File
import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Serial file stored as bytes.
 */
class BinarySerialFile<T : Any>(file: File, model: T, override val format: BinaryFormat) : SerialFile<T>(file, model) {

    override fun write(serializer: SerializationStrategy<T>, value: T) = file.writeBytes(format.encodeToByteArray(serializer, value))

    override fun read(deserializer: DeserializationStrategy<T>) = format.decodeFromByteArray(deserializer, file.readBytes())

}
