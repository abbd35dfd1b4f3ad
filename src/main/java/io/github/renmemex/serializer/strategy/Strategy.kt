/*
 * Combines both hook sets so that one object can serve both writing and reading.
 */
package io.github.renmemex.serializer.strategy

interface Strategy : EncoderStrategy, DecoderStrategy
