/*
 * Converts an enchantment-to-level map into a list of `NAME(level)` strings and back. Decoding
 * looks up each name with Enchantment.getByName and parses the level from the text between the
 * parentheses.
 */
package io.github.renmemex.serializer.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

import net.walkmc.common.extensions.collections.emptyMutableMap

import org.bukkit.enchantments.Enchantment

/**
 * Default serializer for enchantments of itemstacks.
 *
 * Each enchantment is written as a string in the form `NAME(level)`.
 */
internal object EnchantmentSerializer : KSerializer<Map<Enchantment, Int>> {
    override val descriptor = listSerialDescriptor<String>()

    override fun deserialize(decoder: Decoder): Map<Enchantment, Int> = decoder.decodeStructure(descriptor) {
        emptyMutableMap<Enchantment, Int>().apply {
            while (true) {
                // Elements are read one at a time until the decoder reports DECODE_DONE, which
                // ends the loop.
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                val string = decodeStringElement(descriptor, index)
                // For `FOO(3)`, the text before the first '(' is `FOO`. A name that getByName
                // cannot find aborts the whole map with a SerializationException.
                val type = Enchantment.getByName(string.substringBefore('(')) ?: throw SerializationException("Unknown enchantment: $string")
                // For `FOO(3)`, this gives `3`. An element with no '(' makes substringAfter return
                // the whole string, so toInt throws NumberFormatException.
                val level = string.substringAfter('(').replace(")", "").toInt()
                // When an enchantment appears twice, the first level read is kept.
                putIfAbsent(type, level)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Map<Enchantment, Int>) = encoder.encodeStructure(descriptor) {
        // Element indices follow the map's own iteration order, starting at 0.
        value.entries.forEachIndexed { index, (enchant, level) ->
            encodeStringElement(descriptor, index, "${enchant.name}($level)")
        }
    }
}
