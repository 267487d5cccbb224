// Stand-in for the chat SDK's secure form (renamed vendor SDK, no registry serves it): a form the
// staff invite the consumer to fill in.
package app.conversation2;

public class FormModel {
    public enum FormState {
        READY,
        VIEWED,
        SUBMITTED,
        EXPIRED,
        ABORTED,
        ERROR
    }

    private final String formId;
    private final String title;
    private final FormState state;

    public FormModel(String formId, String title, FormState state) {
        this.formId = formId;
        this.title = title;
        this.state = state;
    }

    public String getFormId() {
        return formId;
    }

    public String getTitle() {
        return title;
    }

    public FormState getState() {
        return state;
    }
}
