/*
 * Base view model holding a progress flag that starts as false; only subclasses can raise it with
 * showProgress, while any caller can clear it with hideProgress.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    private val isProgressVisibleMutable = MutableLiveData(false)
    val isProgressVisible: MutableLiveData<Boolean> = isProgressVisibleMutable

    /**
     * Uses a direct value assignment, so LiveData requires this call on the main thread.
     */
    protected fun showProgress() {
        isProgressVisibleMutable.value = true
    }

    fun hideProgress() {
        isProgressVisibleMutable.value = false
    }
}
