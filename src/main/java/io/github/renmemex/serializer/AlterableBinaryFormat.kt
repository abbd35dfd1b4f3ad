package io.github.renmemex.serializer

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.modules.SerializersModule

/**
 * A [BinaryFormat] whose serializers module can be replaced after it is created.
 */
interface AlterableBinaryFormat : BinaryFormat {

    /**
     * A var, so reassigning it changes the serializers that later calls resolve.
     */
    override var serializersModule: SerializersModule

}
