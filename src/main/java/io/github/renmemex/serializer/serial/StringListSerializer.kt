package io.github.renmemex.serializer.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serializer for a list of strings, as the lore of itemstacks.
 */
internal object StringListSerializer : KSerializer<List<String>> by ListSerializer(String.serializer())
