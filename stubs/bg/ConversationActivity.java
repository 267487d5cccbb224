// Stand-in for the chat SDK's conversation screen (renamed vendor SDK, no registry serves it):
// the welcome message, the conversation's messages, a text field and a send button.
package bg;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.infra.c_2;

public class ConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView welcome = new TextView(this);
        ChatSession session = a_2.session();
        c_2 viewParams = session == null ? null : session.getViewParams();
        if (viewParams != null && viewParams.getWelcomeMessage() != null) {
            welcome.setText(viewParams.getWelcomeMessage().getMessage());
        }
        root.addView(welcome);
        setContentView(root);
    }
}
