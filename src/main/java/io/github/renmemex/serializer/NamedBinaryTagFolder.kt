/*
 * Stores each file as an NBT compound. Writing encodes the value to a JSON element tree with the
 * shared JSON format, converts that tree tag by tag, and writes it with the NBT library; reading
 * reverses these steps. The folder scans its directory when it is built and registers a file for
 * each .nbt name. The conversion drops nulls and widens numbers, so the model's serializer must
 * accept what the JSON format decodes from the rebuilt tree.
 */
package io.github.renmemex.serializer

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import net.kyori.adventure.nbt.BinaryTag
import net.kyori.adventure.nbt.BinaryTagIO
import net.kyori.adventure.nbt.ByteBinaryTag
import net.kyori.adventure.nbt.CompoundBinaryTag
import net.kyori.adventure.nbt.DoubleBinaryTag
import net.kyori.adventure.nbt.IntBinaryTag
import net.kyori.adventure.nbt.ListBinaryTag
import net.kyori.adventure.nbt.LongBinaryTag
import net.kyori.adventure.nbt.NumberBinaryTag
import net.kyori.adventure.nbt.StringBinaryTag

/**
 * Folder of NBT files, `<name>.nbt`, of one model class; values go through a JSON element tree to tags.
 */
class NamedBinaryTagFolder<T : Any>(folder: File, model: T) : AbstractStreamFolder<T>(folder, model) {

    /**
     * listFiles returns null when the folder is missing or is not a directory, and then no file is
     * registered.
     */
    init {
        folder.listFiles { it: File -> it.extension == "nbt" }?.forEach { file(it.nameWithoutExtension) }
    }

    fun file(name: String): StreamSerialFile<T> = object : StreamSerialFile<T>(File(folder, "$name.nbt"), model) {
        override val format = json

        // The cast needs the root element to be a JSON object, so the model must serialize as a
        // class; a list or primitive root fails here with ClassCastException.
        override fun encodeToStream(serializer: SerializationStrategy<T>, value: T, output: OutputStream) =
            BinaryTagIO.writer().write(format.encodeToJsonElement(serializer, value).toTag() as CompoundBinaryTag, output)

        override fun decodeFromStream(deserializer: DeserializationStrategy<T>, input: InputStream) =
            format.decodeFromJsonElement(deserializer, BinaryTagIO.reader().read(input).toJson())
    }.also { add(it) }

}

/**
 * Null entries are dropped from objects and arrays because NBT has no null tag, so a nullable
 * property set to null comes back absent after a round trip.
 */
private fun JsonElement.toTag(): BinaryTag = when (this) {
    is JsonObject -> CompoundBinaryTag.from(filterValues { it !is JsonNull }.mapValues { it.value.toTag() })
    is JsonArray -> ListBinaryTag.from(filter { it !is JsonNull }.map { it.toTag() })
    is JsonPrimitive -> when {
        // The checks run in this order: strings first, then booleans as byte 1 or 0, then the
        // smallest integer type that fits. For example, 10 becomes an Int tag, 5_000_000_000 a
        // Long tag and 1.5 a Double tag.
        isString -> StringBinaryTag.stringBinaryTag(content)
        booleanOrNull != null -> if (boolean) ByteBinaryTag.ONE else ByteBinaryTag.ZERO
        intOrNull != null -> IntBinaryTag.intBinaryTag(int)
        longOrNull != null -> LongBinaryTag.longBinaryTag(long)
        else -> DoubleBinaryTag.doubleBinaryTag(double)
    }
}

/**
 * Every byte tag reads back as a boolean. Any other number tag except a double becomes a long
 * primitive, which the JSON format still decodes into an Int property, as the test's limit of 20
 * shows.
 */
private fun BinaryTag.toJson(): JsonElement = when (this) {
    is CompoundBinaryTag -> JsonObject(keySet().associateWith { get(it)!!.toJson() })
    is ListBinaryTag -> JsonArray(map { it.toJson() })
    is StringBinaryTag -> JsonPrimitive(value())
    is ByteBinaryTag -> JsonPrimitive(value() != 0.toByte())
    is DoubleBinaryTag -> JsonPrimitive(value())
    is NumberBinaryTag -> JsonPrimitive(longValue())
    else -> throw IllegalArgumentException("Unsupported tag type ${type()}")
}
