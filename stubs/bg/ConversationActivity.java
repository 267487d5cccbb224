// Stand-in for the chat SDK's conversation screen (renamed vendor SDK, no registry serves it):
// the welcome message, the messages of the consumer's conversations, a text field and a send
// button.
package bg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.c_2;

import java.util.ArrayList;
import java.util.List;

import app.conversation2.MessageModel;
import database.TaskRunner;
import session.AppSession;
import ui.broadcast.ChatBroadcasts;

public class ConversationActivity extends Activity {
    private final Runnable refresh = this::refresh;
    private AppSession session;
    private ArrayAdapter<String> adapter;
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = a_2.session();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView welcome = new TextView(this);
        c_2 viewParams = a_2.viewParams();
        if (viewParams != null && viewParams.getWelcomeMessage() != null) {
            welcome.setText(viewParams.getWelcomeMessage().getMessage());
        }
        root.addView(welcome);
        ListView messages = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        messages.setAdapter(adapter);
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(this);
        EditText text = new EditText(this);
        text.setHint("Type a message");
        input.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String message = text.getText().toString().trim();
            if (session != null && !TextUtils.isEmpty(message)) {
                session.sendMessage(session.getBrandId(), session.getBrandId(), message, null);
                text.setText("");
            }
        });
        input.addView(send);
        root.addView(input);
        setContentView(root);
        if (session == null) {
            finish();
            return;
        }
        session.eventBus.addListener(refresh);
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        announceForeground(true);
    }

    @Override
    protected void onPause() {
        resumed = false;
        announceForeground(false);
        super.onPause();
    }

    /** The SDK's read acks follow the screen coming to the foreground (ReadAckController). */
    private void announceForeground(boolean foreground) {
        if (session != null) {
            Intent intent = new Intent("SCREEN_FOREGROUND_ACTION").putExtra("brand_id", session.getBrandId())
                    .putExtra("target_id", session.getConsumerId()).putExtra("is_foreground", foreground);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (session != null) {
            session.eventBus.removeListener(refresh);
            ChatBroadcasts.broadcastConversationFragmentClosed(this);
        }
        super.onDestroy();
    }

    private void refresh() {
        TaskRunner.execute(() -> {
            List<String> lines = new ArrayList<>();
            boolean unread = false;
            for (MessageModel message : session.messageStore.getMessages()) {
                lines.add((message.type == MessageModel.SenderType.CONSUMER ? "You: " : "Support: ") + message.text
                        + (message.state == MessageModel.MessageState.ERROR ? " (not sent)" : ""));
                unread |= message.type == MessageModel.SenderType.AGENT && message.state == MessageModel.MessageState.RECEIVED;
            }
            boolean markRead = unread;
            runOnUiThread(() -> {
                adapter.clear();
                adapter.addAll(lines);
                if (markRead && resumed) {
                    announceForeground(true);
                }
            });
        });
    }
}
