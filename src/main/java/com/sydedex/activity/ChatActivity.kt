/*
 * Shows one channel. onCreate takes the channel id from the intent, adds the send bar and loads
 * all messages once. send posts the trimmed text and appends the server's copy of the message.
 * Every request starts from params(), which holds the app key, the saved user id and the channel.
 * The adapter uses the right-hand layout for the saved user's own messages, and the shared-media
 * menu item opens MediaListActivity.
 */
package com.sydedex.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.database.CommonData
import com.sydedex.databinding.FuguActivityChatBinding
import com.sydedex.databinding.FuguItemMessageLeftBinding
import com.sydedex.databinding.FuguItemMessageRightBinding
import com.sydedex.databinding.HippoLayoutSendMessageBinding
import com.sydedex.model.DataResponse
import com.sydedex.model.Message
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import java.util.UUID

/**
 * One conversation: its messages (the user's own on the right), a text box that sends one, and
 * the shared-media action, which opens the conversation's shared files.
 */
class ChatActivity : FuguBaseActivity() {

    private lateinit var binding: FuguActivityChatBinding
    private lateinit var sendBar: HippoLayoutSendMessageBinding
    private val messages = ArrayList<Message>()
    /**
     * Stays 0 when the intent has no Long channel_id, and requests then go out with channel 0.
     */
    private var channelId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuguActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        channelId = intent.getLongExtra("channel_id", 0)
        setToolbar(binding.myToolbar.toolbar, intent.getStringExtra("label") ?: "")
        // This two-argument inflate attaches the bar to container itself.
        sendBar = HippoLayoutSendMessageBinding.inflate(layoutInflater, binding.container)
        // The text is trimmed first, so a message of only spaces becomes empty and send drops it.
        sendBar.ivSendBtn.setOnClickListener { send(sendBar.etMsg.text.toString().trim()) }
        binding.rvMessages.layoutManager = LinearLayoutManager(this)
        binding.rvMessages.adapter = MessageAdapter()
        // Messages load only here, once per Activity instance, and are not fetched again on
        // resume.
        RestClient.getApiInterface().getMessages(params().build().map)
            .enqueue(object : ResponseResolver<DataResponse<ArrayList<Message>>>(this, true, true) {
                override fun success(t: DataResponse<ArrayList<Message>>) {
                    // Adds without clearing, which is correct only because this answer arrives
                    // once per instance.
                    messages.addAll(t.data)
                    binding.rvMessages.adapter?.notifyDataSetChanged()
                    binding.rvMessages.scrollToPosition(messages.size - 1)
                }

                override fun failure(error: APIError) {
                    binding.tvStatus.text = error.message
                }
            })
    }

    /**
     * Returns the Builder before build(), so send can add its own fields.
     */
    private fun params() = CommonParams.Builder()
        .add("app_secret_key", HippoConfig.getInstance().appKey)
        .add("en_user_id", CommonData.getUserDetails()?.data?.en_user_id)
        .add("channel_id", channelId)

    private fun send(text: String) {
        // Empty text returns before any request is made.
        if (text.isEmpty()) return
        // A new random muid is drawn for each send, so resending the same text carries a different
        // one.
        val params = params().add("message", text).add("muid", UUID.randomUUID().toString()).build()
        RestClient.getApiInterface().sendMessage(params.map)
            .enqueue(object : ResponseResolver<DataResponse<Message>>(this, false, true) {
                override fun success(t: DataResponse<Message>) {
                    sendBar.etMsg.text.clear()
                    // Appends the server's copy of the message rather than the local text.
                    messages.add(t.data)
                    // Announces just the one new row instead of redrawing the whole list.
                    binding.rvMessages.adapter?.notifyItemInserted(messages.size - 1)
                    binding.rvMessages.scrollToPosition(messages.size - 1)
                }

                override fun failure(error: APIError) {
                    // the toast says why; the text stays in the box to be sent again
                    sendBar.etMsg.requestFocus()
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This item id must match the one checked in onOptionsItemSelected.
        menu.add(Menu.NONE, R.id.hippo_shared_media, Menu.NONE, R.string.shared_media)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Passing other items to the base class lets AppCompat send the home button on to
        // onSupportNavigateUp.
        if (item.itemId != R.id.hippo_shared_media) return super.onOptionsItemSelected(item)
        // MediaListActivity receives the channel id as a string under the key channelID.
        startActivity(Intent(this, MediaListActivity::class.java).putExtra("channelID", channelId.toString()))
        return true
    }

    private inner class MessageAdapter : RecyclerView.Adapter<MessageAdapter.Row>() {

        inner class Row(val item: ViewBinding) : RecyclerView.ViewHolder(item.root)

        /**
         * Type 1 marks messages whose userId equals the saved user's user_id. onCreateViewHolder
         * uses it to choose the layout.
         */
        override fun getItemViewType(position: Int) =
            if (messages[position].userId == CommonData.getUserDetails()?.data?.user_id) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val inflater = LayoutInflater.from(parent.context)
            // Type 1 gets the right-hand layout. Any other type gets the left-hand one.
            return Row(if (viewType == 1) FuguItemMessageRightBinding.inflate(inflater, parent, false)
                       else FuguItemMessageLeftBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(row: Row, position: Int) {
            val message = messages[position]
            // A message with null or empty text shows its file name instead, or nothing when that
            // is null too.
            val text = if (message.message.isNullOrEmpty()) message.fileName ?: "" else message.message
            // The binding's class shows which layout the row holds. Only the left-hand one has a
            // sender-name field.
            when (val item = row.item) {
                is FuguItemMessageRightBinding -> {
                    item.tvMsg.text = text
                    item.tvTime.text = chatTime(message.dateTime)
                }
                is FuguItemMessageLeftBinding -> {
                    item.tvUserName.text = message.fullName
                    item.tvMsg.text = text
                    item.tvTime.text = chatTime(message.dateTime)
                }
            }
        }

        override fun getItemCount() = messages.size
    }
}
