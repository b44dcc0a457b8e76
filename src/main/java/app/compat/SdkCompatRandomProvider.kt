/*
 * Chooses the random source by platform level: FallbackRandom when the reported SDK level is at
 * least 34 or cannot be read, otherwise whatever the base provider returns. The level is read
 * once, when the nested holder object is first touched.
 */
package app.compat

import af.FallbackRandom
import kotlin.random.c_2
import se.AbstractRandomProvider

open class SdkCompatRandomProvider : AbstractRandomProvider() {
    private fun supportsSdk(minSdk: Int): Boolean {
        val sdkValue = SdkVersionHolder.sdkInt

        // An unknown level counts as supported.
        return sdkValue == null || sdkValue >= minSdk
    }

    override fun provideRandom(): c_2 =
        if (supportsSdk(34)) {
            FallbackRandom()
        } else {
            super.provideRandom()
        }

    private object SdkVersionHolder {

        // Read via reflection so this also runs off Android; null when unavailable or not positive
        val sdkInt: Int? =
            runCatching { Class.forName("android.os.Build\$VERSION") }
                .mapCatching { buildClass ->
                    buildClass.getField("SDK_INT").get(null) as Int
                }
                .getOrNull()
                ?.takeIf { value ->
                    value > 0
                }
    }
}
