/*
 * Fetches the list for one URL into items, with loadingModel as a busy flag so overlapping calls
 * are dropped.
 */
package com.ezen.cntv.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.cntv.data.net.Api
import com.ezen.cntv.model.ScrollModel

class CyrillicHomeDetailViewModel(app: Application) : BaseViewModel(app) {

    val items = MutableLiveData<List<ScrollModel>>()

    fun update(url: String) {
        // A null loadingModel counts as idle.
        if (loadingModel.value == true) return
        loadingModel.value = true
        launchSafe(onFinally = {
            loadingModel.value = false
        }) {
            // On error, items keeps its old value, and onFinally still clears the flag.
            val result = Api().getCyrillicDetail(url)()
            items.value = result.obj0
        }
    }
}
