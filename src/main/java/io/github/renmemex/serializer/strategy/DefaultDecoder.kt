package io.github.renmemex.serializer.strategy

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

/**
 * Top-level Decoder wrapper; only the structures it begins apply the strategy, since the hooks take
 * a descriptor and element index.
 */
internal class DefaultDecoder(
    val strategy: DecoderStrategy,
    val model: Decoder
) : Decoder by model {

    /**
     * Every structure begun here is wrapped, so its primitive elements reach the strategy. A
     * primitive decoded directly never does.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder =
        DefaultCompositeDecoder(strategy, model.beginStructure(descriptor))
}
