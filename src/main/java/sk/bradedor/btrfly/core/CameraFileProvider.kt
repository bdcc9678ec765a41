package sk.bradedor.btrfly.core

import androidx.core.content.FileProvider

/**
 * FileProvider subclass used for sharing camera image files.
 */
class CameraFileProvider : FileProvider()
