/*
 * Tests item serialization through folders and formats: the contextual item serializer in YAML,
 * the head and glow forms, rejection of an unknown material, the binary item serializer writing
 * one Base64 string in JSON, and a ProtoBuf format whose module is replaced after it is built.
 */
package io.github.renmemex.serializer.serial

import io.github.renmemex.serializer.AlterableProtocolBufferFormat
import io.github.renmemex.serializer.Folders
import io.github.renmemex.serializer.itemSerializersModule
import java.io.File
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.protobuf.ProtoBuf
import net.walkmc.common.extensions.amount
import net.walkmc.common.extensions.enchantments
import net.walkmc.common.extensions.lore
import net.walkmc.common.extensions.name
import net.walkmc.common.extensions.newItem
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.ItemFlag
import org.bukkit.inventory.ItemStack
import org.bukkit.material.MaterialData
import org.bukkit.material.SkullItem
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

@Serializable
data class Kit(@Contextual val icon: ItemStack = newItem(Material.STONE))

@Serializable
data class Stored(@Serializable(with = BinaryItemSerializer::class) val item: ItemStack = newItem(Material.STONE))

class ItemSerializerTest {

    @TempDir
    lateinit var dir: File

    /**
     * Sets every item feature the YAML form writes: a nonzero data value, a name, two lore lines,
     * an amount and two enchantments.
     */
    private val wool = newItem(Material.WOOL).apply {
        data = MaterialData(Material.WOOL, 14)
        name("Red")
        lore(listOf("first", "second"))
        amount(16)
        enchantments(Enchantment.DAMAGE_ALL to 1, Enchantment.DURABILITY to 3)
    }

    /**
     * The text is written before the folder is built, so the file already exists; load then skips
     * creating it and reads the given text.
     */
    private fun load(yaml: String) = Folders.yaml(dir, Kit()).also { File(dir, "kit.yml").writeText(yaml) }.file("kit").apply { load() }

    @Test
    fun `item is written with its values and reads back equal`() {
        val file = Folders.yaml(dir, Kit()).file("kit")
        file.value = Kit(wool)
        file.save()
        val text = File(dir, "kit.yml").readText()
        // WOOL with data 14 is written as WOOL:14, following MaterialDataSerializer, and each
        // enchantment is written as its name with the level in parentheses.
        listOf("material: \"WOOL:14\"", "amount: 16", "- \"DAMAGE_ALL(1)\"", "- \"DURABILITY(3)\"").forEach { assertTrue(it in text, text) }
        file.reload()
        assertEquals(Kit(wool), file.value)
    }

    @Test
    fun `head, glow and unknown material`() {
        val head = load("icon:\n  name: Steve\n  material: \"head(Notch)\"\n")
        // Text containing "(" becomes a SkullItem that holds the whole text, and saving writes
        // that text back unchanged.
        assertEquals(SkullItem("head(Notch)"), head.value.icon.data)
        assertEquals("Steve", head.value.icon.itemMeta.displayName)
        head.save()
        assertTrue("material: \"head(Notch)\"" in File(dir, "kit.yml").readText())

        // glow: true goes through a save and a reload; the checks expect it stored as a LUCK
        // enchantment at level 0 together with the HIDE_ENCHANTS flag.
        val glowing = load("icon:\n  material: STONE\n  glow: true\n").apply { save(); reload() }.value.icon
        assertEquals(setOf(ItemFlag.HIDE_ENCHANTS), glowing.itemMeta.itemFlags)
        assertEquals(mapOf(Enchantment.LUCK to 0), glowing.enchantments)

        // Material has no DIRT entry, so Material.valueOf throws IllegalArgumentException while
        // the file loads.
        assertThrows<IllegalArgumentException> { load("icon:\n  material: DIRT\n") }
    }

    @Test
    fun `binary item serializer writes one base64 string`() {
        val file = Folders.json(dir, Stored()).file("stored")
        file.value = Stored(wool)
        file.save()
        // The pattern allows a single string of Base64 characters as the only value, so the whole
        // item must be encoded as one string.
        assertTrue(Regex("""\{"item":"[A-Za-z0-9+/=]+"}""").matches(File(dir, "stored.json").readText()))
        file.reload()
        assertEquals(Stored(wool), file.value)
    }

    @Test
    fun `protobuf format uses its reassigned serializers module`() {
        val format = AlterableProtocolBufferFormat(EmptySerializersModule(), ProtoBuf)
        // With an empty module the contextual ItemStack has no serializer, so encoding throws;
        // once the item module is assigned, the same format instance round trips Kit.
        assertThrows<SerializationException> { format.encodeToByteArray(Kit.serializer(), Kit(wool)) }
        format.serializersModule = itemSerializersModule
        assertEquals(Kit(wool), format.decodeFromByteArray(Kit.serializer(), format.encodeToByteArray(Kit.serializer(), Kit(wool))))
    }

}
