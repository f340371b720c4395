/*
 * Helpers for view models: launchSafe runs a guarded coroutine, the Observable invoke operator
 * lets it await Rx results, and the dp properties convert to pixels.
 */
package com.ezen.cntv.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ezen.cntv.HomeApplication
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * onFinally runs after success, failure or cancellation; failed runs only for non-cancellation
 * errors.
 */
fun BaseViewModel.launchSafe(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    showFailedMsg: Boolean = true,
    onFinally: (suspend CoroutineScope.() -> Unit)? = null,
    failed: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    viewModelScope.launch(context, start) {
        try {
            block()
        } catch (e: Throwable) {
            // Rethrowing keeps cancellation working normally instead of reporting it as a failure.
            if (e is CancellationException) throw e
            // handleException runs before failed, so the callback sees an error already reported.
            handleException(e, showFailedMsg)
            failed?.invoke(this)
        } finally {
            onFinally?.invoke(this)
        }
    }
}

// Suspends until the Observable emits a value or an error; cancelling disposes the subscription.
suspend operator fun <T> Observable<T>.invoke() = suspendCancellableCoroutine<T> { cont ->
    val disposable = subscribe({
        // Only the first emission resumes; the isActive checks stop later emissions or errors from
        // resuming again.
        if (cont.isActive) cont.resume(it)
    }, {
        if (cont.isActive) cont.resumeWithException(it)
    })
    cont.invokeOnCancellation {
        // The subscription is disposed only on cancellation; after a normal resume it stays
        // subscribed.
        disposable?.dispose()
    }
}

// Rounds half away from zero.
fun Context.dp2px(dp: Float): Int = (resources.displayMetrics.density * dp + 0.5f * if (dp >= 0) 1 else -1).toInt()

/**
 * With density 1.5, 3.dp gives 4.5+0.5 = 5, and (-3).dp gives -4.5-0.5 = -5.
 */
val Int.dp
    get() = HomeApplication.getInstance().dp2px(toFloat())

val Double.dp
    get() = HomeApplication.getInstance().dp2px(toFloat())
