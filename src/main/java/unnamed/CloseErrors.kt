package unnamed

/**
 * The throw that the build moved out of CoreUtils.close: a resource of no known kind.
 */
object CloseErrors {
    @JvmStatic
    fun throwIllegalArgument(): Nothing = throw IllegalArgumentException()
}
