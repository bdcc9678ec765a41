/*
 * Declares one top-level constant holding the support contact email.
 */
package sk.bradedor.btrfly.ui.dashboard.settings

const val SUPPORT_EMAIL = "support@app.example"
