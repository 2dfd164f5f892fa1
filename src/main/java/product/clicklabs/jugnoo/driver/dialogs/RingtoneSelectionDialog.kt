/*
 * Shows a dimmed dialog that cannot be cancelled and lists five ringtones. Tapping a row plays
 * that ringtone on a loop as a preview, and OK stores the chosen type in Prefs under "ring_type".
 * The list is built with the stored type marked checked and handed to RingtoneSelectionAdapter,
 * whose callback drives playback. One MediaPlayer lives in the object's mediaPlayer field and is
 * shared by the click callback and the dismiss listener. Every dismissal, through OK or Cancel,
 * stops and frees it.
 */
package product.clicklabs.jugnoo.driver.dialogs

import android.app.Activity
import android.app.Dialog
import android.media.MediaPlayer
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.RingtoneModel
import product.clicklabs.jugnoo.driver.adapters.RingtoneSelectionAdapter
import product.clicklabs.jugnoo.driver.home.RingtoneTypes
import product.clicklabs.jugnoo.driver.utils.Prefs

object RingtoneSelectionDialog {
    /**
     * Set by the click callback and released and cleared by the dismiss listener; being on the
     * object, it outlives any single dialog.
     */
    var mediaPlayer : MediaPlayer? = null

    fun show(activity: Activity): Dialog {
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.window!!.attributes.windowAnimations = R.style.Animations_LoadingDialogFade

        dialog.setContentView(R.layout.dialog_ringtone_selection)
        dialog.window!!.attributes.dimAmount = 0.6f
        dialog.window!!.attributes.gravity = Gravity.CENTER
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // With both flags off, the back key and outside touches do nothing, so the dialog closes
        // through the buttons or a caller dismissing the returned dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val btnCancel: Button = dialog.findViewById(production.pickupbarbodas.driver.R.id.btnCancel)
        val btnOk: Button = dialog.findViewById(production.pickupbarbodas.driver.R.id.btnOk)

        val rvRingtones : RecyclerView = dialog.findViewById(R.id.rvRingtones)


         val list: ArrayList<RingtoneModel> = ArrayList()

        // A stored type of 0 means nothing was chosen yet; the first ringtone is then preselected
        val type = Prefs.with(dialog.context).getInt("ring_type", 0)
        // Row order is display order: the first row carries RING_TYPE_2 under the ringtone1 label,
        // so position and type value differ. With a stored 0, only this row starts checked.
        list.add(RingtoneModel(RingtoneTypes.RING_TYPE_2, activity.resources.getString(R.string.ringtone1),
            (type == RingtoneTypes.RING_TYPE_2 || type == 0) )
        )
        list.add(RingtoneModel(RingtoneTypes.RING_TYPE_1, activity.resources.getString(R.string.ringtone2),
            (type == RingtoneTypes.RING_TYPE_1 ) )
        )
        list.add(RingtoneModel(RingtoneTypes.RING_TYPE_3, activity.resources.getString(R.string.ringtone3),
            (type == RingtoneTypes.RING_TYPE_3 ) )
        )
        list.add(RingtoneModel(RingtoneTypes.RING_TYPE_4, activity.resources.getString(R.string.ringtone4),
            (type == RingtoneTypes.RING_TYPE_4 ) )
        )
        list.add(RingtoneModel(RingtoneTypes.RING_TYPE_5, activity.resources.getString(R.string.ringtone5),
            (type == RingtoneTypes.RING_TYPE_5 ) )
        )


        val callback = object : RingtoneSelectionAdapter.Callback {
            override fun onRingtoneClick(pos: Int, category: RingtoneModel) {
                // The previous preview is freed before a new player is made, so tapping rows in
                // turn never leaves two players running.
                if (mediaPlayer != null) {
                    mediaPlayer!!.stop()
                    mediaPlayer!!.reset()
                    mediaPlayer!!.release()
                }
                mediaPlayer = RingtoneTypes.getMediaPlayerFromRingtone(activity, category.ringType, false)
                // Looping keeps the preview sounding until another row is tapped or the dialog
                // closes.
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.start()
            }
        }

        val adapter = RingtoneSelectionAdapter(activity, rvRingtones, callback)
        rvRingtones.adapter = adapter
        adapter.setList(list)

        btnOk.setOnClickListener{
            // Saves the ringType of the first model whose isChecked is true; if none is checked,
            // the stored value is left unchanged.
            for (model in list)
                if (model.isChecked) { Prefs.with(activity).save("ring_type", model.ringType); break }
            dialog.dismiss()
        }
        btnCancel.setOnClickListener{
            dialog.dismiss();
        }

        // Runs after OK and Cancel alike, so no preview outlives the dialog; clearing the field
        // lets the next tap start from null.
        dialog.setOnDismissListener {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        }
        dialog.show()
        return dialog
    }

}
