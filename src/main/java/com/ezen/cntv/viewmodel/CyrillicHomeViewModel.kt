/*
 * Fetches the home list into items, with loadingModel as a busy flag so a call during a load does
 * nothing.
 */
package com.ezen.cntv.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ezen.cntv.data.net.Api
import com.ezen.cntv.model.ScrollModel

class CyrillicHomeViewModel(app: Application) : BaseViewModel(app) {

    val items = MutableLiveData<List<ScrollModel>>()

    fun update() {
        if (loadingModel.value == true) return
        loadingModel.value = true
        launchSafe(onFinally = {
            loadingModel.value = false
        }) {
            // The call awaits the first emission; on failure launchSafe's handler runs and items
            // is not updated.
            val result = Api().getHomeList(true)()
            items.value = result.obj3
        }
    }
}
