// Stand-in for the chat SDK's source of a shared file (renamed vendor SDK, no registry serves it);
// app.upload.UploadParams only keeps and returns it.
package app.util2;

public enum FileSourceType {
}
