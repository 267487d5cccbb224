// Stand-in for the chat SDK's conversation screen (renamed vendor SDK, no registry serves it):
// the welcome message, the messages of the consumer's conversations in the SDK's own message rows
// (ams.agent.ui: the consumer's with their delivery status, the staff's with their name and avatar; a long
// press opens the rows' context menu) with the typing indicator under them while the staff write,
// the staff's off-hours message or their time to response (app.galdavex), a text field and a send
// button.
package bg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;

import com.evdedex.infra.c_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ams.agent.ui.BaseViewHolder;
import app.chat.ui.TypingIndicatorDecoration;
import app.conversation2.Conversation;
import app.galdavex.GaldaVexController;
import chat.ConversationInfo;
import app.conversation2.MessageModel;
import app.viewholder.MessageViewHolder;
import database.TaskRunner;
import model.consumer.ActionContext;
import session.AppSession;
import ui.broadcast.ChatBroadcasts;
import ui.selection.ContextMenuSelection;
import ui.selection.FileActionListener;

public class ConversationActivity extends Activity implements FileActionListener {
    private final Runnable refresh = this::refresh;
    private AppSession session;
    private MessagesAdapter adapter;
    private RecyclerView messages;
    private ContextMenuSelection selection;
    private final TypingIndicatorDecoration typing = new TypingIndicatorDecoration();
    private final BroadcastReceiver typingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            typing.setTyping(intent.getBooleanExtra("LP_AGENT_IS_TYPING_INTENT_BOOLEAN_EXTRA", false), "");
            messages.invalidateItemDecorations();
        }
    };
    private boolean resumed;
    private GaldaVexController responseTime;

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
        selection = new ContextMenuSelection(this, null, false);
        selection.setActivityProvider(() -> this);
        messages = new RecyclerView(this);
        messages.setId(R.id.ttrSnackbarAnchor);
        messages.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessagesAdapter();
        messages.setAdapter(adapter);
        messages.addItemDecoration(typing);
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView offHours = new TextView(this);
        offHours.setId(R.id.offHoursMessage);
        offHours.setVisibility(View.GONE);
        root.addView(offHours);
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
        LocalBroadcastManager.getInstance(this).registerReceiver(typingReceiver, new IntentFilter("LP_ON_AGENT_TYPING_INTENT_ACTION"));
        responseTime = new GaldaVexController(this, getResources(), root, new ConversationInfo(session.getConsumerId()));
        TaskRunner.execute(() -> {
            Conversation open = session.conversations.getConversation(session.getConsumerId());
            runOnUiThread(() -> {
                if (!isDestroyed()) {
                    responseTime.start(open == null ? null : open.getId());
                }
            });
        });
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
            LocalBroadcastManager.getInstance(this).unregisterReceiver(typingReceiver);
            responseTime.hide();
            responseTime.unregisterReceivers();
            ChatBroadcasts.broadcastConversationFragmentClosed(this);
        }
        super.onDestroy();
    }

    private void refresh() {
        TaskRunner.execute(() -> {
            List<MessageModel> rows = session.messageStore.getMessages();
            Map<String, String[]> agents = new HashMap<>();
            for (MessageModel message : rows) {
                if (message.type == MessageModel.SenderType.AGENT && message.originatorId != null) {
                    agents.put(message.originatorId, session.profileStore.find(message.originatorId));
                }
            }
            boolean unread = false;
            for (MessageModel message : rows) {
                unread |= message.type == MessageModel.SenderType.AGENT && message.state == MessageModel.MessageState.RECEIVED;
            }
            boolean markRead = unread;
            boolean answered = !rows.isEmpty() && rows.get(rows.size() - 1).type == MessageModel.SenderType.AGENT;
            runOnUiThread(() -> {
                adapter.setMessages(rows, agents);
                if (answered && responseTime != null) {
                    // the staff have answered: their time to respond no longer applies
                    responseTime.hideTtr();
                }
                if (!rows.isEmpty()) {
                    messages.scrollToPosition(rows.size() - 1);
                }
                if (markRead && resumed) {
                    announceForeground(true);
                }
            });
        });
    }

    @Override
    public void onCopyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    @Override
    public void onFileAction(String filePath, FileAction action) {
        Uri file = Uri.fromFile(new File(filePath));
        Intent intent = action == FileAction.SHARE
                ? new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, file).setType("*/*")
                : new Intent(Intent.ACTION_VIEW, file);
        startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onOpenFile(String filePath) {
        onFileAction(filePath, FileAction.OPEN);
    }

    @Override
    public void onMessageMenu(String message, boolean messageSelectable, MessageViewHolder.LinkType type) {
        // the context menu strategy opens no menu of its own
    }

    /** The conversation's messages in the SDK's rows; a row's relative time is redrawn while it is recent. */
    private final class MessagesAdapter extends RecyclerView.Adapter<MessageViewHolder> implements MessageViewHolder.Scheduler {
        private static final int CONSUMER = 0;
        private static final int AGENT = 1;
        private static final String TIME = "time";
        private final Handler handler = new Handler(Looper.getMainLooper());
        private List<MessageModel> rows = new ArrayList<>();
        /** The name and picture of the staff who wrote, by their id; null while their profile is unknown. */
        private Map<String, String[]> agents = new HashMap<>();

        void setMessages(List<MessageModel> rows, Map<String, String[]> agents) {
            this.rows = rows;
            this.agents = agents;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type == MessageModel.SenderType.CONSUMER ? CONSUMER : AGENT;
        }

        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == CONSUMER) {
                ams.agent.ui.MessageViewHolder holder = new ams.agent.ui.MessageViewHolder(
                        inflater.inflate(R.layout.chat_consumer_message, parent, false), MessageModel.SenderType.CONSUMER);
                holder.setActionHandler(selection);
                return holder;
            }
            BaseViewHolder holder = new BaseViewHolder(inflater.inflate(R.layout.chat_agent_message, parent, false));
            holder.setActionHandler(selection);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (payloads.contains(TIME)) {
                holder.bind();
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            MessageModel message = rows.get(position);
            holder.setScheduler(this);
            holder.bindTimestamp(message.timeStamp);
            if (holder instanceof ams.agent.ui.MessageViewHolder) {
                ams.agent.ui.MessageViewHolder row = (ams.agent.ui.MessageViewHolder) holder;
                row.bindMessage(message.text, true);
                row.updateState(message.state, message.type, new ActionContext(message.dialogId, message.eventId));
            } else {
                BaseViewHolder row = (BaseViewHolder) holder;
                String[] agent = agents.get(message.originatorId);
                row.setAgentName(agent == null ? null : agent[0]);
                row.setAvatarUrl(agent == null ? null : agent[1]);
                row.bindText(message.text, true);
                row.onExtrasApplied();
            }
            selection.bind(position, holder, null);
            holder.resetRefresh();
        }

        @Override
        public void onViewAttachedToWindow(@NonNull MessageViewHolder holder) {
            holder.onViewAttached();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MessageViewHolder holder) {
            holder.onViewDetached();
        }

        @Override
        public void onViewRecycled(@NonNull MessageViewHolder holder) {
            holder.release();
        }

        @Override
        public void postDelayed(long delayMS, Runnable callback) {
            handler.postDelayed(callback, delayMS);
        }

        @Override
        public void removeCallbacks(Runnable callback) {
            handler.removeCallbacks(callback);
        }

        @Override
        public void notifyPosition(int position) {
            if (position != RecyclerView.NO_POSITION) {
                notifyItemChanged(position, TIME);
            }
        }
    }
}
