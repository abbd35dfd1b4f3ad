/*
 * Wraps a CompositeEncoder so that each primitive element passes through the strategy hook before
 * the wrapped encoder writes it. Only these nine element methods consult the strategy. Structure
 * ends, inline elements and encodeSerializableElement are delegated unchanged, so nested values
 * written through encodeSerializableElement go to model's own encoder without the hooks. Each hook
 * receives the parent descriptor and the element index, so it can tell properties apart.
 */
package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Passes each primitive element through the strategy before model writes it; everything else goes
 * to model unchanged.
 */
internal class DefaultCompositeEncoder(
    val strategy: EncoderStrategy,
    val model: CompositeEncoder
) : CompositeEncoder by model {

    /**
     * The hook runs before the write, so the file holds the hook's result. With a reversing
     * encodeString, the name "default" is written as "tluafed".
     */
    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) =
        model.encodeStringElement(descriptor, index, strategy.encodeString(descriptor, index, value))

    /**
     * With a strategy that reverses booleans, the model's enabled = true is written as false, and
     * reading it back without a decoder strategy gives false.
     */
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) =
        model.encodeBooleanElement(descriptor, index, strategy.encodeBoolean(descriptor, index, value))

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) =
        model.encodeByteElement(descriptor, index, strategy.encodeByte(descriptor, index, value))

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) =
        model.encodeShortElement(descriptor, index, strategy.encodeShort(descriptor, index, value))

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) =
        model.encodeIntElement(descriptor, index, strategy.encodeInt(descriptor, index, value))

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) =
        model.encodeLongElement(descriptor, index, strategy.encodeLong(descriptor, index, value))

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) =
        model.encodeFloatElement(descriptor, index, strategy.encodeFloat(descriptor, index, value))

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) =
        model.encodeDoubleElement(descriptor, index, strategy.encodeDouble(descriptor, index, value))

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) =
        model.encodeCharElement(descriptor, index, strategy.encodeChar(descriptor, index, value))
}
