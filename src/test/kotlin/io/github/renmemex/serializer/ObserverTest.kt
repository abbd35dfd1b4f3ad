/*
 * Registers a recorder for every observer kind and checks that the steps fire in call order, each
 * passing the file itself.
 */
package io.github.renmemex.serializer

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ObserverTest {

    @TempDir
    lateinit var dir: File

    @Test
    fun `observers run on each step of a file with the file itself`() {
        val file = Folders.json(dir, Settings()).file("server")
        val seen = mutableListOf<Pair<ObserverKind, SerialFile<*>>>()
        ObserverKind.entries.forEach { kind -> file.onObserve(kind) { seen += kind to it } }
        file.load()
        file.reload()
        file.save()
        file.saveModel()
        // The file already exists by now, so create returns early and records no second CREATE
        // event.
        file.create()
        val kinds = listOf(ObserverKind.CREATE, ObserverKind.LOAD, ObserverKind.RELOAD, ObserverKind.SAVE, ObserverKind.SAVE_MODEL)
        assertEquals(kinds.map { it to file }, seen)
    }

}
