/*
 * Returns the text after the last dot of a file name, so "a.tar.gz" gives "gz" and a name with no
 * dot gives an empty string.
 */
package app.files

import java.io.File

class FileNames {

    companion object {
        fun extension(file: File): String {
            return file.name.substringAfterLast('.', "")
        }
    }
}
