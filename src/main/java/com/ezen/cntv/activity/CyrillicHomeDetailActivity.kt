/*
 * Shows a grid of ScrollModel items loaded from the url extra and opens VideoPlayActivity for the
 * tapped item. onCreate inflates the layout, and initViews attaches the adapter and the click
 * handler. listingViewModel starts observing viewModel.items before calling update, so a list that
 * arrives later still reaches the grid.
 */
package com.ezen.cntv.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.ezen.cntv.adapter.CyrillicHomeDetailAdapter
import com.ezen.cntv.databinding.CyrillicHomeDetailFragmentBinding
import com.ezen.cntv.model.ScrollModel
import com.ezen.cntv.viewmodel.CyrillicHomeDetailViewModel

class CyrillicHomeDetailActivity : BaseActivity(){
    private lateinit var binding: CyrillicHomeDetailFragmentBinding
    private val adapter=CyrillicHomeDetailAdapter()
    private val viewModel by viewModels<CyrillicHomeDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= CyrillicHomeDetailFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()
        binding.albumGridListView.adapter=adapter
        // Reads the item from the activity's adapter field, not from the lambda's adapter
        // parameter. The ?.let ignores taps on a position that has no item.
        adapter.setOnItemClickListener { adapter, view, position ->
            this@CyrillicHomeDetailActivity.adapter.getItem(position)?.let{
                val bundle= Bundle().apply {
                    putString("videoId",it.app_guid)
                    // The cast requires items to currently hold an ArrayList. The whole list goes
                    // to the player together with the tapped item's id under videoId and the
                    // cyrillic flag set to true.
                    val list= viewModel.items.value as ArrayList<ScrollModel>
                    putSerializable("videos",list)
                    putBoolean("cyrillic",true)

                }

                gotoActivity(this@CyrillicHomeDetailActivity, VideoPlayActivity::class.java,bundle)
            }
        }
    }

    override fun listingViewModel() {
        super.listingViewModel()
        // The observer is tied to this activity's lifecycle and passes each emitted list to
        // setNewData.
        viewModel.items.observe(this){
            adapter.setNewData(it)
        }
        // A missing extra falls back to an empty string, and update still receives it.
        val url=intent.getStringExtra("url")?:""
        viewModel.update(url)


    }
}
