package app.supply

/**
 * A [ValueSupplier] is a interface the provides a way to get a generic value.
 */
fun interface ValueSupplier<R> {
    /**
     * Obtains a result.
     *
     * @return The result obtained from the supplier
     */
    fun supply() : R
}
