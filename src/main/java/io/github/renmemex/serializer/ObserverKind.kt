package io.github.renmemex.serializer

/**
 * Represents an action in the lifecycle of a entity who implements an [Observable]
 *
 * @see Observable
 * @see Observable.observe
 * @see Observable.onObserve
 */
enum class ObserverKind {

    /**
     * This action will be called on [SerialFile.load].
     */
    LOAD,

    /**
     * This action will be called on [SerialReloadableFile.reload].
     */
    RELOAD,

    /**
     * This action will be called on [SerialFile.save].
     */
    SAVE,

    /**
     * This action will be called on [SerialFile.saveModel].
     */
    SAVE_MODEL,

    /**
     * This action will be called on [SerialFile.create].
     */
    CREATE,

}
