package app.lang

/** Boxes a kotlin.Result for the Java code, which can't call its constructor. */
object CallResult {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)

    @JvmStatic
    fun exceptionOrNull(value: Any?): Throwable? = Result.success(value).exceptionOrNull()
}
