package app.mdv

import app.account.AccountService
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector

// Holds the account repository and the MDV shared data store.
class MdvDataStoreHolder(private val accountRepo: AccountService, private val mdvSharedDataStore: DrugSelector)
