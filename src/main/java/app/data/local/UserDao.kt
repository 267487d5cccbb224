package app.data.local

import app.gallelin.Account
import io.reactivex.Completable
import io.reactivex.Observable as o_2
import io.reactivex.Single

interface UserDao {

    /**
     * The two reads differ in the reactive type they return for the same account.
     */
    fun observeUser(id: String): o_2<Account>

    fun fetchUser(id: String): Single<Account>

    fun saveUser(user: Account): Completable
}
