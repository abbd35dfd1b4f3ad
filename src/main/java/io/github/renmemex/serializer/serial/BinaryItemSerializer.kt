/*
 * Turns an ItemStack into one Base64 string and back. The item is written with Bukkit's object
 * stream into an in-memory byte buffer, and that buffer is Base64-encoded. Decoding reverses these
 * steps and casts the single object it reads to ItemStack.
 */
package io.github.renmemex.serializer.serial

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.bukkit.inventory.ItemStack
import org.bukkit.util.io.BukkitObjectInputStream
import org.bukkit.util.io.BukkitObjectOutputStream

/**
 * Base64 binary item serializer for [ItemStack]s.
 */
object BinaryItemSerializer : KSerializer<ItemStack> {
    /**
     * The descriptor is a STRING primitive, so any format sees the whole item as one plain string
     * value.
     */
    override val descriptor = PrimitiveSerialDescriptor("BinaryItemStack", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder) = ByteArrayInputStream(Base64.getDecoder().decode(decoder.decodeString())).use {
        // If the stream holds an object of another type, the cast after `use` throws
        // ClassCastException.
        BukkitObjectInputStream(it).readObject()
    } as ItemStack

    override fun serialize(encoder: Encoder, value: ItemStack) = ByteArrayOutputStream().use {
        BukkitObjectOutputStream(it).writeObject(value)
        encoder.encodeString(Base64.getEncoder().encodeToString(it.toByteArray()))
    }
}
