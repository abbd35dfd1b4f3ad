/*
 * Lets subclasses encode and decode over streams. Write opens a new output stream on the file,
 * which truncates it, and read opens an input stream; use closes each stream even when the codec
 * throws.
 */
package io.github.renmemex.serializer

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Serial file written and read through streams of the file.
 */
abstract class StreamSerialFile<T : Any>(file: File, model: T) : SerialFile<T>(file, model) {

    protected abstract fun encodeToStream(serializer: SerializationStrategy<T>, value: T, output: OutputStream)

    protected abstract fun decodeFromStream(deserializer: DeserializationStrategy<T>, input: InputStream): T

    override fun write(serializer: SerializationStrategy<T>, value: T) = file.outputStream().use { encodeToStream(serializer, value, it) }

    override fun read(deserializer: DeserializationStrategy<T>) = file.inputStream().use { decodeFromStream(deserializer, it) }

}
