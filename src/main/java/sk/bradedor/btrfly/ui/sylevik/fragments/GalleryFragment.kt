package sk.bradedor.btrfly.ui.sylevik.fragments

/** Whitelist of extensions that this gallery will show */
val EXTENSION_WHITELIST = arrayOf("JPG")
