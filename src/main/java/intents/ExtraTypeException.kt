package intents

/** Thrown when an intent extra has a type that an Intent cannot carry. */
class ExtraTypeException(message: String) : RuntimeException(message)
