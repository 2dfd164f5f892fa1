package obvalin.structure

import androidx.fragment.app.Fragment

open class BaseFragmentX : Fragment() {
    /**
     * Checks through reflection that Fragment still holds mChildFragmentManager after detach; the
     * field stays as it is, since androidx's performDetach replaces that manager right after and
     * fails on a null one.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            val childFragmentManager = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManager!!.isAccessible = true

        } catch (e: NoSuchFieldException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }
}
