package io.github.renmemex.serializer.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import org.bukkit.Material
import org.bukkit.material.MaterialData
import org.bukkit.material.SkullItem

/**
 * Serializer for the material of itemstacks.
 *
 * Written as `STONE`, or `WOOL:14` when the data is not 0; a text with `(`, as `head(Notch)`, is a head.
 */
internal object MaterialDataSerializer : KSerializer<MaterialData> {
    override val descriptor = PrimitiveSerialDescriptor("MaterialData", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MaterialData {
        val string = decoder.decodeString()
        // Any text containing '(' is kept whole as a head, so head(Notch) is written back
        // unchanged.
        if ('(' in string) return SkullItem(string)
        // With no ':' the data is 0, and WOOL:14 gives data 14. An unknown name throws
        // IllegalArgumentException, and data outside a byte throws NumberFormatException.
        return MaterialData(Material.valueOf(string.substringBefore(':')), string.substringAfter(':', "0").toByte())
    }

    override fun serialize(encoder: Encoder, value: MaterialData) = encoder.encodeString(
        when {
            value is SkullItem -> value.url
            // Zero data is left out, so the result is STONE rather than STONE:0.
            value.data == 0.toByte() -> value.itemType.name
            else -> "${value.itemType.name}:${value.data}"
        }
    )
}
