package model;

/**
 * A device permission the chat asks for. ChatBroadcasts sends the ordinal.
 */
public enum PermissionType {
    PHOTO_SHARING,
    VOICE_RECORDING
}
