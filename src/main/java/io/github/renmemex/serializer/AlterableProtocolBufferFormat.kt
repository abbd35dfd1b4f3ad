package io.github.renmemex.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.protobuf.ProtoBuf

/**
 * Model of [AlterableBinaryFormat] with the use of [ProtoBuf].
 * The serializers module can be altered later after created.
 *
 * @property model raw binary format used to encode and decode everything.
 */
class AlterableProtocolBufferFormat(override var serializersModule: SerializersModule, val model: ProtoBuf) : AlterableBinaryFormat {

    private val format get() = ProtoBuf(model) { serializersModule = this@AlterableProtocolBufferFormat.serializersModule }

    /** @see ProtoBuf.decodeFromByteArray */
    override fun <T> decodeFromByteArray(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T =
        format.decodeFromByteArray(deserializer, bytes)

    /** @see ProtoBuf.encodeToByteArray */
    override fun <T> encodeToByteArray(serializer: SerializationStrategy<T>, value: T): ByteArray =
        format.encodeToByteArray(serializer, value)
}
