package obvalin.structure

import androidx.fragment.app.Fragment

open class BaseFragmentX : Fragment() {
    /**
     * Clears the Fragment field mChildFragmentManager through reflection after detach.
     */
    override fun onDetach() {
        super.onDetach()
        try {
            val childFragmentManager = Fragment::class.java.getDeclaredField("mChildFragmentManager")
            childFragmentManager!!.isAccessible = true
            childFragmentManager!!.set(this, null)

        } catch (e: NoSuchFieldException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }

    }
}
