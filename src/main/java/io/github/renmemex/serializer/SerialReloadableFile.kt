package io.github.renmemex.serializer

/**
 * Represents a file whose content can be read again.
 *
 * @see ObserverKind.RELOAD
 */
interface SerialReloadableFile {

    /**
     * Reads the content again, replacing what is held in memory.
     */
    fun reload()

}
