/*
 * Builds the shared YAML and JSON formats over one module that serializes ItemStack contextually,
 * so models using either format can hold item fields.
 */
package io.github.renmemex.serializer

import com.charleskorn.kaml.Yaml
import io.github.renmemex.serializer.serial.ItemSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.bukkit.inventory.ItemStack

/**
 * Contextual serializers that every folder's format uses.
 */
internal val itemSerializersModule = SerializersModule { contextual(ItemStack::class, ItemSerializer) }

internal val yaml = Yaml(itemSerializersModule)

internal val json = Json {
    serializersModule = itemSerializersModule
    // Every property is written even when it equals its default, so a freshly created file shows
    // the model's full content; the JSON test expects "limit":10 this way.
    encodeDefaults = true
}
