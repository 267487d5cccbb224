// Stand-in for the chat SDK's push unregistration type (renamed vendor SDK, no registry serves it):
// which pushes a logout unregisters; this app registers none with the chat.
package com.evdedex.infra;

public enum p_2 {
}
