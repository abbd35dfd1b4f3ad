/*
 * Checks each folder kind end to end. A file is created from the model, a saved change is seen by
 * a newly built folder that scans the directory, and writing the model back and then reloading
 * restores the defaults. Other cases pin down the NBT tag types, the refusal of a model class that
 * cannot be instantiated, and the exception each format throws on malformed input.
 */
package io.github.renmemex.serializer

import java.io.File
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import net.kyori.adventure.nbt.BinaryTagIO
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

@Serializable
data class Settings(
    val name: String = "default",
    val enabled: Boolean = true,
    val limit: Int = 10,
    val size: Long = 1,
    val ratio: Double = 0.5,
    val tags: List<String> = listOf("a"),
)

class FoldersTest {

    @TempDir
    lateinit var dir: File

    /**
     * Every field differs from its default, and size is beyond the Int range, so the NBT
     * conversion has to choose a Long tag for it.
     */
    private val changed = Settings("changed", false, 20, 5_000_000_000, 1.5, listOf("x", "y"))

    /**
     * The reopen lambda builds a new folder so the check shows that the directory scan found the
     * saved file; the expected list has one element because the temporary directory holds only
     * this file.
     */
    private fun roundTrip(file: SerialFile<Settings>, reopen: () -> AbstractFolder<out SerialFile<Settings>>) {
        file.load()
        assertEquals(Settings(), file.value)
        file.value = changed
        file.save()
        val folder = reopen()
        folder.loadAll()
        assertEquals(listOf(changed), folder.map { it.value })
        // saveAllModel overwrites the file with the defaults but leaves the values in memory
        // unchanged, so reloadAll is what brings the defaults back into each value.
        folder.saveAllModel()
        folder.reloadAll()
        assertEquals(listOf(Settings()), folder.map { it.value })
    }

    @Test
    fun `yaml folder writes the model and reads back a saved change`() {
        // The first folder is built from the class and the reopened one from an instance, and both
        // are expected to handle the same server.yml.
        roundTrip(Folders.yaml(dir, Settings::class).file("server")) { Folders.yaml(dir, Settings()) }
        assertTrue(File(dir, "server.yml").readText().contains("limit: 10"))
    }

    @Test
    fun `json folder round trip`() {
        roundTrip(Folders.json(dir, Settings::class).file("server")) { Folders.json(dir, Settings()) }
        assertTrue(File(dir, "server.json").readText().contains("\"limit\":10"))
    }

    @Test
    fun `protobuf folder round trip`() {
        roundTrip(Folders.protobuf(dir, Settings::class).file("server")) { Folders.protobuf(dir, Settings()) }
    }

    @Test
    fun `nbt folder writes tags and reads them back`() {
        val file = Folders.nbt(dir, Settings::class).file("server")
        roundTrip(file) { Folders.nbt(dir, Settings()) }
        file.value = changed
        file.save()
        val tag = BinaryTagIO.reader().read(File(dir, "server.nbt").toPath())
        // In the expected tags, the boolean false becomes byte 0, 5_000_000_000 stays a long, and
        // a size of 2 shows both tags entries survived the conversion.
        assertEquals(listOf("changed", 0.toByte(), 20, 5_000_000_000, 1.5, 2), with(tag) {
            listOf(getString("name"), getByte("enabled"), getInt("limit"), getLong("size"), getDouble("ratio"), getList("tags").size())
        })
    }

    @Test
    fun `model class without a no-argument constructor is refused`() {
        // Pair has no no-argument constructor, so building a folder from its class is expected to
        // throw IllegalArgumentException.
        assertThrows<IllegalArgumentException> { Folders.yaml(dir, Pair::class) }
    }

    @Test
    fun `invalid files fail to load with the format's error`() {
        // Each folder scans only its own extension, so each bad file is loaded only by the
        // matching folder.
        File(dir, "bad.yml").writeText("limit: [")
        File(dir, "bad.json").writeText("{\"limit\": \"many\"}")
        File(dir, "bad.nbt").writeText("not nbt")
        assertThrows<SerializationException> { Folders.yaml(dir, Settings()).loadAll() }
        assertThrows<SerializationException> { Folders.json(dir, Settings()).loadAll() }
        // For the NBT file the test expects IllegalArgumentException rather than the
        // SerializationException the text formats throw.
        assertThrows<IllegalArgumentException> { Folders.nbt(dir, Settings()).loadAll() }
    }

}
