/*
 * Runs a block on the IO dispatcher in a new coroutine, returning without awaiting it.
 */
package product.clicklabs.jugnoo.driver.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DbUtils {

    fun executeInBackground(body: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            body()
        }
    }
}
