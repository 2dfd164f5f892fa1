/*
 * Loads a FAQ from the chat server and shows it as a list, one row per article, with an answer
 * page stacked on top of the list when a row is tapped. onCreate inflates the list page into the
 * container, connects the adapter to the articles list and sends the get_faq request. The
 * request's answer fills articles and refreshes the adapter. showAnswer adds a detail view as
 * another child of the same container, and onBackPressed removes the top child before letting the
 * activity close, so the container's child count is the page depth.
 */
package com.sydedex.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.databinding.FuguLayoutSupportBinding
import com.sydedex.databinding.FuguSupportActivityBinding
import com.sydedex.databinding.FuguSupportDetailBinding
import com.sydedex.databinding.FuguSupportFragmentBinding
import com.sydedex.model.DataResponse
import com.sydedex.model.knowledgebase.Article
import com.sydedex.model.knowledgebase.Data
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient

/**
 * The FAQ that HippoConfig.showFAQSupport names: its questions as the chat server lists them; a
 * row opens its answer over the list, and back goes to the list again.
 */
class SupportActivity : FuguBaseActivity() {

    /**
     * Outer layout; its container holds the list page as its first child and any answer pages
     * above it.
     */
    private lateinit var binding: FuguSupportActivityBinding
    private lateinit var list: FuguSupportFragmentBinding
    /**
     * The adapter and the request's callback share this list. It starts empty, so the list shows
     * no rows until the answer arrives, and it is only ever added to.
     */
    private val articles = ArrayList<Article>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuguSupportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attached to the container at once (true), so it is child 0; onBackPressed relies on that
        // to know when only the list is left.
        list = FuguSupportFragmentBinding.inflate(layoutInflater, binding.container, true)
        setToolbar(list.myToolbar.myToolbar, title())
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        list.recyclerView.adapter = ArticleAdapter()
        // A missing faq_name extra gives null, which the builder leaves out of the form.
        val params = CommonParams.Builder()
            .add("app_secret_key", HippoConfig.getInstance().appKey)
            .add("faq_name", intent.getStringExtra("faq_name"))
            .build()
        RestClient.getApiInterface().getFaq(params.map).enqueue(object : ResponseResolver<DataResponse<Data>>() {
            override fun success(t: DataResponse<Data>) {
                // A null data or a null article list adds nothing, which then shows the no-FAQ
                // text.
                articles.addAll(t.data?.articles ?: emptyList())
                list.recyclerView.adapter?.notifyDataSetChanged()
                // null hides the status text; in both cases the progress bar goes.
                showStatus(if (articles.isEmpty()) getString(R.string.hippo_no_faq) else null)
            }

            override fun failure(error: APIError) {
                // A null message hides the status text as well, leaving an empty page.
                showStatus(error.message)
            }
        })
    }

    /**
     * The faq_name extra, or the generic FAQ string when the extra is absent; both toolbars fall
     * back to this.
     */
    private fun title() = intent.getStringExtra("faq_name") ?: getString(R.string.hippo_faq)

    private fun showStatus(text: String?) {
        list.progressBar.visibility = View.GONE
        list.tvNoDataFound.text = text
        list.tvNoDataFound.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private fun showAnswer(article: Article) {
        // Inflated without attaching (false) so that addView below places it last, on top of the
        // list.
        val detail = FuguSupportDetailBinding.inflate(layoutInflater, binding.container, false)
        detail.textViewSubtitle.text = article.title
        detail.textViewDescription.text = article.description
        binding.container.addView(detail.root)
        // An article without a title keeps the FAQ title.
        setToolbar(detail.myToolbar.myToolbar, article.title ?: title())
    }

    override fun onBackPressed() {
        // More than one child means an answer is showing: drop the newest page and give the list
        // its toolbar back.
        if (binding.container.childCount > 1) {
            binding.container.removeViewAt(binding.container.childCount - 1)
            setToolbar(list.myToolbar.myToolbar, title())
        } else {
            super.onBackPressed()
        }
    }

    private inner class ArticleAdapter : RecyclerView.Adapter<ArticleAdapter.Row>() {

        inner class Row(val item: FuguLayoutSupportBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(FuguLayoutSupportBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(row: Row, position: Int) {
            row.item.supportTextView.text = articles[position].title
            row.item.root.setOnClickListener { showAnswer(articles[position]) }
        }

        override fun getItemCount() = articles.size
    }
}
