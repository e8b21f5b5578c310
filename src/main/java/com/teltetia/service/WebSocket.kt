/*
 * Opens one shared socket connection and lets callers attach chat event handlers to it. init reads
 * the static token, picks the server by the app and staging flags, stores the socket in the
 * companion and connects. The add*Listener helpers act on that stored socket, so init must run
 * first. Set token before calling init.
 */
package com.teltetia.service

import com.teltetia.global.TeltetiaApplication

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.net.URI
import java.util.Collections

import timber.log.Timber

class WebSocket {

    fun init() {
        // Any throw below is only logged; if it happens after 115, mSocket keeps the production
        // socket.
        try {
            // Only the websocket transport is allowed, with no polling fallback; later changes to
            // token reach only sockets built by a later init call.
            val opts = IO.Options.builder()
                .setTransports(arrayOf("websocket"))
                .setAuth(
                    Collections.singletonMap(
                        "token",
                        token
                    )
                )
                .build()

            var prodUri = "https://socket-server.alpha.example"
            var stagUri = "https://socket-server.staging.alpha.example"
            // The flag swaps both addresses, so the staging choice still follows it.
            if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                prodUri = "https://socket-server.beta.example"
                stagUri = "https://socket-server.staging.beta.example"
            }

            mSocket = IO.socket(URI.create(prodUri), opts)

            // In staging the production socket built above is replaced before it ever connects.
            if (TeltetiaApplication.globalInstance.isStaging) {
                mSocket = IO.socket(URI.create(stagUri), opts)
            }

            // Handlers are added before connect() so the first connect or error event reaches
            // them.
            mSocket ?.apply {
                on(EVENT_OPEN) { Timber.tag("WEB SOCKET").d("Web Socket Connected") }
                on(EVENT_CLOSE) { Timber.tag("WEB SOCKET").d("Web Socket Close") }
                on(Socket.EVENT_CONNECT) { Timber.tag("WEB SOCKET").d("Web Socket Open") }
                on(Socket.EVENT_CONNECT_ERROR) { args ->
                    Timber.tag("WEB SOCKET").e("web socket error : ${args[0]}")
                }

                connect()
            }
        } catch (e : Throwable){
            Timber.tag("WEB SOCKET").e(e)
        }
    }

    companion object {
        /**
         * Each init call overwrites this shared socket.
         */
        var mSocket: Socket? = null
        var token: String? = null
        const val EVENT_OPEN = "open"
        const val EVENT_CLOSE = "close"

        /**
         * off() drops every handler on this event, so only the given listener remains; nothing
         * happens while mSocket is null.
         */
        fun addNewMessageListener(listener : Emitter.Listener){
            mSocket?.apply {
                off("NEW_CHAT_MESSAGE")
                on("NEW_CHAT_MESSAGE", listener)
            }
        }

        fun addMessageDeletedListener(listener : Emitter.Listener){
            mSocket?.apply {
                off("DELETE_CHAT_MESSAGE")
                on("DELETE_CHAT_MESSAGE", listener)
            }
        }

        fun addMessageEditedListener(listener : Emitter.Listener){
            mSocket?.apply {
                off("EDIT_CHAT_MESSAGE")
                on("EDIT_CHAT_MESSAGE", listener)
            }
        }

        fun addMessageReactionListener(listener : Emitter.Listener){
            mSocket?.apply {
                off("UPDATE_CHAT_MESSAGE_REACTION")
                on("UPDATE_CHAT_MESSAGE_REACTION", listener)
            }
        }

        /**
         * The other helpers above follow the same replace-then-register pattern.
         */
        fun addMessageViewedListener(listener : Emitter.Listener){
            mSocket?.apply {
                off("CHAT_MESSAGE_NEW_VIEW")
                on("CHAT_MESSAGE_NEW_VIEW", listener)
            }
        }
    }
}
