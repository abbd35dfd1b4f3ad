/*
 * Keeps the model value as text. Write encodes it with the string format and replaces the file's
 * content, read decodes the whole text, and both use Kotlin's default UTF-8 charset.
 */
package io.github.renmemex.serializer

import java.io.File
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat

/**
 * Serial file stored as text.
 */
class StringSerialFile<T : Any>(file: File, model: T, override val format: StringFormat) : SerialFile<T>(file, model) {

    override fun write(serializer: SerializationStrategy<T>, value: T) = file.writeText(format.encodeToString(serializer, value))

    override fun read(deserializer: DeserializationStrategy<T>) = format.decodeFromString(deserializer, file.readText())

}
