/*
 * Loads the user's past orders and publishes them to the screen as LiveData states. fetchOrders
 * runs on an IO thread, drops OPEN orders and sorts the rest newest first. loadReceipt downloads a
 * receipt through a Retrofit callback and reports it through a separate receipt state stream.
 * setSelectedOrder turns one order into detail rows. Only the Rx subscriptions are held in
 * disposables and cleared in onCleared; the enqueued receipt call is not tracked there.
 */
package com.lanrono.blinkandroid.reverie.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailItem
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailUseCase
import app.order.OrderStatus as ReverieOrderState
import app.prescriptions.mapping.PrescriptionApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class TransactionsViewModel(private val repository: PrescriptionApi) : ViewModel() {

    /**
     * Holds the order subscriptions so onCleared can stop callbacks into a ViewModel that is going
     * away.
     */
    private val disposables = CompositeDisposable()
    /**
     * Caches the last successful sorted list; it is written only when that list is non-empty.
     */
    private var reverieOrders: List<ReverieOrder>? = null
    private val _onStateChange = MutableLiveData<TransactionsViewState>()
    val onStateChange: LiveData<TransactionsViewState> = _onStateChange
    private val _selectedItem = MutableLiveData<List<OrderDetailItem>>()
    val selectedItem: LiveData<List<OrderDetailItem>> = _selectedItem
    private val _onReceiptStateChange = MutableLiveData<ReceiptViewState>()
    val onReceiptStateChange: LiveData<ReceiptViewState> = _onReceiptStateChange

    fun fetchOrders() {
        // Setting the value directly requires the main thread, so the caller sees Loading before
        // the IO work starts; later updates use postValue because they arrive off the main thread.
        _onStateChange.value = TransactionsViewState.Loading
        disposables += repository.getOrders()
            .subscribeOn(Schedulers.io())
            .map { list -> list.filter { it.state != ReverieOrderState.OPEN } }
            .subscribeBy(
                onError = {
                    _onStateChange.postValue(TransactionsViewState.Error)
                },
                onSuccess = { list ->
                    if (list.isEmpty()) {
                        // After OPEN orders are filtered out, a response with only open orders
                        // also ends up as Empty.
                        _onStateChange.postValue(TransactionsViewState.Empty)
                    } else {
                        // Sorts by created with the largest first, e.g. created values 3, 1, 2
                        // become 3, 2, 1.
                        reverieOrders = list.sortedByDescending { it.created }
                        reverieOrders?.let { unwrapped ->
                            _onStateChange.postValue(TransactionsViewState.Success(unwrapped))
                        }
                    }
                }
            )
    }

    fun loadReceipt(orderId: String) {
        _onReceiptStateChange.postValue(ReceiptViewState.Loading)
        // The enqueued call runs asynchronously, so the Loading post above usually reaches
        // observers before the result.
        repository.downloadOrderReceipt(orderId)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    _onReceiptStateChange.postValue(ReceiptViewState.Error)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Retrofit gives a null body for a non-2xx response, so Success can carry null
                    // bytes; bytes() reads the whole body into memory.
                    _onReceiptStateChange.postValue(ReceiptViewState.Success(response.body()?.bytes()))
                }
            })
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setSelectedOrder(reverieOrder: ReverieOrder) {
        // Reads the system message on the caller's thread; postValue then lets this be called from
        // any thread.
        val systemMessageInfo = repository.getSystemMessageInfo()
        _selectedItem.postValue(
            OrderDetailUseCase.convertReverieOrder(reverieOrder, systemMessageInfo)
        )
    }
}
