/*
 * Turns the sticker repository's preload progress into two LiveData streams for the splash screen:
 * a view state for progress display and an action state for outcomes (errors or launch).
 * onUpdateViewState starts a coroutine in viewModelScope that collects startPreload(). After a
 * short pause it maps each emitted state and posts it to one of the two streams. The mutable
 * holders are internal, so code in the same module can write them, while observers get read-only
 * views.
 */
package com.eltevio.emoji.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository.State
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository.StateError
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SplashViewModel constructor(
    private val stickerRepository: FireBaseStickerRepository
) : ViewModel() {

    internal val viewStateMutable: MutableLiveData<ViewState> =
        MutableLiveData(ViewState.None)
    val viewState: LiveData<ViewState> = viewStateMutable

    internal val actionStateMutable: MutableLiveData<ActionState> =
        MutableLiveData(ActionState.None)
    val actionState: LiveData<ActionState> = actionStateMutable

    /**
     * Each call launches another collector of startPreload(). The coroutine is cancelled when the
     * ViewModel is cleared.
     */
    fun onUpdateViewState() {
        viewModelScope.launch {
            // collectLatest cancels handling of a state if a newer one arrives during the 100 ms
            // delay, so of rapid emissions only the newest gets posted.
            stickerRepository.startPreload().collectLatest { state ->
                // Short pause before each preload state is mapped to view/action state
                delay(100)
                when (state) {
                    is State.Error -> {
                        // Connection maps to ConnectionError, and any Unknown error, whatever it
                        // carries, maps to ServerError.
                        val action = when (state.error) {
                            StateError.Connection -> {
                                ActionState.ConnectionError
                            }
                            is StateError.Unknown -> {
                                ActionState.ServerError
                            }
                        }
                        // postValue passes the value to the main thread; if several posts land
                        // before it runs, observers see only the last.
                        actionStateMutable.postValue(action)
                    }
                    is State.Loading -> {
                        // For example, total 20 and current 5 become ContentLoading(20, 5);
                        // current is not checked against total.
                        val progress = ViewState.ContentLoading(
                            total = state.total,
                            current = state.current
                        )
                        viewStateMutable.postValue(progress)
                    }
                    State.None -> {
                        viewStateMutable.postValue(ViewState.None)
                    }
                    State.Preparing -> {
                        viewStateMutable.postValue(ViewState.ContentPrepare)
                    }
                    // Success only posts Launch, so viewState keeps whatever was last posted.
                    State.Success -> {
                        actionStateMutable.postValue(ActionState.Launch)
                    }
                }
            }
        }
    }

    sealed class ViewState {
        object None : ViewState()
        data class ContentLoading(
            val total: Int,
            val current: Int
        ) : ViewState()

        object ContentPrepare : ViewState()
    }

    sealed class ActionState {
        object None : ActionState()

        object ServerError : ActionState()

        object ConnectionError : ActionState()

        object Launch : ActionState()
    }
}
