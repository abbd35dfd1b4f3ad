/*
 * Encodes an ItemStack as a six-element structure: material data, name, lore, optional amount,
 * optional glow flag and optional enchantments. Decoding starts from a stone item and changes it
 * as each element arrives. Skull material data replaces the item entirely, so values already
 * decoded are copied onto the new item. Glow is the encoded form of a hidden LUCK-at-level-0
 * enchantment. Serialize writes glow in place of enchantments only when that is the sole
 * enchantment, and deserialize adds it back after all elements are read.
 */
package io.github.renmemex.serializer.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

import net.walkmc.common.extensions.amount
import net.walkmc.common.extensions.durability
import net.walkmc.common.extensions.enchantments
import net.walkmc.common.extensions.flags
import net.walkmc.common.extensions.lore
import net.walkmc.common.extensions.name
import net.walkmc.common.extensions.newHead
import net.walkmc.common.extensions.newItem
import net.walkmc.common.extensions.type
import net.walkmc.common.extensions.constants.LUCK

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.material.SkullItem

/**
 * Generic serializer for items.
 *
 * The serializer preserves the material, durability, display name, lore,
 * amount and enchantments of the item.
 */
internal object ItemSerializer : KSerializer<ItemStack> {
    /**
     * Element positions 0 to 5 are hard-coded in both deserialize and serialize. Reordering them
     * here breaks both methods.
     */
    override val descriptor = buildClassSerialDescriptor("ItemStack") {
        element("material", MaterialDataSerializer.descriptor)
        element("name", serializer<String>().descriptor)
        element("lore", StringListSerializer.descriptor)
        element("amount", serializer<Int>().descriptor, isOptional = true)
        element("glow", serializer<Boolean>().descriptor, isOptional = true)
        element("enchantments", EnchantmentSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ItemStack = decoder.decodeStructure(descriptor) {
        // If the material element never arrives, the result stays stone.
        var item = newItem(Material.STONE)
        var glow = false
        // This records whether real enchantments were decoded, so that glow is applied only when
        // there are none.
        var decodedEnchantments = emptyMap<Enchantment, Int>()

        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    val data = decodeSerializableElement(descriptor, index, MaterialDataSerializer)
                    // For non-skull data, the existing item takes the data's item type and its
                    // data value as durability.
                    if (data !is SkullItem) {
                        item.type(data.itemType).durability(data.data)
                        continue
                    }

                    // A url `head(abc)` becomes `abc`. A url with no parentheses passes through
                    // unchanged, because both substring calls return the whole string when the
                    // delimiter is missing.
                    val normalized = data.url.substringAfter('(').substringBefore(')')
                    // The material may arrive after other elements, so the amount, enchantments,
                    // name and lore already set are carried from the old item to the new one.
                    val previous = item
                    item = if (data.url.startsWith("head")) normalized.newHead() else normalized.newItem()
                    item.amount(previous.amount).addUnsafeEnchantments(previous.enchantments)
                    previous.itemMeta.displayName?.let(item::name)
                    previous.itemMeta.lore?.let(item::lore)
                }

                // The name is applied as decoded, even when it is the empty string that serialize
                // writes for a missing name.
                1 -> item.name(decodeStringElement(descriptor, index))
                2 -> item.lore(decodeSerializableElement(descriptor, index, StringListSerializer))
                3 -> item.amount(decodeIntElement(descriptor, index))
                4 -> glow = decodeBooleanElement(descriptor, index)
                5 -> {
                    decodedEnchantments = decodeSerializableElement(descriptor, index, EnchantmentSerializer)
                    item.addUnsafeEnchantments(decodedEnchantments)
                }
                else -> {
                    // glowing items without real enchantments get a hidden placeholder enchantment
                    item.apply {
                        // This runs for any index outside 0 to 5, including DECODE_DONE. If glow
                        // was set but an enchantments element was also decoded, glow is ignored.
                        if (glow && decodedEnchantments.isEmpty()) {
                            flags(ItemFlag.HIDE_ENCHANTS)
                            enchantments(LUCK to 0)
                        }
                    }
                    break
                }
            }
        }

        item
    }

    override fun serialize(encoder: Encoder, value: ItemStack) = encoder.encodeStructure(descriptor) {
        val meta = value.itemMeta

        // Material data is always written, so decoding always reaches element 0 for items produced
        // here.
        encodeSerializableElement(descriptor, 0, MaterialDataSerializer, value.data)
        // Missing name and lore are written as an empty string and an empty list, so both elements
        // are always present.
        encodeStringElement(descriptor, 1, meta.displayName ?: "")
        encodeSerializableElement(descriptor, 2, StringListSerializer, meta.lore ?: emptyList())

        // An amount of 1 is left out entirely.
        if (value.amount != 1)
            encodeIntElement(descriptor, 3, value.amount)

        // The map comparison is exact. LUCK at any other level, or alongside other enchantments,
        // is written as a normal enchantments element instead of glow.
        if (ItemFlag.HIDE_ENCHANTS in meta.itemFlags && value.enchantments == mapOf(LUCK to 0))
            encodeBooleanElement(descriptor, 4, true)
        else if (value.enchantments.isNotEmpty())
            encodeSerializableElement(descriptor, 5, EnchantmentSerializer, value.enchantments)
    }
}
