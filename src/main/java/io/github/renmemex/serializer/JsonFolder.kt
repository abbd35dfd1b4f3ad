package io.github.renmemex.serializer

import java.io.File

/**
 * Folder of JSON files, `<name>.json`, of one model class.
 */
class JsonFolder<T : Any>(folder: File, model: T) : AbstractStringFolder<T>(folder, model) {

    init {
        // Registers every existing .json file. listFiles gives null for a missing folder, so then
        // nothing is added.
        folder.listFiles { it: File -> it.extension == "json" }?.forEach { file(it.nameWithoutExtension) }
    }

    fun file(name: String) = StringSerialFile(File(folder, "$name.json"), model, json).also { add(it) }

}
