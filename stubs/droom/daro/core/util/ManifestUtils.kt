// Stand-in for the host SDK's manifest helper (droom.daro.core, not available here): reads the app's meta-data for real.
package droom.daro.core.util

import android.content.Context
import android.content.pm.PackageManager

object ManifestUtils {
    fun getManifestMetaData(context: Context, key: String): String? =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
}
