package prefs.store

import android.content.Context
import auth.AuthError
import auth.BrandInfo
import auth.AuthType as BrandType
import com.evdedex.infra.d_2
import app.chat.listeners.MessageListener
import app.chat.listeners.MessageMoveListener
import evdedex.logging.Logger
import login.LoginRequest
import model.consumer.Consumer
import preferences.AuthPreferences
import state.MessagingStateReason as ErrorType
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Maintains the current consumer.
 *
 * Forwards events to any subscribed listeners when the
 * consumer's authentication state changes.
 */
open class ConsumerManager
/**
 * Creates a new ConsumerManager.
 *
 * @param brandId the brand ID
 */
(
    private val appContext: Context,
    private val brandId: String

) {

    /**
     * Indicates whether a consumer has been authenticated.
     */
    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTH_IN_PROGRESS,
        AUTHENTICATED,
        AUTH_FAILED,
        /** Authentication tokens are expired. */
        EXPIRED
    }

    // Per-brand auth data store; wiped by logout and by every failed attempt, rewritten on success
    // or swap.
    private val consumerStorage = AuthPreferences.getInstance(appContext)

    /** Tracks the current consumer's login state. */
    private var authState = AuthState.NOT_AUTHENTICATED

    // Listeners are one-shot: cleared after each failure, success, swap or expiry. Subscriptions
    // stay until reset.
    private val authListeners: MutableSet<MessageListener>
    private val subscriptions: MutableSet<MessageMoveListener>
    // Set only when onTokenExpired starts its block; every auth outcome clears it so a later
    // expiry can run the block again.
    private val authInProgress = AtomicBoolean(false)

    /** Holds information for the currently authenticated consumer. Null if not logged in. */
    private var consumer: Consumer? = null

    private var authError: AuthError? = null

    /** Initialized to null. Will be set when a login request is made. */
    private var authRequest: LoginRequest? = null

    init {
        // Concurrent-backed sets let a callback add or remove entries while the set is being
        // iterated.
        this.authListeners = Collections.newSetFromMap(ConcurrentHashMap<MessageListener, Boolean>())
        this.subscriptions = Collections.newSetFromMap(ConcurrentHashMap<MessageMoveListener, Boolean>())

        // load stored auth data for a non-empty brand ID
        if (brandId.isNotEmpty()) {
            // An empty brand ID leaves consumer null, so nothing stored is loaded.
            this.consumer = consumerStorage.getAuthData(brandId)
        }
    }

    /**
     * Called when a login or relinking attempt fails.
     * @param error the authentication error
     */
    private fun onAuthFailed(error: AuthError, brandInfo: BrandInfo?) {
        Logger.warn("ConsumerManager", "Auth failed. Reason: $error")

        authInProgress.set(false)

        synchronized(this) {
            val previousAuthState = authState
            val previousConsumerData = consumer

            // keep the previous consumer only on a 401 for an AUTH brand with a token
            val hasToken = brandInfo != null &&
                brandInfo.authType == BrandType.AUTH &&
                !brandInfo.token.isNullOrBlank()

            // A 401 for an AUTH brand with a non-blank token keeps the old consumer in memory; a
            // 403, or a 401 with a blank token, drops it.
            val disconnect = error.statusCode == 401 && hasToken

            authState = AuthState.AUTH_FAILED
            consumer = if (previousConsumerData != null && disconnect) {
                previousConsumerData
            } else {
                null
            }
            authError = error

            // Stored data is wiped on every failure, even when the in-memory consumer is kept.
            consumerStorage.saveAuthData(brandId, null)

            for (subscription in this.subscriptions) {
                // Subscribers always get null as the new consumer here, even when the in-memory
                // consumer was kept.
                subscription.onMessagesMoved(previousAuthState, this.authState, previousConsumerData, null)
            }

            for (authListener in this.authListeners) {
                authListener.onMessageAdded(error)
            }

            // Each listener fires once; a later login must register it again.
            this.authListeners.clear()
        }
    }

    /**
     * Called when a login or relinking attempt succeeds.
     * @param consumer new authenticated consumer
     */
    private fun onAuthSucceeded(consumer: Consumer) {
        Logger.info("ConsumerManager", "Successfully logged in " + Logger.maskPii(consumer))
        authInProgress.set(false)

        synchronized(this) {
            val previousAuthState = this.authState
            val previousConsumer = this.consumer

            this.authState = AuthState.AUTHENTICATED
            this.consumer = consumer
            this.authError = null

            // persist consumer access data only if the brand check passes
            if (d_2.b().a(brandId)) {
                consumerStorage.saveAuthData(brandId, consumer)
            }

            for (subscription in this.subscriptions) {
                subscription.onMessagesMoved(previousAuthState, AuthState.AUTHENTICATED, previousConsumer, consumer)
            }

            for (authListener in this.authListeners) {
                authListener.onMessageRemoved(consumer)
            }
            this.authListeners.clear()
        }
    }

    /**
     * Replaces the current consumer with a new one.
     *
     * @param newConsumer new authenticated consumer
     */
    private fun onConsumerSwapped(newConsumer: Consumer) {
        Logger.info(
            "ConsumerManager",
            "Encountered unexpected consumerId; performing consumer swap " +
                "from " + Logger.maskPii(consumer) + " " +
                "to " + Logger.maskPii(newConsumer) + "."
        )

        // Cleared before taking the lock, as in the success and failure paths.
        this.authInProgress.set(false)

        synchronized(this) {
            val previousConsumer = this.consumer

            this.authState = AuthState.AUTHENTICATED
            this.consumer = newConsumer
            this.authError = null

            // persist new consumer auth data only if the brand check passes
            if (d_2.b().a(brandId)) {
                consumerStorage.saveAuthData(brandId, newConsumer)
            }

            for (subscription in this.subscriptions) {
                // Both states are AUTHENTICATED; subscribers can tell a swap only by the differing
                // consumers.
                subscription.onMessagesMoved(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, previousConsumer, newConsumer)
            }

            for (authListener in this.authListeners) {
                // Non-null because the swap path is reached only after the caller saw a stored
                // consumer under the same lock.
                authListener.onMessageUpdated(previousConsumer!!, newConsumer)
            }
            this.authListeners.clear()
        }
    }

    /**
     * Clears stored auth data, then resets the current consumer state.
     */
    @Synchronized
    open fun logout() {
        // clear out shared pref data...
        consumerStorage.clearAll()
        // ...then reset current auth data
        reset()
    }

    /**
     * @return consumer object, may be null
     */
    @Synchronized
    open fun getConsumer(): Consumer? {
        return this.consumer
    }

    fun getAuthStatus(brandId: String): BrandType {
        return consumerStorage.getAuthType(brandId)
    }

    // The block runs only for the first expiry until an auth outcome clears the flag;
    // notifications go out on every call.
    fun onTokenExpired(exception: Exception, block: () -> Unit) {
        // run the block only if no reauth is already in progress
        if (authInProgress.compareAndSet(false, true)) {
            block.invoke()
        }

        synchronized(this) {
            val previousAuthState = this.authState
            val previousConsumerData = this.consumer
            for (subscription in this.subscriptions) {
                // authState itself stays unchanged; only subscribers are told of EXPIRED.
                subscription.onMessagesMoved(previousAuthState, AuthState.EXPIRED, previousConsumerData, null)
            }

            for (authListener in this.authListeners) {
                // Listeners get a TOKEN_EXPIRED error with status 401 wrapping the triggering
                // exception.
                authListener.onMessageAdded(AuthError(ErrorType.TOKEN_EXPIRED, exception, 401))
            }
            this.authListeners.clear()
        }
    }

    /**
     * Checks whether consumer data exists.
     */
    @Synchronized
    open fun hasConsumer(): Boolean {
        return this.consumer != null
    }

    /**
     * Checks whether a consumer has logged in.
     *
     * @return true if authenticated, otherwise false
     */
    @Synchronized
    fun isAuthenticated(): Boolean {
        // Both are needed: a consumer kept after a 401 failure still reports false because the
        // state is AUTH_FAILED.
        return this.authState == AuthState.AUTHENTICATED && this.consumer != null
    }

    /**
     * Performs consumer authentication.
     * No auth response listener is added if null value is passed for listener.
     *
     * @param brandInfo the brand info
     * @param username a username
     * @param password a password
     * @param scopes the scopes
     * @param audience the audience
     * @param realm the realm
     * @param rememberDevice whether to remember the device
     * @param listener a listener to receive the result
     */
    @Synchronized
    fun login(
        brandInfo: BrandInfo?,
        username: String?,
        password: String?,
        scopes: List<String>?,
        audience: String?,
        realm: String?,
        rememberDevice: Boolean,
        listener: MessageListener?
    ) {
        // we're about to log in; stop and reset any current login requests
        if (authRequest != null) {
            // Only one request is tracked; the previous one is stopped before the new one starts.
            authRequest!!.stop()
            authRequest = null
        }

        val previousAuthState = this.authState

        // Set before start() so isAuthenticated reports false while the request runs.
        authState = AuthState.AUTH_IN_PROGRESS

        if (listener != null) {
            authListeners.add(listener)
        }

        // listener for this request forwards results to the registered listeners
        val authListener = object : MessageListener {
            override fun onMessageAdded(error: AuthError) {
                onAuthFailed(error, brandInfo)
            }

            override fun onMessageRemoved(consumer: Consumer) {
                // The lock makes the consumer check and the following update one step; the monitor
                // is reentrant, so the nested calls can lock it again.
                synchronized(this@ConsumerManager) {
                    if (this@ConsumerManager.consumer != null) {
                        // swap only when a consumer with a non-empty ID is replaced by a different one
                        val currentConsumerId = this@ConsumerManager.consumer!!.consumerId
                        // A stored consumer with ID "a" replaced by a different consumer is a
                        // swap; an equal consumer, or a stored null or empty ID, counts as plain
                        // success.
                        if (!currentConsumerId.isNullOrEmpty() && this@ConsumerManager.consumer != consumer) {
                            onConsumerSwapped(consumer)
                        } else {
                            onAuthSucceeded(consumer)
                        }
                    } else {
                        onAuthSucceeded(consumer)
                    }
                }
            }

            /**
             * Does nothing.
             */
            override fun onMessageUpdated(oldConsumer: Consumer, newConsumer: Consumer) {
            }

        }

        val loginRequest = LoginRequest(
            appContext,
            brandId,
            username,
            brandInfo,
            password,
            scopes,
            audience,
            realm,
            rememberDevice,
            authListener
        )

        loginRequest.start()

        // set the current request to the new login request
        authRequest = loginRequest

        for (s in subscriptions) {
            // Old and new consumer are the same object here because only the state changed.
            s.onMessagesMoved(previousAuthState, authState, this.consumer, this.consumer)
        }
    }

    /**
     * Sets current auth state to [AuthState.NOT_AUTHENTICATED].
     */
    @Synchronized
    fun setNotAuthenticated() {
        // Changes only the state; the consumer and listeners are left as they are.
        authState = AuthState.NOT_AUTHENTICATED
    }

    @Synchronized
    fun setAuthenticated() {
        // Does not set a consumer, so isAuthenticated stays false while consumer is null.
        authState = AuthState.AUTHENTICATED
    }

    /**
     * Resets the authentication state of the current consumer
     * to [AuthState.NOT_AUTHENTICATED].
     */
    @Synchronized
    fun reset() {
        // we're about to log out; stop any current login
        // requests and set the stored request to null
        if (authRequest != null) {
            authRequest!!.stop()
            authRequest = null
        }

        val previousAuthState = authState
        val previousConsumerData = consumer

        authState = AuthState.NOT_AUTHENTICATED
        consumer = null

        // inform subscribers of the state change
        for (subscription in subscriptions) {
            // Subscribers hear this final transition before they are removed.
            subscription.onMessagesMoved(previousAuthState, authState, previousConsumerData, null)
        }

        authListeners.clear()
        // Subscriptions are dropped too, so callers must subscribe again after reset or logout.
        subscriptions.clear()
    }

    /**
     * Adds a [MessageMoveListener].
     */
    @Synchronized
    open fun addSubscription(subscription: MessageMoveListener) {
        subscriptions.add(subscription)
    }

    /**
     * Removes a [MessageMoveListener].
     */
    @Synchronized
    fun removeSubscription(subscription: MessageMoveListener): Boolean {
        return subscriptions.remove(subscription)
    }

    companion object {

        /**
         * Extracts a brand ID from a consumer object.
         *
         * @receiver the consumer
         * @return the brand ID, or null
         */
        @JvmStatic
        fun Consumer?.extractBrandId() =
            this
            ?.lpAuthenticationParams
            ?.let {
                when {
                    // Only AUTH-type params yield a brand ID; other types or a null consumer give
                    // null.
                    it.authType !== BrandType.AUTH -> null
                    else -> this
                }
            }
            ?.brandId
    }
}
