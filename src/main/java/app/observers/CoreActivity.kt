package app.observers

/**
 * Base of app.observers.BaseActivity: the themed activity (subscription theme, version check on
 * resume, show-case back handling) that every screen with a view model builds on.
 */
abstract class CoreActivity : ThemedActivity()
