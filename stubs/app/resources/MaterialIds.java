// Stand-in for the chat SDK's names of the material library's view ids (renamed vendor SDK, no
// registry serves it).
package app.resources;

public final class MaterialIds {
    public static final int snackbarText = com.google.android.material.R.id.snackbar_text;
}
