/*
 * Lists conversations from one list that the adapter reads directly. onCreate builds the screen
 * and passes any push extra to HippoConfig. Every onResume fetches the list again with the app key
 * and the saved user id, then replaces it whole. A tapped row opens ChatActivity for its channel.
 */
package com.sydedex.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.database.CommonData
import com.sydedex.databinding.FuguActivityChannelsBinding
import com.sydedex.databinding.FuguItemChannelsBinding
import com.sydedex.model.Channel
import com.sydedex.model.DataResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient

/**
 * The user's conversations, as the chat server lists them; a row opens its chat. Opened from a
 * chat push, it also starts the push's session (HippoConfig.openedFromPush).
 */
class ChannelsActivity : FuguBaseActivity() {

    private lateinit var binding: FuguActivityChannelsBinding
    /**
     * The adapter reads this list directly, so every change to it must be followed by a notify
     * call.
     */
    private val channels = ArrayList<Channel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuguActivityChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.myToolbar.myToolbar, intent.getStringExtra("title") ?: getString(R.string.hippo_conversations))
        binding.rvChannels.layoutManager = LinearLayoutManager(this)
        binding.rvChannels.adapter = ChannelAdapter()
        // Runs only when the push extra is present, which the notification built by handlePush
        // sets.
        intent.getStringExtra("push")?.let { HippoConfig.getInstance().openedFromPush(this, it) }
    }

    /**
     * Fetching here instead of in onCreate refreshes the list each time the user comes back, for
     * instance from a chat.
     */
    override fun onResume() {
        super.onResume()
        val params = CommonParams.Builder()
            .add("app_secret_key", HippoConfig.getInstance().appKey)
            .add("en_user_id", CommonData.getUserDetails()?.data?.en_user_id)
            .build()
        RestClient.getApiInterface().getConversations(params.map)
            .enqueue(object : ResponseResolver<DataResponse<ArrayList<Channel>>>(this, false, false) {
                override fun success(t: DataResponse<ArrayList<Channel>>) {
                    // Clearing first keeps the list from doubling on each resume.
                    channels.clear()
                    channels.addAll(t.data)
                    binding.rvChannels.adapter?.notifyDataSetChanged()
                    // An empty answer shows the no-conversation text. A non-empty answer hides the
                    // status view.
                    showStatus(if (channels.isEmpty()) getString(R.string.hippo_no_conversation) else null)
                }

                override fun failure(error: APIError) {
                    // On failure the rows from the last good fetch stay in place and the error
                    // text is shown.
                    showStatus(error.message)
                }
            })
    }

    private fun showStatus(text: String?) {
        binding.noConversationTextView.text = text
        // A null text hides the view, so this one call both sets and clears the status.
        binding.noConversationTextView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private inner class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.Row>() {

        inner class Row(val item: FuguItemChannelsBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(FuguItemChannelsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(row: Row, position: Int) {
            val channel = channels[position]
            row.item.tvChannelName.text = channel.label
            row.item.tvMessage.text = channel.message
            /**
             * chatTime returns the raw text when it can't parse the time.
             */
            row.item.tvDate.text = chatTime(channel.dateTime)
            row.item.root.setOnClickListener {
                // ChatActivity reads channel_id with getLongExtra, which gives 0 unless the extra
                // was put as a Long.
                startActivity(Intent(this@ChannelsActivity, ChatActivity::class.java)
                    .putExtra("channel_id", channel.channelId).putExtra("label", channel.label))
            }
        }

        override fun getItemCount() = channels.size
    }
}
