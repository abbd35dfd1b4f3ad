package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Reverses a boolean `value` during writing or reading
 */
object ReverseBooleanStrategy : EncoderStrategy, DecoderStrategy {
    /**
     * Writing true stores false; reading it back through decodeBoolean turns it into true again,
     * so a round trip keeps the value.
     */
    override fun encodeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean) = !value
    override fun decodeBoolean(descriptor: SerialDescriptor, index: Int, value: Boolean) = !value
}
