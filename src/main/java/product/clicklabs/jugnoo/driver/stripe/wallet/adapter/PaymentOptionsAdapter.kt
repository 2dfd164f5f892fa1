/*
 * Shows payment options as radio-button rows in a RecyclerView and reports a tapped row to a
 * Callback. A tap on a row's clRoot goes through the ViewHolder to the adapter's onClickItem. That
 * method gets the position from rv, clears every option's isSelected flag, hands the option to the
 * callback and then rebinds all rows. Binding reads isSelected to check the radio button and
 * paymentOptionPref to pick the icon and label.
 */
package product.clicklabs.jugnoo.driver.stripe.wallet.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.ItemListener
import product.clicklabs.jugnoo.driver.stripe.wallet.model.PaymentMode
import product.clicklabs.jugnoo.driver.stripe.wallet.model.PaymentOptionModel

class PaymentOptionsAdapter(
    private val activity: Activity,
    private val rv: RecyclerView,
    private var paymentOptions: List<PaymentOptionModel>,
    private val callback: Callback
) : RecyclerView.Adapter<PaymentOptionsAdapter.ViewHolderPaymentOption>(), ItemListener {

    /**
     * Called after all flags have been cleared, so any marking of the chosen option as selected
     * must happen here, or no row will show as checked after the rebind.
     */
    interface Callback {
        fun onPaymentOptionClick(pos: Int, paymentOptionModel: PaymentOptionModel)
    }

    /**
     * Passes the whole row view as parentView so the adapter can look up its layout position at
     * click time instead of storing it when binding.
     */
    inner class ViewHolderPaymentOption(v: View , listener: ItemListener) : RecyclerView.ViewHolder(v) {
        init{
            itemView.findViewById<ConstraintLayout>(R.id.clRoot).setOnClickListener {
                listener.onClickItem(v, itemView.findViewById<ConstraintLayout>(R.id.clRoot))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionsAdapter.ViewHolderPaymentOption {

        val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_payment_option, parent, false)
        return ViewHolderPaymentOption(v, this)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolderPaymentOption, position: Int) {
        // Only the value 1 checks the button, and any other value leaves it unchecked.
        holder.itemView.findViewById<RadioButton>(R.id.rbPaymentOption).isChecked = paymentOptions[position].isSelected == 1
        when(paymentOptions[position].paymentOptionPref){
            PaymentMode.PAYTM -> {
                holder.itemView.findViewById<ImageView>(R.id.ivPaymentOptionIcon).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivPaymentOptionIcon).setImageResource(R.drawable.ic_paytm_big)
                // A linked wallet with a known balance shows the balance in brackets after the
                // label, for example "(250)"; otherwise the add-wallet prompt is shown.
                holder.itemView.findViewById<TextView>(R.id.tvPaymentOption).text =
                    if(paymentOptions[position].linked == 1 && paymentOptions[position].balance != null)
                        activity.getString(R.string.wallet_screen_tv_paytm_wallet) + "(" + paymentOptions[position].balance + ")"
                    else
                        activity.getString(R.string.wallet_screen_tv_add_paytm_wallet)
            }
            PaymentMode.RAZOR_PAY -> {
                holder.itemView.findViewById<ImageView>(R.id.ivPaymentOptionIcon).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvPaymentOption).text =
                    activity.getString(R.string.wallet_screen_tv_upi_cards_netbanking)
            }
            else -> holder.itemView.findViewById<ImageView>(R.id.ivPaymentOptionIcon).visibility = View.GONE
        }
    }

    override fun onClickItem(parentView: View?, childView: View?) {
        // This returns NO_POSITION when the row has no current layout position, such as during a
        // layout change; such taps are ignored.
        val pos: Int = rv.getChildLayoutPosition(parentView!!)
        if(pos != RecyclerView.NO_POSITION){
            if(childView!!.id == production.pickupbarbodas.driver.R.id.clRoot){
                for(paymentOption in paymentOptions){
                    paymentOption.isSelected = 0
                }
                callback.onPaymentOptionClick(pos, paymentOptions[pos])
                // Rebinds every row so the radio buttons reflect the cleared and updated flags.
                notifyDataSetChanged()
            }
        }
    }
}
