package app.observers

object LogInitFailure : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // The error is not logged. Only a fixed message is written.
        if (rw.a_2.g() > 0) {
            rw.a_2.f("Init BAD")
        }
    }
}
