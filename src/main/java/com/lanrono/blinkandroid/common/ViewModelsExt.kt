/*
 * Helpers that fetch a ViewModel through a supplied factory and subscribe a lifecycle owner to
 * LiveData. getViewModel builds a ViewModelProvider on the fragment or activity itself, so the
 * instance lives in that owner's store, and withViewModel reuses it to run a block with the
 * ViewModel as receiver. The observe variants tie an Observer to the owner's lifecycle and differ
 * only in whether null values reach the callback.
 */
package com.lanrono.blinkandroid.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> Fragment.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    // The ViewModel is looked up by class, so repeated calls on the same owner return the stored
    // instance, and the factory is used only when none exists yet.
    return ViewModelProvider(this, viewModelFactory)[T::class.java]
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(viewModelFactory: ViewModelProvider.Factory): T {
    return ViewModelProvider(this, viewModelFactory)[T::class.java]

}

//allow body = { viewModel.foo() } since standard usage requires body = { foo(it) }

inline fun <reified T : ViewModel> Fragment.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = getViewModel<T>(viewModelFactory)
    // The block runs once, right away, before the ViewModel is returned.
    vm.body()
    return vm
}

inline fun <reified T : ViewModel> FragmentActivity.withViewModel(
    viewModelFactory: ViewModelProvider.Factory,
    body: T.() -> Unit
): T {
    val vm = getViewModel<T>(viewModelFactory)
    vm.body()
    return vm
}

fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer {
        // Null emissions are dropped, so body only ever receives non-null values.
        if (it != null) body(it)
    })
}

//note: only propagates observable if it is non null
fun <T, L : LiveData<T>> LifecycleOwner.observeOnce(
    liveData: L,
    body: (T) -> Unit
) {
    liveData.observeOnce(this, Observer {
        if (it != null) body(it)
    })
}

//propagates null values as well
fun <T, L : LiveData<T>> LifecycleOwner.observeNullable(
    liveData: L,
    body: (T) -> Unit
) {
    liveData.observe(this, Observer {
        // No null check here, so T must be a nullable type for null emissions to be handled.
        body(it)
    })
}
