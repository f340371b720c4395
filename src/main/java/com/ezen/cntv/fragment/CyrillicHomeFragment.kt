/*
 * Hosts a list of ScrollModel items fed by CyrillicHomeViewModel and opens
 * CyrillicHomeDetailActivity for a tapped item. onCreateView inflates the binding. onViewCreated
 * then attaches the adapter, observes items and sets the click listener, and only after that calls
 * update(), so any result reaches an adapter that is already wired.
 */
package com.ezen.cntv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ezen.cntv.activity.CyrillicHomeDetailActivity
import com.ezen.cntv.adapter.CyrillicHomeAdapter
import com.ezen.cntv.databinding.CyrillicHomeFragmentBinding
import com.ezen.cntv.viewmodel.CyrillicHomeViewModel

class CyrillicHomeFragment : BaseFragment() {

    private lateinit var binding: CyrillicHomeFragmentBinding
    private val viewModel: CyrillicHomeViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached when the
     * view is recreated.
     */
    private val adapter: CyrillicHomeAdapter = CyrillicHomeAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CyrillicHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed;
        // setNewData replaces the whole list on each emission.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                val intent = Intent(activity, CyrillicHomeDetailActivity::class.java)
                intent.putExtra("url", it.app_url)
                startActivity(intent)
            }
        }

        viewModel.update()
    }

}
