/*
 * Declares Account storage by id, offering an Observable stream, a one-shot Single fetch and a
 * Completable save.
 */
package app.data.local

import app.gallelin.Account
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserDao {

    fun observeUser(id: String): Observable<Account>

    fun fetchUser(id: String): Single<Account>

    fun saveUser(user: Account): Completable
}
