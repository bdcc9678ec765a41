package files

import android.net.Uri
import java.io.File

/**
 * The local file a file:// uri points to. Camera captures are saved as files and passed on as
 * such uris.
 */
fun Uri.toFilePath(): File =
    File(requireNotNull(path) { "Uri $this has no path" })
