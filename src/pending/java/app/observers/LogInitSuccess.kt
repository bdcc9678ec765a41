package app.observers

object LogInitSuccess : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Logs only when the logger reports at least one target.
        if (rw.a_2.g() > 0) {
            rw.a_2.f("Init OKEY")
        }
    }
}
