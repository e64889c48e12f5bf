// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatImpl (private): d = getDescription, f = getInputContentInfo, h = getContentUri, i = requestPermission, j = getLinkUri.
package v0

import android.content.ClipDescription
import android.net.Uri

interface g_2 {
    fun d(): ClipDescription

    fun f(): Any?

    fun h(): Uri

    fun i()

    fun j(): Uri?
}
