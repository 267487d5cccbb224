// Stand-in for the second chat SDK's view ids (a renamed vendor SDK, no registry serves it): its
// R.id under another name, each id pointing at the app's own resource of that name.
package generated.res.view;

import com.lanrono.blinkandroid.R;

public final class ViewIds {
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int attachmentLayout = R.id.attachmentLayout;
    public static final int btnEndChat = R.id.btnEndChat;
    public static final int btnNewConversation = R.id.btnNewConversation;
    public static final int btnRetry = R.id.btnRetry;
    public static final int btnSendMessage = R.id.btnSendMessage;
    public static final int emailInputView = R.id.emailInputView;
    public static final int etEmail = R.id.etEmail;
    public static final int etTypeMessage = R.id.etTypeMessage;
    public static final int flWebBack = R.id.flWebBack;
    public static final int flWebForward = R.id.flWebForward;
    public static final int flWebRefresh = R.id.flWebRefresh;
    public static final int footerLayout = R.id.footerLayout;
    public static final int imageAttachmentLayout = R.id.imageAttachmentLayout;
    public static final int ivAttachment = R.id.ivAttachment;
    public static final int ivAttachmentImage = R.id.ivAttachmentImage;
    public static final int ivAttachmentType = R.id.ivAttachmentType;
    public static final int ivNonBusinessHours = R.id.ivNonBusinessHours;
    public static final int kusInputBarView = R.id.kusInputBarView;
    public static final int kusOptionPickerView = R.id.kusOptionPickerView;
    public static final int mlFormValuesPicker = R.id.mlFormValuesPicker;
    public static final int progressBar = R.id.progressBar;
    public static final int progressBarImage = R.id.progressBarImage;
    public static final int retry = R.id.retry;
    public static final int rvMessages = R.id.rvMessages;
    public static final int rvThumbnailAttachment = R.id.rvThumbnailAttachment;
    public static final int sendEmailButton = R.id.sendEmailButton;
    public static final int stub = R.id.stub;
    public static final int tvAttachmentName = R.id.tvAttachmentName;
    public static final int tvClosedChat = R.id.tvClosedChat;
    public static final int tvDate = R.id.tvDate;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvStartANewConversation = R.id.tvStartANewConversation;
    public static final int wvKnowledge = R.id.wvKnowledge;
}
