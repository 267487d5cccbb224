// Stand-in for the chat SDK's PermissionType (renamed vendor SDK, no registry serves it).
package model;

/**
 * A device permission the chat asks for. ChatBroadcasts sends the ordinal.
 */
public enum PermissionType {
    PHOTO_SHARING,
    VOICE_RECORDING
}
