/*
 * Checks that encoder and decoder strategies set on a file change each element written and read,
 * and that each strategy acts only in its own direction.
 */
package io.github.renmemex.serializer.strategy

import io.github.renmemex.serializer.Folders
import io.github.renmemex.serializer.Settings
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class StrategyTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun `reverse boolean strategy changes what is written and reads it back`() {
        val file = Folders.yaml(dir, Settings()).file("server")
        file.encoderStrategy = ReverseBooleanStrategy
        // load creates the file through the encoder strategy, so enabled true is written as false,
        // and with no decoder strategy it reads back as false.
        file.load()
        assertTrue(File(dir, "server.yml").readText().contains("enabled: false"))
        assertEquals(false, file.value.enabled)
        file.decoderStrategy = ReverseBooleanStrategy
        // With the decoder strategy also reversing, the stored false reads back as true.
        file.reload()
        assertEquals(true, file.value.enabled)
    }

    @Test
    fun `string strategies change json written and read`() {
        val file = Folders.json(dir, Settings()).file("server")
        file.encoderStrategy = object : EncoderStrategy {
            override fun encodeString(descriptor: SerialDescriptor, index: Int, value: String) = value.reversed()
        }
        file.load()
        assertTrue(File(dir, "server.json").readText().contains("\"tluafed\""))
        file.decoderStrategy = object : DecoderStrategy {
            override fun decodeString(descriptor: SerialDescriptor, index: Int, value: String) = value.uppercase()
        }
        file.reload()
        // The write reversed "default" into "tluafed" and the read uppercased that, giving
        // TLUAFED, so the two hooks stack rather than cancel.
        assertEquals("TLUAFED", file.value.name)
    }

}
